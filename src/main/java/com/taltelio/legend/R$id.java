/*
 * Maps the view, layout-element and navigation-action names of the app to fixed 32-bit resource
 * identifiers, so other code can pass a named int rather than a string. The class is final, has a
 * private constructor and holds only public static final int fields, so it keeps no state and
 * needs no calls in any order. Its 2548 fields run from 2131296256 (0x7F090000) to 2131298803
 * (0x7F0909F3), and each value is one more than the field declared before it. The numbers are
 * useful only while they match the compiled resource table that the Android runtime searches with
 * them.
 */
package com.taltelio.legend;

/**
 * Holds the integer IDs for the view and navigation resources in the com.taltelio.legend package.
 * Each field is a compile-time constant, so Java inlines its value into every class that reads it.
 * If a value changes, every class that uses it must be recompiled, or it keeps the old number. The
 * values follow the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
 * entry index.
 */
public final class R$id {
  /**
   * First entry: 2131296256 is 0x7F090000, which is package byte 0x7F, type byte 0x09 and entry 0.
   * Every later field here equals this base plus its position in the list. For example, zoom, the
   * last field, is 2131298803, which is 2131296256 + 2547. Because 0x7F is below 0x80, the sign
   * bit of the int stays clear and every value here is positive. A package byte of 0x80 or more
   * would make these ints negative.
   */
  public static final int ALT = 2131296256;

  /**
   * 2131296257 is 0x7F090001, so moving one entry on changes only the low 16 bits. To split a
   * value back into its parts, value >>> 24 gives the package byte (127 here), (value >> 16) &
   * 0xFF gives the type byte (9), and value & 0xFFFF gives the entry (1). Use the unsigned shift
   * >>> for the top byte so the result cannot come out negative.
   */
  public static final int CTRL = 2131296257;

  /**
   * CW270 (2131296258) is declared before CW90 (2131296259) because names are compared one
   * character at a time and '2' comes before '9'. The digits are not read as numbers, so a name
   * with a larger number can sit earlier and hold the smaller value.
   */
  public static final int CW270 = 2131296258;

  public static final int CW90 = 2131296259;

  public static final int FUNCTION = 2131296260;

  /**
   * META (2131296261) and the lowercase field meta (2131297576) differ only in letter case, but
   * they are separate entries 1315 apart. Java field names are case-sensitive, so both exist side
   * by side, and code that picks the wrong one refers to a different view.
   */
  public static final int META = 2131296261;

  public static final int NO_DEBUG = 2131296262;

  public static final int SHIFT = 2131296263;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are entries 8, 9 and 10. The shared SHOW_ prefix keeps
   * them together, and the letters after it set their order. SHYM-style neighbours do not exist
   * here, so SYM follows directly as entry 11.
   */
  public static final int SHOW_ALL = 2131296264;

  public static final int SHOW_PATH = 2131296265;

  public static final int SHOW_PROGRESS = 2131296266;

  /**
   * SYM is entry 11 (0x000B), the last of the twelve uppercase names. accelerate follows as entry
   * 12 (0x000C) because the codes for 'A' to 'Z' (65 to 90) are all below the code for 'a' (97),
   * so the uppercase block comes first.
   */
  public static final int SYM = 2131296267;

  public static final int accelerate = 2131296268;

  /**
   * Entry 13, value 2131296269. The name sorts before the accessibility_custom_action run because
   * the first difference is 'a' against 'c' after the shared accessibility_ prefix.
   */
  public static final int accessibility_action_clickable_span = 2131296269;

  /**
   * The 32 accessibility_custom_action fields take entries 14 to 45, one run from 2131296270 to
   * 2131296301. Inside the run the suffix does not give the offset: _0 is 2131296270 and _1 is
   * 2131296271, then _10 to _19 take the next ten values before _2 appears at 2131296282.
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
   * Worked check of the suffix problem: _2 is 2131296282, which is _0 plus 12, not plus 2. Code
   * that maps an action number n to one of these IDs must use a table of the fields. Computing
   * accessibility_custom_action_0 + n for n = 3 gives 2131296273, which is _13, not _3
   * (2131296293).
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

  /**
   * _3 holds 2131296293, right after _29 (2131296292). _30 and _31 follow at 2131296294 and
   * 2131296295, and only then does _4 come at 2131296296. Each group of two-digit names sits
   * between its leading digit on its own and the next single digit.
   */
  public static final int accessibility_custom_action_3 = 2131296293;

  public static final int accessibility_custom_action_30 = 2131296294;

  public static final int accessibility_custom_action_31 = 2131296295;

  public static final int accessibility_custom_action_4 = 2131296296;

  public static final int accessibility_custom_action_5 = 2131296297;

  public static final int accessibility_custom_action_6 = 2131296298;

  public static final int accessibility_custom_action_7 = 2131296299;

  public static final int accessibility_custom_action_8 = 2131296300;

  /**
   * _9 ends the run at 2131296301 (entry 45, 0x002D). accessibility_hint follows at 2131296302
   * because, after the shared prefix, 'h' comes after 'c'.
   */
  public static final int accessibility_custom_action_9 = 2131296301;

  public static final int accessibility_hint = 2131296302;

  public static final int accessibility_role = 2131296303;

  public static final int account_combo_layout = 2131296304;

  public static final int account_edit = 2131296305;

  public static final int account_layout = 2131296306;

  public static final int account_text = 2131296307;

  /**
   * acionbar_right_img_remind (2131296308) and actionbar_right_img (2131296336) are separate
   * entries 28 apart. The resource table matches a view by this number, not by how alike two names
   * look, so a lookup with one will not find a view declared with the other.
   */
  public static final int acionbar_right_img_remind = 2131296308;

  public static final int action0 = 2131296309;

  public static final int action_bar = 2131296310;

  public static final int action_bar_activity_content = 2131296311;

  public static final int action_bar_container = 2131296312;

  public static final int action_bar_root = 2131296313;

  public static final int action_bar_spinner = 2131296314;

  public static final int action_bar_subtitle = 2131296315;

  public static final int action_bar_title = 2131296316;

  /**
   * The value 2131296317 has the same type byte, 0x09, as the view IDs here. An int taken from
   * this class therefore cannot tell by itself whether it names a navigation action or a view. The
   * two fragment names in this name are fields of their own: carTypeBrandFragment at 2131296610
   * and carTypeSeriesFragment at 2131296616.
   */
  public static final int action_carTypeBrandFragment_to_carTypeSeriesFragment = 2131296317;

  /**
   * Sorted between the Brand and Series actions because 'M' comes before 'S', so it holds
   * 2131296318, one above the Brand action and one below the Series action. The order of these
   * three values follows their spelling only, not the order in which their fragments are linked.
   */
  public static final int action_carTypeModelFragment_to_carTypeYearFragment = 2131296318;

  /**
   * 2131296319 is entry 63 (0x003F). The three action fields link carTypeBrandFragment,
   * carTypeSeriesFragment, carTypeModelFragment and carTypeYearFragment, whose own IDs are
   * 2131296610, 2131296616, 2131296614 and 2131296618. An action ID and the fragment IDs it names
   * are different ints and cannot stand in for each other.
   */
  public static final int action_carTypeSeriesFragment_to_carTypeModelFragment = 2131296319;

  public static final int action_container = 2131296320;

  public static final int action_context_bar = 2131296321;

  public static final int action_divider = 2131296322;

  public static final int action_image = 2131296323;

  public static final int action_menu_divider = 2131296324;

  public static final int action_menu_presenter = 2131296325;

  public static final int action_mode_bar = 2131296326;

  public static final int action_mode_bar_stub = 2131296327;

  public static final int action_mode_close_button = 2131296328;

  /**
   * Entry 73, value 2131296329. It names speechRecognitionFragment (2131298195) and
   * speechRecognitionResultFragment (2131298196). Those two fields sit next to each other far down
   * the list, while this action sorts under the action_ prefix near the top.
   */
  public static final int action_speechRecognitionFragment_to_speechRecognitionResultFragment = 2131296329;

  public static final int action_text = 2131296330;

  /**
   * actionbarLayoutId (2131296331) comes before actionbar_left_btn (2131296332) because 'L' (76)
   * is below '_' (95). When two names share a stem, a camelCase continuation sorts ahead of an
   * underscore one here.
   */
  public static final int actionbarLayoutId = 2131296331;

  public static final int actionbar_left_btn = 2131296332;

  public static final int actionbar_left_text = 2131296333;

  public static final int actionbar_middle_btn = 2131296334;

  public static final int actionbar_right_btn = 2131296335;

  public static final int actionbar_right_img = 2131296336;

  public static final int actionbar_title = 2131296337;

  public static final int actions = 2131296338;

  public static final int active_detail_bottom_back = 2131296339;

  public static final int active_detail_bottom_forward = 2131296340;

  public static final int active_detail_bottom_layout = 2131296341;

  public static final int active_detail_bottom_refresh = 2131296342;

  public static final int activity_chooser_view_content = 2131296343;

  /**
   * actual (2131296344), actualMoney (2131296345), actualShouldMoney (2131296346), actual_money
   * (2131296347), actual_pay (2131296348) and actual_should_money (2131296349) are six different
   * IDs. actualMoney and actual_money differ by 2, so code written against one will not reach a
   * view declared with the other. View.findViewById returns null when no view in the tree carries
   * the requested ID.
   */
  public static final int actual = 2131296344;

  public static final int actualMoney = 2131296345;

  public static final int actualShouldMoney = 2131296346;

  public static final int actual_money = 2131296347;

  public static final int actual_pay = 2131296348;

  public static final int actual_should_money = 2131296349;

  /**
   * ad_full_id (2131296350) and full_id (2131297058) are unrelated entries 708 apart, and so are
   * ad_small_id and small_id (2131298181). A shared suffix does not tie values together.
   */
  public static final int ad_full_id = 2131296350;

  public static final int ad_small_id = 2131296351;

  public static final int ad_time = 2131296352;

  /**
   * add (2131296353) precedes addCameraFlipper (2131296354), addPhotoView (2131296355) and
   * add_all_repairman (2131296356). A bare stem sorts before any longer name that starts with it,
   * and uppercase letters sort before '_'.
   */
  public static final int add = 2131296353;

  public static final int addCameraFlipper = 2131296354;

  public static final int addPhotoView = 2131296355;

  public static final int add_all_repairman = 2131296356;

  public static final int add_btn = 2131296357;

  public static final int add_fitting = 2131296358;

  public static final int add_item_appearance_test = 2131296359;

  public static final int add_service = 2131296360;

  public static final int add_visit_method_layout = 2131296361;

  public static final int add_visit_method_layout_background = 2131296362;

  public static final int add_wifi = 2131296363;

  public static final int adoptBtn = 2131296364;

  public static final int agree_btn = 2131296365;

  public static final int albumBtn = 2131296366;

  public static final int album_btn = 2131296367;

  public static final int alertTitle = 2131296368;

  public static final int alignBounds = 2131296369;

  public static final int alignMargins = 2131296370;

  public static final int aligned = 2131296371;

  public static final int all = 2131296372;

  public static final int already_pay_fragment = 2131296373;

  public static final int always = 2131296374;

  public static final int am_status = 2131296375;

  public static final int am_time = 2131296376;

  public static final int amount_receivable = 2131296377;

  public static final int amount_receivable_text = 2131296378;

  public static final int anchor_view = 2131296379;

  public static final int animateToEnd = 2131296380;

  public static final int animateToStart = 2131296381;

  public static final int annualDateContent = 2131296382;

  public static final int annualDateLayout = 2131296383;

  public static final int annualDateTitle = 2131296384;

  public static final int annual_examinations = 2131296385;

  /**
   * answerNumber (2131296386) and answer_number (2131296387) can both appear as case labels in one
   * switch, because constant fields with different values are legal labels. If two such fields
   * ever had the same value, that switch would fail to compile with a duplicate label.
   */
  public static final int answerNumber = 2131296386;

  public static final int answer_number = 2131296387;

  public static final int answer_time = 2131296388;

  public static final int app_video_brightness = 2131296389;

  public static final int app_video_brightness_box = 2131296390;

  public static final int app_video_brightness_icon = 2131296391;

  public static final int appbar = 2131296392;

  public static final int archives_bottom_like_tv = 2131296393;

  public static final int archives_car_license = 2131296394;

  public static final int archives_car_name = 2131296395;

  public static final int archives_car_state = 2131296396;

  public static final int archives_car_time = 2131296397;

  public static final int archives_collect_layout = 2131296398;

  /**
   * The value, _layout and _line IDs of this alias triple are 2131296399, 2131296400 and
   * 2131296401. Reaching a sibling by adding 1 or 2 works here only because the three names sort
   * next to each other; the contact triple below shows where it fails.
   */
  public static final int archives_customer_alias = 2131296399;

  public static final int archives_customer_alias_layout = 2131296400;

  public static final int archives_customer_alias_line = 2131296401;

  public static final int archives_customer_buyTimeStr = 2131296402;

  public static final int archives_customer_buyTimeStr_layout = 2131296403;

  public static final int archives_customer_buyTimeStr_line = 2131296404;

  public static final int archives_customer_carLicense = 2131296405;

  public static final int archives_customer_carSeries = 2131296406;

  public static final int archives_customer_carSeries_layout = 2131296407;

  public static final int archives_customer_carSeries_line = 2131296408;

  /**
   * archives_customer_contact is 2131296409, but its _layout and _line siblings are 2131296413 and
   * 2131296414. Between them sit contactMobile and its own _layout and _line at 2131296410 to
   * 2131296412, because 'M' sorts before '_'. Adding 1 to this ID reaches contactMobile, not
   * contact_layout.
   */
  public static final int archives_customer_contact = 2131296409;

  public static final int archives_customer_contactMobile = 2131296410;

  public static final int archives_customer_contactMobile_layout = 2131296411;

  public static final int archives_customer_contactMobile_line = 2131296412;

  public static final int archives_customer_contact_layout = 2131296413;

  public static final int archives_customer_contact_line = 2131296414;

  public static final int archives_customer_insuranceCompany = 2131296415;

  public static final int archives_customer_insuranceCompany_layout = 2131296416;

  public static final int archives_customer_insuranceCompany_line = 2131296417;

  public static final int archives_customer_insuranceTimeStr = 2131296418;

  public static final int archives_customer_insuranceTimeStr_layout = 2131296419;

  public static final int archives_customer_insuranceTimeStr_line = 2131296420;

  public static final int archives_customer_layout = 2131296421;

  public static final int archives_customer_maintain_mileage = 2131296422;

  public static final int archives_customer_maintain_time = 2131296423;

  public static final int archives_customer_mileage = 2131296424;

  public static final int archives_customer_mileage_layout = 2131296425;

  public static final int archives_customer_mileage_line = 2131296426;

  public static final int archives_customer_mobile = 2131296427;

  public static final int archives_customer_mobile_layout = 2131296428;

  public static final int archives_customer_mobile_line = 2131296429;

  public static final int archives_customer_name = 2131296430;

  public static final int archives_customer_name_layout = 2131296431;

  public static final int archives_customer_name_line = 2131296432;

  public static final int archives_customer_upkeep = 2131296433;

  public static final int archives_customer_upkeep_layout = 2131296434;

  public static final int archives_customer_upkeep_line = 2131296435;

  public static final int archives_customer_vin = 2131296436;

  public static final int archives_customer_vin_layout = 2131296437;

  public static final int archives_customer_vin_line = 2131296438;

  public static final int archives_detail_bottom_collect = 2131296439;

  public static final int archives_detail_bottom_devider = 2131296440;

  public static final int archives_detail_bottom_layout = 2131296441;

  public static final int archives_detail_bottom_like = 2131296442;

  public static final int archives_img = 2131296443;

  public static final int archives_like_layout = 2131296444;

  public static final int archives_more = 2131296445;

  public static final int archives_name = 2131296446;

  public static final int archives_record_arrow = 2131296447;

  public static final int archives_record_info = 2131296448;

  public static final int archives_record_layout = 2131296449;

  public static final int archives_updateTime = 2131296450;

  public static final int asConfigured = 2131296451;

  public static final int async = 2131296452;

  public static final int attend_activity_attend_list = 2131296453;

  public static final int attend_activity_sign = 2131296454;

  public static final int audioImg = 2131296455;

  public static final int audioText = 2131296456;

  public static final int auto = 2131296457;

  public static final int autoComplete = 2131296458;

  public static final int autoCompleteToEnd = 2131296459;

  public static final int autoCompleteToStart = 2131296460;

  public static final int auto_focus = 2131296461;

  public static final int autofocus_success = 2131296462;

  /**
   * back (2131296463), backBtn (2131296464), back_tiny (2131296465), bg_back (2131296495) and
   * btn_back (2131296542) are five separate IDs. Choosing among them must follow the ID a layout
   * really declares, since a view found under one is not found under another.
   */
  public static final int back = 2131296463;

  public static final int backBtn = 2131296464;

  public static final int back_tiny = 2131296465;

  public static final int badMoney = 2131296466;

  public static final int bad_money = 2131296467;

  public static final int balance = 2131296468;

  public static final int banner_indicator = 2131296469;

  public static final int bar = 2131296470;

  public static final int barrier = 2131296471;

  public static final int baseKeyboardLayout = 2131296472;

  public static final int baseKeyboardView = 2131296473;

  public static final int baseline = 2131296474;

  public static final int battery_search = 2131296475;

  public static final int beginOnFirstDraw = 2131296476;

  public static final int beginning = 2131296477;

  public static final int bgEdu = 2131296478;

  public static final int bgGender = 2131296479;

  public static final int bgGoodAt = 2131296480;

  public static final int bgHead = 2131296481;

  public static final int bgIDCard = 2131296482;

  public static final int bgJDCert = 2131296483;

  public static final int bgLayout = 2131296484;

  public static final int bgLayout1 = 2131296485;

  public static final int bgLayout2 = 2131296486;

