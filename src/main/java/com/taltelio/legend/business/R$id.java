/*
 * Holds a fixed table of named int constants, one per identifier, so other code can refer to a
 * value by name instead of by number. The class has no state or behaviour: every member is a
 * static final int set from a literal, and the private constructor stops anyone from creating an
 * instance. The constants are listed in the character-code order of their names, with upper-case
 * names first. Their values rise strictly in that same order, so no two names share a value. Each
 * field is a compile-time constant, so referring code receives the number itself rather than
 * reading a field.
 */
package com.taltelio.legend.business;

/**
 * Final and made only of static members, so the class is used purely as a namespace, as in
 * R$id.title rather than 2131298356. Every field is a constant variable, so the Java compiler
 * copies its literal into each class that reads it. If a value here changes, classes compiled
 * against the old value keep the old number until they are recompiled as well. Being constant
 * expressions, these fields can also serve as case labels in a switch.
 */
public final class R$id {
    /**
     * Upper-case names come first because the character codes for 'A' to 'Z' (65 to 90) sort below
     * those for 'a' to 'z' (97 to 122). NO_DEBUG, at 2131296262, is the smallest value in the
     * table and yearPicker, at 2131298802, is the largest. Every constant therefore lies in that
     * span, is positive, and fits well inside an int.
     */
    public static final int NO_DEBUG = 2131296262;
    public static final int SHOW_ALL = 2131296264;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296264, 2131296265 and 2131296266. SHOW_PATH
     * comes before SHOW_PROGRESS only because 'A' sorts before 'R' at the sixth character, so
     * their order says nothing beyond spelling.
     */
    public static final int SHOW_PATH = 2131296265;
    public static final int SHOW_PROGRESS = 2131296266;
    public static final int accelerate = 2131296268;
    public static final int accessibility_action_clickable_span = 2131296269;
    /**
     * The accessibility_custom_action_N values are consecutive, but they are ordered by spelling,
     * not by N: the suffixes run 0, 1, 10, 11 … 19, 2, 20 … 29, 3, 30, 31, 4 … 9. Adding an offset
     * to accessibility_custom_action_0 therefore does not give action N. For N = 2, 2131296270 + 2
     * = 2131296272, which is accessibility_custom_action_10, while accessibility_custom_action_2
     * is 2131296282. Map each N to its named constant explicitly.
     */
    public static final int accessibility_custom_action_0 = 2131296270;
    public static final int accessibility_custom_action_1 = 2131296271;
    public static final int accessibility_custom_action_10 = 2131296272;
    public static final int accessibility_custom_action_11 = 2131296273;
    public static final int accessibility_custom_action_12 = 2131296274;
    public static final int accessibility_custom_action_13 = 2131296275;
    public static final int accessibility_custom_action_14 = 2131296276;
    public static final int accessibility_custom_action_15 = 2131296277;
    public static final int accessibility_custom_action_16 = 2131296278;
    public static final int accessibility_custom_action_17 = 2131296279;
    public static final int accessibility_custom_action_18 = 2131296280;
    public static final int accessibility_custom_action_19 = 2131296281;
    /**
     * Because of the spelling order, accessibility_custom_action_2 comes after _19. The thirty-two
     * entries, numbered 0 through 31, fill 2131296270 to 2131296301 with no value skipped. Any
     * value in that closed range belongs to this group, and no value outside it does.
     */
    public static final int accessibility_custom_action_2 = 2131296282;
    public static final int accessibility_custom_action_20 = 2131296283;
    public static final int accessibility_custom_action_21 = 2131296284;
    public static final int accessibility_custom_action_22 = 2131296285;
    public static final int accessibility_custom_action_23 = 2131296286;
    public static final int accessibility_custom_action_24 = 2131296287;
    public static final int accessibility_custom_action_25 = 2131296288;
    public static final int accessibility_custom_action_26 = 2131296289;
    public static final int accessibility_custom_action_27 = 2131296290;
    public static final int accessibility_custom_action_28 = 2131296291;
    public static final int accessibility_custom_action_29 = 2131296292;
    public static final int accessibility_custom_action_3 = 2131296293;
    public static final int accessibility_custom_action_30 = 2131296294;
    public static final int accessibility_custom_action_31 = 2131296295;
    public static final int accessibility_custom_action_4 = 2131296296;
    public static final int accessibility_custom_action_5 = 2131296297;
    public static final int accessibility_custom_action_6 = 2131296298;
    public static final int accessibility_custom_action_7 = 2131296299;
    public static final int accessibility_custom_action_8 = 2131296300;
    public static final int accessibility_custom_action_9 = 2131296301;
    /**
     * action0 (2131296309) sorts ahead of action_bar because '0' (48) precedes '_' (95). The same
     * rule puts actionbarLayoutId (2131296331) after every action_ name, since 'b' (98) follows
     * '_'. actions (2131296338) comes after that, because 's' follows 'b'.
     */
    public static final int action0 = 2131296309;
    public static final int action_bar = 2131296310;
    public static final int action_bar_activity_content = 2131296311;
    public static final int action_bar_container = 2131296312;
    public static final int action_bar_root = 2131296313;
    public static final int action_bar_spinner = 2131296314;
    public static final int action_bar_subtitle = 2131296315;
    public static final int action_bar_title = 2131296316;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296323;
    public static final int action_menu_divider = 2131296324;
    public static final int action_menu_presenter = 2131296325;
    public static final int action_mode_bar = 2131296326;
    public static final int action_mode_bar_stub = 2131296327;
    public static final int action_mode_close_button = 2131296328;
    public static final int action_text = 2131296330;
    public static final int actionbarLayoutId = 2131296331;
    public static final int actions = 2131296338;
    public static final int activity_chooser_view_content = 2131296343;
    public static final int add = 2131296353;
    public static final int alertTitle = 2131296368;
    public static final int alignBounds = 2131296369;
    public static final int alignMargins = 2131296370;
    public static final int aligned = 2131296371;
    public static final int all = 2131296372;
    public static final int always = 2131296374;
    public static final int animateToEnd = 2131296380;
    public static final int animateToStart = 2131296381;
    public static final int appbar = 2131296392;
    public static final int asConfigured = 2131296451;
    public static final int async = 2131296452;
    public static final int auto = 2131296457;
    public static final int autoComplete = 2131296458;
    public static final int autoCompleteToEnd = 2131296459;
    public static final int autoCompleteToStart = 2131296460;
    public static final int baseline = 2131296474;
    public static final int beginning = 2131296477;
    public static final int bg_back = 2131296495;
    public static final int bg_title = 2131296496;
    public static final int bgaqrcode_camera_preview = 2131296498;
    public static final int blocking = 2131296503;
    public static final int body = 2131296504;
    public static final int bottom = 2131296505;
    public static final int bounce = 2131296515;
    public static final int browse_sql = 2131296517;
    /**
     * btn_back, btn_rotate and btn_sure are separate from cancelBtn, leftBtn, rightBtn and
     * sureBtn. Names that read alike but differ in case or underscore have different values, for
     * example btn_sure at 2131296550 and sureBtn at 2131298263. Swapping one for the other still
     * compiles, so only the exact spelling picks the intended constant.
     */
    public static final int btn_back = 2131296542;
    public static final int btn_rotate = 2131296549;
    public static final int btn_sure = 2131296550;
    public static final int buttonPanel = 2131296566;
    /**
     * The ordering is case-sensitive. cLayoutRoot (2131296578) sorts before cancelBtn because 'L'
     * (76) is below 'a' (97) at the second character. That places it far from clayoutBottom,
     * clayoutDescA and clayoutDescB (2131296686 to 2131296688), even though the names differ only
     * in one letter's case.
     */
    public static final int cLayoutRoot = 2131296578;
    public static final int cancelBtn = 2131296592;
    public static final int cancel_action = 2131296593;
    public static final int center = 2131296650;
    public static final int center_horizontal = 2131296654;
    public static final int center_vertical = 2131296655;
    public static final int chain = 2131296656;
    public static final int checkbox = 2131296675;
    public static final int checked = 2131296676;
    public static final int chronometer = 2131296680;
    public static final int clayoutBottom = 2131296686;
    public static final int clayoutDescA = 2131296687;
    public static final int clayoutDescB = 2131296688;
    public static final int clear = 2131296692;
    public static final int clip_horizontal = 2131296695;
    public static final int clip_vertical = 2131296696;
    public static final int code = 2131296712;
    public static final int collapseActionView = 2131296713;
    public static final int commonTitleBar = 2131296729;
    public static final int container = 2131296757;
    public static final int content = 2131296760;
    public static final int contentPanel = 2131296762;
    public static final int controls_shadow = 2131296765;
    public static final int controls_wrapper = 2131296766;
    public static final int coordinator = 2131296767;
    public static final int cos = 2131296770;
    public static final int crop_view = 2131296787;
    public static final int custom = 2131296792;
    public static final int customPanel = 2131296794;
    /**
     * Each date or time field appears twice: bare (day, hour, minute, month, second, year) and
     * with a Picker suffix. In all six pairs the bare name is a prefix of the suffixed one, so the
     * two sit side by side one apart. For example, day is 2131296824 and dayPicker is 2131296825,
     * and hour is 2131297131 and hourPicker is 2131297132.
     */
    public static final int day = 2131296824;
    public static final int dayPicker = 2131296825;
    public static final int decelerate = 2131296826;
    public static final int decelerateAndComplete = 2131296827;
    public static final int decor_content_parent = 2131296831;
    public static final int default_activity_button = 2131296834;
    public static final int deltaRelative = 2131296841;
    public static final int design_bottom_sheet = 2131296843;
    public static final int design_menu_item_action_area = 2131296844;
    public static final int design_menu_item_action_area_stub = 2131296845;
    public static final int design_menu_item_text = 2131296846;
    public static final int design_navigation_view = 2131296847;
    public static final int disableHome = 2131296863;
    public static final int dragDown = 2131296894;
    public static final int dragEnd = 2131296895;
    public static final int dragLeft = 2131296896;
    public static final int dragRight = 2131296897;
    public static final int dragStart = 2131296898;
    public static final int dragUp = 2131296899;
    public static final int duration = 2131296900;
    public static final int easeIn = 2131296903;
    public static final int easeInOut = 2131296904;
    public static final int easeOut = 2131296905;
    public static final int edit_query = 2131296917;
    public static final int end = 2131296926;
    public static final int end_padder = 2131296927;
    public static final int enterAlways = 2131296942;
    public static final int enterAlwaysCollapsed = 2131296943;
    public static final int etContent = 2131296944;
    public static final int et_secondText = 2131296951;
    public static final int exitUntilCollapsed = 2131296956;
    public static final int expand_activities_button = 2131296978;
    public static final int expanded_menu = 2131296981;
    /**
     * filled (2131297002) follows fill_horizontal and fill_vertical because '_' (95) sorts before
     * 'e' (101). Every fill_ name therefore falls between fill (2131296999) and filled.
     */
    public static final int fill = 2131296999;
    public static final int fill_horizontal = 2131297000;
    public static final int fill_vertical = 2131297001;
    public static final int filled = 2131297002;
    public static final int fixed = 2131297025;
    /**
     * fl_album through fl_contact hold 2131297031 to 2131297034 in step, but fl_location is
     * 2131297036, two above fl_contact. An offset from fl_album reaches the first four names only,
     * and fl_location must be named directly.
     */
    public static final int fl_album = 2131297031;
    public static final int fl_audio = 2131297032;
    public static final int fl_camera = 2131297033;
    public static final int fl_contact = 2131297034;
    public static final int fl_location = 2131297036;
    public static final int flip = 2131297041;
    public static final int forever = 2131297043;
    public static final int fragment_container_view_tag = 2131297049;
    /**
     * fullWebView (2131297057) and webView (2131298759) are distinct values with unrelated
     * positions, as are wvPopwin and the other web-named constants. Each one identifies only
     * itself.
     */
    public static final int fullWebView = 2131297057;
    public static final int ghost_view = 2131297062;
    public static final int gone = 2131297082;
    public static final int group_divider = 2131297101;
    public static final int headers = 2131297113;
    public static final int home = 2131297122;
    public static final int homeAsUp = 2131297123;
    public static final int honorRequest = 2131297124;
    public static final int horizontal = 2131297125;
    public static final int horizontalLine = 2131297126;
    public static final int host = 2131297130;
    public static final int hour = 2131297131;
    public static final int hourPicker = 2131297132;
    public static final int icon = 2131297133;
    public static final int icon_group = 2131297135;
    public static final int ifRoom = 2131297137;
    public static final int ignore = 2131297138;
    public static final int ignoreRequest = 2131297139;
    public static final int image = 2131297140;
    public static final int image_view_crop = 2131297144;
    public static final int image_view_logo = 2131297145;
    /**
     * The three image_view_state_ names run consecutively from 2131297146 to 2131297148, in the
     * order aspect_ratio, rotate, scale. The bare state_aspect_ratio, state_rotate and state_scale
     * repeat that order much later, at 2131298222 to 2131298224. The matching suffixes share no
     * values, so one group cannot stand in for the other.
     */
    public static final int image_view_state_aspect_ratio = 2131297146;
    public static final int image_view_state_rotate = 2131297147;
    public static final int image_view_state_scale = 2131297148;
    public static final int imgRichpushBtnBack = 2131297155;
    public static final int imgView = 2131297160;
    public static final int indicator = 2131297164;
    public static final int info = 2131297165;
    public static final int inside = 2131297181;
    public static final int invisible = 2131297203;
    public static final int italic = 2131297210;
    public static final int item_touch_helper_previous_elevation = 2131297217;
    public static final int ivBgJDArc = 2131297226;
    public static final int ivBgJDLogo = 2131297227;
    public static final int ivBgView = 2131297228;
    public static final int ivDescAIcon = 2131297237;
    public static final int ivDescAIconBg = 2131297238;
    public static final int ivDescBIcon = 2131297239;
    public static final int ivDescBIconBg = 2131297240;
    public static final int ivRed = 2131297266;
    public static final int ivTitleLeftIcon = 2131297274;
    public static final int ivTitleMiddleLIcon = 2131297275;
    public static final int ivTitleMiddleRIcon = 2131297276;
    public static final int ivTitleRightIcon = 2131297277;
    public static final int iv_img = 2131297286;
    public static final int iv_jqmasv_close = 2131297287;
    public static final int jdIcon = 2131297296;
    public static final int jdProgress = 2131297297;
    /**
     * jq_ui_water1 to jq_ui_water4 hold 2131297303 to 2131297306 in step. Here, unlike the
     * accessibility group, jq_ui_water1 + (n − 1) gives jq_ui_water n for n from 1 to 4; for n =
     * 3, 2131297303 + 2 = 2131297305. The pattern ends at 4, because the next value, 2131297307,
     * belongs to jumpToEnd.
     */
    public static final int jq_ui_water1 = 2131297303;
    public static final int jq_ui_water2 = 2131297304;
    public static final int jq_ui_water3 = 2131297305;
    public static final int jq_ui_water4 = 2131297306;
    public static final int jumpToEnd = 2131297307;
    public static final int jumpToStart = 2131297308;
    public static final int labeled = 2131297366;
    public static final int largeLabel = 2131297367;
    public static final int layout = 2131297370;
    public static final int layout_aspect_ratio = 2131297374;
    public static final int layout_rotate_wheel = 2131297382;
    public static final int layout_scale_wheel = 2131297383;
    public static final int layout_tab = 2131297385;
    public static final int left = 2131297389;
    public static final int leftBtn = 2131297392;
    /**
     * line1 and line3 are neighbours at 2131297410 and 2131297411, so the digits in names do not
     * predict the spacing between values. line_left and line_right come after both because digits
     * sort before '_'.
     */
    public static final int line1 = 2131297410;
    public static final int line3 = 2131297411;
    public static final int line_left = 2131297417;
    public static final int line_right = 2131297419;
    public static final int linear = 2131297423;
    public static final int list = 2131297424;
    public static final int listMode = 2131297425;
    public static final int listView = 2131297426;
    public static final int list_item = 2131297428;
    public static final int llBottom = 2131297430;
    public static final int main_content = 2131297489;
    public static final int masked = 2131297509;
    public static final int media_actions = 2131297521;
    public static final int menu_crop = 2131297567;
    public static final int menu_download = 2131297568;
    public static final int menu_loader = 2131297569;
    public static final int message = 2131297571;
    public static final int meta = 2131297576;
    public static final int method = 2131297577;
    public static final int middle = 2131297578;
    public static final int mini = 2131297590;
    public static final int minute = 2131297591;
    public static final int minutePicker = 2131297592;
    public static final int month = 2131297602;
    public static final int monthPicker = 2131297603;
    public static final int motion_base = 2131297610;
    public static final int mtrl_child_content_container = 2131297611;
    public static final int mtrl_internal_children_alpha_tag = 2131297612;
    public static final int multiply = 2131297613;
    public static final int nav_controller_view_tag = 2131297619;
    public static final int navigation_header_container = 2131297620;
    public static final int never = 2131297623;
    public static final int none = 2131297643;
    public static final int normal = 2131297644;
    public static final int notification_background = 2131297646;
    public static final int notification_main_column = 2131297647;
    public static final int notification_main_column_container = 2131297648;
    public static final int off = 2131297657;
    public static final int on = 2131297659;
    public static final int outline = 2131297729;
    public static final int packed = 2131297732;
    public static final int parallax = 2131297736;
    public static final int parent = 2131297737;
    public static final int parentPanel = 2131297739;
    public static final int parentRelative = 2131297740;
    public static final int parent_matrix = 2131297741;
    public static final int path = 2131297755;
    public static final int pathRelative = 2131297756;
    public static final int percent = 2131297760;
    public static final int pin = 2131297795;
    public static final int popLayoutId = 2131297814;
    public static final int position = 2131297818;
    public static final int postLayout = 2131297819;
    public static final int progress = 2131297861;
    public static final int progressBar = 2131297862;
    public static final int progress_bar_parent = 2131297866;
    public static final int progress_circular = 2131297867;
    public static final int progress_horizontal = 2131297868;
    public static final int protocol = 2131297872;
    /**
     * pushPrograssBar (2131297878) sorts before push_notification_bg because 'P' (80) is below '_'
     * (95). The nine names that follow, from push_notification_bg to push_root_view, run
     * consecutively from 2131297879 to 2131297887.
     */
    public static final int pushPrograssBar = 2131297878;
    public static final int push_notification_bg = 2131297879;
    public static final int push_notification_big_icon = 2131297880;
    public static final int push_notification_content = 2131297881;
    public static final int push_notification_date = 2131297882;
    public static final int push_notification_dot = 2131297883;
    public static final int push_notification_layout_lefttop = 2131297884;
    public static final int push_notification_small_icon = 2131297885;
    public static final int push_notification_title = 2131297886;
    public static final int push_root_view = 2131297887;
    public static final int radio = 2131297897;
    public static final int rectangles = 2131297939;
    public static final int recyclerView = 2131297940;
    public static final int red = 2131297941;
    /**
     * request_size and request_time (2131297960 and 2131297961) sort before response (2131297964),
     * because "req" precedes "res". response_size and response_time follow response directly,
     * since the bare name is their prefix.
     */
    public static final int request_size = 2131297960;
    public static final int request_time = 2131297961;
    public static final int response = 2131297964;
    public static final int response_size = 2131297965;
    public static final int response_time = 2131297966;
    public static final int reverseSawtooth = 2131297983;
    public static final int right = 2131297984;
    public static final int rightBtn = 2131297987;
    public static final int right_icon = 2131297992;
    public static final int right_side = 2131297994;
    public static final int rlRichpushTitleBar = 2131297999;
    public static final int root = 2131298023;
    public static final int root_layout = 2131298026;
    /**
     * The wheel names fall into two separate places. layout_rotate_wheel and layout_scale_wheel
     * are adjacent at 2131297382 and 2131297383. rotate_scroll_wheel (2131298027) and
     * scale_scroll_wheel (2131298039) are far apart, because their leading words sort into
     * different regions of the table.
     */
    public static final int rotate_scroll_wheel = 2131298027;
    public static final int rv = 2131298029;
    public static final int rv_perms = 2131298031;
    public static final int save_image_matrix = 2131298035;
    public static final int save_non_transition_alpha = 2131298036;
    public static final int save_scale_type = 2131298037;
    public static final int sawtooth = 2131298038;
    public static final int scale_scroll_wheel = 2131298039;
    public static final int screen = 2131298044;
    public static final int scroll = 2131298051;
    public static final int scrollIndicatorDown = 2131298052;
    public static final int scrollIndicatorUp = 2131298053;
    public static final int scrollView = 2131298054;
    public static final int scrollable = 2131298056;
    public static final int search = 2131298057;
    public static final int search_badge = 2131298060;
    public static final int search_bar = 2131298061;
    public static final int search_button = 2131298065;
    public static final int search_close_btn = 2131298067;
    public static final int search_edit_frame = 2131298068;
    public static final int search_go_btn = 2131298069;
    public static final int search_mag_icon = 2131298074;
    public static final int search_plate = 2131298075;
    public static final int search_src_text = 2131298080;
    public static final int search_voice_btn = 2131298083;
    public static final int second = 2131298084;
    public static final int secondPicker = 2131298085;
    public static final int select_dialog_listview = 2131298088;
    public static final int selected = 2131298089;
    public static final int share_curl = 2131298133;
    public static final int share_text = 2131298134;
    public static final int shortcut = 2131298163;
    public static final int showCustom = 2131298165;
    public static final int showHome = 2131298166;
    public static final int showTitle = 2131298169;
    public static final int sin = 2131298175;
    public static final int size = 2131298177;
    public static final int smallLabel = 2131298178;
    public static final int snackbar_action = 2131298183;
    public static final int snackbar_text = 2131298184;
    public static final int snap = 2131298185;
    public static final int socialize_image_view = 2131298187;
    public static final int socialize_text_view = 2131298188;
    public static final int spacer = 2131298191;
    public static final int special_effects_controller_view_tag = 2131298192;
    public static final int spline = 2131298200;
    public static final int split_action_bar = 2131298201;
    public static final int spread = 2131298204;
    public static final int spread_inside = 2131298205;
    public static final int square = 2131298206;
    public static final int src_atop = 2131298207;
    public static final int src_in = 2131298208;
    public static final int src_over = 2131298209;
    public static final int ssl = 2131298212;
    public static final int standard = 2131298215;
    public static final int start = 2131298217;
    public static final int startHorizontal = 2131298218;
    public static final int startVertical = 2131298219;
    public static final int state_aspect_ratio = 2131298222;
    public static final int state_rotate = 2131298223;
    public static final int state_scale = 2131298224;
    public static final int staticLayout = 2131298225;
    public static final int staticPostLayout = 2131298226;
    public static final int status = 2131298229;
    public static final int status_bar_latest_event_content = 2131298230;
    public static final int statusbarutil_fake_status_bar_view = 2131298232;
    public static final int statusbarutil_translucent_view = 2131298233;
    public static final int stop = 2131298240;
    public static final int stretch = 2131298241;
    public static final int submenuarrow = 2131298243;
    public static final int submit_area = 2131298245;
    public static final int sureBtn = 2131298263;
    public static final int tabMode = 2131298278;
    public static final int tabs = 2131298281;
    /**
     * The tag_accessibility_ names hold 2131298284 to 2131298287 in a row. tagsGroup (2131298296)
     * comes after every tag_ name because 's' (115) sorts above '_' (95), so it does not belong to
     * that run.
     */
    public static final int tag_accessibility_actions = 2131298284;
    public static final int tag_accessibility_clickable_spans = 2131298285;
    public static final int tag_accessibility_heading = 2131298286;
    public static final int tag_accessibility_pane_title = 2131298287;
    public static final int tag_screen_reader_focusable = 2131298290;
    public static final int tag_transition_group = 2131298291;
    public static final int tag_unhandled_key_event_manager = 2131298293;
    public static final int tag_unhandled_key_listeners = 2131298294;
    public static final int tagsGroup = 2131298296;
    public static final int text = 2131298313;
    public static final int text2 = 2131298314;
    public static final int textSpacerNoButtons = 2131298317;
    public static final int textSpacerNoTitle = 2131298318;
    /**
     * textView (2131298320) is followed by its four suffixed forms, textViewCity, textViewCounty,
     * textViewProvince and textViewStreet, at 2131298321 to 2131298324. They are in alphabetical
     * order, so value order reflects spelling only; textViewProvince, for instance, sits above
     * textViewCity and textViewCounty.
     */
    public static final int textView = 2131298320;
    public static final int textViewCity = 2131298321;
    public static final int textViewCounty = 2131298322;
    public static final int textViewProvince = 2131298323;
    public static final int textViewStreet = 2131298324;
    public static final int text_input_password_toggle = 2131298325;
    public static final int text_view_crop = 2131298329;
    public static final int text_view_rotate = 2131298330;
    public static final int text_view_scale = 2131298331;
    public static final int textinput_counter = 2131298332;
    public static final int textinput_error = 2131298333;
    public static final int textinput_helper_text = 2131298334;
    public static final int time = 2131298341;
    public static final int timeCancelBtn = 2131298343;
    public static final int timeSureBtn = 2131298344;
    public static final int timeTitle = 2131298345;
    /**
     * title (2131298356), toolbarTitle (2131298373), toolbar_title (2131298374), tvTitle
     * (2131298535) and tv_title (2131298604) are five separate values despite their similar names.
     * toolbarTitle and toolbar_title are adjacent only because 'T' (84) precedes '_' (95).
     */
    public static final int title = 2131298356;
    public static final int titleDividerNoCustom = 2131298358;
    public static final int title_template = 2131298361;
    public static final int toolbar = 2131298370;
    public static final int toolbarLeftView = 2131298371;
    public static final int toolbarRightView = 2131298372;
    public static final int toolbarTitle = 2131298373;
    public static final int toolbar_title = 2131298374;
    public static final int top = 2131298375;
    public static final int topPanel = 2131298380;
    public static final int totalLayout = 2131298396;
    public static final int total_size = 2131298406;
    public static final int touch_outside = 2131298410;
    public static final int transition_current_scene = 2131298418;
    public static final int transition_layout_save = 2131298419;
    public static final int transition_position = 2131298420;
    public static final int transition_scene_layoutid_cache = 2131298421;
    public static final int transition_transform = 2131298422;
    public static final int triangle = 2131298424;
    /**
     * The camel-case tv names, from tvAgree (2131298429) to tvTitleRightText (2131298538), all
     * come before the tv_ names that start at tv_albumDesc (2131298542). This is because every
     * upper-case letter sorts below '_'.
     */
    public static final int tvAgree = 2131298429;
    public static final int tvAgreement = 2131298430;
    public static final int tvContent = 2131298444;
    public static final int tvDescASubTitle = 2131298449;
    public static final int tvDescATitle = 2131298450;
    public static final int tvDescBSubTitle = 2131298451;
    public static final int tvDescBTitle = 2131298452;
    public static final int tvDisAgree = 2131298455;
    public static final int tvPromptFooter = 2131298503;
    public static final int tvPromptHeader = 2131298504;
    public static final int tvPromptTitle = 2131298505;
    public static final int tvRefuse = 2131298506;
    public static final int tvRichpushTitle = 2131298508;
    public static final int tvTitle = 2131298535;
    public static final int tvTitleDesc = 2131298536;
    public static final int tvTitleLeftText = 2131298537;
    public static final int tvTitleRightText = 2131298538;
    public static final int tv_albumDesc = 2131298542;
    public static final int tv_albumLabel = 2131298543;
    public static final int tv_audioDesc = 2131298548;
    public static final int tv_audioLabel = 2131298549;
    public static final int tv_cameraDesc = 2131298550;
    public static final int tv_cameraLabel = 2131298551;
    public static final int tv_contactDesc = 2131298555;
    public static final int tv_contactLabel = 2131298556;
    public static final int tv_desc = 2131298561;
    /**
     * tv_hasAlbum, tv_hasAudio, tv_hasCamera, tv_hasContact and tv_hasLocation run consecutively
     * from 2131298566 to 2131298570. Their values relate to the matching fl_ names (2131297031
     * onward) only through spelling, not by any fixed offset.
     */
    public static final int tv_hasAlbum = 2131298566;
    public static final int tv_hasAudio = 2131298567;
    public static final int tv_hasCamera = 2131298568;
    public static final int tv_hasContact = 2131298569;
    public static final int tv_hasLocation = 2131298570;
    public static final int tv_left = 2131298574;
    public static final int tv_locationDesc = 2131298576;
    public static final int tv_mainText = 2131298577;
    public static final int tv_must = 2131298578;
    public static final int tv_name = 2131298579;
    public static final int tv_position = 2131298582;
    public static final int tv_right = 2131298588;
    public static final int tv_secondText = 2131298593;
    public static final int tv_text = 2131298603;
    public static final int tv_title = 2131298604;
    public static final int tv_yes = 2131298612;
    public static final int ucrop = 2131298616;
    public static final int ucrop_frame = 2131298617;
    public static final int ucrop_photobox = 2131298618;
    public static final int umeng_back = 2131298619;
    public static final int umeng_del = 2131298620;
    public static final int umeng_image_edge = 2131298621;
    public static final int umeng_share_btn = 2131298622;
    public static final int umeng_share_icon = 2131298623;
    public static final int umeng_socialize_follow = 2131298624;
    public static final int umeng_socialize_follow_check = 2131298625;
    public static final int umeng_socialize_share_bottom_area = 2131298626;
    public static final int umeng_socialize_share_edittext = 2131298627;
    public static final int umeng_socialize_share_titlebar = 2131298628;
    public static final int umeng_socialize_share_word_num = 2131298629;
    public static final int umeng_socialize_titlebar = 2131298630;
    public static final int umeng_title = 2131298631;
    public static final int umeng_web_title = 2131298632;
    /**
     * unchecked (2131298633) and checked (2131296676) are unrelated values, as are visible
     * (2131298735), invisible (2131297203) and gone (2131297082). No constant here can be derived
     * from its opposite, so each must be named directly.
     */
    public static final int unchecked = 2131298633;
    public static final int uniform = 2131298636;
    public static final int unlabeled = 2131298639;
    public static final int up = 2131298642;
    public static final int url = 2131298658;
    public static final int useLogo = 2131298659;
    public static final int vertical = 2131298670;
    public static final int verticalLine = 2131298671;
    public static final int viewTitleLeft = 2131298697;
    public static final int viewTitleMiddle = 2131298698;
    public static final int viewTitleRight = 2131298699;
    public static final int view_offset_helper = 2131298703;
    public static final int view_overlay = 2131298704;
    public static final int view_tree_lifecycle_owner = 2131298710;
    public static final int view_tree_saved_state_registry_owner = 2131298711;
    public static final int view_tree_view_model_store_owner = 2131298712;
    public static final int viewpager = 2131298715;
    public static final int visible = 2131298735;
    public static final int visible_removing_fragment_view_tag = 2131298736;
    public static final int water_view = 2131298756;
    public static final int webView = 2131298759;
    public static final int white = 2131298772;
    public static final int withText = 2131298777;
    public static final int wrap = 2131298794;
    public static final int wrap_content = 2131298795;
    public static final int wrapper_controls = 2131298796;
    public static final int wrapper_reset_rotate = 2131298797;
    public static final int wrapper_rotate_by_angle = 2131298798;
    public static final int wrapper_states = 2131298799;
    public static final int wvPopwin = 2131298800;
    /**
     * yearPicker closes the table at its largest value, 2131298802. The inclusive span from
     * NO_DEBUG to yearPicker covers 2541 integers, which is the widest range any comparison
     * against these constants can need.
     */
    public static final int year = 2131298801;
    public static final int yearPicker = 2131298802;

    /**
     * The only constructor is private, and nothing in the class calls it, so no instance is ever
     * created. Every use goes through the static fields.
     */
    private R$id() {
    }
}
