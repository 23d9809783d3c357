/*
 * Maps 634 names to int values in one table, with no methods and no state beyond the constants, so
 * other code can pass or compare an identifier by name instead of by raw number. Every field is
 * public static final and set from an int literal, which makes each one a compile-time constant.
 * javac copies the value into every class that reads it, so editing a number here reaches those
 * classes only after they are recompiled too. Values rise strictly from the first field to the
 * last, from 2131296262 to 2131298802, so no two names share a number. Names appear in the order
 * of their character codes, which puts digits and capital letters ahead of the underscore and the
 * underscore ahead of lowercase letters.
 */
package com.taltelio.legend.knowledge;

/**
 * Every field is a constant variable, so each can serve as a case label in a switch or as an
 * annotation argument, where an ordinary static field could not. A switch over these compares
 * plain int values, and duplicate case labels cannot arise because no two fields here share a
 * value.
 */
public final class R$id {

    /**
     * The names in capitals come first because uppercase letters (codes 65 to 90) sort ahead of
     * lowercase ones (97 to 122). NO_DEBUG holds the smallest value in the table, 2131296262.
     * Subtracting it from any other constant gives an offset between 0 and 2540, and yearPicker
     * gives the largest.
     */
    public final static int NO_DEBUG = 2131296262;
    /**
     * Not every integer in the range belongs to a name: 2131296263 falls between NO_DEBUG and
     * SHOW_ALL and no field here holds it. Code must not assume that adding one to a constant
     * yields another of these constants.
     */
    public final static int SHOW_ALL = 2131296264;
    public final static int SHOW_PATH = 2131296265;
    public final static int SHOW_PROGRESS = 2131296266;
    public final static int accelerate = 2131296268;
    public final static int accessibility_action_clickable_span = 2131296269;
    /**
     * Suffixes sort as text, not as numbers: _1 is 2131296271, _10 through _19 follow at
     * 2131296272 to 2131296281, and _2 comes only at 2131296282. The value for suffix n therefore
     * cannot be computed as the _0 value plus n; for n = 2 that sum is 2131296272, which is the
     * value of _10. The 32 fields from _0 to _31 fill 2131296270 through 2131296301 without a
     * hole, but a lookup must still go through the names themselves.
     */
    public final static int accessibility_custom_action_0 = 2131296270;
    public final static int accessibility_custom_action_1 = 2131296271;
    public final static int accessibility_custom_action_10 = 2131296272;
    public final static int accessibility_custom_action_11 = 2131296273;
    public final static int accessibility_custom_action_12 = 2131296274;
    public final static int accessibility_custom_action_13 = 2131296275;
    public final static int accessibility_custom_action_14 = 2131296276;
    public final static int accessibility_custom_action_15 = 2131296277;
    public final static int accessibility_custom_action_16 = 2131296278;
    public final static int accessibility_custom_action_17 = 2131296279;
    public final static int accessibility_custom_action_18 = 2131296280;
    public final static int accessibility_custom_action_19 = 2131296281;
    public final static int accessibility_custom_action_2 = 2131296282;
    public final static int accessibility_custom_action_20 = 2131296283;
    public final static int accessibility_custom_action_21 = 2131296284;
    public final static int accessibility_custom_action_22 = 2131296285;
    public final static int accessibility_custom_action_23 = 2131296286;
    public final static int accessibility_custom_action_24 = 2131296287;
    public final static int accessibility_custom_action_25 = 2131296288;
    public final static int accessibility_custom_action_26 = 2131296289;
    public final static int accessibility_custom_action_27 = 2131296290;
    public final static int accessibility_custom_action_28 = 2131296291;
    public final static int accessibility_custom_action_29 = 2131296292;
    public final static int accessibility_custom_action_3 = 2131296293;
    public final static int accessibility_custom_action_30 = 2131296294;
    public final static int accessibility_custom_action_31 = 2131296295;
    public final static int accessibility_custom_action_4 = 2131296296;
    public final static int accessibility_custom_action_5 = 2131296297;
    public final static int accessibility_custom_action_6 = 2131296298;
    public final static int accessibility_custom_action_7 = 2131296299;
    public final static int accessibility_custom_action_8 = 2131296300;
    public final static int accessibility_custom_action_9 = 2131296301;
    /**
     * From here to actionbarLayoutId, 23 fields take 2131296309 through 2131296331 with no number
     * skipped. action0 sits ahead of action_bar because the digit 0 (code 48) sorts before the
     * underscore (95).
     */
    public final static int action0 = 2131296309;
    public final static int action_bar = 2131296310;
    public final static int action_bar_activity_content = 2131296311;
    public final static int action_bar_container = 2131296312;
    public final static int action_bar_root = 2131296313;
    public final static int action_bar_spinner = 2131296314;
    public final static int action_bar_subtitle = 2131296315;
    public final static int action_bar_title = 2131296316;
    /**
     * The three names joined by _to_ land inside the action_ block purely by spelling: action_c
     * follows action_bar_title, so this field gets 2131296317, one above 2131296316. Their numbers
     * are unrelated to those of the fragment names they spell out, such as carTypeBrandFragment at
     * 2131296610.
     */
    public final static int action_carTypeBrandFragment_to_carTypeSeriesFragment = 2131296317;
    public final static int action_carTypeModelFragment_to_carTypeYearFragment = 2131296318;
    public final static int action_carTypeSeriesFragment_to_carTypeModelFragment = 2131296319;
    public final static int action_container = 2131296320;
    public final static int action_context_bar = 2131296321;
    public final static int action_divider = 2131296322;
    public final static int action_image = 2131296323;
    public final static int action_menu_divider = 2131296324;
    public final static int action_menu_presenter = 2131296325;
    public final static int action_mode_bar = 2131296326;
    public final static int action_mode_bar_stub = 2131296327;
    public final static int action_mode_close_button = 2131296328;
    /**
     * This name also sits where its spelling puts it, between action_mode_close_button
     * (2131296328) and action_text (2131296330). Nothing in its number ties it to
     * speechRecognitionFragment at 2131298195 or speechRecognitionResultFragment at 2131298196.
     */
    public final static int action_speechRecognitionFragment_to_speechRecognitionResultFragment = 2131296329;
    public final static int action_text = 2131296330;
    /**
     * actionbarLayoutId follows every action_ name because the underscore (95) sorts ahead of b
     * (98), even though it reads like a sibling of action_bar. actions then follows at 2131296338,
     * after six numbers that no field holds.
     */
    public final static int actionbarLayoutId = 2131296331;
    public final static int actions = 2131296338;
    public final static int activity_chooser_view_content = 2131296343;
    public final static int add = 2131296353;
    public final static int adoptBtn = 2131296364;
    public final static int agree_btn = 2131296365;
    public final static int albumBtn = 2131296366;
    public final static int alertTitle = 2131296368;
    public final static int alignBounds = 2131296369;
    public final static int alignMargins = 2131296370;
    public final static int aligned = 2131296371;
    public final static int all = 2131296372;
    public final static int always = 2131296374;
    public final static int animateToEnd = 2131296380;
    public final static int animateToStart = 2131296381;
    /**
     * answerNumber (2131296386) and answer_number (2131296387) differ only in a capital N against
     * an underscore, yet they are separate fields one apart. The compiler accepts either wherever
     * an int is expected, so swapping them is not caught at build time, and any equality test
     * between the two values is false.
     */
    public final static int answerNumber = 2131296386;
    public final static int answer_number = 2131296387;
    public final static int answer_time = 2131296388;
    public final static int appbar = 2131296392;
    public final static int asConfigured = 2131296451;
    public final static int async = 2131296452;
    public final static int audioImg = 2131296455;
    public final static int audioText = 2131296456;
    public final static int auto = 2131296457;
    public final static int autoComplete = 2131296458;
    public final static int autoCompleteToEnd = 2131296459;
    public final static int autoCompleteToStart = 2131296460;
    public final static int baseKeyboardLayout = 2131296472;
    public final static int baseKeyboardView = 2131296473;
    public final static int baseline = 2131296474;
    public final static int beginning = 2131296477;
    public final static int bgLayout = 2131296484;
    public final static int bg_back = 2131296495;
    public final static int bg_title = 2131296496;
    public final static int bgaqrcode_camera_preview = 2131296498;
    public final static int blocking = 2131296503;
    public final static int body = 2131296504;
    public final static int bottom = 2131296505;
    public final static int bounce = 2131296515;
    public final static int browse_sql = 2131296517;
    /**
     * btnLayout at 2131296527 comes 15 numbers ahead of btn_back at 2131296542 because L (76)
     * sorts before the underscore (95). Neighbours in this listing need not be numeric neighbours,
     * since the numbers between them are unassigned.
     */
    public final static int btnLayout = 2131296527;
    public final static int btn_back = 2131296542;
    public final static int btn_cancel = 2131296543;
    public final static int btn_rotate = 2131296549;
    public final static int btn_sure = 2131296550;
    public final static int buttonPanel = 2131296566;
    /**
     * cLayoutRoot sorts ahead of cameraBtn because the capital L in its second position is below
     * the lowercase a. The two values are 2131296578 and 2131296582.
     */
    public final static int cLayoutRoot = 2131296578;
    public final static int cameraBtn = 2131296582;
    public final static int cancelBtn = 2131296592;
    public final static int cancel_action = 2131296593;
    public final static int carLogo = 2131296601;
    public final static int carName = 2131296603;
    public final static int carSeries = 2131296605;
    public final static int carSideBar = 2131296608;
    public final static int carType = 2131296609;
    public final static int carTypeBrandFragment = 2131296610;
    public final static int carTypeChooseFragment = 2131296611;
    public final static int carTypeModelFragment = 2131296614;
    public final static int carTypeSeriesFragment = 2131296616;
    public final static int carTypeYearFragment = 2131296618;
    /**
     * car_type_choose_navigation (2131296632) follows every carType name, since their capital T
     * (84) is below the underscore (95). carTypeYearFragment, the last of those, holds 2131296618,
     * fourteen below it.
     */
    public final static int car_type_choose_navigation = 2131296632;
    public final static int center = 2131296650;
    public final static int center_horizontal = 2131296654;
    public final static int center_vertical = 2131296655;
    public final static int chain = 2131296656;
    public final static int checkbox = 2131296675;
    public final static int checked = 2131296676;
    public final static int chooseAudio = 2131296677;
    public final static int choosePicture = 2131296678;
    public final static int chooseVideo = 2131296679;
    public final static int chronometer = 2131296680;
    public final static int clayoutBottom = 2131296686;
    public final static int clayoutDescA = 2131296687;
    public final static int clayoutDescB = 2131296688;
    public final static int clear = 2131296692;
    public final static int clip_horizontal = 2131296695;
    public final static int clip_vertical = 2131296696;
    public final static int code = 2131296712;
    public final static int collapseActionView = 2131296713;
    public final static int commonTitleBar = 2131296729;
    public final static int container = 2131296757;
    public final static int content = 2131296760;
    public final static int contentLayout = 2131296761;
    public final static int contentPanel = 2131296762;
    public final static int controls_shadow = 2131296765;
    public final static int controls_wrapper = 2131296766;
    public final static int coordinator = 2131296767;
    public final static int copyBtn = 2131296769;
    public final static int cos = 2131296770;
    public final static int create_issus_navigation = 2131296782;
    public final static int crop_view = 2131296787;
    public final static int custom = 2131296792;
    public final static int customPanel = 2131296794;
    public final static int day = 2131296824;
    public final static int dayPicker = 2131296825;
    public final static int decelerate = 2131296826;
    public final static int decelerateAndComplete = 2131296827;
    public final static int decor_content_parent = 2131296831;
    public final static int default_activity_button = 2131296834;
    public final static int deleteBtn = 2131296837;
    public final static int deltaRelative = 2131296841;
    public final static int description = 2131296842;
    public final static int design_bottom_sheet = 2131296843;
    public final static int design_menu_item_action_area = 2131296844;
    public final static int design_menu_item_action_area_stub = 2131296845;
    public final static int design_menu_item_text = 2131296846;
    public final static int design_navigation_view = 2131296847;
    public final static int dialogTextView = 2131296859;
    public final static int disableHome = 2131296863;
    /**
     * The six drag names take 2131296894 through 2131296899 in alphabetical order of their
     * endings. duration follows at 2131296900, so this stretch of seven fields has no gap.
     */
    public final static int dragDown = 2131296894;
    public final static int dragEnd = 2131296895;
    public final static int dragLeft = 2131296896;
    public final static int dragRight = 2131296897;
    public final static int dragStart = 2131296898;
    public final static int dragUp = 2131296899;
    public final static int duration = 2131296900;
    public final static int easeIn = 2131296903;
    public final static int easeInOut = 2131296904;
    public final static int easeOut = 2131296905;
    public final static int editText = 2131296908;
    public final static int edit_issue = 2131296912;
    public final static int edit_query = 2131296917;
    public final static int end = 2131296926;
    public final static int end_padder = 2131296927;
    public final static int enterAlways = 2131296942;
    public final static int enterAlwaysCollapsed = 2131296943;
    public final static int etContent = 2131296944;
    public final static int et_secondText = 2131296951;
    public final static int exitUntilCollapsed = 2131296956;
    public final static int expand_activities_button = 2131296978;
    public final static int expanded_menu = 2131296981;
    public final static int feedBackBtn = 2131296997;
    public final static int fill = 2131296999;
    public final static int fill_horizontal = 2131297000;
    public final static int fill_vertical = 2131297001;
    public final static int filled = 2131297002;
    public final static int finishedBtn = 2131297005;
    public final static int fixed = 2131297025;
    public final static int fl_album = 2131297031;
    public final static int fl_audio = 2131297032;
    public final static int fl_camera = 2131297033;
    public final static int fl_contact = 2131297034;
    public final static int fl_location = 2131297036;
    public final static int flip = 2131297041;
    public final static int forever = 2131297043;
    public final static int fragment_container_view_tag = 2131297049;
    public final static int fullWebView = 2131297057;
    public final static int ghost_view = 2131297062;
    public final static int gone = 2131297082;
    public final static int gradientBg = 2131297090;
    public final static int group_divider = 2131297101;
    public final static int headers = 2131297113;
    public final static int hideKeyboard = 2131297114;
    public final static int home = 2131297122;
    public final static int homeAsUp = 2131297123;
    public final static int honorRequest = 2131297124;
    /**
     * horizontal, horizontalLine, horizontalLine1 to horizontalLine3, host, hour, hourPicker and
     * icon fill 2131297125 through 2131297133 in turn. A name that is a prefix of another sorts
     * first, which is why the bare horizontal holds the lowest of these.
     */
    public final static int horizontal = 2131297125;
    public final static int horizontalLine = 2131297126;
    public final static int horizontalLine1 = 2131297127;
    public final static int horizontalLine2 = 2131297128;
    public final static int horizontalLine3 = 2131297129;
    public final static int host = 2131297130;
    public final static int hour = 2131297131;
    public final static int hourPicker = 2131297132;
    public final static int icon = 2131297133;
    public final static int icon_group = 2131297135;
    public final static int ifRoom = 2131297137;
    public final static int ignore = 2131297138;
    public final static int ignoreRequest = 2131297139;
    public final static int image = 2131297140;
    public final static int imageView = 2131297141;
    public final static int image_view_crop = 2131297144;
    public final static int image_view_logo = 2131297145;
    public final static int image_view_state_aspect_ratio = 2131297146;
    public final static int image_view_state_rotate = 2131297147;
    public final static int image_view_state_scale = 2131297148;
    /**
     * img (2131297151) and imgView (2131297160) are distinct from image (2131297140) and imageView
     * (2131297141). A comparison against one of these four matches only that one value.
     */
    public final static int img = 2131297151;
    public final static int imgRichpushBtnBack = 2131297155;
    public final static int imgView = 2131297160;
    public final static int indicator = 2131297164;
    public final static int info = 2131297165;
    public final static int inside = 2131297181;
    public final static int invisible = 2131297203;
    public final static int isExpert = 2131297204;
    public final static int issue_name = 2131297207;
    public final static int issue_status = 2131297209;
    public final static int italic = 2131297210;
    public final static int item_touch_helper_previous_elevation = 2131297217;
    public final static int ivAvatar = 2131297223;
    public final static int ivBestAnswer = 2131297225;
    public final static int ivBgJDArc = 2131297226;
    public final static int ivBgJDLogo = 2131297227;
    public final static int ivBgView = 2131297228;
    public final static int ivDescAIcon = 2131297237;
    public final static int ivDescAIconBg = 2131297238;
    public final static int ivDescBIcon = 2131297239;
    public final static int ivDescBIconBg = 2131297240;
    public final static int ivRed = 2131297266;
    public final static int ivTitleLeftIcon = 2131297274;
    public final static int ivTitleMiddleLIcon = 2131297275;
    public final static int ivTitleMiddleRIcon = 2131297276;
    public final static int ivTitleRightIcon = 2131297277;
    public final static int iv_img = 2131297286;
    public final static int iv_jqmasv_close = 2131297287;
    public final static int jdIcon = 2131297296;
    public final static int jdProgress = 2131297297;
    public final static int jq_ui_water1 = 2131297303;
    public final static int jq_ui_water2 = 2131297304;
    public final static int jq_ui_water3 = 2131297305;
    public final static int jq_ui_water4 = 2131297306;
    public final static int jumpToEnd = 2131297307;
    public final static int jumpToStart = 2131297308;
    public final static int labeled = 2131297366;
    public final static int largeLabel = 2131297367;
    public final static int layout = 2131297370;
    public final static int layout_aspect_ratio = 2131297374;
    public final static int layout_rotate_wheel = 2131297382;
    public final static int layout_scale_wheel = 2131297383;
    public final static int layout_tab = 2131297385;
    public final static int left = 2131297389;
    public final static int leftBtn = 2131297392;
    public final static int leftRecyclerView = 2131297393;
    /**
     * line (2131297409), line1 (2131297410) and line3 (2131297411) are consecutive although no
     * line2 exists, so a suffix says nothing about position. line1 + 2 gives 2131297412, which no
     * field here holds, and line_left begins only at 2131297417.
     */
    public final static int line = 2131297409;
    public final static int line1 = 2131297410;
    public final static int line3 = 2131297411;
    public final static int line_left = 2131297417;
    public final static int line_right = 2131297419;
    public final static int linear = 2131297423;
    public final static int list = 2131297424;
    public final static int listMode = 2131297425;
    public final static int listView = 2131297426;
    public final static int list_item = 2131297428;
    public final static int llBottom = 2131297430;
    public final static int loadingFail = 2131297448;
    public final static int main_content = 2131297489;
    public final static int masked = 2131297509;
    /**
     * The eight media names from mediaBtn to media_layout fill 2131297515 through 2131297522. The
     * camel-case ones come first because R (82) is below the underscore, and media_scroll then
     * jumps to 2131297526.
     */
    public final static int mediaBtn = 2131297515;
    public final static int mediaGroup = 2131297516;
    public final static int mediaImg = 2131297517;
    public final static int mediaRecorderAnim = 2131297518;
    public final static int mediaRecorderBg = 2131297519;
    public final static int mediaRecorderSize = 2131297520;
    public final static int media_actions = 2131297521;
    public final static int media_layout = 2131297522;
    public final static int media_scroll = 2131297526;
    public final static int menu_crop = 2131297567;
    public final static int menu_download = 2131297568;
    public final static int menu_loader = 2131297569;
    public final static int message = 2131297571;
    public final static int meta = 2131297576;
    public final static int method = 2131297577;
    public final static int middle = 2131297578;
    public final static int mini = 2131297590;
    public final static int minute = 2131297591;
    public final static int minutePicker = 2131297592;
    public final static int month = 2131297602;
    public final static int monthPicker = 2131297603;
    public final static int motion_base = 2131297610;
    public final static int mtrl_child_content_container = 2131297611;
    public final static int mtrl_internal_children_alpha_tag = 2131297612;
    public final static int multiply = 2131297613;
    public final static int nav_controller_view_tag = 2131297619;
    public final static int navigation_header_container = 2131297620;
    public final static int never = 2131297623;
    public final static int nickName = 2131297642;
    public final static int none = 2131297643;
    public final static int normal = 2131297644;
    public final static int notification_background = 2131297646;
    public final static int notification_main_column = 2131297647;
    public final static int notification_main_column_container = 2131297648;
    public final static int off = 2131297657;
    public final static int on = 2131297659;
    public final static int operateBtn = 2131297661;
    public final static int outline = 2131297729;
    public final static int packed = 2131297732;
    public final static int parallax = 2131297736;
    public final static int parent = 2131297737;
    public final static int parentPanel = 2131297739;
    public final static int parentRelative = 2131297740;
    public final static int parent_matrix = 2131297741;
    public final static int path = 2131297755;
    public final static int pathRelative = 2131297756;
    public final static int percent = 2131297760;
    public final static int photoBtn = 2131297785;
    public final static int pin = 2131297795;
    public final static int popLayoutId = 2131297814;
    public final static int pop_content = 2131297815;
    public final static int pop_title = 2131297817;
    public final static int position = 2131297818;
    public final static int postLayout = 2131297819;
    /**
     * progress, progressBar, progressDes and progressTitle hold 2131297861 through 2131297864.
     * 2131297865 is unassigned, so progress_bar_parent starts the underscore group at 2131297866,
     * and progress_circular and progress_horizontal continue without gaps to 2131297868.
     */
    public final static int progress = 2131297861;
    public final static int progressBar = 2131297862;
    public final static int progressDes = 2131297863;
    public final static int progressTitle = 2131297864;
    public final static int progress_bar_parent = 2131297866;
    public final static int progress_circular = 2131297867;
    public final static int progress_horizontal = 2131297868;
    public final static int protocol = 2131297872;
    /**
     * pushPrograssBar sorts before every push_ name since capital P (80) is below the underscore.
     * From it through questionBtn, eleven fields fill 2131297878 to 2131297888 consecutively.
     */
    public final static int pushPrograssBar = 2131297878;
    public final static int push_notification_bg = 2131297879;
    public final static int push_notification_big_icon = 2131297880;
    public final static int push_notification_content = 2131297881;
    public final static int push_notification_date = 2131297882;
    public final static int push_notification_dot = 2131297883;
    public final static int push_notification_layout_lefttop = 2131297884;
    public final static int push_notification_small_icon = 2131297885;
    public final static int push_notification_title = 2131297886;
    public final static int push_root_view = 2131297887;
    public final static int questionBtn = 2131297888;
    public final static int quiz = 2131297896;
    public final static int radio = 2131297897;
    public final static int recordBtn = 2131297937;
    public final static int rectangles = 2131297939;
    public final static int recyclerView = 2131297940;
    public final static int red = 2131297941;
    public final static int request_size = 2131297960;
    public final static int request_time = 2131297961;
    public final static int response = 2131297964;
    public final static int response_size = 2131297965;
    public final static int response_time = 2131297966;
    public final static int resultContent = 2131297968;
    public final static int resultTitle = 2131297969;
    public final static int retryBtn = 2131297974;
    public final static int reverseSawtooth = 2131297983;
    public final static int right = 2131297984;
    public final static int rightBtn = 2131297987;
    public final static int right_icon = 2131297992;
    public final static int right_side = 2131297994;
    public final static int rlRichpushTitleBar = 2131297999;
    /**
     * root (2131298023), rootView (2131298025) and root_layout (2131298026) are three similar
     * names with three different values. V sorts before the underscore, and 2131298024 between
     * root and rootView belongs to no field.
     */
    public final static int root = 2131298023;
    public final static int rootView = 2131298025;
    public final static int root_layout = 2131298026;
    public final static int rotate_scroll_wheel = 2131298027;
    public final static int rv = 2131298029;
    public final static int rv_perms = 2131298031;
    public final static int save_image_matrix = 2131298035;
    public final static int save_non_transition_alpha = 2131298036;
    public final static int save_scale_type = 2131298037;
    public final static int sawtooth = 2131298038;
    public final static int scale_scroll_wheel = 2131298039;
    public final static int screen = 2131298044;
    public final static int scroll = 2131298051;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView follow scroll directly, from
     * 2131298051 to 2131298054. scrollable at 2131298056 comes after scrollView because V (86) is
     * below a (97).
     */
    public final static int scrollIndicatorDown = 2131298052;
    public final static int scrollIndicatorUp = 2131298053;
    public final static int scrollView = 2131298054;
    public final static int scrollable = 2131298056;
    /**
     * search, searchBarEditText, searchRecyclerView, search_badge and search_bar take 2131298057
     * to 2131298061. The remaining search_ names spread from 2131298065 to 2131298083 with holes,
     * so stepping by one through this family would hit numbers that no field holds.
     */
    public final static int search = 2131298057;
    public final static int searchBarEditText = 2131298058;
    public final static int searchRecyclerView = 2131298059;
    public final static int search_badge = 2131298060;
    public final static int search_bar = 2131298061;
    public final static int search_button = 2131298065;
    public final static int search_close_btn = 2131298067;
    public final static int search_edit_frame = 2131298068;
    public final static int search_go_btn = 2131298069;
    public final static int search_mag_icon = 2131298074;
    public final static int search_plate = 2131298075;
    public final static int search_src_text = 2131298080;
    public final static int search_voice_btn = 2131298083;
    public final static int second = 2131298084;
    public final static int secondPicker = 2131298085;
    public final static int select_dialog_listview = 2131298088;
    public final static int selected = 2131298089;
    public final static int selectedCarType = 2131298091;
    public final static int sendBtn = 2131298092;
    public final static int shade = 2131298131;
    public final static int shadeImg = 2131298132;
    public final static int share_curl = 2131298133;
    public final static int share_text = 2131298134;
    public final static int shortcut = 2131298163;
    public final static int showCustom = 2131298165;
    public final static int showHome = 2131298166;
    public final static int showTitle = 2131298169;
    public final static int sin = 2131298175;
    public final static int size = 2131298177;
    public final static int smallLabel = 2131298178;
    public final static int snackbar_action = 2131298183;
    public final static int snackbar_text = 2131298184;
    public final static int snap = 2131298185;
    public final static int socialize_image_view = 2131298187;
    public final static int socialize_text_view = 2131298188;
    public final static int spacer = 2131298191;
    /**
     * From spacer to speechRecord, seven fields fill 2131298191 through 2131298197. special_
     * precedes speech because c sorts before e at the fourth letter, and speechRecognitionBtn
     * comes before speechRecognitionFragment because B is below F.
     */
    public final static int special_effects_controller_view_tag = 2131298192;
    public final static int speechDescription = 2131298193;
    public final static int speechRecognitionBtn = 2131298194;
    public final static int speechRecognitionFragment = 2131298195;
    public final static int speechRecognitionResultFragment = 2131298196;
    public final static int speechRecord = 2131298197;
    public final static int spline = 2131298200;
    public final static int split_action_bar = 2131298201;
    public final static int spread = 2131298204;
    public final static int spread_inside = 2131298205;
    public final static int square = 2131298206;
    /**
     * src_atop, src_in and src_over hold 2131298207 to 2131298209 in alphabetical order of their
     * endings. ssl follows three numbers later at 2131298212.
     */
    public final static int src_atop = 2131298207;
    public final static int src_in = 2131298208;
    public final static int src_over = 2131298209;
    public final static int ssl = 2131298212;
    public final static int standard = 2131298215;
    public final static int start = 2131298217;
    public final static int startHorizontal = 2131298218;
    public final static int startVertical = 2131298219;
    public final static int state_aspect_ratio = 2131298222;
    public final static int state_rotate = 2131298223;
    public final static int state_scale = 2131298224;
    public final static int staticLayout = 2131298225;
    public final static int staticPostLayout = 2131298226;
    public final static int status = 2131298229;
    public final static int status_bar_latest_event_content = 2131298230;
    public final static int statusbarutil_fake_status_bar_view = 2131298232;
    public final static int statusbarutil_translucent_view = 2131298233;
    public final static int stop = 2131298240;
    public final static int stretch = 2131298241;
    public final static int submenuarrow = 2131298243;
    public final static int submit_area = 2131298245;
    public final static int supply = 2131298259;
    public final static int supplyIssueBtn = 2131298260;
    public final static int supplyTitle = 2131298261;
    public final static int sureBtn = 2131298263;
    public final static int surfaceView = 2131298265;
    public final static int tabMode = 2131298278;
    public final static int tabs = 2131298281;
    /**
     * tag opens a run whose values skip twice. tag_list holds 2131298289 after the four
     * tag_accessibility names end at 2131298287, and tag_unhandled_key_event_manager holds
     * 2131298293 after tag_transition_group at 2131298291.
     */
    public final static int tag = 2131298283;
    public final static int tag_accessibility_actions = 2131298284;
    public final static int tag_accessibility_clickable_spans = 2131298285;
    public final static int tag_accessibility_heading = 2131298286;
    public final static int tag_accessibility_pane_title = 2131298287;
    public final static int tag_list = 2131298289;
    public final static int tag_screen_reader_focusable = 2131298290;
    public final static int tag_transition_group = 2131298291;
    public final static int tag_unhandled_key_event_manager = 2131298293;
    public final static int tag_unhandled_key_listeners = 2131298294;
    /**
     * tagsGroup (2131298296) comes after every tag_ name, not next to tag, because s (115) sorts
     * after the underscore (95).
     */
    public final static int tagsGroup = 2131298296;
    /**
     * text and text2 sit one apart at 2131298313 and 2131298314. The four longer textView names
     * then run from 2131298321 to 2131298324, directly after textView at 2131298320.
     */
    public final static int text = 2131298313;
    public final static int text2 = 2131298314;
    public final static int textSpacerNoButtons = 2131298317;
    public final static int textSpacerNoTitle = 2131298318;
    public final static int textView = 2131298320;
    public final static int textViewCity = 2131298321;
    public final static int textViewCounty = 2131298322;
    public final static int textViewProvince = 2131298323;
    public final static int textViewStreet = 2131298324;
    /**
     * text_input_password_toggle (2131298325) and textinput_counter (2131298332) share letters but
     * not spelling. The first sorts earlier because the underscore (95) is below i (105), and the
     * text_view names fall between them at 2131298329 to 2131298331.
     */
    public final static int text_input_password_toggle = 2131298325;
    public final static int text_view_crop = 2131298329;
    public final static int text_view_rotate = 2131298330;
    public final static int text_view_scale = 2131298331;
    public final static int textinput_counter = 2131298332;
    public final static int textinput_error = 2131298333;
    public final static int textinput_helper_text = 2131298334;
    public final static int thumbnail = 2131298337;
    public final static int thumbnailRecyclerView = 2131298338;
    /**
     * Of time, timeCancelBtn, timeSureBtn and timeTitle, the last three are consecutive at
     * 2131298343 to 2131298345. 2131298342, between time (2131298341) and timeCancelBtn, belongs
     * to no field.
     */
    public final static int time = 2131298341;
    public final static int timeCancelBtn = 2131298343;
    public final static int timeSureBtn = 2131298344;
    public final static int timeTitle = 2131298345;
    public final static int title = 2131298356;
    public final static int titleDividerNoCustom = 2131298358;
    public final static int title_template = 2131298361;
    /**
     * toolBar (2131298369) and toolbar (2131298370) differ only in the case of one letter and are
     * distinct, adjacent values. Using one where the other was meant compiles and simply yields a
     * different number.
     */
    public final static int toolBar = 2131298369;
    public final static int toolbar = 2131298370;
    public final static int toolbarLeftView = 2131298371;
    public final static int toolbarRightView = 2131298372;
    public final static int toolbarTitle = 2131298373;
    /**
     * toolbar_title (2131298374) is a separate field from toolbarTitle (2131298373), one below it.
     * The camel-case form sorts first because T (84) is below the underscore.
     */
    public final static int toolbar_title = 2131298374;
    public final static int top = 2131298375;
    public final static int topPanel = 2131298380;
    public final static int totalLayout = 2131298396;
    public final static int total_size = 2131298406;
    public final static int touch_outside = 2131298410;
    public final static int transition_current_scene = 2131298418;
    public final static int transition_layout_save = 2131298419;
    public final static int transition_position = 2131298420;
    public final static int transition_scene_layoutid_cache = 2131298421;
    public final static int transition_transform = 2131298422;
    public final static int triangle = 2131298424;
    /**
     * The camel-case tv names from tvAgree to tvTitleRightText all precede the underscore forms
     * that start at tv_albumDesc (2131298542), since every capital letter is below the underscore.
     * tvDescASubTitle precedes tvDescATitle because S is below T.
     */
    public final static int tvAgree = 2131298429;
    public final static int tvAgreement = 2131298430;
    public final static int tvContent = 2131298444;
    public final static int tvDescASubTitle = 2131298449;
    public final static int tvDescATitle = 2131298450;
    public final static int tvDescBSubTitle = 2131298451;
    public final static int tvDescBTitle = 2131298452;
    public final static int tvDisAgree = 2131298455;
    public final static int tvLeft = 2131298475;
    public final static int tvPromptFooter = 2131298503;
    public final static int tvPromptHeader = 2131298504;
    public final static int tvPromptTitle = 2131298505;
    public final static int tvRefuse = 2131298506;
    public final static int tvRichpushTitle = 2131298508;
    public final static int tvRight = 2131298509;
    public final static int tvTitle = 2131298535;
    public final static int tvTitleDesc = 2131298536;
    public final static int tvTitleLeftText = 2131298537;
    public final static int tvTitleRightText = 2131298538;
    public final static int tv_albumDesc = 2131298542;
    public final static int tv_albumLabel = 2131298543;
    public final static int tv_audioDesc = 2131298548;
    public final static int tv_audioLabel = 2131298549;
    public final static int tv_cameraDesc = 2131298550;
    public final static int tv_cameraLabel = 2131298551;
    public final static int tv_contactDesc = 2131298555;
    public final static int tv_contactLabel = 2131298556;
    public final static int tv_desc = 2131298561;
    /**
     * tv_hasAlbum through tv_hasLocation take 2131298566 to 2131298570 consecutively, in
     * alphabetical order of the word after has.
     */
    public final static int tv_hasAlbum = 2131298566;
    public final static int tv_hasAudio = 2131298567;
    public final static int tv_hasCamera = 2131298568;
    public final static int tv_hasContact = 2131298569;
    public final static int tv_hasLocation = 2131298570;
    /**
     * tv_left (2131298574) and tvLeft (2131298475) are 99 apart, tv_right (2131298588) and tvRight
     * (2131298509) are 79 apart, and tv_title (2131298604) and tvTitle (2131298535) are 69 apart.
     * Each pair names different values, so the two spellings are not interchangeable.
     */
    public final static int tv_left = 2131298574;
    public final static int tv_locationDesc = 2131298576;
    public final static int tv_mainText = 2131298577;
    public final static int tv_must = 2131298578;
    public final static int tv_name = 2131298579;
    public final static int tv_position = 2131298582;
    public final static int tv_right = 2131298588;
    public final static int tv_secondText = 2131298593;
    public final static int tv_text = 2131298603;
    public final static int tv_title = 2131298604;
    public final static int tv_yes = 2131298612;
    /**
     * The 18 fields from here through unchecked hold 2131298616 to 2131298633 with no number
     * skipped. unfinishedBtn then resumes at 2131298635.
     */
    public final static int ucrop = 2131298616;
    public final static int ucrop_frame = 2131298617;
    public final static int ucrop_photobox = 2131298618;
    public final static int umeng_back = 2131298619;
    public final static int umeng_del = 2131298620;
    public final static int umeng_image_edge = 2131298621;
    public final static int umeng_share_btn = 2131298622;
    public final static int umeng_share_icon = 2131298623;
    public final static int umeng_socialize_follow = 2131298624;
    public final static int umeng_socialize_follow_check = 2131298625;
    public final static int umeng_socialize_share_bottom_area = 2131298626;
    public final static int umeng_socialize_share_edittext = 2131298627;
    public final static int umeng_socialize_share_titlebar = 2131298628;
    public final static int umeng_socialize_share_word_num = 2131298629;
    public final static int umeng_socialize_titlebar = 2131298630;
    public final static int umeng_title = 2131298631;
    public final static int umeng_web_title = 2131298632;
    public final static int unchecked = 2131298633;
    public final static int unfinishedBtn = 2131298635;
    public final static int uniform = 2131298636;
    public final static int unlabeled = 2131298639;
    public final static int up = 2131298642;
    public final static int url = 2131298658;
    public final static int useLogo = 2131298659;
    public final static int vertical = 2131298670;
    public final static int verticalLine = 2131298671;
    public final static int videoBtn = 2131298672;
    /**
     * viewTitleLeft, viewTitleMiddle and viewTitleRight fill 2131298697 to 2131298699 and come
     * ahead of view_offset_helper (2131298703) because T is below the underscore. viewpager
     * (2131298715) follows all view_ names because p is above the underscore.
     */
    public final static int viewTitleLeft = 2131298697;
    public final static int viewTitleMiddle = 2131298698;
    public final static int viewTitleRight = 2131298699;
    public final static int view_offset_helper = 2131298703;
    public final static int view_overlay = 2131298704;
    /**
     * The three view_tree_ names hold 2131298710 through 2131298712 in a row, ordered by the word
     * after view_tree_.
     */
    public final static int view_tree_lifecycle_owner = 2131298710;
    public final static int view_tree_saved_state_registry_owner = 2131298711;
    public final static int view_tree_view_model_store_owner = 2131298712;
    public final static int viewpager = 2131298715;
    public final static int vinEditText = 2131298721;
    public final static int visible = 2131298735;
    public final static int visible_removing_fragment_view_tag = 2131298736;
    /**
     * vocalPrintView1 to vocalPrintView3 are consecutive, 2131298739 to 2131298741. Their values
     * follow their suffixes only because no other name sorts between them.
     */
    public final static int vocalPrintView1 = 2131298739;
    public final static int vocalPrintView2 = 2131298740;
    public final static int vocalPrintView3 = 2131298741;
    public final static int water_view = 2131298756;
    public final static int webView = 2131298759;
    public final static int white = 2131298772;
    public final static int withDrawBtn = 2131298776;
    public final static int withText = 2131298777;
    /**
     * From wrap to yearPicker, the last nine fields run 2131298794 through 2131298802 without
     * gaps. wrap_content precedes wrapper_controls because the underscore is below p.
     */
    public final static int wrap = 2131298794;
    public final static int wrap_content = 2131298795;
    public final static int wrapper_controls = 2131298796;
    public final static int wrapper_reset_rotate = 2131298797;
    public final static int wrapper_rotate_by_angle = 2131298798;
    public final static int wrapper_states = 2131298799;
    public final static int wvPopwin = 2131298800;
    public final static int year = 2131298801;
    /**
     * yearPicker holds the largest value, 2131298802, which is 16184845 below Integer.MAX_VALUE
     * (2147483647), so every constant fits in an int. A sum of two of them does not: 2131296262 +
     * 2131296262 is 4262592524, past the int limit, and in int arithmetic it wraps to -32374772.
     */
    public final static int yearPicker = 2131298802;

    /**
     * The private constructor replaces the public no-argument one Java would otherwise add, so
     * outside code cannot write new R$id(). Together with the final class and the absence of
     * instance fields, this leaves the class usable only as a holder for its static constants.
     */
    private R$id() {}
}