  public static final int bgName = 2131296487;

  public static final int bgOtherCert = 2131296488;

  public static final int bgPhone = 2131296489;

  public static final int bgSchool = 2131296490;

  public static final int bgTechClass = 2131296491;

  public static final int bgTechLevel = 2131296492;

  public static final int bgView = 2131296493;

  public static final int bgWorkAge = 2131296494;

  public static final int bg_back = 2131296495;

  public static final int bg_title = 2131296496;

  public static final int bg_title_back = 2131296497;

  public static final int bgaqrcode_camera_preview = 2131296498;

  public static final int biScan = 2131296499;

  public static final int biScanBattery = 2131296500;

  public static final int bill_btn = 2131296501;

  public static final int bind_keyboard_2_editor = 2131296502;

  public static final int blocking = 2131296503;

  public static final int body = 2131296504;

  public static final int bottom = 2131296505;

  public static final int bottomBg = 2131296506;

  public static final int bottomKeyboardContainer = 2131296507;

  public static final int bottomLayout = 2131296508;

  public static final int bottomTextView = 2131296509;

  public static final int bottom_btn = 2131296510;

  /**
   * bottom_layout is entry 255 (0x00FF), so its value 2131296511 is 0x7F0900FF. The next field,
   * bottom_line, is 2131296512 = 0x7F090100. The carry moves into the high byte of the entry half
   * and leaves the type byte 0x09 unchanged.
   */
  public static final int bottom_layout = 2131296511;

  /**
   * Masking this value with 0xFFFF gives 256. Masking with 0xFF alone gives 0, the same low byte
   * as ALT, so code that decodes an entry index must keep all 16 bits to tell these two apart.
   */
  public static final int bottom_line = 2131296512;

  public static final int bottom_progressbar = 2131296513;

  public static final int bottom_sheet = 2131296514;

  public static final int bounce = 2131296515;

  public static final int brandRecyclerView = 2131296516;

  public static final int browse_sql = 2131296517;

  public static final int btnAddCamera = 2131296518;

  public static final int btnCancelCamera = 2131296519;

  public static final int btnCloseCamera = 2131296520;

  public static final int btnCommit = 2131296521;

  /**
   * btnConfirm (2131296522), btn_ok (2131296547), btn_sure (2131296550), sure (2131298262),
   * sureBtn (2131298263) and sure_btn (2131298264) are all distinct. A click handler that switches
   * on view IDs needs a case for each one it is attached to.
   */
  public static final int btnConfirm = 2131296522;

  public static final int btnDelBind = 2131296523;

  public static final int btnGetWifi = 2131296524;

  public static final int btnGetWifiList = 2131296525;

  public static final int btnHistory = 2131296526;

  public static final int btnLayout = 2131296527;

  public static final int btnNextStep = 2131296528;

  public static final int btnPrintHint = 2131296529;

  public static final int btnRePrint = 2131296530;

  public static final int btnRegister = 2131296531;

  public static final int btnSave = 2131296532;

  public static final int btnSaveCamera = 2131296533;

  public static final int btnSendWavNext = 2131296534;

  public static final int btnSet = 2131296535;

  /**
   * btnStep1, btnStep2 and btnStep4 hold 2131296536 to 2131296538, one after another.
   * btn_Step3_pwd is 2131296541, three entries later. Stepping from btnStep2 by one reaches
   * btnStep4's value, not btn_Step3_pwd.
   */
  public static final int btnStep1 = 2131296536;

  public static final int btnStep2 = 2131296537;

  public static final int btnStep4 = 2131296538;

  public static final int btnSubmit = 2131296539;

  public static final int btnWifiNext = 2131296540;

  /**
   * btnWifiNext (2131296540) sorts before this field because, at the fourth character, 'W' (87) is
   * below '_' (95). This field then sorts before btn_back because uppercase 'S' (83) is below 'b'
   * (98).
   */
  public static final int btn_Step3_pwd = 2131296541;

  public static final int btn_back = 2131296542;

  /**
   * btn_cancel (2131296543) is not next to cancel (2131296591), cancelBtn (2131296592),
   * cancel_action (2131296593) or cancel_btn (2131296594). Those four share a prefix and so are
   * consecutive; tip_cancel sits far away at 2131298352.
   */
  public static final int btn_cancel = 2131296543;

  public static final int btn_copy = 2131296544;

  public static final int btn_done = 2131296545;

  public static final int btn_layout = 2131296546;

  public static final int btn_ok = 2131296547;

  public static final int btn_recom = 2131296548;

  public static final int btn_rotate = 2131296549;

  public static final int btn_sure = 2131296550;

  public static final int btn_withdraw = 2131296551;

  public static final int businessTypePicker = 2131296552;

  public static final int business_type_layout = 2131296553;

  public static final int business_type_line = 2131296554;

  public static final int business_type_must = 2131296555;

  public static final int business_type_text_view = 2131296556;

  /**
   * button (2131296557) is followed directly by button2 (2131296558) through button7 (2131296563).
   * For n from 2 to 7, buttonN equals button + n − 1. That holds only while no other name sorts
   * between them.
   */
  public static final int button = 2131296557;

  public static final int button2 = 2131296558;

  public static final int button3 = 2131296559;

  public static final int button4 = 2131296560;

  public static final int button5 = 2131296561;

  public static final int button6 = 2131296562;

  public static final int button7 = 2131296563;

  public static final int buttonDone = 2131296564;

  public static final int buttonFree = 2131296565;

  public static final int buttonPanel = 2131296566;

  public static final int buttonRotateLeft = 2131296567;

  public static final int buttonRotateRight = 2131296568;

  public static final int button_click = 2131296569;

  public static final int button_load = 2131296570;

  public static final int button_slide = 2131296571;

  public static final int buyCarDateContent = 2131296572;

  public static final int buyCarDateLayout = 2131296573;

  public static final int buyCarDateTitle = 2131296574;

  public static final int buyCarTime = 2131296575;

  public static final int buyCarTimeTitle = 2131296576;

  /**
   * cBoxLoginTip (2131296577) comes after buyCarTimeTitle (2131296576) and just before cLayoutRoot
   * (2131296578) and calendarView. At the second character, 'B' (66) and 'L' (76) both sort ahead
   * of 'a' (97).
   */
  public static final int cBoxLoginTip = 2131296577;

  public static final int cLayoutRoot = 2131296578;

  /**
   * calendarView (2131296579) and calendar_view (2131296581) differ by 2, with calendar_btn_layout
   * between them at 2131296580. Layout XML that uses one spelling is reached only through the
   * matching field.
   */
  public static final int calendarView = 2131296579;

  public static final int calendar_btn_layout = 2131296580;

  public static final int calendar_view = 2131296581;

  public static final int cameraBtn = 2131296582;

  public static final int cameraGroupList = 2131296583;

  public static final int cameraSwitch = 2131296584;

  public static final int camera_container = 2131296585;

  public static final int camera_entry = 2131296586;

  public static final int camera_re = 2131296587;

  public static final int camera_scanHorizontalLineImageView = 2131296588;

  public static final int camera_tv_handinput = 2131296589;

  public static final int camera_tv_vin = 2131296590;

  public static final int cancel = 2131296591;

  public static final int cancelBtn = 2131296592;

  public static final int cancel_action = 2131296593;

  public static final int cancel_btn = 2131296594;

  public static final int cancel_discount = 2131296595;

  public static final int cancel_discount_text = 2131296596;

  public static final int cancel_img = 2131296597;

  public static final int carDeviceLayout = 2131296598;

  public static final int carDeviceTitleView = 2131296599;

  public static final int carLicense = 2131296600;

  public static final int carLogo = 2131296601;

  public static final int carModel = 2131296602;

  public static final int carName = 2131296603;

  public static final int carPreviewView = 2131296604;

  public static final int carSeries = 2131296605;

  public static final int carSeriesName = 2131296606;

  public static final int carSeriesRecyclerView = 2131296607;

  public static final int carSideBar = 2131296608;

  public static final int carType = 2131296609;

  /**
   * The fragment fields carTypeBrandFragment (2131296610), carTypeChooseFragment (2131296611),
   * carTypeModelFragment (2131296614), carTypeSeriesFragment (2131296616) and carTypeYearFragment
   * (2131296618) are mixed in with names such as carTypeContent and carTypeLayout. As a result
   * their values are not contiguous, and no range check can pick them out.
   */
  public static final int carTypeBrandFragment = 2131296610;

  public static final int carTypeChooseFragment = 2131296611;

  public static final int carTypeContent = 2131296612;

  public static final int carTypeLayout = 2131296613;

  public static final int carTypeModelFragment = 2131296614;

  public static final int carTypeRecyclerView = 2131296615;

  public static final int carTypeSeriesFragment = 2131296616;

  public static final int carTypeTitle = 2131296617;

  public static final int carTypeYearFragment = 2131296618;

  public static final int carVersionChoiceView = 2131296619;

  public static final int car_amount = 2131296620;

  public static final int car_brand_choose_text = 2131296621;

  public static final int car_img = 2131296622;

  public static final int car_info = 2131296623;

  public static final int car_info_btn = 2131296624;

  public static final int car_info_like_edit = 2131296625;

  public static final int car_level_text = 2131296626;

  public static final int car_license = 2131296627;

  public static final int car_license_must = 2131296628;

  public static final int car_num_layout = 2131296629;

  public static final int car_onwer_name = 2131296630;

  public static final int car_type = 2131296631;

  public static final int car_type_choose_navigation = 2131296632;

  public static final int car_type_details = 2131296633;

  public static final int car_type_must = 2131296634;

  public static final int car_type_text = 2131296635;

  public static final int car_vin_choose_text = 2131296636;

  public static final int card_amount = 2131296637;

  public static final int card_number = 2131296638;

  public static final int card_type = 2131296639;

  public static final int cartype_alpha_list = 2131296640;

  public static final int cartype_tabview = 2131296641;

  public static final int cartype_viewpager = 2131296642;

  public static final int cashierAmount = 2131296643;

  public static final int cashierDesc = 2131296644;

  public static final int cashierName = 2131296645;

  public static final int cashierTime = 2131296646;

  public static final int catalyst_redbox_title = 2131296647;

  public static final int cbAgreement = 2131296648;

  public static final int cbRegistrationAgreement = 2131296649;

  public static final int center = 2131296650;

  public static final int centerCrop = 2131296651;

  public static final int centerInside = 2131296652;

  public static final int centerTextView = 2131296653;

  public static final int center_horizontal = 2131296654;

  public static final int center_vertical = 2131296655;

  public static final int chain = 2131296656;

  public static final int chains = 2131296657;

  public static final int change_rotate = 2131296658;

  public static final int change_transform = 2131296659;

  public static final int changing = 2131296660;

  /**
   * checkBox (2131296661) comes before check_box (2131296662) because 'B' (66) is below '_' (95).
   * Both come before checkbox (2131296675) because '_' (95) is below 'b' (98). These are three
   * unrelated views to the resource system.
   */
  public static final int checkBox = 2131296661;

  public static final int check_box = 2131296662;

  public static final int check_box_belonging_item = 2131296663;

  public static final int check_code_layout = 2131296664;

  public static final int check_code_line = 2131296665;

  public static final int check_code_mobile_text = 2131296666;

  public static final int check_code_mobile_text_title = 2131296667;

  public static final int check_code_next_btn = 2131296668;

  public static final int check_code_text = 2131296669;

  public static final int check_code_time = 2131296670;

  public static final int check_img = 2131296671;

  public static final int check_password_edit = 2131296672;

  public static final int check_password_text = 2131296673;

  public static final int check_text = 2131296674;

  public static final int checkbox = 2131296675;

  /**
   * checked (2131296676) and unchecked (2131298633) are nearly 2000 entries apart. A value and its
   * opposite in name have no numeric link, so one cannot be derived from the other.
   */
  public static final int checked = 2131296676;

  public static final int chooseAudio = 2131296677;

  public static final int choosePicture = 2131296678;

  public static final int chooseVideo = 2131296679;

  public static final int chronometer = 2131296680;

  public static final int circle = 2131296681;

  public static final int circle_square = 2131296682;

  public static final int civPhoto = 2131296683;

  public static final int clAddCamera = 2131296684;

  public static final int clTop = 2131296685;

  public static final int clayoutBottom = 2131296686;

  public static final int clayoutDescA = 2131296687;

  public static final int clayoutDescB = 2131296688;

  public static final int clayoutInputTip = 2131296689;

  public static final int clayoutTip = 2131296690;

  public static final int clayout_container_mananger = 2131296691;

  public static final int clear = 2131296692;

  public static final int clear_btn = 2131296693;

  public static final int clear_btn_img = 2131296694;

  public static final int clip_horizontal = 2131296695;

  public static final int clip_vertical = 2131296696;

  public static final int clock_num_layout = 2131296697;

  public static final int close_account = 2131296698;

  public static final int close_account_layout = 2131296699;

  public static final int close_account_line = 2131296700;

  public static final int close_account_rb = 2131296701;

  public static final int close_account_rb_already = 2131296702;

  public static final int close_account_rg = 2131296703;

  public static final int close_account_tabview = 2131296704;

  public static final int close_account_time_end_edit = 2131296705;

  public static final int close_account_time_start_edit = 2131296706;

  public static final int close_account_view_pager = 2131296707;

  /**
   * cnv_left_bottom to cnv_right_top take four consecutive values, 2131296708 to 2131296711. Their
   * order is left-bottom, left-top, right-bottom, right-top, which is alphabetical, not a walk
   * around the corners.
   */
  public static final int cnv_left_bottom = 2131296708;

  public static final int cnv_left_top = 2131296709;

  public static final int cnv_right_bottom = 2131296710;

  public static final int cnv_right_top = 2131296711;

  public static final int code = 2131296712;

  public static final int collapseActionView = 2131296713;

  public static final int colleague_detail_arrow = 2131296714;

  public static final int colleague_detail_item = 2131296715;

  public static final int colleague_detail_item_layout = 2131296716;

  public static final int colleague_detail_list = 2131296717;

  public static final int colleague_detail_status = 2131296718;

  public static final int colleague_detail_sub_item = 2131296719;

  public static final int colleague_fragment_list = 2131296720;

  public static final int colleague_icon = 2131296721;

  public static final int colleague_item_info_layout = 2131296722;

  public static final int colleague_item_layout_license_plate = 2131296723;

  public static final int colleague_item_layout_name = 2131296724;

  public static final int colleague_item_layout_time = 2131296725;

  public static final int colleague_item_name = 2131296726;

  public static final int collect = 2131296727;

  public static final int column_chart_view = 2131296728;

  public static final int commonTitleBar = 2131296729;

  public static final int common_add_btn = 2131296730;

  public static final int common_arrow = 2131296731;

  public static final int common_cut_btn = 2131296732;

  public static final int common_number_edit = 2131296733;

  public static final int common_number_layout = 2131296734;

  public static final int common_select = 2131296735;

  public static final int common_title = 2131296736;

  public static final int company = 2131296737;

  public static final int companyContent = 2131296738;

  public static final int companyLayout = 2131296739;

  public static final int companyTitle = 2131296740;

  public static final int confirm_bill_btn = 2131296741;

  public static final int constructionPhotosLayout = 2131296742;

  public static final int constructionPhotosRecyclerView = 2131296743;

  public static final int constructionPhotosTitle = 2131296744;

  public static final int construction_state_layout = 2131296745;

  public static final int construction_state_title = 2131296746;

  public static final int contactLayout = 2131296747;

  public static final int contactName = 2131296748;

  public static final int contactPersonContent = 2131296749;

  public static final int contactPersonLayout = 2131296750;

  public static final int contactPersonStar = 2131296751;

  public static final int contactPersonTitle = 2131296752;

  public static final int contactPhone = 2131296753;

  public static final int contactTitle = 2131296754;

  public static final int contact_name_title = 2131296755;

  public static final int contacts = 2131296756;

  public static final int container = 2131296757;

  public static final int container_damage_list = 2131296758;

  public static final int container_layout = 2131296759;

  /**
   * content (2131296760), contentLayout (2131296761), contentPanel (2131296762) and content_layout
   * (2131296763) are consecutive but distinct. contentPanel falls between the two layout spellings
   * because 'P' sorts before '_'.
   */
  public static final int content = 2131296760;

  public static final int contentLayout = 2131296761;

  public static final int contentPanel = 2131296762;

  public static final int content_layout = 2131296763;

  public static final int content_text = 2131296764;

  public static final int controls_shadow = 2131296765;

  public static final int controls_wrapper = 2131296766;

  public static final int coordinator = 2131296767;

  /**
   * coordinator_layout is entry 512, so its value 2131296768 is 0x7F090200; coordinator sits one
   * below at 2131296767. Dividing an entry index by 256 gives the high entry byte, 2 here.
   */
  public static final int coordinator_layout = 2131296768;

  public static final int copyBtn = 2131296769;

  public static final int cos = 2131296770;

  public static final int cost_edit = 2131296771;

  public static final int cost_layout = 2131296772;

  public static final int count = 2131296773;

  public static final int count_card = 2131296774;

  public static final int count_edit = 2131296775;

  public static final int coupon_amount = 2131296776;

  public static final int coupon_amount_layout = 2131296777;

  public static final int coupon_count = 2131296778;

  public static final int coupon_left_layout = 2131296779;

  public static final int coupon_payment_layout = 2131296780;

  public static final int cp = 2131296781;

  public static final int create_issus_navigation = 2131296782;

  public static final int create_question_btn = 2131296783;

  public static final int create_wash_car_order_btn = 2131296784;

  public static final int crop_image = 2131296785;

  public static final int crop_image_hint = 2131296786;

  public static final int crop_view = 2131296787;

  public static final int current = 2131296788;

  public static final int current_process_layout = 2131296789;

  public static final int current_process_titile = 2131296790;

