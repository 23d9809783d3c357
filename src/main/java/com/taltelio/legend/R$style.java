/*
 * Maps style names to fixed int resource identifiers, so Java code can name a theme, text
 * appearance, widget style or dialog style and pass the number to Android APIs that take a style
 * resource ID. No method runs here. The class holds 648 public static final int fields and a
 * private constructor, so there is no mutable state and no call order to keep. The values span
 * 2131886080 to 2131886727, which is 648 numbers, the same as the field count. The order of the
 * lines is not numeric order, so neighbouring lines need not hold neighbouring values.
 */
package com.taltelio.legend;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and callers read the constants as R$style.Name. Each field is a static final int
 * set from a literal, which makes it a constant variable. javac copies the number into every class
 * that reads it, so a changed value here takes effect elsewhere only after those classes are
 * recompiled too.
 */
public final class R$style {
    /**
     * Lowest value in the class, 2131886080. The highest, wrap_content_style at the end, is
     * 2131886727, which gives 2131886727 - 2131886080 + 1 = 648 numbers. A value here is useful
     * only while it equals the ID that the packaged resources give the style of the same name.
     * These numbers should therefore change only together with those resources, not by hand.
     */
    public static final int ActionBarStyle = 2131886080;
    /**
     * Style constants are plain ints, so the compiler cannot tell a style ID from a layout, string
     * or colour ID. Passing one to an API that expects another kind of resource, or passing one
     * where a different style was meant, is not caught at compile time.
     */
    public static final int ActivityTheme_Full = 2131886081;
    public static final int ActivityTranslucent = 2131886082;
    /**
     * Listed before AlertDialog_AppCompat and AlertDialog_AppCompat_Light, yet it holds a larger
     * value: 2131886085 against 2131886083 and 2131886084. Because text order here is not numeric
     * order, the value of a new or moved entry cannot be worked out from its neighbours'
     * positions.
     */
    public static final int AlertDialogStyle = 2131886085;
    public static final int AlertDialog_AppCompat = 2131886083;
    public static final int AlertDialog_AppCompat_Light = 2131886084;
    public static final int AppBaseTheme = 2131886092;
    /**
     * AppTheme, AppTheme_Base and AppTheme_NoActionBar are separate styles with the values
     * 2131886093, 2131886094 and 2131886097. Nothing in this class records any link between styles
     * whose names share a prefix, so code that chooses between them must name the exact constant.
     */
    public static final int AppTheme = 2131886093;
    public static final int AppTheme_Base = 2131886094;
    public static final int AppTheme_Base_NoActionBar = 2131886095;
    public static final int AppTheme_Button_Borderless = 2131886096;
    public static final int AppTheme_NoActionBar = 2131886097;
    public static final int AppTheme_ReactNative = 2131886098;
    /**
     * The Animation_ entries sit after the AppTheme_ lines, which hold 2131886092 to 2131886098,
     * but they carry lower numbers, 2131886086 to 2131886091. Within the group,
     * Animation_Design_BottomSheetDialog is 2131886089. That is one below
     * Animation_Bottom_Dialog's 2131886090, although it appears two lines later.
     */
    public static final int Animation_AppCompat_Dialog = 2131886086;
    public static final int Animation_AppCompat_DropDownUp = 2131886087;
    public static final int Animation_AppCompat_Tooltip = 2131886088;
    public static final int Animation_Bottom_Dialog = 2131886090;
    public static final int Animation_Catalyst_RedBox = 2131886091;
    public static final int Animation_Design_BottomSheetDialog = 2131886089;
    /**
     * The Base_ entries run upward from 2131886099 here to
     * Base_Widget_MaterialComponents_TextInputLayout at 2131886287. That is 2131886287 -
     * 2131886099 + 1 = 189 numbers, matching the 189 Base_ constants.
     */
    public static final int Base_AlertDialog_AppCompat = 2131886099;
    public static final int Base_AlertDialog_AppCompat_Light = 2131886100;
    public static final int Base_Animation_AppCompat_Dialog = 2131886101;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131886102;
    public static final int Base_Animation_AppCompat_Tooltip = 2131886103;
    public static final int Base_CardView = 2131886104;
    /**
     * Base_DialogWindowTitleBackground_AppCompat (2131886106) comes before
     * Base_DialogWindowTitle_AppCompat (2131886105). The longer name appears first in the text but
     * carries the larger value, so scanning by position for an adjacent or unused number gives
     * wrong answers.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131886106;
    public static final int Base_DialogWindowTitle_AppCompat = 2131886105;
    /**
     * The Base_TextAppearance_ block takes 2131886107 to 2131886154, one number per line in text
     * order. Its 48 lines match those 48 values, and the ordering breaks again in the Base_Theme_
     * lines that follow.
     */
    public static final int Base_TextAppearance_AppCompat = 2131886107;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131886108;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131886109;
    public static final int Base_TextAppearance_AppCompat_Button = 2131886110;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131886111;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131886112;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131886113;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131886114;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131886115;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131886116;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131886117;
    public static final int Base_TextAppearance_AppCompat_Large = 2131886118;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131886119;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886120;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886121;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131886122;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886123;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131886124;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131886125;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886126;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886127;
    public static final int Base_TextAppearance_AppCompat_Small = 2131886128;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131886129;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131886130;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886131;
    public static final int Base_TextAppearance_AppCompat_Title = 2131886132;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131886133;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131886134;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886135;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886136;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886137;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886138;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886139;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886140;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886141;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131886142;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886143;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886144;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886145;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886146;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886147;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886148;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886149;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131886150;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886151;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886152;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886153;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886154;
    public static final int Base_Theme_AppCompat = 2131886155;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131886156;
    public static final int Base_Theme_AppCompat_Dialog = 2131886157;
    /**
     * The Dialog variants show the usual split. Base_Theme_AppCompat_Dialog is 2131886157, and
     * Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth are 2131886158 to 2131886160.
     * DialogWhenLarge is listed right after Dialog but holds 2131886161. The same layout repeats
     * for the Light, MaterialComponents and MaterialComponents_Light families below.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131886161;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131886158;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131886159;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131886160;
    public static final int Base_Theme_AppCompat_Light = 2131886162;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131886163;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131886164;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886168;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886165;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886166;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886167;
    /**
     * The Bridge variants have their own numbers, for example Base_Theme_MaterialComponents_Bridge
     * at 2131886170 beside Base_Theme_MaterialComponents at 2131886169. Which one applies depends
     * only on the constant the caller passes.
     */
    public static final int Base_Theme_MaterialComponents = 2131886169;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131886170;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131886171;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131886172;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886176;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131886173;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886174;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886175;
    public static final int Base_Theme_MaterialComponents_Light = 2131886177;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131886178;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886179;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886180;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131886181;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886185;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886182;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886183;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886184;
    /**
     * ThemeOverlay constants are kept apart from Theme constants with similar names.
     * Base_ThemeOverlay_AppCompat_Dialog is 2131886190, while Base_Theme_AppCompat_Dialog is
     * 2131886157, so swapping one for the other changes which style is resolved.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131886186;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131886187;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131886188;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886189;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131886190;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886191;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131886192;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886193;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886194;
    /**
     * The Base_V14_ThemeOverlay_ entries (2131886202, 2131886203) are listed ahead of the
     * Base_V14_Theme_ entries, which hold the lower numbers 2131886195 to 2131886201. The
     * Base_V21_ and Base_V7_ groups repeat this pattern: their ThemeOverlay line comes first in
     * the text and last in value, at 2131886208 and 2131886222.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886202;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886203;
    public static final int Base_V14_Theme_MaterialComponents = 2131886195;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131886196;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131886197;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131886198;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886199;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886200;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886201;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886208;
    public static final int Base_V21_Theme_AppCompat = 2131886204;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131886205;
    public static final int Base_V21_Theme_AppCompat_Light = 2131886206;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131886207;
    /**
     * The Base_V22_, Base_V23_, Base_V26_ and Base_V28_ lines each hold a Theme_AppCompat and a
     * Theme_AppCompat_Light value as a consecutive pair, from 2131886209 and 2131886210 up to
     * 2131886216 and 2131886217. Base_V26_Widget_AppCompat_Toolbar, at 2131886215, falls between
     * the V26 and V28 pairs.
     */
    public static final int Base_V22_Theme_AppCompat = 2131886209;
    public static final int Base_V22_Theme_AppCompat_Light = 2131886210;
    public static final int Base_V23_Theme_AppCompat = 2131886211;
    public static final int Base_V23_Theme_AppCompat_Light = 2131886212;
    public static final int Base_V26_Theme_AppCompat = 2131886213;
    public static final int Base_V26_Theme_AppCompat_Light = 2131886214;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131886215;
    public static final int Base_V28_Theme_AppCompat = 2131886216;
    public static final int Base_V28_Theme_AppCompat_Light = 2131886217;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886222;
    public static final int Base_V7_Theme_AppCompat = 2131886218;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131886219;
    public static final int Base_V7_Theme_AppCompat_Light = 2131886220;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131886221;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886223;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131886224;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131886225;
    public static final int Base_Widget_AppCompat_ActionBar = 2131886226;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131886227;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131886228;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131886229;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131886230;
    public static final int Base_Widget_AppCompat_ActionButton = 2131886231;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886232;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131886233;
    public static final int Base_Widget_AppCompat_ActionMode = 2131886234;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131886235;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131886236;
    public static final int Base_Widget_AppCompat_Button = 2131886237;
    /**
     * Base_Widget_AppCompat_ButtonBar (2131886243) and its AlertDialog variant (2131886244) sit
     * above the five Button_ entries, which hold 2131886238 to 2131886242.
     * Button_ButtonBar_AlertDialog (2131886240) and ButtonBar_AlertDialog (2131886244) share most
     * of their words but are distinct styles with distinct numbers.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131886243;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886244;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131886238;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886239;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886240;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131886241;
    public static final int Base_Widget_AppCompat_Button_Small = 2131886242;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886245;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886246;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131886247;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131886248;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886249;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886250;
    public static final int Base_Widget_AppCompat_EditText = 2131886251;
    public static final int Base_Widget_AppCompat_ImageButton = 2131886252;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131886253;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886254;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886255;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886256;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886257;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886258;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131886259;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886260;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131886261;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131886262;
    public static final int Base_Widget_AppCompat_ListView = 2131886263;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131886264;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131886265;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131886266;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886267;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131886268;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131886269;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886270;
    public static final int Base_Widget_AppCompat_RatingBar = 2131886271;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131886272;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131886273;
    public static final int Base_Widget_AppCompat_SearchView = 2131886274;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131886275;
    public static final int Base_Widget_AppCompat_SeekBar = 2131886276;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131886277;
    public static final int Base_Widget_AppCompat_Spinner = 2131886278;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131886279;
    public static final int Base_Widget_AppCompat_TextView = 2131886280;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886281;
    public static final int Base_Widget_AppCompat_Toolbar = 2131886282;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886283;
    public static final int Base_Widget_Design_TabLayout = 2131886284;
    public static final int Base_Widget_MaterialComponents_Chip = 2131886285;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131886286;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131886287;
    /**
     * Each picker has a Dialog constant and a Style constant on consecutive numbers: Calendar at
     * 2131886288/2131886289, Clock at 2131886298/2131886299, Spinner date at 2131886355/2131886356
     * and Spinner time at 2131886357/2131886358. Opening a dialog with the Style constant where
     * the Dialog one was meant passes a different ID.
     */
    public static final int CalendarDatePickerDialog = 2131886288;
    public static final int CalendarDatePickerStyle = 2131886289;
    /**
     * CardView, CardView_Dark and CardView_Light are 2131886290, 2131886291 and 2131886292. As
     * elsewhere in this class, the suffix only selects a separate ID and adds no setting to the
     * plain style.
     */
    public static final int CardView = 2131886290;
    public static final int CardView_Dark = 2131886291;
    public static final int CardView_Light = 2131886292;
    /**
     * The Chuck_ group holds four text appearances (2131886293 to 2131886296) followed by one
     * theme, Chuck_Theme at 2131886297. Both kinds are ints, so only the caller's choice keeps a
     * text appearance out of a theme slot.
     */
    public static final int Chuck_TextAppearance_Label = 2131886293;
    public static final int Chuck_TextAppearance_ListItem = 2131886294;
    public static final int Chuck_TextAppearance_TransactionTitle = 2131886295;
    public static final int Chuck_TextAppearance_Value = 2131886296;
    public static final int Chuck_Theme = 2131886297;
    public static final int ClockTimePickerDialog = 2131886298;
    public static final int ClockTimePickerStyle = 2131886299;
    /**
     * The Crop_ group takes 2131886300 to 2131886305 in text order. Crop_ActionButtonText_Cancel
     * and Crop_ActionButtonText_Done (2131886303, 2131886304) are separate from
     * Crop_ActionButtonText itself (2131886302).
     */
    public static final int Crop = 2131886300;
    public static final int Crop_ActionButton = 2131886301;
    public static final int Crop_ActionButtonText = 2131886302;
    public static final int Crop_ActionButtonText_Cancel = 2131886303;
    public static final int Crop_ActionButtonText_Done = 2131886304;
    public static final int Crop_DoneCancelBar = 2131886305;
    public static final int DialogAnimationFade = 2131886306;
    public static final int DialogAnimationSlide = 2131886307;
    /**
     * ExoMediaButton (2131886308) is followed by seven button variants, FastForward through
     * Shuffle, which take 2131886309 to 2131886315 in text order.
     */
    public static final int ExoMediaButton = 2131886308;
    public static final int ExoMediaButton_FastForward = 2131886309;
    public static final int ExoMediaButton_Next = 2131886310;
    public static final int ExoMediaButton_Pause = 2131886311;
    public static final int ExoMediaButton_Play = 2131886312;
    public static final int ExoMediaButton_Previous = 2131886313;
    public static final int ExoMediaButton_Rewind = 2131886314;
    public static final int ExoMediaButton_Shuffle = 2131886315;
    public static final int JDGrayCheckBoxStyle = 2131886316;
    public static final int JDReactActionSheetDialogAnimation = 2131886317;
    public static final int JDReactWheelViewDialogStyle = 2131886318;
    /**
     * Three constants have transparency in their names with different casing or prefixes:
     * JD_Transparent_Dialog (2131886319), Theme_Transparent (2131886506) and theme_transparent
     * (2131886712). Java names are case-sensitive, so Theme_Transparent and theme_transparent are
     * different fields with different numbers.
     */
    public static final int JD_Transparent_Dialog = 2131886319;
    public static final int Main_Tab_Style = 2131886320;
    /**
     * MyDialog and MyDialogStyle (2131886321, 2131886322) are unrelated by value to the lower-case
     * base_dialog, bottom_dialog, dialog and dialog_style (2131886662, 2131886664, 2131886666,
     * 2131886667). Each name selects only its own ID.
     */
    public static final int MyDialog = 2131886321;
    public static final int MyDialogStyle = 2131886322;
    /**
     * The Platform_ entries run from 2131886323 to 2131886336 in text order, fourteen constants
     * for fourteen numbers.
     */
    public static final int Platform_AppCompat = 2131886323;
    public static final int Platform_AppCompat_Light = 2131886324;
    public static final int Platform_MaterialComponents = 2131886325;
    public static final int Platform_MaterialComponents_Dialog = 2131886326;
    public static final int Platform_MaterialComponents_Light = 2131886327;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131886328;
    public static final int Platform_ThemeOverlay_AppCompat = 2131886329;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131886330;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131886331;
    public static final int Platform_V21_AppCompat = 2131886332;
    public static final int Platform_V21_AppCompat_Light = 2131886333;
    public static final int Platform_V25_AppCompat = 2131886334;
    public static final int Platform_V25_AppCompat_Light = 2131886335;
    public static final int Platform_Widget_AppCompat_Spinner = 2131886336;
    /**
     * Returning_RatingBar (2131886337), Base_Widget_AppCompat_RatingBar (2131886271) and
     * Widget_AppCompat_RatingBar (2131886594) are unrelated numbers. Picking a rating bar style
     * means naming the exact constant, because nothing in this class groups them.
     */
    public static final int Returning_RatingBar = 2131886337;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131886338;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886339;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886340;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886341;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886342;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886343;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886344;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886345;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886346;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 2131886352, but it is listed before the
     * five Search_DropDown entries, which hold 2131886347 to 2131886351. The next number after it,
     * 2131886353, belongs to RtlUnderlay_Widget_AppCompat_ActionButton.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886352;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886347;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886348;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886349;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886350;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886351;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886353;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886354;
    public static final int SpinnerDatePickerDialog = 2131886355;
    public static final int SpinnerDatePickerStyle = 2131886356;
    public static final int SpinnerTimePickerDialog = 2131886357;
    public static final int SpinnerTimePickerStyle = 2131886358;
    /**
     * The TextAppearance_AppCompat_ entries match the Base_TextAppearance_AppCompat_ ones by name
     * but hold their own numbers: TextAppearance_AppCompat_Body1 is 2131886360, while
     * Base_TextAppearance_AppCompat_Body1 is 2131886108. Adding or dropping the Base_ prefix
     * switches to a different style ID.
     */
    public static final int TextAppearance_AppCompat = 2131886359;
    public static final int TextAppearance_AppCompat_Body1 = 2131886360;
    public static final int TextAppearance_AppCompat_Body2 = 2131886361;
    public static final int TextAppearance_AppCompat_Button = 2131886362;
    public static final int TextAppearance_AppCompat_Caption = 2131886363;
    public static final int TextAppearance_AppCompat_Display1 = 2131886364;
    public static final int TextAppearance_AppCompat_Display2 = 2131886365;
    public static final int TextAppearance_AppCompat_Display3 = 2131886366;
    public static final int TextAppearance_AppCompat_Display4 = 2131886367;
    public static final int TextAppearance_AppCompat_Headline = 2131886368;
    public static final int TextAppearance_AppCompat_Inverse = 2131886369;
    public static final int TextAppearance_AppCompat_Large = 2131886370;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131886371;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886372;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886373;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886374;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886375;
    public static final int TextAppearance_AppCompat_Medium = 2131886376;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131886377;
    public static final int TextAppearance_AppCompat_Menu = 2131886378;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886379;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131886380;
    public static final int TextAppearance_AppCompat_Small = 2131886381;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131886382;
    public static final int TextAppearance_AppCompat_Subhead = 2131886383;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131886384;
    public static final int TextAppearance_AppCompat_Title = 2131886385;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131886386;
    public static final int TextAppearance_AppCompat_Tooltip = 2131886387;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886388;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886389;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886390;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886391;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886392;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886393;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886394;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886395;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886396;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131886397;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886398;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131886399;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886400;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131886401;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886402;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886403;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886404;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131886405;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886406;
    /**
     * Each notification text appearance has a _Media twin. For Info, Line2, Time and Title the
     * twin is the next number, for example Info at 2131886408 and Info_Media at 2131886409. The
     * plain TextAppearance_Compat_Notification at 2131886407 has its Media twin at 2131886412.
     */
    public static final int TextAppearance_Compat_Notification = 2131886407;
    public static final int TextAppearance_Compat_Notification_Info = 2131886408;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886409;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886410;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886411;
    public static final int TextAppearance_Compat_Notification_Media = 2131886412;
    public static final int TextAppearance_Compat_Notification_Time = 2131886413;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886414;
    public static final int TextAppearance_Compat_Notification_Title = 2131886415;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886416;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886417;
    public static final int TextAppearance_Design_Counter = 2131886418;
    public static final int TextAppearance_Design_Counter_Overflow = 2131886419;
    public static final int TextAppearance_Design_Error = 2131886420;
    public static final int TextAppearance_Design_HelperText = 2131886421;
    public static final int TextAppearance_Design_Hint = 2131886422;
    public static final int TextAppearance_Design_Snackbar_Message = 2131886423;
    public static final int TextAppearance_Design_Tab = 2131886424;
    public static final int TextAppearance_MaterialCalendarWidget_Date = 2131886425;
    public static final int TextAppearance_MaterialCalendarWidget_Header = 2131886426;
    public static final int TextAppearance_MaterialCalendarWidget_WeekDay = 2131886427;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131886428;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131886429;
    public static final int TextAppearance_MaterialComponents_Button = 2131886430;
    public static final int TextAppearance_MaterialComponents_Caption = 2131886431;
    public static final int TextAppearance_MaterialComponents_Chip = 2131886432;
    /**
     * Headline1 through Headline6 take 2131886433 to 2131886438, so Headline n sits at 2131886432
     * + n. That pattern holds only for this run and is not a rule code should compute from.
     */
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131886433;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131886434;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131886435;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131886436;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131886437;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131886438;
    public static final int TextAppearance_MaterialComponents_Overline = 2131886439;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131886440;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131886441;
    public static final int TextAppearance_MaterialComponents_Tab = 2131886442;
    public static final int TextAppearance_Small = 2131886443;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886444;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886445;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886446;
    /**
     * Theme holds 2131886447 and is separate from the Theme_ constants further down, which start
     * at 2131886448 with Theme_App.
     */
    public static final int Theme = 2131886447;
    /**
     * The ThemeOverlay_ constants are listed before Theme_App but hold larger numbers, 2131886508
     * to 2131886528: 21 values for 21 lines. Finding which constant owns a value therefore means
     * checking the whole class, not the neighbouring lines.
     */
    public static final int ThemeOverlay_AppCompat = 2131886508;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131886509;
    public static final int ThemeOverlay_AppCompat_Dark = 2131886510;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131886511;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131886512;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131886513;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131886514;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131886515;
    public static final int ThemeOverlay_AppCompat_Light = 2131886516;
    public static final int ThemeOverlay_MaterialComponents = 2131886517;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131886518;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131886519;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131886520;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131886521;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886522;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131886523;
    /**
     * The TextInputEditText overlay comes in a plain form and four box variants (FilledBox,
     * FilledBox_Dense, OutlinedBox, OutlinedBox_Dense) at 2131886524 to 2131886528. The
     * Widget_MaterialComponents_TextInputEditText_ and TextInputLayout_ groups near the end use
     * the same four suffixes with their own values.
     */
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131886524;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131886525;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886526;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131886527;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886528;
    /**
     * Theme_App is 2131886448, yet Theme_App_NoActionBar (2131886449) and
     * Theme_App_Translucent_NoActionBar (2131886450) appear only after the Theme_AppCompat_ run,
     * which uses 2131886451 to 2131886472.
     */
    public static final int Theme_App = 2131886448;
    public static final int Theme_AppCompat = 2131886451;
    public static final int Theme_AppCompat_CompactMenu = 2131886452;
    public static final int Theme_AppCompat_DayNight = 2131886453;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131886454;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131886455;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886458;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131886456;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886457;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131886459;
    public static final int Theme_AppCompat_Dialog = 2131886460;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131886463;
    public static final int Theme_AppCompat_Dialog_Alert = 2131886461;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131886462;
    public static final int Theme_AppCompat_Empty = 2131886464;
    public static final int Theme_AppCompat_Light = 2131886465;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131886466;
    public static final int Theme_AppCompat_Light_Dialog = 2131886467;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131886470;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131886468;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131886469;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131886471;
    public static final int Theme_AppCompat_NoActionBar = 2131886472;
    public static final int Theme_App_NoActionBar = 2131886449;
    public static final int Theme_App_Translucent_NoActionBar = 2131886450;
    /**
     * Theme_Catalyst and Theme_Catalyst_RedBox hold 2131886529 and 2131886530. These values lie
     * outside the 2131886448 to 2131886507 run used by the Theme_ names around them.
     * Animation_Catalyst_RedBox (2131886091) is a further, separate constant.
     */
    public static final int Theme_Catalyst = 2131886529;
    public static final int Theme_Catalyst_RedBox = 2131886530;
    public static final int Theme_Design = 2131886473;
    public static final int Theme_Design_BottomSheetDialog = 2131886474;
    public static final int Theme_Design_Light = 2131886475;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131886476;
    public static final int Theme_Design_Light_NoActionBar = 2131886477;
    public static final int Theme_Design_NoActionBar = 2131886478;
    /**
     * Theme_FullScreenDialogAnimatedFade and Theme_FullScreenDialogAnimatedSlide (2131886480,
     * 2131886481) differ from DialogAnimationFade and DialogAnimationSlide (2131886306,
     * 2131886307). The names share Fade and Slide, but the numbers do not.
     */
    public static final int Theme_FullScreenDialog = 2131886479;
    public static final int Theme_FullScreenDialogAnimatedFade = 2131886480;
    public static final int Theme_FullScreenDialogAnimatedSlide = 2131886481;
    public static final int Theme_MaterialComponents = 2131886482;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131886483;
    public static final int Theme_MaterialComponents_Bridge = 2131886484;
    public static final int Theme_MaterialComponents_CompactMenu = 2131886485;
    public static final int Theme_MaterialComponents_Dialog = 2131886486;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131886489;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131886487;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131886488;
    public static final int Theme_MaterialComponents_Light = 2131886490;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131886491;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131886492;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131886493;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886494;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131886495;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131886498;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131886496;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886497;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131886499;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131886500;
    public static final int Theme_MaterialComponents_NoActionBar = 2131886501;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131886502;
    public static final int Theme_NotAnimation = 2131886503;
    /**
     * Theme_ReactNative_AppCompat_Light and its NoActionBar_FullScreen variant hold 2131886531 and
     * 2131886532, which come right after the Catalyst themes in value though not in the text.
     * AppTheme_ReactNative near the top is a third, unrelated number, 2131886098.
     */
    public static final int Theme_ReactNative_AppCompat_Light = 2131886531;
    public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 2131886532;
    /**
     * Theme_StartUp, Theme_Toolbar_Theme, Theme_Transparent and Theme_UMDefault close the main
     * Theme_ run at 2131886504 to 2131886507. The next value, 2131886508, is
     * ThemeOverlay_AppCompat, which is listed much earlier.
     */
    public static final int Theme_StartUp = 2131886504;
    public static final int Theme_Toolbar_Theme = 2131886505;
    public static final int Theme_Transparent = 2131886506;
    public static final int Theme_UMDefault = 2131886507;
    /**
     * TransBottomSheetDialogStyle, Verify_DialogStyle and Verify_SSL_Dialog take 2131886533 to
     * 2131886535, continuing directly from
     * Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen at 2131886532.
     */
    public static final int TransBottomSheetDialogStyle = 2131886533;
    public static final int Verify_DialogStyle = 2131886534;
    public static final int Verify_SSL_Dialog = 2131886535;
    /**
     * The Widget_AppCompat_ entries start at 2131886536 and repeat many Base_Widget_AppCompat_
     * names with their own values. For example, Widget_AppCompat_Button is 2131886547 and
     * Base_Widget_AppCompat_Button is 2131886237, so the two are never interchangeable IDs.
     */
    public static final int Widget_AppCompat_ActionBar = 2131886536;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131886537;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131886538;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131886539;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131886540;
    public static final int Widget_AppCompat_ActionButton = 2131886541;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131886542;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131886543;
    public static final int Widget_AppCompat_ActionMode = 2131886544;
    public static final int Widget_AppCompat_ActivityChooserView = 2131886545;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131886546;
    public static final int Widget_AppCompat_Button = 2131886547;
    /**
     * This repeats the Base_ split: Widget_AppCompat_ButtonBar (2131886553) and its AlertDialog
     * variant (2131886554) come before the five Button_ variants in the text, while those variants
     * hold the lower numbers 2131886548 to 2131886552.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131886553;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131886554;
    public static final int Widget_AppCompat_Button_Borderless = 2131886548;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131886549;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886550;
    public static final int Widget_AppCompat_Button_Colored = 2131886551;
    public static final int Widget_AppCompat_Button_Small = 2131886552;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131886555;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131886556;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131886557;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131886558;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131886559;
    public static final int Widget_AppCompat_EditText = 2131886560;
    public static final int Widget_AppCompat_ImageButton = 2131886561;
    public static final int Widget_AppCompat_Light_ActionBar = 2131886562;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131886563;
    /**
     * The Light_ActionBar_ entries alternate between plain and _Inverse forms on consecutive
     * numbers, for example Solid at 2131886563 and Solid_Inverse at 2131886564. An Inverse
     * constant is a separate style ID, not a flag added to the plain one.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131886564;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131886565;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131886566;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131886567;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886568;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131886569;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131886570;
    public static final int Widget_AppCompat_Light_ActionButton = 2131886571;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131886572;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131886573;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131886574;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131886575;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131886576;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131886577;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131886578;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131886579;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131886580;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131886581;
    public static final int Widget_AppCompat_Light_SearchView = 2131886582;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131886583;
    public static final int Widget_AppCompat_ListMenuView = 2131886584;
    public static final int Widget_AppCompat_ListPopupWindow = 2131886585;
    public static final int Widget_AppCompat_ListView = 2131886586;
    public static final int Widget_AppCompat_ListView_DropDown = 2131886587;
    public static final int Widget_AppCompat_ListView_Menu = 2131886588;
    public static final int Widget_AppCompat_PopupMenu = 2131886589;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131886590;
    public static final int Widget_AppCompat_PopupWindow = 2131886591;
    public static final int Widget_AppCompat_ProgressBar = 2131886592;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131886593;
    public static final int Widget_AppCompat_RatingBar = 2131886594;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131886595;
    public static final int Widget_AppCompat_RatingBar_Small = 2131886596;
    public static final int Widget_AppCompat_SearchView = 2131886597;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131886598;
    public static final int Widget_AppCompat_SeekBar = 2131886599;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131886600;
    public static final int Widget_AppCompat_Spinner = 2131886601;
    /**
     * Widget_AppCompat_Spinner_DropDown_ActionBar (2131886603) and
     * Widget_AppCompat_Light_Spinner_DropDown_ActionBar (2131886583) differ only by Light_ in the
     * name and are 2131886603 - 2131886583 = 20 numbers apart.
     */
    public static final int Widget_AppCompat_Spinner_DropDown = 2131886602;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131886603;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131886604;
    public static final int Widget_AppCompat_TextView = 2131886605;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131886606;
    public static final int Widget_AppCompat_Toolbar = 2131886607;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131886608;
    public static final int Widget_Compat_NotificationActionContainer = 2131886609;
    public static final int Widget_Compat_NotificationActionText = 2131886610;
    /**
     * Widget_Design_ covers 2131886611 to 2131886620, ten constants. Several of these names recur
     * under Widget_MaterialComponents_ with different numbers. For example,
     * Widget_Design_TabLayout is 2131886619, Widget_MaterialComponents_TabLayout is 2131886646 and
     * Base_Widget_Design_TabLayout is 2131886284.
     */
    public static final int Widget_Design_AppBarLayout = 2131886611;
    public static final int Widget_Design_BottomNavigationView = 2131886612;
    public static final int Widget_Design_BottomSheet_Modal = 2131886613;
    public static final int Widget_Design_CollapsingToolbar = 2131886614;
    public static final int Widget_Design_FloatingActionButton = 2131886615;
    public static final int Widget_Design_NavigationView = 2131886616;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131886617;
    public static final int Widget_Design_Snackbar = 2131886618;
    public static final int Widget_Design_TabLayout = 2131886619;
    public static final int Widget_Design_TextInputLayout = 2131886620;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131886621;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131886622;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131886623;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131886624;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131886625;
    /**
     * Most Widget_MaterialComponents_Button_ forms have an _Icon twin on the next number, such as
     * OutlinedButton at 2131886628 and OutlinedButton_Icon at 2131886629. TextButton_Dialog_Icon
     * (2131886632) sits between TextButton_Dialog and TextButton_Icon, so TextButton (2131886630)
     * and its Icon twin (2131886633) are not adjacent.
     */
    public static final int Widget_MaterialComponents_Button = 2131886626;
    public static final int Widget_MaterialComponents_Button_Icon = 2131886627;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131886628;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131886629;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131886630;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131886631;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131886632;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131886633;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131886634;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131886635;
    public static final int Widget_MaterialComponents_CardView = 2131886636;
    /**
     * Widget_MaterialComponents_ChipGroup, 2131886641, is written before the four Chip_ styles
     * (Action, Choice, Entry and Filter, at 2131886637 to 2131886640) yet carries the number after
     * them.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131886641;
    public static final int Widget_MaterialComponents_Chip_Action = 2131886637;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131886638;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131886639;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131886640;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131886642;
    public static final int Widget_MaterialComponents_NavigationView = 2131886643;
    public static final int Widget_MaterialComponents_Snackbar = 2131886644;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131886645;
    public static final int Widget_MaterialComponents_TabLayout = 2131886646;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131886647;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131886648;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886649;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131886650;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886651;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131886652;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131886653;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131886654;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131886655;
    public static final int Widget_MaterialComponents_Toolbar = 2131886656;
    /**
     * Widget_Support_CoordinatorLayout, 2131886657, is the last capitalised name. The lower-case
     * names below run from 2131886658 to 2131886727 in text order, 70 numbers for 70 lines.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131886657;
    public static final int account_info_item_text_style = 2131886658;
    public static final int archives_car_text_style = 2131886659;
    public static final int archives_customer_text_style = 2131886660;
    public static final int archives_record_text_style = 2131886661;
    public static final int base_dialog = 2131886662;
    public static final int base_text_style = 2131886663;
    public static final int bottom_dialog = 2131886664;
    /**
     * Many of these names end in _text_style, for example content_text_style (2131886665),
     * minor_text_style (2131886688), title_text_style (2131886713) and white_text_style
     * (2131886725). Each is its own ID, and the shared suffix carries no meaning at run time,
     * where only the number is passed.
     */
    public static final int content_text_style = 2131886665;
    public static final int dialog = 2131886666;
    public static final int dialog_style = 2131886667;
    public static final int edit_customer_activity_text_style = 2131886668;
    public static final int edit_style = 2131886669;
    public static final int engineer_fragment_content_text_style = 2131886670;
    public static final int engineer_fragment_title_text_style = 2131886671;
    public static final int grade_title_style = 2131886672;
    /**
     * jdreact_top_iv_back and jdreact_top_rl (2131886673, 2131886674) are separate from
     * JDReactActionSheetDialogAnimation and JDReactWheelViewDialogStyle (2131886317, 2131886318).
     * Java field names are case-sensitive, so the lower-case spelling never reaches the upper-case
     * fields.
     */
    public static final int jdreact_top_iv_back = 2131886673;
    public static final int jdreact_top_rl = 2131886674;
    /**
     * konwledge_fragment_text_style and its _top and _top_bottom variants sit at 2131886675 to
     * 2131886677. The spelling is part of each field name, so references must match it exactly.
     */
    public static final int konwledge_fragment_text_style = 2131886675;
    public static final int konwledge_fragment_text_style_top = 2131886676;
    public static final int konwledge_fragment_text_style_top_bottom = 2131886677;
    public static final int light_black_content_text_style = 2131886678;
    public static final int light_content_text_style = 2131886679;
    public static final int light_minor_content_text_style = 2131886680;
    public static final int lisence_dialog = 2131886681;
    public static final int list_image_style = 2131886682;
    public static final int list_item_main_content_style = 2131886683;
    public static final int list_item_minor_content_style = 2131886684;
    /**
     * login_edit_style (2131886685) is one of several edit styles with separate numbers, alongside
     * edit_style (2131886669), new_order_edit_style (2131886690) and
     * settings_right_edit_text_style (2131886702).
     */
    public static final int login_edit_style = 2131886685;
    public static final int login_img_style = 2131886686;
    public static final int match_content_style = 2131886687;
    public static final int minor_text_style = 2131886688;
    public static final int new_customer_activity_text_style = 2131886689;
    public static final int new_order_edit_style = 2131886690;
    /**
     * notAnimation (2131886691) and Theme_NotAnimation (2131886503) are two fields with different
     * values. Swapping one for the other still compiles but passes a different style ID.
     */
    public static final int notAnimation = 2131886691;
    public static final int not_settings_right_text_style = 2131886692;
    public static final int order_detail_activity_item_hint_style = 2131886693;
    public static final int order_detail_activity_item_text_style = 2131886694;
    public static final int padding_style = 2131886695;
    public static final int personal_fragment_text_style = 2131886696;
    public static final int preview_tab_style = 2131886697;
    public static final int reception_fragment_content_text_style = 2131886698;
    /**
     * redboxButton (2131886699) has a camel-case name within the lower-case run. Its value is
     * unrelated to Theme_Catalyst_RedBox (2131886530) and Animation_Catalyst_RedBox (2131886091).
     */
    public static final int redboxButton = 2131886699;
    /**
     * The seven settings_ styles occupy 2131886700 to 2131886706. not_settings_right_text_style
     * (2131886692) resembles settings_right_text_style (2131886704) but is a different constant,
     * twelve numbers lower.
     */
    public static final int settings_left_style = 2131886700;
    public static final int settings_relativeLayout_style = 2131886701;
    public static final int settings_right_edit_text_style = 2131886702;
    public static final int settings_right_image_style = 2131886703;
    public static final int settings_right_text_style = 2131886704;
    public static final int settings_text_style = 2131886705;
    public static final int settings_title_style = 2131886706;
    public static final int supplier_info_item_content_text_style = 2131886707;
    public static final int supplier_info_item_text_style = 2131886708;
    public static final int supplier_info_item_title_text_style = 2131886709;
    /**
     * tab (2131886710) is a one-word name, separate from Main_Tab_Style (2131886320),
     * preview_tab_style (2131886697) and TextAppearance_Design_Tab (2131886424).
     */
    public static final int tab = 2131886710;
    public static final int test_title_style = 2131886711;
    public static final int theme_transparent = 2131886712;
    public static final int title_text_style = 2131886713;
    /**
     * Six ucrop_ constants run from 2131886714 to 2131886719 in text order. They are distinct from
     * the Crop_ group near the top, which holds 2131886300 to 2131886305.
     */
    public static final int ucrop_ImageViewWidgetIcon = 2131886714;
    public static final int ucrop_TextViewCropAspectRatio = 2131886715;
    public static final int ucrop_TextViewWidget = 2131886716;
    public static final int ucrop_TextViewWidgetText = 2131886717;
    public static final int ucrop_WrapperIconState = 2131886718;
    public static final int ucrop_WrapperRotateButton = 2131886719;
    public static final int umeng_socialize_popup_dialog = 2131886720;
    /**
     * video_popup_toast_anim, video_style_dialog_progress and video_vertical_progressBar take
     * 2131886721 to 2131886723. Although the first name ends in anim, it is declared here like
     * every other field, as a plain int in R$style.
     */
    public static final int video_popup_toast_anim = 2131886721;
    public static final int video_style_dialog_progress = 2131886722;
    public static final int video_vertical_progressBar = 2131886723;
    public static final int wash_price_style = 2131886724;
    public static final int white_text_style = 2131886725;
    public static final int work_item_layout_text_style = 2131886726;
    /**
     * Highest value, 2131886727, which is 647 above ActionBarStyle's 2131886080. Integer.MAX_VALUE
     * is 2147483647, so this value is positive and 15596920 below the int limit.
     */
    public static final int wrap_content_style = 2131886727;

    /**
     * Private and empty, so no code outside the class can create an instance. Every field is
     * static, so an instance would hold nothing anyway.
     */
    private R$style() {
    }
}