  /**
   * current_scene (2131296791) and transition_current_scene (2131298418) are separate entries. A
   * lookup or tag key built from one will not match data stored under the other.
   */
  public static final int current_scene = 2131296791;

  public static final int custom = 2131296792;

  public static final int customName = 2131296793;

  public static final int customPanel = 2131296794;

  public static final int custom_arrow = 2131296795;

  public static final int custom_cat = 2131296796;

  public static final int custom_edit = 2131296797;

  public static final int custom_info = 2131296798;

  public static final int custom_layout = 2131296799;

  public static final int custom_repair_count = 2131296800;

  public static final int customerContent = 2131296801;

  public static final int customerLayout = 2131296802;

  public static final int customerTitle = 2131296803;

  public static final int customer_alias = 2131296804;

  public static final int customer_data_layout = 2131296805;

  public static final int customer_feedback = 2131296806;

  public static final int customer_fragment_cancle = 2131296807;

  public static final int customer_fragment_ok = 2131296808;

  public static final int customer_img_layout = 2131296809;

  public static final int customer_mobile = 2131296810;

  public static final int customer_name = 2131296811;

  public static final int customer_unit_edit = 2131296812;

  public static final int cut_btn = 2131296813;

  public static final int damageStatusGroup = 2131296814;

  public static final int damageStatusRecyclerView = 2131296815;

  public static final int damageTipView = 2131296816;

  public static final int damageTitleView = 2131296817;

  public static final int damageWhiteLayout = 2131296818;

  public static final int data_layout = 2131296819;

  public static final int date = 2131296820;

  public static final int dateTextView = 2131296821;

  public static final int date_view = 2131296822;

  public static final int datepicker = 2131296823;

  public static final int day = 2131296824;

  /**
   * dayPicker (2131296825), hourPicker (2131297132), minutePicker (2131297592), monthPicker
   * (2131297603), secondPicker (2131298085) and yearPicker (2131298802) fall in spelling order, so
   * minute comes before month and second comes after both. Mapping a date-field number to one of
   * these needs an explicit table.
   */
  public static final int dayPicker = 2131296825;

  public static final int decelerate = 2131296826;

  public static final int decelerateAndComplete = 2131296827;

  /**
   * decode (2131296828), decode_failed (2131296829) and decode_succeeded (2131296830) are
   * consecutive, and so are encode_failed and encode_succeeded (2131296924 and 2131296925). When
   * such IDs serve as int codes, for example switch labels, only their being distinct matters, and
   * the steady one-step rise of values here keeps them distinct.
   */
  public static final int decode = 2131296828;

  public static final int decode_failed = 2131296829;

  public static final int decode_succeeded = 2131296830;

  public static final int decor_content_parent = 2131296831;

  public static final int decorated_disabled = 2131296832;

  public static final int deep = 2131296833;

  public static final int default_activity_button = 2131296834;

  public static final int defaults = 2131296835;

  /**
   * delete (2131296836), deleteBtn (2131296837) and delete_btn (2131296838) follow the same bare,
   * camelCase, underscore order seen across this list. Each is its own view ID.
   */
  public static final int delete = 2131296836;

  public static final int deleteBtn = 2131296837;

  public static final int delete_btn = 2131296838;

  public static final int delete_txt = 2131296839;

  public static final int delete_wifi = 2131296840;

  public static final int deltaRelative = 2131296841;

  public static final int description = 2131296842;

  public static final int design_bottom_sheet = 2131296843;

  public static final int design_menu_item_action_area = 2131296844;

  public static final int design_menu_item_action_area_stub = 2131296845;

  public static final int design_menu_item_text = 2131296846;

  public static final int design_navigation_view = 2131296847;

  public static final int detail = 2131296848;

  /**
   * The detailAddress fields follow a Content, Layout, Star, Title pattern at 2131296849 to
   * 2131296852. Here the alphabetical order of the four suffixes happens to give consecutive
   * values. The shopAddress group further down repeats the pattern at 2131298136 to 2131298139.
   */
  public static final int detailAddressContent = 2131296849;

  public static final int detailAddressLayout = 2131296850;

  public static final int detailAddressStar = 2131296851;

  public static final int detailAddressTitle = 2131296852;

  public static final int detect_outward_radio_button = 2131296853;

  public static final int device = 2131296854;

  public static final int deviceRecyclerView = 2131296855;

  public static final int deviceSn = 2131296856;

  public static final int deviceStatus = 2131296857;

  public static final int dialog = 2131296858;

  public static final int dialogTextView = 2131296859;

  public static final int dialog_list_item_text = 2131296860;

  public static final int dimensions = 2131296861;

  public static final int direct = 2131296862;

  public static final int disableHome = 2131296863;

  public static final int disablePostScroll = 2131296864;

  public static final int disableScroll = 2131296865;

  public static final int discount = 2131296866;

  public static final int discount_amount_edit = 2131296867;

  public static final int discount_amount_layout = 2131296868;

  public static final int discount_layout = 2131296869;

  public static final int discount_text = 2131296870;

  public static final int discount_type = 2131296871;

  public static final int displayWrapperLayout = 2131296872;

  public static final int distance = 2131296873;

  public static final int dividerLine = 2131296874;

  public static final int dividerOfCompanyAddress = 2131296875;

  public static final int dividerOfCompanyCertificates = 2131296876;

  public static final int dividerOfCompanyName = 2131296877;

  public static final int dividerOfPassword = 2131296878;

  public static final int dividerOfPhoneNumber = 2131296879;

  public static final int dividerOfRegistrationInvitationCode = 2131296880;

  public static final int dividerOfRegistrationType = 2131296881;

  public static final int dividerOfUnifiedSocialCreditCode = 2131296882;

  public static final int dividerOfUsername = 2131296883;

  public static final int dividerOfVerificationCode = 2131296884;

  public static final int done_cancel_bar = 2131296885;

  public static final int donut_progress = 2131296886;

  public static final int dosage = 2131296887;

  public static final int dosageTitle = 2131296888;

  public static final int down_payment = 2131296889;

  public static final int down_payment_layout = 2131296890;

  public static final int down_payment_line_beh = 2131296891;

  public static final int down_payment_line_for = 2131296892;

  public static final int download_process = 2131296893;

  /**
   * The six drag fields hold 2131296894 to 2131296899 in the order Down, End, Left, Right, Start,
   * Up. Opposite directions are not paired by value: Left and Right sit between End and Start.
   */
  public static final int dragDown = 2131296894;

  public static final int dragEnd = 2131296895;

  public static final int dragLeft = 2131296896;

  public static final int dragRight = 2131296897;

  public static final int dragStart = 2131296898;

  public static final int dragUp = 2131296899;

  public static final int duration = 2131296900;

  public static final int duration_image_tip = 2131296901;

  public static final int duration_progressbar = 2131296902;

  /**
   * easeIn (2131296903), easeInOut (2131296904) and easeOut (2131296905) are consecutive. The
   * combined name sits between its two parts because "easeIn" is a prefix of "easeInOut" and 'I'
   * sorts before 'O'.
   */
  public static final int easeIn = 2131296903;

  public static final int easeInOut = 2131296904;

  public static final int easeOut = 2131296905;

  public static final int edit = 2131296906;

  public static final int editOption = 2131296907;

  public static final int editText = 2131296908;

  public static final int edit_detect_other_input = 2131296909;

  public static final int edit_detect_other_list = 2131296910;

  public static final int edit_detect_other_text = 2131296911;

  public static final int edit_issue = 2131296912;

  public static final int edit_outward_cancle = 2131296913;

  public static final int edit_outward_left_layout = 2131296914;

  public static final int edit_outward_ok = 2131296915;

  public static final int edit_outward_right_layout = 2131296916;

  public static final int edit_query = 2131296917;

  public static final int edtCameraName = 2131296918;

  public static final int educational_background = 2131296919;

  /**
   * eight (2131296920), four (2131297047), one (2131297660) and six (2131298176) fall where their
   * spellings sort. Their values bear no relation to the numbers the names spell, so numeric order
   * cannot be recovered from them.
   */
  public static final int eight = 2131296920;

  /**
   * emptyLayout (2131296921), emptyView (2131296922) and empty_view (2131296923) are three
   * distinct IDs, two of them differing only in case and separator. Code and layout must agree on
   * the exact spelling for a lookup to succeed.
   */
  public static final int emptyLayout = 2131296921;

  public static final int emptyView = 2131296922;

  public static final int empty_view = 2131296923;

  public static final int encode_failed = 2131296924;

  public static final int encode_succeeded = 2131296925;

  public static final int end = 2131296926;

  public static final int end_padder = 2131296927;

  public static final int engineNumberContent = 2131296928;

  public static final int engineNumberLayout = 2131296929;

  public static final int engineNumberTitle = 2131296930;

  public static final int engine_number = 2131296931;

  public static final int engineer_legend_answer_btn = 2131296932;

  public static final int engineer_legend_ask_btn = 2131296933;

  public static final int engineer_legend_attend_btn = 2131296934;

  public static final int engineer_legend_case_archive_btn = 2131296935;

  public static final int engineer_legend_construction_btn = 2131296936;

  public static final int engineer_legend_knowledge_btn = 2131296937;

  public static final int engineer_legend_preorder_btn = 2131296938;

  public static final int engineer_legend_repair_archive_btn = 2131296939;

  public static final int engineer_legend_video_btn_one = 2131296940;

  public static final int engineer_legend_video_btn_two = 2131296941;

  public static final int enterAlways = 2131296942;

  public static final int enterAlwaysCollapsed = 2131296943;

  public static final int etContent = 2131296944;

  public static final int etModels = 2131296945;

  public static final int etPassword = 2131296946;

  public static final int etPhoneNumber = 2131296947;

  public static final int etSend = 2131296948;

  public static final int etUsername = 2131296949;

  public static final int etVerificationCode = 2131296950;

  public static final int et_secondText = 2131296951;

  public static final int evidenceDateContent = 2131296952;

  public static final int evidenceDateLayout = 2131296953;

  public static final int evidenceDateTitle = 2131296954;

  public static final int exit = 2131296955;

  public static final int exitUntilCollapsed = 2131296956;

  /**
   * The 21 fields from exo_artwork to exo_track_selection_view form one run, 2131296957 to
   * 2131296977, because they share the exo_ prefix and sort together.
   */
  public static final int exo_artwork = 2131296957;

  public static final int exo_buffering = 2131296958;

  public static final int exo_content_frame = 2131296959;

  public static final int exo_controller = 2131296960;

  public static final int exo_controller_placeholder = 2131296961;

  public static final int exo_duration = 2131296962;

  public static final int exo_error_message = 2131296963;

  public static final int exo_ffwd = 2131296964;

  public static final int exo_next = 2131296965;

  public static final int exo_overlay = 2131296966;

  public static final int exo_pause = 2131296967;

  public static final int exo_play = 2131296968;

  public static final int exo_position = 2131296969;

  public static final int exo_prev = 2131296970;

  public static final int exo_progress = 2131296971;

  public static final int exo_repeat_toggle = 2131296972;

  public static final int exo_rew = 2131296973;

  public static final int exo_shuffle = 2131296974;

  public static final int exo_shutter = 2131296975;

  public static final int exo_subtitles = 2131296976;

  public static final int exo_track_selection_view = 2131296977;

  public static final int expand_activities_button = 2131296978;

  public static final int expand_collapse = 2131296979;

  public static final int expandable_text = 2131296980;

  public static final int expanded_menu = 2131296981;

  public static final int expect_time = 2131296982;

  public static final int explain = 2131296983;

  public static final int fade_in = 2131296984;

  public static final int fade_in_out = 2131296985;

  public static final int fade_out = 2131296986;

  public static final int fail_layout = 2131296987;

  public static final int fast_order = 2131296988;

  public static final int fast_order_bottom_layout = 2131296989;

  public static final int fast_order_btn = 2131296990;

  public static final int fast_order_count = 2131296991;

  public static final int fast_order_shop = 2131296992;

  public static final int fault_des_edit_text = 2131296993;

  public static final int fault_des_layout = 2131296994;

  public static final int fault_des_line = 2131296995;

  public static final int fault_des_must = 2131296996;

  public static final int feedBackBtn = 2131296997;

  public static final int feedback = 2131296998;

  public static final int fill = 2131296999;

  public static final int fill_horizontal = 2131297000;

  public static final int fill_vertical = 2131297001;

  public static final int filled = 2131297002;

  public static final int finish_layout = 2131297003;

  public static final int finished = 2131297004;

  public static final int finishedBtn = 2131297005;

  public static final int firstLetter = 2131297006;

  /**
   * fit (2131297007) leads a run of seven: fitBottomStart, fitCenter, fitEnd, fitStart, fitXY,
   * then fit_image at 2131297013. The underscore name comes last because '_' (95) sorts after
   * every uppercase letter.
   */
  public static final int fit = 2131297007;

  public static final int fitBottomStart = 2131297008;

  public static final int fitCenter = 2131297009;

  public static final int fitEnd = 2131297010;

  public static final int fitStart = 2131297011;

  public static final int fitXY = 2131297012;

  public static final int fit_image = 2131297013;

  public static final int fitting_employer_edit = 2131297014;

  public static final int fitting_layout = 2131297015;

  public static final int fitting_name_edit = 2131297016;

  public static final int fitting_part_edit = 2131297017;

  public static final int fitting_price_edit = 2131297018;

  public static final int fitting_sn = 2131297019;

  public static final int fitting_stock_edit = 2131297020;

  public static final int fitting_title = 2131297021;

  public static final int fitting_title_layout = 2131297022;

  public static final int fitting_title_line = 2131297023;

  public static final int fitting_type_text = 2131297024;

  public static final int fixed = 2131297025;

  public static final int fixedOption = 2131297026;

  public static final int fixedOption1 = 2131297027;

  public static final int fixedOption2 = 2131297028;

  public static final int fixed_height = 2131297029;

  public static final int fixed_width = 2131297030;

  public static final int fl_album = 2131297031;

  public static final int fl_audio = 2131297032;

  public static final int fl_camera = 2131297033;

  public static final int fl_contact = 2131297034;

  public static final int fl_layout = 2131297035;

  public static final int fl_location = 2131297036;

  public static final int fl_scan = 2131297037;

  public static final int fl_title = 2131297038;

  public static final int fl_zxing_container = 2131297039;

  public static final int flashBtn = 2131297040;

  public static final int flip = 2131297041;

  public static final int focusCrop = 2131297042;

  public static final int forever = 2131297043;

  public static final int forget_password = 2131297044;

  public static final int form_layout = 2131297045;

  public static final int format_text = 2131297046;

  public static final int four = 2131297047;

  public static final int fps_text = 2131297048;

  /**
   * Its value 2131297049 has top byte 127. An ID from this class can therefore serve as a key for
   * View.setTag(int, Object), which rejects keys whose top byte is below 2. The same holds for
   * nav_controller_view_tag (2131297619), special_effects_controller_view_tag (2131298192) and
   * visible_removing_fragment_view_tag (2131298736).
   */
  public static final int fragment_container_view_tag = 2131297049;

  public static final int fragment_layout = 2131297050;

  public static final int fragment_tryout_img = 2131297051;

  public static final int frame = 2131297052;

  public static final int frameLayout = 2131297053;

  public static final int frameLayout_line = 2131297054;

  public static final int free = 2131297055;

  /**
   * The weekday fields sit where their names sort: friday 2131297056, monday 2131297598, saturday
   * 2131298032, sunday 2131298252, thursday 2131298339, tuesday 2131298425 and wednesday
   * 2131298762. A day number cannot be turned into one of these by adding an offset.
   */
  public static final int friday = 2131297056;

  public static final int fullWebView = 2131297057;

  public static final int full_id = 2131297058;

  public static final int fullscreen = 2131297059;

  public static final int gender = 2131297060;

  public static final int gender_select = 2131297061;

  public static final int ghost_view = 2131297062;

  public static final int gif = 2131297063;

  public static final int glide_tag_id = 2131297064;

  public static final int glineEnd = 2131297065;

  public static final int glineStart = 2131297066;

  public static final int glineStart2 = 2131297067;

  public static final int gline_container_four = 2131297068;

  public static final int gline_container_one = 2131297069;

  public static final int gline_container_three = 2131297070;

  public static final int gline_container_two = 2131297071;

  public static final int gline_left = 2131297072;

  public static final int gline_right = 2131297073;

  public static final int go = 2131297074;

  public static final int goIn = 2131297075;

  public static final int goOut = 2131297076;

  public static final int goOutBattery = 2131297077;

  public static final int goScDetail = 2131297078;

  public static final int goScManager = 2131297079;

  public static final int go_knowledge = 2131297080;

  public static final int go_store = 2131297081;

  /**
   * gone (2131297082), invisible (2131297203) and visible (2131298735) are resource IDs, not the
   * View visibility constants VISIBLE (0), INVISIBLE (4) and GONE (8). None of these three values
   * equals any of those constants.
   */
  public static final int gone = 2131297082;

  public static final int good_at_layout = 2131297083;

  public static final int good_sn_text = 2131297084;

  public static final int goodsDelete = 2131297085;

  public static final int goodsImage = 2131297086;

  public static final int goods_brands = 2131297087;

  public static final int goods_cat_edit = 2131297088;

  public static final int goods_format = 2131297089;

  public static final int gradientBg = 2131297090;

  public static final int gradient_bg = 2131297091;

  public static final int graph = 2131297092;

  public static final int graph_wrap = 2131297093;

  public static final int gridLayoutOfJDCert = 2131297094;

  public static final int gridLayoutOfOtherCert = 2131297095;

  public static final int grid_view = 2131297096;

  public static final int groupCompany = 2131297097;

  public static final int groupEnterpriseInfo = 2131297098;

  public static final int groupRegisterType = 2131297099;

  public static final int groupUnifiedSocialCreditCode = 2131297100;

  public static final int group_divider = 2131297101;

  public static final int group_layouttransition_backup = 2131297102;

  public static final int groups = 2131297103;

  public static final int guide_introduce_image = 2131297104;

  public static final int half_ring_view = 2131297105;

  public static final int haveVinContent = 2131297106;

  public static final int haveVinTitle = 2131297107;

  public static final int head_arrowImageView = 2131297108;

  public static final int head_contentLayout = 2131297109;

  public static final int head_img = 2131297110;

  public static final int head_progressBar = 2131297111;

  public static final int head_tipsTextView = 2131297112;

  public static final int headers = 2131297113;

  public static final int hideKeyboard = 2131297114;

  public static final int hide_edittext = 2131297115;

  public static final int hintCheck = 2131297116;

  public static final int hint_gender = 2131297117;

  public static final int history_account_layout = 2131297118;

  public static final int history_btn = 2131297119;

  public static final int history_layout = 2131297120;

  public static final int history_payment_layout = 2131297121;

  public static final int home = 2131297122;

  public static final int homeAsUp = 2131297123;

  public static final int honorRequest = 2131297124;

  /**
   * horizontal (2131297125) and vertical (2131298670) are unrelated entries. Treat them as view
   * IDs only; they do not encode an orientation value.
   */
  public static final int horizontal = 2131297125;

  /**
   * horizontalLine, horizontalLine1, horizontalLine2 and horizontalLine3 hold 2131297126 to
   * 2131297129. The bare name takes the slot a "0" suffix would have, and the digits follow in
   * order because each is a single digit.
   */
  public static final int horizontalLine = 2131297126;

  public static final int horizontalLine1 = 2131297127;

  public static final int horizontalLine2 = 2131297128;

  public static final int horizontalLine3 = 2131297129;

  public static final int host = 2131297130;

  public static final int hour = 2131297131;

  public static final int hourPicker = 2131297132;

  public static final int icon = 2131297133;

  public static final int iconImageView = 2131297134;

  public static final int icon_group = 2131297135;

  public static final int id_number = 2131297136;

  public static final int ifRoom = 2131297137;

  public static final int ignore = 2131297138;

  public static final int ignoreRequest = 2131297139;

  /**
   * image (2131297140), imageView (2131297141), image_layout (2131297142) and image_view
   * (2131297143) are consecutive yet separate. imageView and image_view differ by 2, with
   * image_layout between them.
   */
  public static final int image = 2131297140;

  public static final int imageView = 2131297141;

  public static final int image_layout = 2131297142;

  public static final int image_view = 2131297143;

  public static final int image_view_crop = 2131297144;

  public static final int image_view_logo = 2131297145;

  public static final int image_view_state_aspect_ratio = 2131297146;

  public static final int image_view_state_rotate = 2131297147;

  public static final int image_view_state_scale = 2131297148;

  public static final int imbtn_rotate = 2131297149;

  public static final int imbtn_takepic = 2131297150;

  public static final int img = 2131297151;

  public static final int img1 = 2131297152;

  public static final int img2 = 2131297153;

  public static final int imgChose = 2131297154;

  public static final int imgRichpushBtnBack = 2131297155;

  /**
   * imgShopPics1 to imgShopPics4 hold 2131297156 to 2131297159, one apart. A loop that adds its
   * index to imgShopPics1 would work with today's values but relies only on these four names
   * sorting next to each other.
   */
  public static final int imgShopPics1 = 2131297156;

  public static final int imgShopPics2 = 2131297157;

  public static final int imgShopPics3 = 2131297158;

  public static final int imgShopPics4 = 2131297159;

  public static final int imgView = 2131297160;

  public static final int img_layout = 2131297161;

  public static final int img_text = 2131297162;

  public static final int imgs_layout_line = 2131297163;

  public static final int indicator = 2131297164;

  public static final int info = 2131297165;

  public static final int info_image = 2131297166;

  public static final int info_layout = 2131297167;

  public static final int input_discounted_price = 2131297168;

  public static final int input_membership_card_balance = 2131297169;

  public static final int input_remark = 2131297170;

  public static final int inquiry_btn = 2131297171;

  public static final int inquiry_date = 2131297172;

  public static final int inquiry_img = 2131297173;

  public static final int inquiry_list_item_layout = 2131297174;

  public static final int inquiry_model = 2131297175;

  public static final int inquiry_money = 2131297176;

  public static final int inquiry_plate = 2131297177;

  public static final int inquiry_shopname = 2131297178;

  public static final int inquiry_state = 2131297179;

  public static final int inquiry_sure_btn = 2131297180;

  public static final int inside = 2131297181;

  public static final int insuranceCompanyContent = 2131297182;

  public static final int insuranceCompanyLayout = 2131297183;

  public static final int insuranceCompanyTitle = 2131297184;

  public static final int insuranceDateContent = 2131297185;

  public static final int insuranceDateLayout = 2131297186;

  public static final int insuranceDateTitle = 2131297187;

  public static final int insurance_car_body = 2131297188;

  public static final int insurance_car_body_text = 2131297189;

  public static final int insurance_car_owner = 2131297190;

  public static final int insurance_car_owner_text = 2131297191;

  public static final int insurance_form_sure_btn = 2131297192;

  public static final int insurance_invoice = 2131297193;

  public static final int insurance_invoice_text = 2131297194;

  public static final int insurance_layout = 2131297195;

  public static final int insurance_photograph_viewpager = 2131297196;

  public static final int insurance_picker = 2131297197;

  public static final int insurance_time = 2131297198;

  public static final int insurance_wv = 2131297199;

  public static final int insurance_wv_progress = 2131297200;

  public static final int integral_text = 2131297201;

  public static final int inventory_price_text = 2131297202;

  public static final int invisible = 2131297203;

  public static final int isExpert = 2131297204;

  public static final int is_expert = 2131297205;

  public static final int issue_layout = 2131297206;

  public static final int issue_name = 2131297207;

  public static final int issue_name_layout = 2131297208;

  public static final int issue_status = 2131297209;

  public static final int italic = 2131297210;

  public static final int itemCompanyAddress = 2131297211;

  public static final int itemCompanyName = 2131297212;

  public static final int itemLayout = 2131297213;

  public static final int itemRegistrationInvitationCode = 2131297214;

  public static final int itemUnifiedSocialCreditCode = 2131297215;

  public static final int item_content_appearance_test = 2131297216;

  public static final int item_touch_helper_previous_elevation = 2131297217;

  public static final int items_appearance_test = 2131297218;

  public static final int items_belongings = 2131297219;

  public static final int iv = 2131297220;

  public static final int ivArrowOfGoodAt = 2131297221;

  public static final int ivArrowOfHead = 2131297222;

  public static final int ivAvatar = 2131297223;

  public static final int ivBack = 2131297224;

  public static final int ivBestAnswer = 2131297225;

  public static final int ivBgJDArc = 2131297226;

  public static final int ivBgJDLogo = 2131297227;

  public static final int ivBgView = 2131297228;

  public static final int ivBrand = 2131297229;

  public static final int ivCameraConfig = 2131297230;

  public static final int ivClose = 2131297231;

  public static final int ivDeleteLicense = 2131297232;

  /**
   * ivDeletePic1 to ivDeletePic4 hold 2131297233 to 2131297236. Like the shop-picture run, this
   * sequence follows from spelling and can shift if another name sorts inside it.
   */
  public static final int ivDeletePic1 = 2131297233;

  public static final int ivDeletePic2 = 2131297234;

  public static final int ivDeletePic3 = 2131297235;

  public static final int ivDeletePic4 = 2131297236;

  public static final int ivDescAIcon = 2131297237;

  public static final int ivDescAIconBg = 2131297238;

  public static final int ivDescBIcon = 2131297239;

  public static final int ivDescBIconBg = 2131297240;

  public static final int ivDrivingLicenceBack = 2131297241;

  public static final int ivDrivingLicenceFront = 2131297242;

  public static final int ivEmptyCamera = 2131297243;

  public static final int ivExitFull = 2131297244;

  public static final int ivEye = 2131297245;

  public static final int ivHintImg = 2131297246;

  public static final int ivIdCardBack = 2131297247;

  public static final int ivIdCardFront = 2131297248;

  public static final int ivLicense = 2131297249;

  public static final int ivLineOfEdu = 2131297250;

  public static final int ivLineOfGender = 2131297251;

  public static final int ivLineOfGoodAt = 2131297252;

  public static final int ivLineOfHead = 2131297253;

  public static final int ivLineOfIDCard = 2131297254;

  public static final int ivLineOfJDCert = 2131297255;

  public static final int ivLineOfName = 2131297256;

  public static final int ivLineOfOtherCert = 2131297257;

  public static final int ivLineOfPhone = 2131297258;

  public static final int ivLineOfSchool = 2131297259;

  public static final int ivLineOfTechClass = 2131297260;

  public static final int ivLineOfTechLevel = 2131297261;

  public static final int ivLineOfWorkAge = 2131297262;

  public static final int ivMore = 2131297263;

  public static final int ivPhoto = 2131297264;

  public static final int ivQrCode = 2131297265;

  public static final int ivRed = 2131297266;

  public static final int ivRefreshTag = 2131297267;

  public static final int ivRemove = 2131297268;

  public static final int ivSCSplit = 2131297269;

  public static final int ivScreenshot = 2131297270;

  public static final int ivSound = 2131297271;

  public static final int ivStatusIcon = 2131297272;

  public static final int ivTitleBack = 2131297273;

  public static final int ivTitleLeftIcon = 2131297274;

  public static final int ivTitleMiddleLIcon = 2131297275;

  public static final int ivTitleMiddleRIcon = 2131297276;

  public static final int ivTitleRightIcon = 2131297277;

  public static final int ivTop = 2131297278;

  public static final int ivWhat = 2131297279;

  /**
   * iv_album is entry 1024, so its value 2131297280 is 0x7F090400. Decoding it: 2131297280 >>> 24
   * = 127, (2131297280 >> 16) & 0xFF = 9, and 2131297280 & 0xFFFF = 1024.
   */
  public static final int iv_album = 2131297280;

  public static final int iv_ask_state = 2131297281;

  public static final int iv_camera_back = 2131297282;

  public static final int iv_camera_flash = 2131297283;

  public static final int iv_close = 2131297284;

  public static final int iv_flash = 2131297285;

  public static final int iv_img = 2131297286;

  public static final int iv_jqmasv_close = 2131297287;

  public static final int iv_sc_img = 2131297288;

  public static final int iv_scan_line = 2131297289;

  public static final int iv_screenshot = 2131297290;

  public static final int iv_sound_wav_img = 2131297291;

  public static final int iv_step1_img = 2131297292;

  public static final int iv_step1_state = 2131297293;

  public static final int iv_step5_mark_img = 2131297294;

  public static final int iv_titleBack = 2131297295;

  public static final int jdIcon = 2131297296;

  public static final int jdProgress = 2131297297;

  public static final int jdTitleBar = 2131297298;

  public static final int jd_dialog_left_button = 2131297299;

  public static final int jd_dialog_message = 2131297300;

  public static final int jd_dialog_right_button = 2131297301;

  public static final int jointWorker = 2131297302;

  /**
   * jq_ui_water1 to jq_ui_water4 hold 2131297303 to 2131297306. Declared in digit order, so for n
   * from 1 to 4 the value is 2131297302 + n.
   */
  public static final int jq_ui_water1 = 2131297303;

  public static final int jq_ui_water2 = 2131297304;

  public static final int jq_ui_water3 = 2131297305;

  public static final int jq_ui_water4 = 2131297306;

  public static final int jumpToEnd = 2131297307;

  public static final int jumpToStart = 2131297308;

  public static final int jump_ad = 2131297309;

  public static final int jurisdiction = 2131297310;

  public static final int keyboard_container = 2131297311;

  public static final int keyboard_view = 2131297312;

  public static final int keyword = 2131297313;

  public static final int kl_all_issue_list = 2131297314;

  public static final int kl_back_main = 2131297315;

  public static final int kl_bg_quan = 2131297316;

  public static final int kl_create_issue_add_audio = 2131297317;

  public static final int kl_create_issue_add_layout = 2131297318;

  public static final int kl_create_issue_add_picture = 2131297319;

  public static final int kl_create_issue_add_video = 2131297320;

  public static final int kl_create_issue_audio_duration = 2131297321;

  public static final int kl_create_issue_audio_duration_text = 2131297322;

  public static final int kl_create_issue_audio_re = 2131297323;

  public static final int kl_create_issue_audio_text = 2131297324;

  public static final int kl_create_issue_edit = 2131297325;

  public static final int kl_create_issue_phone = 2131297326;

  public static final int kl_create_issue_text = 2131297327;

  public static final int kl_data_list = 2131297328;

  public static final int kl_exam_list_item_img = 2131297329;

  public static final int kl_exam_list_item_level = 2131297330;

  public static final int kl_exam_list_item_name = 2131297331;

  public static final int kl_exam_list_item_time = 2131297332;

  public static final int kl_exam_list_item_title = 2131297333;

  public static final int kl_exam_list_item_view = 2131297334;

  public static final int kl_exam_listview = 2131297335;

  public static final int kl_grade_list = 2131297336;

  public static final int kl_icon_create_issue_audio = 2131297337;

  public static final int kl_icon_create_issue_audio_play_bg = 2131297338;

  public static final int kl_like_layout = 2131297339;

  public static final int kl_text_like = 2131297340;

  /**
   * Its value 2131297341 is one above kl_text_like (2131297340), the field declared just before
   * it, and kl_taltelio_data_header_text follows at 2131297342. To find a field's value, go by its
   * place among the declarations rather than by where its name would fall alphabetically.
   */
  public static final int kl_taltelio_data_header = 2131297341;

  public static final int kl_taltelio_data_header_text = 2131297342;

  public static final int kn_main_appbar = 2131297343;

  public static final int kn_main_fab = 2131297344;

  public static final int kn_main_search_box = 2131297345;

  public static final int kn_main_set_car = 2131297346;

  public static final int kn_main_set_car_btn = 2131297347;

  public static final int kn_main_show_car = 2131297348;

  public static final int kn_main_show_car_brand = 2131297349;

  public static final int kn_main_show_car_img = 2131297350;

  public static final int kn_main_show_car_type = 2131297351;

  public static final int kn_my_input_box = 2131297352;

  public static final int kn_my_search_box = 2131297353;

  public static final int konwledge_case_data = 2131297354;

  public static final int konwledge_exam_auth = 2131297355;

  public static final int konwledge_expert_answer = 2131297356;

  public static final int konwledge_fl_center = 2131297357;

  public static final int konwledge_maintain_data = 2131297358;

  public static final int konwledge_my_question = 2131297359;

  public static final int konwledge_refreshLayout = 2131297360;

  public static final int konwledge_ringprogress_center = 2131297361;

  public static final int konwledge_ringprogress_left = 2131297362;

  public static final int konwledge_ringprogress_right = 2131297363;

  public static final int konwledge_taltelio_know = 2131297364;

  public static final int konwledge_video = 2131297365;

  public static final int labeled = 2131297366;

  public static final int largeLabel = 2131297367;

  public static final int last_price_text = 2131297368;

  public static final int launch_product_query = 2131297369;

  public static final int layout = 2131297370;

  public static final int layoutDisplayVin = 2131297371;

  public static final int layoutLeft = 2131297372;

  public static final int layoutRight = 2131297373;

  public static final int layout_aspect_ratio = 2131297374;

  public static final int layout_battery = 2131297375;

  public static final int layout_bottom = 2131297376;

  public static final int layout_just_battery = 2131297377;

  public static final int layout_line1 = 2131297378;

  public static final int layout_line2 = 2131297379;

  public static final int layout_line3 = 2131297380;

  public static final int layout_parts = 2131297381;

  public static final int layout_rotate_wheel = 2131297382;

  public static final int layout_scale_wheel = 2131297383;

  public static final int layout_services = 2131297384;

  public static final int layout_tab = 2131297385;

  public static final int layout_top = 2131297386;

  public static final int layout_uploadImage = 2131297387;

  public static final int lead_str = 2131297388;

  /**
   * left (2131297389), leftBtn (2131297392) and left_btn (2131297396) are spread over eight
   * entries, with leftBottom, leftRecyclerView and leftTop variants between them. tvLeft
   * (2131298475) and tv_left (2131298574) sit elsewhere entirely.
   */
  public static final int left = 2131297389;

  public static final int leftBottom = 2131297390;

  public static final int leftBottomTextView = 2131297391;

  public static final int leftBtn = 2131297392;

  public static final int leftRecyclerView = 2131297393;

  public static final int leftTop = 2131297394;

  public static final int leftTopTextView = 2131297395;

  public static final int left_btn = 2131297396;

  public static final int left_prompt_edit_outward_detect = 2131297397;

  public static final int left_text = 2131297398;

  public static final int legend_icon = 2131297399;

  public static final int level = 2131297400;

  public static final int license = 2131297401;

  public static final int licenseId = 2131297402;

  public static final int license_btn = 2131297403;

  public static final int license_list = 2131297404;

  public static final int license_plate = 2131297405;

  public static final int license_text = 2131297406;

  public static final int like = 2131297407;

  public static final int like_layout = 2131297408;

  public static final int line = 2131297409;

  public static final int line1 = 2131297410;

  public static final int line3 = 2131297411;

  public static final int lineServiceeAdvisor = 2131297412;

  public static final int line_container_split1 = 2131297413;

  public static final int line_container_split2 = 2131297414;

  public static final int line_container_split3 = 2131297415;

  /**
   * line_four (2131297416), line_one (2131297418), line_three (2131297420) and line_two
   * (2131297421) are ordered four, one, three, two by spelling. line_left and line_right sit
   * between them.
   */
  public static final int line_four = 2131297416;

  public static final int line_left = 2131297417;

  public static final int line_one = 2131297418;

  public static final int line_right = 2131297419;

  public static final int line_three = 2131297420;

  public static final int line_two = 2131297421;

  public static final int line_user_logout = 2131297422;

  public static final int linear = 2131297423;

  public static final int list = 2131297424;

  public static final int listMode = 2131297425;

  /**
   * listView (2131297426) and list_view (2131297429) differ by 3, with listMode,
   * list_edit_detect_outward and list_item between them. Both name list-like views but share
   * nothing else.
   */
  public static final int listView = 2131297426;

  public static final int list_edit_detect_outward = 2131297427;

  public static final int list_item = 2131297428;

  public static final int list_view = 2131297429;

  public static final int llBottom = 2131297430;

  public static final int llBtnBack = 2131297431;

  public static final int llContent = 2131297432;

  public static final int llHotTags = 2131297433;

  public static final int llNoSearchResult = 2131297434;

  public static final int llQAContainer = 2131297435;

  public static final int llRepairm = 2131297436;

  public static final int llSCView = 2131297437;

  public static final int ll_camera_flash = 2131297438;

  public static final int ll_content = 2131297439;

  public static final int ll_hand_layout = 2131297440;

  public static final int ll_indicator = 2131297441;

  public static final int ll_load = 2131297442;

  public static final int ll_operate = 2131297443;

  public static final int ll_order_pay_cancel = 2131297444;

  public static final int ll_order_pay_finish = 2131297445;

  public static final int ll_order_pay_ing = 2131297446;

  public static final int loading = 2131297447;

  public static final int loadingFail = 2131297448;

  public static final int loadingText = 2131297449;

  public static final int loading_empty_icon = 2131297450;

  public static final int loading_empty_layout = 2131297451;

  public static final int loading_empty_text = 2131297452;

  public static final int loading_fail_image = 2131297453;

  public static final int loading_fail_layout = 2131297454;

  public static final int loading_fail_retry = 2131297455;

  public static final int loading_fail_text = 2131297456;

  public static final int loading_img = 2131297457;

  public static final int loading_time = 2131297458;

  public static final int loading_time_layout = 2131297459;

  public static final int lock_screen = 2131297460;

  public static final int login_account_layout = 2131297461;

  public static final int login_activity_btn = 2131297462;

  public static final int login_bg = 2131297463;

  public static final int login_btn = 2131297464;

  public static final int login_btn_switchCaptcha = 2131297465;

  public static final int login_captcha_layout = 2131297466;

  public static final int login_edit_layout = 2131297467;

  public static final int login_img_captcha = 2131297468;

  public static final int login_img_captchaFlag = 2131297469;

  public static final int login_input_account = 2131297470;

  public static final int login_input_captcha = 2131297471;

  public static final int login_input_password = 2131297472;

  public static final int login_password_layout = 2131297473;

  public static final int login_password_underline = 2131297474;

  public static final int login_total_layout = 2131297475;

  public static final int login_total_scrollview = 2131297476;

  public static final int logout = 2131297477;

  public static final int long_line = 2131297478;

  public static final int losses_money_text = 2131297479;

  public static final int lottie_layer_name = 2131297480;

  public static final int mListRecyclerView = 2131297481;

  public static final int mVideoView = 2131297482;

  public static final int main = 2131297483;

  public static final int main_activity_btn = 2131297484;

  public static final int main_cartype_child_item_title = 2131297485;

  public static final int main_cartype_parent_item_cate = 2131297486;

  public static final int main_cartype_parent_item_image = 2131297487;

  public static final int main_cartype_parent_item_title = 2131297488;

  public static final int main_content = 2131297489;

  public static final int main_fragment_issue_list_pager = 2131297490;

  public static final int main_fragment_issue_list_tab = 2131297491;

  public static final int main_front_layout = 2131297492;

  public static final int main_tab_group = 2131297493;

  public static final int main_tab_joint = 2131297494;

  public static final int main_tab_know = 2131297495;

  public static final int main_tab_legend = 2131297496;

  public static final int main_tab_profilecenter = 2131297497;

  public static final int main_tab_top = 2131297498;

  public static final int maintain = 2131297499;

  public static final int maintainName = 2131297500;

  public static final int maintainTitle = 2131297501;

  public static final int maintain_layout = 2131297502;

  public static final int maintain_line = 2131297503;

  public static final int maintain_must = 2131297504;

  public static final int man_icon = 2131297505;

  public static final int man_text = 2131297506;

  public static final int managerName = 2131297507;

  public static final int map = 2131297508;

  public static final int masked = 2131297509;

  public static final int maxCount = 2131297510;

  public static final int mcv_pager = 2131297511;

  public static final int me_account_info = 2131297512;

  public static final int me_head_circle = 2131297513;

  public static final int me_user_info = 2131297514;

  public static final int mediaBtn = 2131297515;

  public static final int mediaGroup = 2131297516;

  public static final int mediaImg = 2131297517;

  public static final int mediaRecorderAnim = 2131297518;

  public static final int mediaRecorderBg = 2131297519;

  public static final int mediaRecorderSize = 2131297520;

  public static final int media_actions = 2131297521;

  public static final int media_layout = 2131297522;

  public static final int media_recorder_anim = 2131297523;

  public static final int media_recorder_img = 2131297524;

  public static final int media_recorder_text = 2131297525;

  public static final int media_scroll = 2131297526;

  public static final int member_amount_layout = 2131297527;

  public static final int member_amount_text = 2131297528;

  public static final int member_card = 2131297529;

  public static final int member_card_benefit_layout = 2131297530;

  public static final int member_card_benefit_text = 2131297531;

  public static final int member_card_detail_total = 2131297532;

  public static final int member_card_discount_layout = 2131297533;

  public static final int member_card_discount_text = 2131297534;

  public static final int member_card_discount_title = 2131297535;

  /**
   * member_card_id_layout is entry 1280, so its value 2131297536 is 0x7F090500. Entry indexes
   * above 255 need the full 16-bit mask to decode.
   */
  public static final int member_card_id_layout = 2131297536;

  public static final int member_card_id_line = 2131297537;

  public static final int member_card_info_layout = 2131297538;

  public static final int member_card_layout = 2131297539;

  public static final int member_card_text = 2131297540;

  public static final int member_coupon = 2131297541;

  public static final int member_detail_dangan = 2131297542;

  public static final int member_detail_jianche = 2131297543;

  public static final int member_detail_order = 2131297544;

  public static final int member_detail_phone = 2131297545;

  public static final int member_detail_precheck = 2131297546;

  public static final int member_detail_wash = 2131297547;

  public static final int member_grow = 2131297548;

  public static final int member_info = 2131297549;

  public static final int member_layout = 2131297550;

  public static final int member_payment_group = 2131297551;

  public static final int member_price_layout = 2131297552;

  public static final int member_price_text = 2131297553;

  public static final int member_privilege = 2131297554;

  public static final int member_privilege_explanation = 2131297555;

  public static final int member_privilege_layout = 2131297556;

  public static final int member_privilege_validity = 2131297557;

  public static final int member_surplus_text = 2131297558;

  public static final int member_surplus_text_layout = 2131297559;

  public static final int member_unit = 2131297560;

  public static final int member_volume_layout = 2131297561;

  public static final int members_volume = 2131297562;

  public static final int membership_card_balance_input_layout = 2131297563;

  public static final int membership_card_balance_layout = 2131297564;

  public static final int membership_card_balance_text = 2131297565;

  public static final int membership_card_balance_title = 2131297566;

  public static final int menu_crop = 2131297567;

  public static final int menu_download = 2131297568;

  public static final int menu_loader = 2131297569;

  public static final int merchant_upload_imgs_layout = 2131297570;

  public static final int message = 2131297571;

  public static final int message_item_content = 2131297572;

  public static final int message_item_time = 2131297573;

  public static final int message_item_title = 2131297574;

  public static final int message_item_type_img = 2131297575;

  public static final int meta = 2131297576;

  public static final int method = 2131297577;

  public static final int middle = 2131297578;

  /**
   * mileage (2131297579) and mileageContent (2131297580) are adjacent, but mileage_layout
   * (2131297586) comes after six camelCase names such as mileageEdit and mileageUnit. The
   * separator decides how far apart related names fall.
   */
  public static final int mileage = 2131297579;

  public static final int mileageContent = 2131297580;

  public static final int mileageEdit = 2131297581;

  public static final int mileageLayout = 2131297582;

  public static final int mileageStar = 2131297583;

  public static final int mileageTitle = 2131297584;

  public static final int mileageUnit = 2131297585;

  public static final int mileage_layout = 2131297586;

  public static final int mileage_line = 2131297587;

  public static final int mileage_must = 2131297588;

  public static final int mileage_picker = 2131297589;

  public static final int mini = 2131297590;

  public static final int minute = 2131297591;

  public static final int minutePicker = 2131297592;

  public static final int mo_scanner_back = 2131297593;

  public static final int mobile = 2131297594;

  public static final int mobile_title = 2131297595;

  public static final int mode_in = 2131297596;

  public static final int mode_out = 2131297597;

  public static final int monday = 2131297598;

  public static final int money = 2131297599;

  public static final int moneyLayout = 2131297600;

  public static final int money_text = 2131297601;

  public static final int month = 2131297602;

  public static final int monthPicker = 2131297603;

  public static final int month_view = 2131297604;

  public static final int more = 2131297605;

  public static final int moreInfoGroup = 2131297606;

  public static final int moreScale = 2131297607;

  public static final int more_layout = 2131297608;

  public static final int more_price = 2131297609;

  public static final int motion_base = 2131297610;

  public static final int mtrl_child_content_container = 2131297611;

  public static final int mtrl_internal_children_alpha_tag = 2131297612;

  public static final int multiply = 2131297613;

  public static final int name = 2131297614;

  public static final int name_edit_outward_detect = 2131297615;

  public static final int name_input = 2131297616;

  public static final int name_phone_text = 2131297617;

  public static final int name_text = 2131297618;

  public static final int nav_controller_view_tag = 2131297619;

  public static final int navigation_header_container = 2131297620;

  public static final int network_image_item_img = 2131297621;

  public static final int network_img = 2131297622;

  public static final int never = 2131297623;

  public static final int new_customer_choose_car_type = 2131297624;

  public static final int new_customer_choose_car_type_layout = 2131297625;

  public static final int new_order_alias = 2131297626;

  public static final int new_order_appoint_content = 2131297627;

  public static final int new_order_choose_car_type = 2131297628;

  public static final int new_order_choose_car_type_layout = 2131297629;

  public static final int new_order_customer_contacts = 2131297630;

  public static final int new_order_customer_phone = 2131297631;

  public static final int new_order_customer_vin = 2131297632;

  public static final int new_order_license_num = 2131297633;

  public static final int new_order_time_text = 2131297634;

  public static final int new_order_time_text_layout = 2131297635;

  public static final int new_password_edit = 2131297636;

  public static final int new_password_layout = 2131297637;

  public static final int new_password_text = 2131297638;

  public static final int nextBtn = 2131297639;

  public static final int next_mileage_maintain = 2131297640;

  public static final int next_time_maintain = 2131297641;

  public static final int nickName = 2131297642;

  public static final int none = 2131297643;

  public static final int normal = 2131297644;

  public static final int not_show = 2131297645;

  public static final int notification_background = 2131297646;

  public static final int notification_main_column = 2131297647;

  public static final int notification_main_column_container = 2131297648;

  public static final int number = 2131297649;

  public static final int numberPassword = 2131297650;

  public static final int number_edit = 2131297651;

  public static final int number_title = 2131297652;

  public static final int ocr_card_id_decode = 2131297653;

  public static final int ocr_linear_type = 2131297654;

  public static final int ocr_plate_decode = 2131297655;

  public static final int ocr_vin_decode = 2131297656;

  public static final int off = 2131297657;

  public static final int ok = 2131297658;

  public static final int on = 2131297659;

  public static final int one = 2131297660;

  public static final int operateBtn = 2131297661;

  public static final int optionBtn = 2131297662;

  public static final int or = 2131297663;

  public static final int orderMoney = 2131297664;

  public static final int orderSn = 2131297665;

  public static final int orderTime = 2131297666;

  public static final int orderTotal = 2131297667;

  public static final int order_amount = 2131297668;

  public static final int order_count = 2131297669;

  public static final int order_detail_cancel = 2131297670;

  public static final int order_detail_car = 2131297671;

  public static final int order_detail_car_content = 2131297672;

  public static final int order_detail_car_type = 2131297673;

  public static final int order_detail_car_type_hint = 2131297674;

  public static final int order_detail_confirm = 2131297675;

  public static final int order_detail_confirm_bottom = 2131297676;

  public static final int order_detail_confirm_cancel = 2131297677;

  public static final int order_detail_confirm_cancel_layout = 2131297678;

  public static final int order_detail_confirm_layout = 2131297679;

  public static final int order_detail_confirm_sure = 2131297680;

  public static final int order_detail_confirm_sure_layout = 2131297681;

  public static final int order_detail_contact = 2131297682;

  public static final int order_detail_contact_hint = 2131297683;

  public static final int order_detail_contact_number = 2131297684;

  public static final int order_detail_contact_number_hint = 2131297685;

  public static final int order_detail_content = 2131297686;

  public static final int order_detail_content_hint = 2131297687;

  public static final int order_detail_dial = 2131297688;

  public static final int order_detail_license = 2131297689;

  public static final int order_detail_license_hint = 2131297690;

  public static final int order_detail_order_count = 2131297691;

  public static final int order_detail_order_count_hint = 2131297692;

  public static final int order_detail_order_count_layout = 2131297693;

  public static final int order_detail_order_id = 2131297694;

  public static final int order_detail_order_id_hint = 2131297695;

  public static final int order_detail_replacement = 2131297696;

  public static final int order_detail_replacement_list = 2131297697;

  public static final int order_detail_service = 2131297698;

  public static final int order_detail_service_bill = 2131297699;

  public static final int order_detail_service_count = 2131297700;

  public static final int order_detail_service_layout = 2131297701;

  public static final int order_detail_service_list = 2131297702;

  public static final int order_detail_service_name = 2131297703;

  public static final int order_detail_time = 2131297704;

  public static final int order_detail_time_hint = 2131297705;

  public static final int order_detail_total_count = 2131297706;

  public static final int order_detail_total_count_hint = 2131297707;

  public static final int order_detail_total_layout = 2131297708;

  public static final int order_layout = 2131297709;

  public static final int order_money = 2131297710;

  public static final int order_money_title = 2131297711;

  public static final int order_num_layout = 2131297712;

  public static final int order_quotation = 2131297713;

  public static final int order_signing = 2131297714;

  public static final int order_status_choose = 2131297715;

  public static final int order_status_layout = 2131297716;

  public static final int order_status_line = 2131297717;

  public static final int order_status_name = 2131297718;

  public static final int order_status_text = 2131297719;

  public static final int order_status_top_layout = 2131297720;

  public static final int order_status_total_layout = 2131297721;

  public static final int order_type = 2131297722;

  public static final int order_type_layout = 2131297723;

  public static final int order_type_line = 2131297724;

  public static final int other_discount = 2131297725;

  public static final int other_info = 2131297726;

  public static final int other_months = 2131297727;

  public static final int out_of_range = 2131297728;

  public static final int outline = 2131297729;

  public static final int overlay_layout_params_backup = 2131297730;

  public static final int overlay_view = 2131297731;

  public static final int packed = 2131297732;

  public static final int paid_amount_text = 2131297733;

  public static final int paid_in_amount = 2131297734;

  public static final int paid_out_Amount = 2131297735;

  public static final int parallax = 2131297736;

  public static final int parent = 2131297737;

  /**
   * parentMatrix (2131297738) and parent_matrix (2131297741) differ only in the separator and are
   * three entries apart, with parentPanel and parentRelative between them.
   */
  public static final int parentMatrix = 2131297738;

  public static final int parentPanel = 2131297739;

  public static final int parentRelative = 2131297740;

  public static final int parent_matrix = 2131297741;

  public static final int partNumber = 2131297742;

  public static final int parts = 2131297743;

  public static final int partsName = 2131297744;

  public static final int partsTitle = 2131297745;

  public static final int parts_format = 2131297746;

  public static final int parts_format_value = 2131297747;

  public static final int parts_inventoryOfGoods_desc = 2131297748;

  public static final int parts_inventoryOfGoods_value = 2131297749;

  public static final int parts_name = 2131297750;

  public static final int parts_price = 2131297751;

  public static final int parts_sourceOfGoods_desc = 2131297752;

  public static final int parts_sourceOfGoods_value = 2131297753;

  public static final int password_view = 2131297754;

  public static final int path = 2131297755;

  public static final int pathRelative = 2131297756;

  public static final int pay_layout = 2131297757;

  public static final int pay_text = 2131297758;

  public static final int pb_loading = 2131297759;

  public static final int percent = 2131297760;

  public static final int percentage = 2131297761;

  public static final int percentage_title = 2131297762;

  public static final int performance = 2131297763;

  public static final int performance_layout = 2131297764;

  public static final int performance_title = 2131297765;

  public static final int performance_total_layout = 2131297766;

  public static final int performance_total_line = 2131297767;

  public static final int personal_my_activity = 2131297768;

  public static final int personal_my_collection = 2131297769;

  public static final int personal_my_grade = 2131297770;

  public static final int personal_my_internet = 2131297771;

  public static final int personal_my_internet_line = 2131297772;

  public static final int personal_my_performance = 2131297773;

  public static final int personal_my_question = 2131297774;

  public static final int personal_my_set = 2131297775;

  public static final int personal_tryout_btn = 2131297776;

  public static final int personal_video_monitor = 2131297777;

  public static final int phone = 2131297778;

  public static final int phoneContent = 2131297779;

  public static final int phoneLayout = 2131297780;

  public static final int phoneTitle = 2131297781;

  public static final int phone_btn = 2131297782;

  public static final int phone_edit_text = 2131297783;

  public static final int phone_text_layout = 2131297784;

  public static final int photoBtn = 2131297785;

  public static final int photoDescTv = 2131297786;

  public static final int photoLayout = 2131297787;

  public static final int pic_container = 2131297788;

  public static final int pic_root_layout = 2131297789;

  public static final int pick_time_layout = 2131297790;

  public static final int pick_time_ok_btn = 2131297791;

  /**
   * pie_chart_layout is entry 1536, value 2131297792 = 0x7F090600. Its neighbour
   * pie_chart_layout_line follows at 2131297793 because a name sorts directly after any name that
   * is a prefix of it.
   */
  public static final int pie_chart_layout = 2131297792;

  public static final int pie_chart_layout_line = 2131297793;

  public static final int piechart_view = 2131297794;

  public static final int pin = 2131297795;

  public static final int pinnedHeadTextView = 2131297796;

  public static final int plateContent = 2131297797;

  public static final int plateImage = 2131297798;

  public static final int plateKeyboardView = 2131297799;

  public static final int plateLayout = 2131297800;

  public static final int plateStar = 2131297801;

  public static final int plateText = 2131297802;

  public static final int plateTitle = 2131297803;

  public static final int play = 2131297804;

  public static final int playBackDate = 2131297805;

  public static final int playBackEndTime = 2131297806;

  public static final int playBackStartTime = 2131297807;

  public static final int playBackTitle = 2131297808;

  public static final int playBtn = 2131297809;

  public static final int playLiveBtn = 2131297810;

  public static final int playing = 2131297811;

  public static final int pm_status = 2131297812;

  public static final int pm_time = 2131297813;

  public static final int popLayoutId = 2131297814;

  public static final int pop_content = 2131297815;

  public static final int pop_img = 2131297816;

  public static final int pop_title = 2131297817;

  public static final int position = 2131297818;

  public static final int postLayout = 2131297819;

  public static final int preview_belongings_layout = 2131297820;

  public static final int preview_belongings_title = 2131297821;

  public static final int preview_detect_other_layout = 2131297822;

  public static final int preview_detect_other_title = 2131297823;

  public static final int preview_detect_outward_layout = 2131297824;

  public static final int preview_detect_outward_title = 2131297825;

  public static final int preview_layout = 2131297826;

  public static final int preview_line_1 = 2131297827;

  public static final int preview_line_2 = 2131297828;

  public static final int preview_requirement_img_layout = 2131297829;

  public static final int preview_requirement_layout = 2131297830;

  public static final int preview_requirement_text = 2131297831;

  public static final int preview_requirement_title = 2131297832;

  public static final int preview_view = 2131297833;

  public static final int price = 2131297834;

  /**
   * price1 (2131297835), price2 (2131297838) and price3 (2131297841) are three apart because each
   * has _layout and _text siblings sorted in between. Code that steps from one price group to the
   * next by adding 3 depends on those siblings staying exactly as they are.
   */
  public static final int price1 = 2131297835;

  public static final int price1_layout = 2131297836;

  public static final int price1_text = 2131297837;

  public static final int price2 = 2131297838;

  public static final int price2_layout = 2131297839;

  public static final int price2_text = 2131297840;

  public static final int price3 = 2131297841;

  public static final int price3_layout = 2131297842;

  public static final int price3_text = 2131297843;

  public static final int price_custom = 2131297844;

  public static final int price_edit = 2131297845;

  public static final int price_group = 2131297846;

  public static final int price_text_view = 2131297847;

  public static final int price_title = 2131297848;

  public static final int process = 2131297849;

  public static final int process_image_view = 2131297850;

  public static final int process_layout = 2131297851;

  public static final int process_text_view = 2131297852;

  public static final int process_time_content = 2131297853;

  public static final int process_time_title = 2131297854;

  public static final int process_total_layout = 2131297855;

  public static final int process_worker_view = 2131297856;

  public static final int product_detail_image_viewpager = 2131297857;

  public static final int production_line_type_layout = 2131297858;

  public static final int production_line_type_title = 2131297859;

  public static final int production_type = 2131297860;

  public static final int progress = 2131297861;

  public static final int progressBar = 2131297862;

  public static final int progressDes = 2131297863;

  public static final int progressTitle = 2131297864;

  public static final int progress_bar = 2131297865;

  public static final int progress_bar_parent = 2131297866;

  public static final int progress_circular = 2131297867;

  public static final int progress_horizontal = 2131297868;

  public static final int project = 2131297869;

  public static final int projectName = 2131297870;

  public static final int project_title = 2131297871;

  public static final int protocol = 2131297872;

  public static final int provice_choose_layout = 2131297873;

  public static final int purchase_amount = 2131297874;

  public static final int purchaser = 2131297875;

  public static final int purchaser_number = 2131297876;

  public static final int purchaser_pay_number = 2131297877;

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

  public static final int questionBtn = 2131297888;

  public static final int question_answer_header = 2131297889;

  public static final int question_audio_dialog = 2131297890;

  public static final int question_audio_img = 2131297891;

  public static final int question_audio_text = 2131297892;

  public static final int question_media_layout = 2131297893;

  public static final int question_number = 2131297894;

  public static final int quit = 2131297895;

  public static final int quiz = 2131297896;

  public static final int radio = 2131297897;

  public static final int radioType = 2131297898;

  public static final int rank_number = 2131297899;

  public static final int ratio = 2131297900;

  /**
   * After ratio (2131297900) come ratio_16_9, ratio_3_4, ratio_4_3 and ratio_9_16 at 2131297901 to
   * 2131297904. 16:9 comes first because only its first digit '1' is compared against '3', '4' and
   * '9'.
   */
  public static final int ratio_16_9 = 2131297901;

  public static final int ratio_3_4 = 2131297902;

  public static final int ratio_4_3 = 2131297903;

  public static final int ratio_9_16 = 2131297904;

  public static final int rbCompany = 2131297905;

  public static final int rbGovernmentOrArmy = 2131297906;

  public static final int re_bottom_bg = 2131297907;

  public static final int reactRootViewHolder = 2131297908;

  public static final int reactTitle = 2131297909;

  public static final int react_test_id = 2131297910;

  public static final int receivables = 2131297911;

  public static final int receivables_line = 2131297912;

  public static final int receive_activity_animation_layout = 2131297913;

  public static final int receive_activity_pop_conduct = 2131297914;

  public static final int receive_activity_pop_layout = 2131297915;

  public static final int receive_activity_pop_registration_car = 2131297916;

  public static final int receive_activity_pop_title = 2131297917;

  public static final int receive_pop_parent = 2131297918;

  public static final int receive_scan_img = 2131297919;

  public static final int reception_legend_attend_btn = 2131297920;

  public static final int reception_legend_car_wash_btn = 2131297921;

  public static final int reception_legend_check_btn = 2131297922;

  public static final int reception_legend_fast_deal_btn = 2131297923;

  public static final int reception_legend_insurance_btn = 2131297924;

  public static final int reception_legend_narrowly_btn = 2131297925;

  public static final int reception_legend_order_quotation = 2131297926;

  public static final int reception_legend_order_sign = 2131297927;

  public static final int reception_legend_preorder_btn = 2131297928;

  public static final int reception_legend_recept_btn = 2131297929;

  public static final int reception_legend_register_btn = 2131297930;

  public static final int reception_legend_repair_search_btn = 2131297931;

  public static final int reception_legend_scan_btn = 2131297932;

  public static final int reception_legend_stock_btn = 2131297933;

  public static final int reception_legend_work_search_btn = 2131297934;

  public static final int reception_star = 2131297935;

  public static final int recognizee = 2131297936;

  public static final int recordBtn = 2131297937;

  public static final int rect = 2131297938;

  public static final int rectangles = 2131297939;

  /**
   * recyclerView is 2131297940. Names that merely end in RecyclerView, such as leftRecyclerView
   * (2131297393) and rightRecyclerView (2131297988), are unrelated entries.
   */
  public static final int recyclerView = 2131297940;

  public static final int red = 2131297941;

  public static final int redPoint = 2131297942;

  public static final int refreshLayout = 2131297943;

  public static final int register = 2131297944;

  public static final int registration_car_tabview = 2131297945;

  public static final int registration_car_viewpager = 2131297946;

  public static final int remark = 2131297947;

  public static final int remarkContent = 2131297948;

  public static final int remarkDesc = 2131297949;

  public static final int remarkLayout = 2131297950;

  public static final int remarkTextView = 2131297951;

  public static final int remarkTitle = 2131297952;

  public static final int remark_edit = 2131297953;

  public static final int remark_type = 2131297954;

  public static final int remove_item_appearance_test = 2131297955;

  public static final int repair_number = 2131297956;

  public static final int repair_star = 2131297957;

  public static final int repairman = 2131297958;

  public static final int report_layout = 2131297959;

  public static final int request_size = 2131297960;

  public static final int request_time = 2131297961;

  public static final int requirement_text_input = 2131297962;

  public static final int reset_btn = 2131297963;

  public static final int response = 2131297964;

  public static final int response_size = 2131297965;

  public static final int response_time = 2131297966;

  public static final int restart_preview = 2131297967;

  public static final int resultContent = 2131297968;

  public static final int resultTitle = 2131297969;

  public static final int resultVinContent = 2131297970;

  public static final int resultVinTitle = 2131297971;

  public static final int result_image = 2131297972;

  public static final int retry = 2131297973;

  public static final int retryBtn = 2131297974;

  public static final int return_scan_result = 2131297975;

  public static final int returning_activity_submit_btn = 2131297976;

  public static final int returning_item_finish_time = 2131297977;

  public static final int returning_item_layout = 2131297978;

  public static final int returning_item_license = 2131297979;

  public static final int returning_item_return_btn = 2131297980;

  public static final int returning_list = 2131297981;

  public static final int returning_list_search_layout = 2131297982;

  public static final int reverseSawtooth = 2131297983;

  public static final int right = 2131297984;

  public static final int rightBottom = 2131297985;

  public static final int rightBottomTextView = 2131297986;

  public static final int rightBtn = 2131297987;

  public static final int rightRecyclerView = 2131297988;

  public static final int rightTop = 2131297989;

  public static final int rightTopTextView = 2131297990;

  public static final int right_btn = 2131297991;

  public static final int right_icon = 2131297992;

  public static final int right_prompt_edit_outward_detect = 2131297993;

  public static final int right_side = 2131297994;

  public static final int right_text = 2131297995;

  public static final int rlAgreement = 2131297996;

  public static final int rlContent = 2131297997;

  public static final int rlNavbar = 2131297998;

  public static final int rlRichpushTitleBar = 2131297999;

  public static final int rlSender = 2131298000;

  public static final int rlTop = 2131298001;

  public static final int rl_notify = 2131298002;

  public static final int rl_question = 2131298003;

  public static final int rl_register_agreement = 2131298004;

  public static final int rl_safe = 2131298005;

  public static final int rl_safeSetting = 2131298006;

  public static final int rl_user_logout = 2131298007;

  public static final int rn_frame_file = 2131298008;

  public static final int rn_frame_method = 2131298009;

  public static final int rn_redbox_copy_button = 2131298010;

  public static final int rn_redbox_dismiss_button = 2131298011;

  public static final int rn_redbox_line_separator = 2131298012;

  public static final int rn_redbox_loading_indicator = 2131298013;

  public static final int rn_redbox_reload_button = 2131298014;

  public static final int rn_redbox_report_button = 2131298015;

  public static final int rn_redbox_report_label = 2131298016;

  public static final int rn_redbox_stack = 2131298017;

  public static final int roleName = 2131298018;

  /**
   * role_radio1, role_radio2 and role_radio3 hold 2131298019 to 2131298021. role_radio_group
   * follows at 2131298022 because '_' (95) sorts after every digit (48 to 57).
   */
  public static final int role_radio1 = 2131298019;

  public static final int role_radio2 = 2131298020;

  public static final int role_radio3 = 2131298021;

  public static final int role_radio_group = 2131298022;

  /**
   * root (2131298023), rootLayout (2131298024), rootView (2131298025) and root_layout (2131298026)
   * are four consecutive, distinct IDs. rootLayout and root_layout differ by 2.
   */
  public static final int root = 2131298023;

  public static final int rootLayout = 2131298024;

  public static final int rootView = 2131298025;

  public static final int root_layout = 2131298026;

  public static final int rotate_scroll_wheel = 2131298027;

  public static final int runningTransitions = 2131298028;

  public static final int rv = 2131298029;

  public static final int rvShops = 2131298030;

  public static final int rv_perms = 2131298031;

  public static final int saturday = 2131298032;

  public static final int save = 2131298033;

  public static final int save_image = 2131298034;

  public static final int save_image_matrix = 2131298035;

  public static final int save_non_transition_alpha = 2131298036;

  public static final int save_scale_type = 2131298037;

  public static final int sawtooth = 2131298038;

  public static final int scale_scroll_wheel = 2131298039;

  public static final int scanDesc = 2131298040;

  /**
   * scene_layoutid_cache (2131298041) and transition_scene_layoutid_cache (2131298421) are
   * separate entries. A tag stored under one key is not read back through the other.
   */
  public static final int scene_layoutid_cache = 2131298041;

  public static final int school = 2131298042;

  public static final int score = 2131298043;

  public static final int screen = 2131298044;

  public static final int screen_layout = 2131298045;

  public static final int screen_service_choose = 2131298046;

  public static final int screen_service_name = 2131298047;

  /**
   * screen_service_text is entry 1792, value 2131298048 = 0x7F090700, the point where the high
   * entry byte reaches 7.
   */
  public static final int screen_service_text = 2131298048;

  public static final int screen_time_end_edit = 2131298049;

  public static final int screen_time_start_edit = 2131298050;

  public static final int scroll = 2131298051;

  public static final int scrollIndicatorDown = 2131298052;

  public static final int scrollIndicatorUp = 2131298053;

  public static final int scrollView = 2131298054;

  public static final int scroll_height_by_keyboard = 2131298055;

  public static final int scrollable = 2131298056;

  public static final int search = 2131298057;

  public static final int searchBarEditText = 2131298058;

  public static final int searchRecyclerView = 2131298059;

  public static final int search_badge = 2131298060;

  public static final int search_bar = 2131298061;

  public static final int search_book_contents_failed = 2131298062;

  public static final int search_book_contents_succeeded = 2131298063;

  /**
   * search_btn (2131298064) and search_button (2131298065) are adjacent but distinct. Lookups must
   * use the spelling the layout declares.
   */
  public static final int search_btn = 2131298064;

  public static final int search_button = 2131298065;

  public static final int search_cancel = 2131298066;

  public static final int search_close_btn = 2131298067;

  public static final int search_edit_frame = 2131298068;

  public static final int search_go_btn = 2131298069;

  public static final int search_input = 2131298070;

  public static final int search_layout = 2131298071;

  public static final int search_list = 2131298072;

  public static final int search_list_layout = 2131298073;

  public static final int search_mag_icon = 2131298074;

  public static final int search_plate = 2131298075;

  public static final int search_result_item_contact = 2131298076;

  public static final int search_result_item_layout = 2131298077;

  public static final int search_result_item_license = 2131298078;

  public static final int search_result_item_record = 2131298079;

  public static final int search_src_text = 2131298080;

  public static final int search_tip = 2131298081;

  public static final int search_title = 2131298082;

  public static final int search_voice_btn = 2131298083;

  public static final int second = 2131298084;

  public static final int secondPicker = 2131298085;

  public static final int seekBar = 2131298086;

  public static final int seekbarSound = 2131298087;

  public static final int select_dialog_listview = 2131298088;

  public static final int selected = 2131298089;

  public static final int selectedBtn = 2131298090;

  public static final int selectedCarType = 2131298091;

  public static final int sendBtn = 2131298092;

  public static final int send_btn = 2131298093;

  public static final int sendcar_star = 2131298094;

  public static final int sequential = 2131298095;

  public static final int service = 2131298096;

  public static final int service_cost_edit = 2131298097;

  public static final int service_layout = 2131298098;

  public static final int service_layout_battery = 2131298099;

  public static final int service_name = 2131298100;

  public static final int service_name_edit = 2131298101;

  public static final int service_note = 2131298102;

  public static final int service_price = 2131298103;

  public static final int service_sn = 2131298104;

  public static final int service_title = 2131298105;

  public static final int service_title_layout = 2131298106;

  public static final int service_title_line = 2131298107;

  public static final int service_type_text = 2131298108;

  public static final int settings_address = 2131298109;

  public static final int settings_address_tv = 2131298110;

  public static final int settings_gender = 2131298111;

  public static final int settings_head = 2131298112;

  public static final int settings_head_image = 2131298113;

  public static final int settings_id = 2131298114;

  public static final int settings_id_tv = 2131298115;

  public static final int settings_info_ev = 2131298116;

  public static final int settings_info_tv = 2131298117;

  public static final int settings_job = 2131298118;

  public static final int settings_job_tv = 2131298119;

  public static final int settings_name = 2131298120;

  public static final int settings_name_tv = 2131298121;

  public static final int settings_pet = 2131298122;

  public static final int settings_pet_tv = 2131298123;

  public static final int settings_phone = 2131298124;

  public static final int settings_phone_tv = 2131298125;

  public static final int settings_shop = 2131298126;

  public static final int settings_shop_tv = 2131298127;

  public static final int settings_version = 2131298128;

  public static final int settings_version_title = 2131298129;

  public static final int settings_version_tv = 2131298130;

  public static final int shade = 2131298131;

  public static final int shadeImg = 2131298132;

  public static final int share_curl = 2131298133;

  public static final int share_text = 2131298134;

  public static final int shelve_state = 2131298135;

  public static final int shopAddressContent = 2131298136;

  public static final int shopAddressLayout = 2131298137;

  public static final int shopAddressStar = 2131298138;

  public static final int shopAddressTitle = 2131298139;

  public static final int shopLicenseLayout = 2131298140;

  public static final int shopLicenseStar = 2131298141;

  public static final int shopLicenseTitle = 2131298142;

  public static final int shopNameContent = 2131298143;

  public static final int shopNameLayout = 2131298144;

  public static final int shopNameStar = 2131298145;

  public static final int shopNameTitle = 2131298146;

  public static final int shopPicsLayout = 2131298147;

  public static final int shopPicsStar = 2131298148;

  public static final int shopPicsTitle = 2131298149;

  /**
   * shop_address (2131298150) is a separate entry from shopAddressContent (2131298136) and its
   * Layout, Star and Title siblings. The underscore form comes 14 entries later because '_' sorts
   * after every uppercase letter.
   */
  public static final int shop_address = 2131298150;

  public static final int shop_dbj = 2131298151;

  public static final int shop_dbj_count = 2131298152;

  public static final int shop_dhf = 2131298153;

  public static final int shop_dhf_count = 2131298154;

  public static final int shop_djs = 2131298155;

  public static final int shop_djs_count = 2131298156;

  public static final int shop_name = 2131298157;

  public static final int shop_order = 2131298158;

  public static final int shop_order_count = 2131298159;

  public static final int shop_work = 2131298160;

  public static final int shop_ygz = 2131298161;

  public static final int shop_ygz_count = 2131298162;

  public static final int shortcut = 2131298163;

  public static final int should_money = 2131298164;

  public static final int showCustom = 2131298165;

  public static final int showHome = 2131298166;

  public static final int showMore = 2131298167;

  public static final int showMoreLayout = 2131298168;

  public static final int showTitle = 2131298169;

  public static final int show_always = 2131298170;

  public static final int show_history_account_img = 2131298171;

  public static final int show_on_touch = 2131298172;

  public static final int show_password = 2131298173;

  public static final int sidebar = 2131298174;

  public static final int sin = 2131298175;

  public static final int six = 2131298176;

  public static final int size = 2131298177;

  public static final int smallLabel = 2131298178;

  public static final int small_car_price = 2131298179;

  public static final int small_close = 2131298180;

  public static final int small_id = 2131298181;

  public static final int sn = 2131298182;

  public static final int snackbar_action = 2131298183;

  public static final int snackbar_text = 2131298184;

  public static final int snap = 2131298185;

  public static final int snapMargins = 2131298186;

  public static final int socialize_image_view = 2131298187;

  public static final int socialize_text_view = 2131298188;

  public static final int space10 = 2131298189;

  public static final int space40 = 2131298190;

  public static final int spacer = 2131298191;

  public static final int special_effects_controller_view_tag = 2131298192;

  public static final int speechDescription = 2131298193;

  public static final int speechRecognitionBtn = 2131298194;

  public static final int speechRecognitionFragment = 2131298195;

  public static final int speechRecognitionResultFragment = 2131298196;

  public static final int speechRecord = 2131298197;

  public static final int sperm_washing = 2131298198;

  public static final int spherical_view = 2131298199;

  public static final int spline = 2131298200;

  public static final int split_action_bar = 2131298201;

  public static final int spray_reset_btn = 2131298202;

  public static final int spray_screen_layout = 2131298203;

  public static final int spread = 2131298204;

  public static final int spread_inside = 2131298205;

  public static final int square = 2131298206;

  public static final int src_atop = 2131298207;

  public static final int src_in = 2131298208;

  public static final int src_over = 2131298209;

  public static final int srcoll_view = 2131298210;

  public static final int ssid = 2131298211;

  public static final int ssl = 2131298212;

  public static final int staffPercentageTotal = 2131298213;

  public static final int staffPerformanceTotal = 2131298214;

  public static final int standard = 2131298215;

  public static final int stars = 2131298216;

  public static final int start = 2131298217;

  public static final int startHorizontal = 2131298218;

  public static final int startVertical = 2131298219;

  public static final int start_btn = 2131298220;

  public static final int start_work = 2131298221;

  public static final int state_aspect_ratio = 2131298222;

  public static final int state_rotate = 2131298223;

  public static final int state_scale = 2131298224;

  public static final int staticLayout = 2131298225;

  public static final int staticPostLayout = 2131298226;

  public static final int statistics = 2131298227;

  public static final int statue = 2131298228;

  public static final int status = 2131298229;

  public static final int status_bar_latest_event_content = 2131298230;

  public static final int status_text = 2131298231;

  public static final int statusbarutil_fake_status_bar_view = 2131298232;

  public static final int statusbarutil_translucent_view = 2131298233;

  public static final int stepView = 2131298234;

  public static final int stock_inquiry_screen_layout = 2131298235;

  public static final int stock_measure_text = 2131298236;

  public static final int stock_reset_btn = 2131298237;

  public static final int stock_state = 2131298238;

  public static final int stock_text = 2131298239;

  public static final int stop = 2131298240;

  public static final int stretch = 2131298241;

  public static final int strong = 2131298242;

  public static final int submenuarrow = 2131298243;

  public static final int submitView = 2131298244;

  public static final int submit_area = 2131298245;

  public static final int submit_benefit_btn = 2131298246;

  public static final int submit_btn = 2131298247;

  public static final int submit_custom_edit_btn = 2131298248;

  public static final int submit_gender_btn = 2131298249;

  public static final int submit_license_btn = 2131298250;

  public static final int submit_member_card_discount_btn = 2131298251;

  public static final int sunday = 2131298252;

  public static final int supplier_level = 2131298253;

  public static final int supplier_msg_layout = 2131298254;

  public static final int supplier_name = 2131298255;

  /**
   * supplier_phone is entry 2000 (0x07D0), value 2131298256. Entry 2000 lies in the eighth block
   * of 256 entries, since 2000 / 256 gives 7 with 208 left over and 208 is 0xD0.
   */
  public static final int supplier_phone = 2131298256;

  public static final int supplier_text = 2131298257;

  public static final int supplier_type = 2131298258;

  public static final int supply = 2131298259;

  public static final int supplyIssueBtn = 2131298260;

  public static final int supplyTitle = 2131298261;

  /**
   * sure (2131298262), sureBtn (2131298263) and sure_btn (2131298264) are consecutive but
   * distinct, and none equals btnConfirm, btn_ok or btn_sure near the top of the list.
   */
  public static final int sure = 2131298262;

  public static final int sureBtn = 2131298263;

  public static final int sure_btn = 2131298264;

  /**
   * surfaceView (2131298265) and surface_view (2131298267) are two apart, with surface_container
   * at 2131298266 between them.
   */
  public static final int surfaceView = 2131298265;

  public static final int surface_container = 2131298266;

  public static final int surface_view = 2131298267;

  public static final int suv_price = 2131298268;

  public static final int sv = 2131298269;

  public static final int svContent = 2131298270;

  public static final int svGoodsAt = 2131298271;

  /**
   * swipeRefreshLayout (2131298272) and swipe_refreshLayout (2131298273) differ in one character,
   * so they sit side by side, but they are still different IDs.
   */
  public static final int swipeRefreshLayout = 2131298272;

  public static final int swipe_refreshLayout = 2131298273;

  public static final int switchConform = 2131298274;

  public static final int switchSize = 2131298275;

  public static final int switch_dialog_list = 2131298276;

  public static final int tabLayout = 2131298277;

  public static final int tabMode = 2131298278;

  public static final int tabName = 2131298279;

  public static final int tabRecyclerView = 2131298280;

  public static final int tabs = 2131298281;

  public static final int tabview = 2131298282;

  /**
   * tag (2131298283) leads the tag_ fields, which run to tag_unhandled_key_listeners (2131298294).
   * tags and tagsGroup follow at 2131298295 and 2131298296, because a longer name sorts after the
   * names it extends only once '_' (95) is compared with 's' (115).
   */
  public static final int tag = 2131298283;

  public static final int tag_accessibility_actions = 2131298284;

  public static final int tag_accessibility_clickable_spans = 2131298285;

  public static final int tag_accessibility_heading = 2131298286;

  public static final int tag_accessibility_pane_title = 2131298287;

  public static final int tag_layout = 2131298288;

  public static final int tag_list = 2131298289;

  public static final int tag_screen_reader_focusable = 2131298290;

  public static final int tag_transition_group = 2131298291;

  public static final int tag_txt = 2131298292;

  public static final int tag_unhandled_key_event_manager = 2131298293;

  public static final int tag_unhandled_key_listeners = 2131298294;

  public static final int tags = 2131298295;

  public static final int tagsGroup = 2131298296;

  public static final int technicianInfo = 2131298297;

  public static final int technician_authenticate = 2131298298;

  public static final int technician_tag = 2131298299;

  public static final int test_date = 2131298300;

  public static final int test_login_radiobutton_format = 2131298301;

  public static final int test_login_radiobutton_stable = 2131298302;

  /**
   * test_login_radiogroup is entry 2047 (0x07FF), value 2131298303. The next field,
   * test_mode_input, is entry 2048 = 0x0800, value 2131298304, where the eleventh bit of the entry
   * index first becomes set.
   */
  public static final int test_login_radiogroup = 2131298303;

  public static final int test_mode_input = 2131298304;

  public static final int test_radiobutton_custom = 2131298305;

  public static final int test_radiobutton_develop = 2131298306;

  public static final int test_radiobutton_format = 2131298307;

  public static final int test_radiobutton_stable = 2131298308;

  public static final int test_radiobutton_test1 = 2131298309;

  public static final int test_radiobutton_test2 = 2131298310;

  public static final int test_radiogroup = 2131298311;

  public static final int test_title = 2131298312;

  public static final int text = 2131298313;

  public static final int text2 = 2131298314;

  public static final int textNumber = 2131298315;

  public static final int textPassword = 2131298316;

  public static final int textSpacerNoButtons = 2131298317;

  public static final int textSpacerNoTitle = 2131298318;

  public static final int textStart = 2131298319;

  public static final int textView = 2131298320;

  public static final int textViewCity = 2131298321;

  public static final int textViewCounty = 2131298322;

  public static final int textViewProvince = 2131298323;

  public static final int textViewStreet = 2131298324;

  public static final int text_input_password_toggle = 2131298325;

  public static final int text_layout = 2131298326;

  public static final int text_name = 2131298327;

  public static final int text_tag = 2131298328;

  public static final int text_view_crop = 2131298329;

  public static final int text_view_rotate = 2131298330;

  public static final int text_view_scale = 2131298331;

  public static final int textinput_counter = 2131298332;

  public static final int textinput_error = 2131298333;

  public static final int textinput_helper_text = 2131298334;

  public static final int texture_view = 2131298335;

  public static final int thumb = 2131298336;

  public static final int thumbnail = 2131298337;

  public static final int thumbnailRecyclerView = 2131298338;

  public static final int thursday = 2131298339;

  public static final int ticker = 2131298340;

  public static final int time = 2131298341;

  public static final int timeArea = 2131298342;

  public static final int timeCancelBtn = 2131298343;

  public static final int timeSureBtn = 2131298344;

  public static final int timeTitle = 2131298345;

  public static final int time_layout = 2131298346;

  public static final int time_line = 2131298347;

  public static final int time_must = 2131298348;

  public static final int time_text = 2131298349;

  public static final int timepicker = 2131298350;

  public static final int tip = 2131298351;

  public static final int tip_cancel = 2131298352;

  public static final int tip_layout = 2131298353;

  public static final int tip_text = 2131298354;

  public static final int tips_appearance_test = 2131298355;

  /**
   * title (2131298356), titleView (2131298359), tvTitle (2131298535), tv_title (2131298604) and
   * top_title (2131298394) are separate IDs. A header lookup must use whichever one the layout in
   * question declares.
   */
  public static final int title = 2131298356;

  public static final int title1_damage_detect_outward = 2131298357;

  public static final int titleDividerNoCustom = 2131298358;

  public static final int titleView = 2131298359;

  public static final int title_damage_detect_outward = 2131298360;

  public static final int title_template = 2131298361;

  public static final int today_appending_car_num_text = 2131298362;

  public static final int today_car_num_text = 2131298363;

  public static final int today_employee_num_text = 2131298364;

  public static final int today_order_num_text = 2131298365;

  public static final int today_purchase_num_text = 2131298366;

  public static final int together = 2131298367;

  public static final int toggle = 2131298368;

  /**
   * toolBar (2131298369) and toolbar (2131298370) differ only in the case of one letter.
   * toolbarTitle (2131298373) and toolbar_title (2131298374) differ only in the separator. Java
   * keeps all four as separate fields.
   */
  public static final int toolBar = 2131298369;

  public static final int toolbar = 2131298370;

  public static final int toolbarLeftView = 2131298371;

  public static final int toolbarRightView = 2131298372;

  public static final int toolbarTitle = 2131298373;

  public static final int toolbar_title = 2131298374;

  public static final int top = 2131298375;

  public static final int topDivider = 2131298376;

  public static final int topGroupView = 2131298377;

  public static final int topImage = 2131298378;

  public static final int topLayout = 2131298379;

  public static final int topPanel = 2131298380;

  public static final int topTabLayout = 2131298381;

  public static final int topTextView = 2131298382;

  public static final int top_action = 2131298383;

  public static final int top_layout = 2131298384;

  public static final int top_line = 2131298385;

  public static final int top_new_content = 2131298386;

  public static final int top_new_img = 2131298387;

  public static final int top_new_list_tab_view = 2131298388;

  public static final int top_new_look_btn = 2131298389;

  public static final int top_new_more_btn = 2131298390;

  public static final int top_new_time = 2131298391;

  public static final int top_new_title = 2131298392;

  public static final int top_text = 2131298393;

  public static final int top_title = 2131298394;

  /**
   * total (2131298395), totalLayout (2131298396), total_layout (2131298398) and totoal_layout
   * (2131298409) are distinct. The last is spelled differently and sorts after the whole total_
   * block.
   */
  public static final int total = 2131298395;

  public static final int totalLayout = 2131298396;

  public static final int total_close_account_btn = 2131298397;

  public static final int total_layout = 2131298398;

  public static final int total_layout_line = 2131298399;

  public static final int total_percentage = 2131298400;

  public static final int total_performance = 2131298401;

  public static final int total_preferential_money = 2131298402;

  public static final int total_price = 2131298403;

  public static final int total_price_text = 2131298404;

  public static final int total_recharge_text = 2131298405;

  public static final int total_size = 2131298406;

  public static final int total_star = 2131298407;

  public static final int total_time_card_layout = 2131298408;

  public static final int totoal_layout = 2131298409;

  public static final int touch_outside = 2131298410;

  /**
   * Holds 2131298411, one above touch_outside (2131298410), the field declared before it. The
   * value is fixed by its place among the declarations, not by alphabetical position.
   */
  public static final int taltelio_data_activity_layout = 2131298411;

  public static final int transitionAlpha = 2131298412;

  public static final int transitionName = 2131298413;

  /**
   * transitionPosition (2131298414) and transition_position (2131298420) are six entries apart,
   * and transitionTransform (2131298417) and transition_transform (2131298422) are five apart.
   * Code that reads or writes tags must use the exact field its counterpart uses.
   */
  public static final int transitionPosition = 2131298414;

  public static final int transitionToEnd = 2131298415;

  public static final int transitionToStart = 2131298416;

  public static final int transitionTransform = 2131298417;

  public static final int transition_current_scene = 2131298418;

  public static final int transition_layout_save = 2131298419;

  public static final int transition_position = 2131298420;

  public static final int transition_scene_layoutid_cache = 2131298421;

  public static final int transition_transform = 2131298422;

  public static final int travel = 2131298423;

  public static final int triangle = 2131298424;

  public static final int tuesday = 2131298425;

  public static final int turnover = 2131298426;

  public static final int turnover_number = 2131298427;

  public static final int turnover_pay_number = 2131298428;

  public static final int tvAgree = 2131298429;

  public static final int tvAgreement = 2131298430;

  public static final int tvAppend = 2131298431;

  public static final int tvAreaCode = 2131298432;

  public static final int tvAsk = 2131298433;

  public static final int tvAskQuestion = 2131298434;

  public static final int tvAsterisk = 2131298435;

  public static final int tvBestAnswer = 2131298436;

  public static final int tvBuyBattery = 2131298437;

  public static final int tvCameraName = 2131298438;

  public static final int tvCheckFailed = 2131298439;

  public static final int tvCompanyCertificates = 2131298440;

  public static final int tvCompanyCertificatesAsterisk = 2131298441;

  public static final int tvConnect = 2131298442;

  public static final int tvContactWay = 2131298443;

  public static final int tvContent = 2131298444;

  public static final int tvContentTwo = 2131298445;

  public static final int tvDate = 2131298446;

  public static final int tvDays = 2131298447;

  public static final int tvDesc = 2131298448;

  public static final int tvDescASubTitle = 2131298449;

  public static final int tvDescATitle = 2131298450;

  public static final int tvDescBSubTitle = 2131298451;

  public static final int tvDescBTitle = 2131298452;

  public static final int tvDeviceMac = 2131298453;

  public static final int tvDeviceName = 2131298454;

  public static final int tvDisAgree = 2131298455;

  public static final int tvForgetPassword = 2131298456;

  public static final int tvGetVerificationCode = 2131298457;

  public static final int tvGoodCode = 2131298458;

  public static final int tvGoodCodeContent = 2131298459;

  public static final int tvGoodName = 2131298460;

  public static final int tvGoodNameContent = 2131298461;

  public static final int tvGoodsName = 2131298462;

  public static final int tvGoodsSn = 2131298463;

  public static final int tvGroup = 2131298464;

  public static final int tvHeaderTip = 2131298465;

  public static final int tvHint1 = 2131298466;

  public static final int tvHint2 = 2131298467;

  public static final int tvHint3 = 2131298468;

  public static final int tvHint4 = 2131298469;

  public static final int tvHotTag = 2131298470;

  public static final int tvImportInfo = 2131298471;

  public static final int tvInputTip = 2131298472;

  public static final int tvInversion = 2131298473;

  public static final int tvJDCertDesc = 2131298474;

  /**
   * tvLeft (2131298475) and tv_left (2131298574) are 99 entries apart, and tvRight (2131298509)
   * and tv_right (2131298588) are 79 apart. The camelCase tv group sorts wholly before the tv_
   * group.
   */
  public static final int tvLeft = 2131298475;

  public static final int tvLocation = 2131298476;

  public static final int tvMandatoryOfGender = 2131298477;

  public static final int tvMandatoryOfIDCard = 2131298478;

  public static final int tvMandatoryOfName = 2131298479;

  public static final int tvMandatoryOfPhoto = 2131298480;

  public static final int tvMandatoryOfRepairman = 2131298481;

  public static final int tvMandatoryOfTechClass = 2131298482;

  public static final int tvMandatoryOfTechLevel = 2131298483;

  public static final int tvMandatoryOfWorkAge = 2131298484;

  public static final int tvModelsTip1 = 2131298485;

  public static final int tvModelsTip2 = 2131298486;

  public static final int tvModifyCamera = 2131298487;

  public static final int tvNameContent = 2131298488;

  public static final int tvNameTitle = 2131298489;

  public static final int tvNoResultDesc = 2131298490;

  public static final int tvNumHint = 2131298491;

  public static final int tvOldUserLogin = 2131298492;

  public static final int tvOpenTitle = 2131298493;

  public static final int tvOperator = 2131298494;

  public static final int tvOrderPayCancelNum = 2131298495;

  public static final int tvOrderPayedNum = 2131298496;

  public static final int tvOrderPayingNum = 2131298497;

  public static final int tvOtherCertDesc = 2131298498;

  public static final int tvPicturesTip1 = 2131298499;

  public static final int tvPicturesTip2 = 2131298500;

  public static final int tvPlateProvince = 2131298501;

  public static final int tvProgressHint = 2131298502;

  public static final int tvPromptFooter = 2131298503;

  public static final int tvPromptHeader = 2131298504;

  public static final int tvPromptTitle = 2131298505;

  public static final int tvRefuse = 2131298506;

  public static final int tvRegistrationType = 2131298507;

  public static final int tvRichpushTitle = 2131298508;

  public static final int tvRight = 2131298509;

  public static final int tvSCCode = 2131298510;

  public static final int tvSCCodeContent = 2131298511;

  public static final int tvSCCount = 2131298512;

  public static final int tvSCNum = 2131298513;

  public static final int tvSCOrderPayingTitle = 2131298514;

  public static final int tvSCTime = 2131298515;

  public static final int tvSCTimeContent = 2131298516;

  public static final int tvSCTitle = 2131298517;

  public static final int tvSave = 2131298518;

  public static final int tvSender = 2131298519;

  public static final int tvService = 2131298520;

  public static final int tvServiceAdvisorDesc = 2131298521;

  public static final int tvServiceAdvisorValue = 2131298522;

  public static final int tvServiceBuyBattery = 2131298523;

  public static final int tvServiceBuyJustBattery = 2131298524;

  public static final int tvShopName = 2131298525;

  public static final int tvStatusContent = 2131298526;

  public static final int tvStatusOperate = 2131298527;

  public static final int tvStatusTitle = 2131298528;

  public static final int tvStoreName = 2131298529;

  public static final int tvTechClass = 2131298530;

  public static final int tvTip = 2131298531;

  public static final int tvTipContact = 2131298532;

  public static final int tvTipContent = 2131298533;

  public static final int tvTipOfGoodAt = 2131298534;

  public static final int tvTitle = 2131298535;

  public static final int tvTitleDesc = 2131298536;

  public static final int tvTitleLeftText = 2131298537;

  public static final int tvTitleRightText = 2131298538;

  public static final int tvTxtService = 2131298539;

  public static final int tvVin = 2131298540;

  public static final int tvWifiTitle = 2131298541;

  public static final int tv_albumDesc = 2131298542;

  public static final int tv_albumLabel = 2131298543;

  public static final int tv_ask_hint1 = 2131298544;

  public static final int tv_ask_hint2 = 2131298545;

  public static final int tv_ask_hint3 = 2131298546;

  public static final int tv_ask_progress = 2131298547;

  public static final int tv_audioDesc = 2131298548;

  public static final int tv_audioLabel = 2131298549;

  public static final int tv_cameraDesc = 2131298550;

  public static final int tv_cameraLabel = 2131298551;

  public static final int tv_cancelLogin = 2131298552;

  public static final int tv_click = 2131298553;

  public static final int tv_confirmLogin = 2131298554;

  public static final int tv_contactDesc = 2131298555;

  public static final int tv_contactLabel = 2131298556;

  public static final int tv_container_price_enter = 2131298557;

  public static final int tv_container_title = 2131298558;

  public static final int tv_current = 2131298559;

  /**
   * tv_des is entry 2304, value 2131298560 = 0x7F090900. Here the type byte and the high entry
   * byte are both 9, so a decoder that reads the wrong byte still gets the right answer by chance.
   * Test decoding with a value such as iv_album instead.
   */
  public static final int tv_des = 2131298560;

  public static final int tv_desc = 2131298561;

  public static final int tv_drive = 2131298562;

  public static final int tv_duration = 2131298563;

  public static final int tv_flash = 2131298564;

  public static final int tv_hand_cartype = 2131298565;

  public static final int tv_hasAlbum = 2131298566;

  public static final int tv_hasAudio = 2131298567;

  public static final int tv_hasCamera = 2131298568;

  public static final int tv_hasContact = 2131298569;

  public static final int tv_hasLocation = 2131298570;

  public static final int tv_hello = 2131298571;

  public static final int tv_hint = 2131298572;

  public static final int tv_input = 2131298573;

  public static final int tv_left = 2131298574;

  public static final int tv_load = 2131298575;

  public static final int tv_locationDesc = 2131298576;

  public static final int tv_mainText = 2131298577;

  public static final int tv_must = 2131298578;

  public static final int tv_name = 2131298579;

  public static final int tv_notifyDesc = 2131298580;

  public static final int tv_plate_manually = 2131298581;

  public static final int tv_position = 2131298582;

  public static final int tv_question_label = 2131298583;

  public static final int tv_question_value = 2131298584;

  public static final int tv_register_agreement_label = 2131298585;

  public static final int tv_register_agreement_value = 2131298586;

  public static final int tv_replay = 2131298587;

  public static final int tv_right = 2131298588;

  public static final int tv_safe_label = 2131298589;

  public static final int tv_safe_value = 2131298590;

  public static final int tv_sc_goods = 2131298591;

  public static final int tv_sc_name = 2131298592;

  public static final int tv_secondText = 2131298593;

  public static final int tv_step1_hint = 2131298594;

  public static final int tv_step1_hint2 = 2131298595;

  public static final int tv_step1_hint3 = 2131298596;

  public static final int tv_step2_hint3 = 2131298597;

  public static final int tv_step3_hint3 = 2131298598;

  public static final int tv_step4_hint = 2131298599;

  public static final int tv_step4_hint2 = 2131298600;

  public static final int tv_sub_title = 2131298601;

  public static final int tv_takephoto = 2131298602;

  public static final int tv_text = 2131298603;

  public static final int tv_title = 2131298604;

  public static final int tv_upload = 2131298605;

  public static final int tv_user_logout_label = 2131298606;

  public static final int tv_wav_hint1 = 2131298607;

  public static final int tv_wav_hint2 = 2131298608;

  public static final int tv_wav_hint3 = 2131298609;

  public static final int tv_wav_hint4 = 2131298610;

  public static final int tv_welcome = 2131298611;

  public static final int tv_yes = 2131298612;

  public static final int type = 2131298613;

  public static final int typeName = 2131298614;

  public static final int type_img = 2131298615;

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

  public static final int unchecked = 2131298633;

  public static final int unfinished = 2131298634;

  public static final int unfinishedBtn = 2131298635;

  public static final int uniform = 2131298636;

  public static final int unit = 2131298637;

  public static final int unit_price = 2131298638;

  public static final int unlabeled = 2131298639;

  public static final int unlike = 2131298640;

  public static final int unlike_layout = 2131298641;

  public static final int up = 2131298642;

  public static final int updateBtn = 2131298643;

  public static final int updateMileage = 2131298644;

  public static final int updateMileageTip = 2131298645;

  public static final int upgrade_cancel = 2131298646;

  public static final int upgrade_confirm = 2131298647;

  public static final int upgrade_content = 2131298648;

  public static final int upgrade_content_ll = 2131298649;

  public static final int upgrade_description = 2131298650;

  public static final int upgrade_dialog_bg = 2131298651;

  public static final int upgrade_header = 2131298652;

  public static final int upgrade_reject = 2131298653;

  public static final int upgrade_retry = 2131298654;

  public static final int upgrade_subtitle = 2131298655;

  public static final int upgrade_title = 2131298656;

  public static final int upload_picture = 2131298657;

  public static final int url = 2131298658;

  public static final int useLogo = 2131298659;

  public static final int used_text_view = 2131298660;

  public static final int user_header = 2131298661;

  public static final int user_other_layout = 2131298662;

  public static final int vLine = 2131298663;

  public static final int vSplitLine = 2131298664;

  public static final int vSplitLinePhone = 2131298665;

  public static final int v_split = 2131298666;

  public static final int v_step1_split = 2131298667;

  public static final int validate_code_edit = 2131298668;

  public static final int validity = 2131298669;

  public static final int vertical = 2131298670;

  public static final int verticalLine = 2131298671;

  public static final int videoBtn = 2131298672;

  public static final int videoMonitorActionBar = 2131298673;

  public static final int videoMonitorActionBarCurrentTime = 2131298674;

  public static final int videoMonitorActionBarEnlargeBtn = 2131298675;

  public static final int videoMonitorActionBarPlayBtn = 2131298676;

  public static final int videoMonitorActionBarTotalTime = 2131298677;

  public static final int videoMonitorNoStart = 2131298678;

  public static final int videoMonitorPlayBtn = 2131298679;

  public static final int videoMonitorPlayIv = 2131298680;

  public static final int videoMonitorPlayProgress = 2131298681;

  public static final int videoMonitorPlaySpeed = 2131298682;

  public static final int videoMonitorProgressBar = 2131298683;

  public static final int video_img = 2131298684;

  public static final int video_layout = 2131298685;

  public static final int video_list_search = 2131298686;

  public static final int video_list_tabview = 2131298687;

  public static final int video_player_item = 2131298688;

  public static final int video_process = 2131298689;

  public static final int video_summary = 2131298690;

  public static final int video_tag = 2131298691;

  public static final int video_title = 2131298692;

  public static final int video_view = 2131298693;

  public static final int viewBottomShadow = 2131298694;

  /**
   * viewPager (2131298695), view_pager (2131298705) and viewpager (2131298715) are exactly ten
   * apart in turn. The spacing is a side effect of the names sorted between them.
   */
  public static final int viewPager = 2131298695;

  public static final int viewTitleBar = 2131298696;

  public static final int viewTitleLeft = 2131298697;

  public static final int viewTitleMiddle = 2131298698;

  public static final int viewTitleRight = 2131298699;

  public static final int viewVerticalLine = 2131298700;

  public static final int view_arrow = 2131298701;

  public static final int view_line = 2131298702;

  public static final int view_offset_helper = 2131298703;

  public static final int view_overlay = 2131298704;

  public static final int view_pager = 2131298705;

  public static final int view_picture_item_image = 2131298706;

  public static final int view_picture_viewpager = 2131298707;

  public static final int view_tag_instance_handle = 2131298708;

  public static final int view_tag_native_id = 2131298709;

  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner hold 2131298710 to 2131298712. Like the other tag-style IDs
   * they have top byte 127, so they are accepted as View.setTag keys.
   */
  public static final int view_tree_lifecycle_owner = 2131298710;

  public static final int view_tree_saved_state_registry_owner = 2131298711;

  public static final int view_tree_view_model_store_owner = 2131298712;

  /**
   * viewfinderView (2131298713) and viewfinder_view (2131298714) are adjacent but separate. A
   * scanner layout that declares one is reached only through the matching field.
   */
  public static final int viewfinderView = 2131298713;

  public static final int viewfinder_view = 2131298714;

  public static final int viewpager = 2131298715;

  public static final int viewpager_indicator = 2131298716;

  /**
   * vin (2131298717), vinContent (2131298718) and vinTitle (2131298726) come before vin_btn
   * (2131298727) and vin_title (2131298732). vinTitle and vin_title are two IDs for similarly
   * named views.
   */
  public static final int vin = 2131298717;

  public static final int vinContent = 2131298718;

  public static final int vinDisplayLayout = 2131298719;

  public static final int vinEditLayout = 2131298720;

  public static final int vinEditText = 2131298721;

  public static final int vinImage = 2131298722;

  public static final int vinLayout = 2131298723;

  public static final int vinPicture = 2131298724;

  public static final int vinStar = 2131298725;

  public static final int vinTitle = 2131298726;

  public static final int vin_btn = 2131298727;

  public static final int vin_code = 2131298728;

  public static final int vin_decode_failed = 2131298729;

  /**
   * vin_decode_failed (2131298729) and this field (2131298730) are consecutive, like decode_failed
   * and decode_succeeded near the top. Their values are unrelated to those earlier pair members.
   */
  public static final int vin_decode_succeeded = 2131298730;

  public static final int vin_info = 2131298731;

  public static final int vin_title = 2131298732;

  public static final int vip_img = 2131298733;

  public static final int vip_mon_layout = 2131298734;

  public static final int visible = 2131298735;

  public static final int visible_removing_fragment_view_tag = 2131298736;

  public static final int visit_method = 2131298737;

  public static final int visit_method_layout = 2131298738;

  public static final int vocalPrintView1 = 2131298739;

  public static final int vocalPrintView2 = 2131298740;

  public static final int vocalPrintView3 = 2131298741;

  public static final int volume_progressbar = 2131298742;

  public static final int vsb_zoom = 2131298743;

  public static final int vsplit1 = 2131298744;

  public static final int vsplit2 = 2131298745;

  public static final int wander_other = 2131298746;

  public static final int wash = 2131298747;

  public static final int wash_car_person = 2131298748;

  public static final int wash_car_result_totalmsg_car_number = 2131298749;

  public static final int wash_car_result_totalmsg_eceivables = 2131298750;

  public static final int wash_license_layout = 2131298751;

  public static final int wash_price_layout = 2131298752;

  public static final int wash_worker_layout = 2131298753;

  public static final int wash_worker_total_btn = 2131298754;

  public static final int wash_worker_total_text = 2131298755;

  public static final int water_view = 2131298756;

  public static final int weak = 2131298757;

  public static final int web = 2131298758;

  /**
   * webView (2131298759) and webview (2131298760) differ only in case, and fullWebView
   * (2131297057) is a separate entry far earlier in the list.
   */
  public static final int webView = 2131298759;

  public static final int webview = 2131298760;

  public static final int webview_progress = 2131298761;

  public static final int wednesday = 2131298762;

  public static final int week = 2131298763;

  /**
   * wheelView (2131298764) is followed by _first, _fourth, _month, _second, _third and _year at
   * 2131298765 to 2131298770. Ordinal names come out as first, fourth, second, third, so the nth
   * wheel cannot be found by adding n.
   */
  public static final int wheelView = 2131298764;

  public static final int wheelView_first = 2131298765;

  public static final int wheelView_fourth = 2131298766;

  public static final int wheelView_month = 2131298767;

  public static final int wheelView_second = 2131298768;

  public static final int wheelView_third = 2131298769;

  public static final int wheelView_year = 2131298770;

  public static final int when_playing = 2131298771;

  public static final int white = 2131298772;

  public static final int widget_container = 2131298773;

  public static final int wifi_list = 2131298774;

  public static final int wifi_setting_layout = 2131298775;

  /**
   * withDrawBtn (2131298776) and btn_withdraw (2131296551) are 2225 entries apart. Only the field
   * that matches the layout's declared ID finds the view.
   */
  public static final int withDrawBtn = 2131298776;

  public static final int withText = 2131298777;

  public static final int woman_icon = 2131298778;

  public static final int woman_text = 2131298779;

  public static final int work_balance_btn = 2131298780;

  public static final int work_invalid_btn = 2131298781;

  public static final int work_jd_order_id = 2131298782;

  public static final int work_order_detail = 2131298783;

  public static final int work_order_id = 2131298784;

  public static final int work_order_money_item = 2131298785;

  public static final int work_order_name = 2131298786;

  public static final int work_order_phone = 2131298787;

  public static final int work_order_shopname = 2131298788;

  public static final int work_order_status = 2131298789;

  public static final int work_order_time = 2131298790;

  public static final int work_order_total_layout = 2131298791;

  public static final int work_order_type = 2131298792;

  public static final int work_revise_btn = 2131298793;

  /**
   * wrap (2131298794) and wrap_content (2131298795) are adjacent resource IDs, not layout size
   * values.
   */
  public static final int wrap = 2131298794;

  public static final int wrap_content = 2131298795;

  public static final int wrapper_controls = 2131298796;

  public static final int wrapper_reset_rotate = 2131298797;

  public static final int wrapper_rotate_by_angle = 2131298798;

  public static final int wrapper_states = 2131298799;

  public static final int wvPopwin = 2131298800;

  public static final int year = 2131298801;

  public static final int yearPicker = 2131298802;

  /**
   * Last entry, 2547 (0x09F3), so the value 2131298803 is 0x7F0909F3. The 16-bit entry half allows
   * indexes up to 0xFFFF, value 2131361791, which leaves room for 62988 more entries. One step
   * past that would carry into the type byte and give 0x7F0A0000. vsb_zoom (2131298743) is a
   * separate ID.
   */
  public static final int zoom = 2131298803;

  /**
   * Private and empty, so no R$id instance can be created. The static constants are the only use
   * of the class. Because every field is a constant variable, reading R$id.zoom from another class
   * compiles to the literal 2131298803 and does not initialize this class.
   */
  private R$id() {}
}
