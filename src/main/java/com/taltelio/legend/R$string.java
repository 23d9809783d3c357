/*
 * Maps each string resource name to the int identifier that Android lookups such as
 * Resources.getString(int) accept, so code can refer to a string by name and not by raw number.
 * Every value packs three fields as 0xPPTTEEEE: the package byte 0x7f, the type byte 0x11 shared
 * by every entry here, and a 16-bit entry index. The indices run without gaps from 0x0000 to
 * 0x01a6 in character order of the names, with uppercase names before lowercase ones. The class
 * holds no state and no logic and is only read.
 */
package com.taltelio.legend;

/**
 * Final with a private constructor, so it is used only through its static fields and can be
 * neither subclassed nor instantiated. Each field is a static final int set from a constant, so
 * Java inlines its value at compile time into every class that reads it. That also lets the fields
 * serve as switch case labels, but a changed value reaches only the callers that are rebuilt.
 */
public final class R$string {
    /**
     * Entry index 0x0000. Capital letters sort before lowercase ones, so the uppercase names come
     * first, and this one opens the list because it starts with D.
     */
    public static final int Document_formats=0x7f110000;
    public static final int JDBMobileConfigModule_jdsdk_name=0x7f110001;
    public static final int PHCEngineSDK_jdsdk_name=0x7f110002;
    /**
     * Worked decode: 0x7f110003 splits into package 0x7f, type 0x11 and entry 0x0003. That is the
     * fourth name in sort order, after Document_formats, JDBMobileConfigModule_jdsdk_name and
     * PHCEngineSDK_jdsdk_name.
     */
    public static final int QRCode=0x7f110003;
    public static final int UMAppUpdate=0x7f110004;
    /**
     * Plain character order holds inside the UM names: UMBreak_Network precedes
     * UMDialog_InstallAPK because B sorts before D, and UMNewVersion precedes UMNotNow because e
     * sorts before o.
     */
    public static final int UMBreak_Network=0x7f110005;
    public static final int UMDialog_InstallAPK=0x7f110006;
    public static final int UMGprsCondition=0x7f110007;
    public static final int UMIgnore=0x7f110008;
    public static final int UMNewVersion=0x7f110009;
    public static final int UMNotNow=0x7f11000a;
    public static final int UMTargetSize=0x7f11000b;
    public static final int UMToast_IsUpdating=0x7f11000c;
    public static final int UMUpdateCheck=0x7f11000d;
    public static final int UMUpdateContent=0x7f11000e;
    public static final int UMUpdateNow=0x7f11000f;
    public static final int UMUpdateSize=0x7f110010;
    public static final int UMUpdateTitle=0x7f110011;
    /**
     * A name that is a prefix of another sorts first, so URL takes 0x0012 and URL_Failed takes the
     * next index, 0x0013. The same rule puts left_back_bumper_text just ahead of
     * left_back_bumper_text_bg further down.
     */
    public static final int URL=0x7f110012;
    public static final int URL_Failed=0x7f110013;
    /**
     * VIN, at index 0x0014 (decimal 20), ends the uppercase names. abc_action_bar_home_description
     * follows at 0x0015 because V is 0x56 and a is 0x61 in character order.
     */
    public static final int VIN=0x7f110014;
    public static final int abc_action_bar_home_description=0x7f110015;
    public static final int abc_action_bar_up_description=0x7f110016;
    public static final int abc_action_menu_overflow_description=0x7f110017;
    public static final int abc_action_mode_done=0x7f110018;
    public static final int abc_activity_chooser_view_see_all=0x7f110019;
    public static final int abc_activitychooserview_choose_application=0x7f11001a;
    public static final int abc_capital_off=0x7f11001b;
    public static final int abc_capital_on=0x7f11001c;
    public static final int abc_menu_alt_shortcut_label=0x7f11001d;
    public static final int abc_menu_ctrl_shortcut_label=0x7f11001e;
    public static final int abc_menu_delete_shortcut_label=0x7f11001f;
    public static final int abc_menu_enter_shortcut_label=0x7f110020;
    public static final int abc_menu_function_shortcut_label=0x7f110021;
    public static final int abc_menu_meta_shortcut_label=0x7f110022;
    public static final int abc_menu_shift_shortcut_label=0x7f110023;
    public static final int abc_menu_space_shortcut_label=0x7f110024;
    public static final int abc_menu_sym_shortcut_label=0x7f110025;
    public static final int abc_prepend_shortcut_label=0x7f110026;
    public static final int abc_search_hint=0x7f110027;
    public static final int abc_searchview_description_clear=0x7f110028;
    public static final int abc_searchview_description_query=0x7f110029;
    public static final int abc_searchview_description_search=0x7f11002a;
    public static final int abc_searchview_description_submit=0x7f11002b;
    public static final int abc_searchview_description_voice=0x7f11002c;
    public static final int abc_shareactionprovider_share_with=0x7f11002d;
    public static final int abc_shareactionprovider_share_with_application=0x7f11002e;
    public static final int abc_toolbar_collapse_description=0x7f11002f;
    public static final int adjustable_description=0x7f110030;
    public static final int aes_seed=0x7f110031;
    /**
     * app_name sorts before appbar_scrolling_view_behavior because the underscore, 0x5f, is lower
     * than b, 0x62. The underscore ranks below every lowercase letter, and that decides many
     * neighbouring pairs below.
     */
    public static final int app_name=0x7f110032;
    public static final int appbar_scrolling_view_behavior=0x7f110033;
    public static final int asr_fail=0x7f110034;
    /**
     * The cover, roof and windshield parts each come as three entries in a row: the base name, the
     * _id name and the _text name. All three are separate string resources, each with its own
     * identifier. Their values sit one apart only because the names sort next to each other, so
     * code must name each constant and never add 1 or 2 to the base.
     */
    public static final int back_cover=0x7f110035;
    public static final int back_cover_id=0x7f110036;
    public static final int back_cover_text=0x7f110037;
    public static final int back_roof=0x7f110038;
    public static final int back_roof_id=0x7f110039;
    public static final int back_roof_text=0x7f11003a;
    public static final int back_windshield=0x7f11003b;
    public static final int back_windshield_id=0x7f11003c;
    public static final int back_windshield_text=0x7f11003d;
    public static final int bottom_sheet_behavior=0x7f11003e;
    public static final int btn_login=0x7f11003f;
    public static final int button_crop_random_image=0x7f110040;
    public static final int button_pick_amp_crop=0x7f110041;
    public static final int calendar=0x7f110042;
    public static final int cancel=0x7f110043;
    /**
     * Names that share a prefix take one contiguous range of indices, because sorting keeps equal
     * prefixes together. Here the catalyst_ names run from 0x0044 through 0x005b.
     */
    public static final int catalyst_copy_button=0x7f110044;
    public static final int catalyst_debugjs=0x7f110045;
    public static final int catalyst_debugjs_nuclide=0x7f110046;
    public static final int catalyst_debugjs_nuclide_failure=0x7f110047;
    public static final int catalyst_debugjs_off=0x7f110048;
    public static final int catalyst_dismiss_button=0x7f110049;
    public static final int catalyst_element_inspector=0x7f11004a;
    public static final int catalyst_heap_capture=0x7f11004b;
    public static final int catalyst_hot_module_replacement=0x7f11004c;
    public static final int catalyst_hot_module_replacement_off=0x7f11004d;
    public static final int catalyst_jsload_error=0x7f11004e;
    public static final int catalyst_live_reload=0x7f11004f;
    public static final int catalyst_live_reload_off=0x7f110050;
    public static final int catalyst_loading_from_url=0x7f110051;
    public static final int catalyst_perf_monitor=0x7f110052;
    public static final int catalyst_perf_monitor_off=0x7f110053;
    public static final int catalyst_poke_sampling_profiler=0x7f110054;
    /**
     * catalyst_reload_button precedes catalyst_reloadjs because the underscore sorts below j.
     */
    public static final int catalyst_reload_button=0x7f110055;
    public static final int catalyst_reloadjs=0x7f110056;
    public static final int catalyst_remotedbg_error=0x7f110057;
    public static final int catalyst_remotedbg_message=0x7f110058;
    public static final int catalyst_report_button=0x7f110059;
    public static final int catalyst_settings=0x7f11005a;
    public static final int catalyst_settings_title=0x7f11005b;
    public static final int channel_description=0x7f11005c;
    public static final int channel_name=0x7f11005d;
    public static final int character_counter_content_description=0x7f11005e;
    public static final int character_counter_pattern=0x7f11005f;
    public static final int chooser_type_please=0x7f110060;
    /**
     * The chuck_ entries span 0x0061 to 0x007b, 27 names in all. chuck_name, chuck_no and
     * chuck_notification_title show prefix order again, with the shorter name first.
     */
    public static final int chuck_body_content_truncated=0x7f110061;
    public static final int chuck_body_omitted=0x7f110062;
    public static final int chuck_body_unexpected_eof=0x7f110063;
    public static final int chuck_browse_sql_database=0x7f110064;
    public static final int chuck_clear=0x7f110065;
    public static final int chuck_duration=0x7f110066;
    public static final int chuck_method=0x7f110067;
    public static final int chuck_name=0x7f110068;
    public static final int chuck_no=0x7f110069;
    public static final int chuck_notification_title=0x7f11006a;
    public static final int chuck_overview=0x7f11006b;
    public static final int chuck_protocol=0x7f11006c;
    public static final int chuck_request=0x7f11006d;
    public static final int chuck_request_size=0x7f11006e;
    public static final int chuck_request_time=0x7f11006f;
    public static final int chuck_response=0x7f110070;
    public static final int chuck_response_size=0x7f110071;
    public static final int chuck_response_time=0x7f110072;
    public static final int chuck_search=0x7f110073;
    public static final int chuck_share=0x7f110074;
    public static final int chuck_share_as_curl=0x7f110075;
    public static final int chuck_share_as_text=0x7f110076;
    public static final int chuck_ssl=0x7f110077;
    public static final int chuck_status=0x7f110078;
    public static final int chuck_total_size=0x7f110079;
    public static final int chuck_url=0x7f11007a;
    public static final int chuck_yes=0x7f11007b;
    public static final int company_name=0x7f11007c;
    public static final int component_logoff_confirm_content=0x7f11007d;
    public static final int component_logoff_reason_count=0x7f11007e;
    public static final int component_logout_max_count=0x7f11007f;
    /**
     * components_app_name follows the component_ names because the underscore (0x5f) sorts below s
     * (0x73).
     */
    public static final int components_app_name=0x7f110080;
    public static final int components_remark=0x7f110081;
    /**
     * Fifteen create_issue_ names take indices 0x0082 to 0x0090. Among them,
     * create_issue_hide_keyboard precedes create_issue_hint because d sorts below n.
     */
    public static final int create_issue_asr_description=0x7f110082;
    public static final int create_issue_asr_progress=0x7f110083;
    public static final int create_issue_delete_picture=0x7f110084;
    public static final int create_issue_doing_asr=0x7f110085;
    public static final int create_issue_hide_keyboard=0x7f110086;
    public static final int create_issue_hint=0x7f110087;
    public static final int create_issue_media_picture=0x7f110088;
    public static final int create_issue_photo_btn=0x7f110089;
    public static final int create_issue_record_btn=0x7f11008a;
    public static final int create_issue_record_description=0x7f11008b;
    public static final int create_issue_result_title=0x7f11008c;
    public static final int create_issue_speech_recognition_btn=0x7f11008d;
    public static final int create_issue_title=0x7f11008e;
    public static final int create_issue_toolbar_right=0x7f11008f;
    public static final int create_issue_video_btn=0x7f110090;
    /**
     * crop__cancel, with its doubled underscore, lands before crop_image_hint at 0x0096. Its
     * second underscore is compared against i, and the underscore is lower.
     */
    public static final int crop__cancel=0x7f110091;
    public static final int crop__done=0x7f110092;
    public static final int crop__pick_error=0x7f110093;
    public static final int crop__saving=0x7f110094;
    public static final int crop__wait=0x7f110095;
    public static final int crop_image_hint=0x7f110096;
    /**
     * desc_check_mark sorts before description_cropped_image for the same reason: an underscore
     * compared against r.
     */
    public static final int desc_check_mark=0x7f110097;
    public static final int description_cropped_image=0x7f110098;
    public static final int error_open_m_page=0x7f110099;
    /**
     * Twelve exo_controls_ names occupy 0x009a to 0x00a5. repeat_off precedes repeat_one because f
     * sorts below n.
     */
    public static final int exo_controls_fastforward_description=0x7f11009a;
    public static final int exo_controls_fullscreen_description=0x7f11009b;
    public static final int exo_controls_next_description=0x7f11009c;
    public static final int exo_controls_pause_description=0x7f11009d;
    public static final int exo_controls_play_description=0x7f11009e;
    public static final int exo_controls_previous_description=0x7f11009f;
    public static final int exo_controls_repeat_all_description=0x7f1100a0;
    public static final int exo_controls_repeat_off_description=0x7f1100a1;
    public static final int exo_controls_repeat_one_description=0x7f1100a2;
    public static final int exo_controls_rewind_description=0x7f1100a3;
    public static final int exo_controls_shuffle_description=0x7f1100a4;
    public static final int exo_controls_stop_description=0x7f1100a5;
    public static final int exo_download_completed=0x7f1100a6;
    public static final int exo_download_description=0x7f1100a7;
    public static final int exo_download_downloading=0x7f1100a8;
    public static final int exo_download_failed=0x7f1100a9;
    public static final int exo_download_notification_channel_name=0x7f1100aa;
    public static final int exo_download_removing=0x7f1100ab;
    public static final int exo_item_list=0x7f1100ac;
    /**
     * The exo_track_ names run from 0x00ad to 0x00b9. Both surround_N_point_1 entries follow plain
     * surround because it is their prefix, and digits compare as characters, so 5 comes before 7.
     */
    public static final int exo_track_bitrate=0x7f1100ad;
    public static final int exo_track_mono=0x7f1100ae;
    public static final int exo_track_resolution=0x7f1100af;
    public static final int exo_track_selection_auto=0x7f1100b0;
    public static final int exo_track_selection_none=0x7f1100b1;
    public static final int exo_track_selection_title_audio=0x7f1100b2;
    public static final int exo_track_selection_title_text=0x7f1100b3;
    public static final int exo_track_selection_title_video=0x7f1100b4;
    public static final int exo_track_stereo=0x7f1100b5;
    public static final int exo_track_surround=0x7f1100b6;
    public static final int exo_track_surround_5_point_1=0x7f1100b7;
    public static final int exo_track_surround_7_point_1=0x7f1100b8;
    public static final int exo_track_unknown=0x7f1100b9;
    public static final int fab_transformation_scrim_behavior=0x7f1100ba;
    public static final int fab_transformation_sheet_behavior=0x7f1100bb;
    public static final int file_provider_authorities=0x7f1100bc;
    public static final int forget_password=0x7f1100bd;
    public static final int format_crop_result_d_d=0x7f1100be;
    public static final int format_d_d_px=0x7f1100bf;
    public static final int format_max_cropped_image_size=0x7f1100c0;
    public static final int format_max_cropped_image_size_resolution=0x7f1100c1;
    public static final int format_quality_d=0x7f1100c2;
    public static final int front_cover=0x7f1100c3;
    public static final int front_cover_id=0x7f1100c4;
    public static final int front_cover_text=0x7f1100c5;
    public static final int front_roof=0x7f1100c6;
    public static final int front_roof_id=0x7f1100c7;
    public static final int front_roof_text=0x7f1100c8;
    public static final int front_windshield=0x7f1100c9;
    public static final int front_windshield_id=0x7f1100ca;
    public static final int front_windshield_text=0x7f1100cb;
    public static final int header_description=0x7f1100cc;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f1100cd;
    /**
     * horizontalLine follows hide_bottom_view_on_scroll_behavior because o sorts above i at the
     * second character. Its capital L never takes part in a comparison with a neighbour.
     */
    public static final int horizontalLine=0x7f1100ce;
    public static final int iconfont_path=0x7f1100cf;
    public static final int ijkplayer_dummy=0x7f1100d0;
    public static final int image_button_description=0x7f1100d1;
    public static final int image_description=0x7f1100d2;
    public static final int input_account_hint=0x7f1100d3;
    public static final int input_captcha_hint=0x7f1100d4;
    public static final int input_password_hint=0x7f1100d5;
    public static final int input_switch_captcha=0x7f1100d6;
    public static final int install_confirm=0x7f1100d7;
    public static final int jdreact_net_load=0x7f1100d8;
    public static final int jdsdk_name=0x7f1100d9;
    public static final int jump_ad=0x7f1100da;
    /**
     * The label_ names run from 0x00db to 0x00ea, sixteen entries in letter order from
     * label_aspect_ratio to label_width.
     */
    public static final int label_aspect_ratio=0x7f1100db;
    public static final int label_cancel=0x7f1100dc;
    public static final int label_compression_settings=0x7f1100dd;
    public static final int label_dynamic=0x7f1100de;
    public static final int label_freestyle_crop=0x7f1100df;
    public static final int label_height=0x7f1100e0;
    public static final int label_hide_bottom_ui_controls=0x7f1100e1;
    public static final int label_image_source=0x7f1100e2;
    public static final int label_max_cropped_image_size=0x7f1100e3;
    public static final int label_ok=0x7f1100e4;
    public static final int label_resize_image_to_max_size=0x7f1100e5;
    public static final int label_sample=0x7f1100e6;
    public static final int label_select_picture=0x7f1100e7;
    public static final int label_square=0x7f1100e8;
    public static final int label_ui=0x7f1100e9;
    public static final int label_width=0x7f1100ea;
    /**
     * The left_ parts come in sets of four or three. Bumpers, fenders, edge and reflector have
     * base, _id, _text and _text_bg entries, but the doors have no _text_bg. Code that walks every
     * part must not assume a fixed stride: left_back_bumper starts at 0x00eb and left_back_door at
     * 0x00ef, but left_back_fender starts at 0x00f2, only three further on.
     */
    public static final int left_back_bumper=0x7f1100eb;
    public static final int left_back_bumper_id=0x7f1100ec;
    public static final int left_back_bumper_text=0x7f1100ed;
    public static final int left_back_bumper_text_bg=0x7f1100ee;
    public static final int left_back_door=0x7f1100ef;
    public static final int left_back_door_id=0x7f1100f0;
    public static final int left_back_door_text=0x7f1100f1;
    public static final int left_back_fender=0x7f1100f2;
    public static final int left_back_fender_id=0x7f1100f3;
    public static final int left_back_fender_text=0x7f1100f4;
    public static final int left_back_fender_text_bg=0x7f1100f5;
    public static final int left_edge=0x7f1100f6;
    public static final int left_edge_id=0x7f1100f7;
    public static final int left_edge_text=0x7f1100f8;
    public static final int left_edge_text_bg=0x7f1100f9;
    public static final int left_front_bumper=0x7f1100fa;
    public static final int left_front_bumper_id=0x7f1100fb;
    public static final int left_front_bumper_text=0x7f1100fc;
    public static final int left_front_bumper_text_bg=0x7f1100fd;
    public static final int left_front_door=0x7f1100fe;
    public static final int left_front_door_id=0x7f1100ff;
    public static final int left_front_door_text=0x7f110100;
    public static final int left_front_fender=0x7f110101;
    public static final int left_front_fender_id=0x7f110102;
    public static final int left_front_fender_text=0x7f110103;
    public static final int left_front_fender_text_bg=0x7f110104;
    public static final int left_reflector=0x7f110105;
    public static final int left_reflector_id=0x7f110106;
    public static final int left_reflector_text=0x7f110107;
    public static final int left_reflector_text_bg=0x7f110108;
    /**
     * libjma_jdsdk_name precedes libwjlogin_jdsdk_name because j sorts below w. link_description
     * follows both because n sorts above b at the third character.
     */
    public static final int libjma_jdsdk_name=0x7f110109;
    public static final int libwjlogin_jdsdk_name=0x7f11010a;
    public static final int link_description=0x7f11010b;
    public static final int menu_download=0x7f11010c;
    /**
     * Worked decode: 0x7f11010d has entry index 0x010d, which is 256 + 13 = 269. So more_than_99
     * is the 270th name, counting Document_formats as index 0.
     */
    public static final int more_than_99=0x7f11010d;
    public static final int mtrl_chip_close_icon_content_description=0x7f11010e;
    public static final int next=0x7f11010f;
    /**
     * no_net and no_url sort ahead of notification_category because the underscore after no ranks
     * below t.
     */
    public static final int no_net=0x7f110110;
    public static final int no_url=0x7f110111;
    public static final int notification_category=0x7f110112;
    public static final int notification_image_saved=0x7f110113;
    public static final int notification_image_saved_click_to_preview=0x7f110114;
    public static final int ok=0x7f110115;
    public static final int password_toggle_content_description=0x7f110116;
    public static final int path_password_eye=0x7f110117;
    public static final int path_password_eye_mask_strike_through=0x7f110118;
    public static final int path_password_eye_mask_visible=0x7f110119;
    public static final int path_password_strike_through=0x7f11011a;
    /**
     * The permission_ names run from 0x011b to 0x0120. permission_white_external_hint precedes
     * permission_write_storage_rationale because h sorts below r.
     */
    public static final int permission_camera_hint=0x7f11011b;
    public static final int permission_read_external_hint=0x7f11011c;
    public static final int permission_read_storage_rationale=0x7f11011d;
    public static final int permission_title_rationale=0x7f11011e;
    public static final int permission_white_external_hint=0x7f11011f;
    public static final int permission_write_storage_rationale=0x7f110120;
    public static final int phone_num=0x7f110121;
    public static final int phone_result=0x7f110122;
    public static final int picture_choose_album=0x7f110123;
    public static final int picture_choose_camera=0x7f110124;
    public static final int picture_choose_description=0x7f110125;
    public static final int picture_choose_title=0x7f110126;
    public static final int please_collect=0x7f110127;
    public static final int previous=0x7f110128;
    public static final int privateKeyP2=0x7f110129;
    public static final int privateKeyP21=0x7f11012a;
    public static final int record_btn=0x7f11012b;
    public static final int register=0x7f11012c;
    public static final int result_feed_back=0x7f11012d;
    /**
     * The right_ entries repeat the left_ pattern, including the missing _text_bg for doors.
     * Matching entries on the two sides sit 0x43 apart here: left_back_bumper_id is 0x00ec and
     * right_back_bumper_id is 0x012f. That gap comes only from how many names sort between the two
     * runs, so code must not compute one side's identifier from the other.
     */
    public static final int right_back_bumper=0x7f11012e;
    public static final int right_back_bumper_id=0x7f11012f;
    public static final int right_back_bumper_text=0x7f110130;
    public static final int right_back_bumper_text_bg=0x7f110131;
    public static final int right_back_door=0x7f110132;
    public static final int right_back_door_id=0x7f110133;
    public static final int right_back_door_text=0x7f110134;
    public static final int right_back_fender=0x7f110135;
    public static final int right_back_fender_id=0x7f110136;
    public static final int right_back_fender_text=0x7f110137;
    public static final int right_back_fender_text_bg=0x7f110138;
    public static final int right_edge=0x7f110139;
    public static final int right_edge_id=0x7f11013a;
    public static final int right_edge_text=0x7f11013b;
    public static final int right_edge_text_bg=0x7f11013c;
    public static final int right_front_bumper=0x7f11013d;
    public static final int right_front_bumper_id=0x7f11013e;
    public static final int right_front_bumper_text=0x7f11013f;
    public static final int right_front_bumper_text_bg=0x7f110140;
    public static final int right_front_door=0x7f110141;
    public static final int right_front_door_id=0x7f110142;
    public static final int right_front_door_text=0x7f110143;
    public static final int right_front_fender=0x7f110144;
    public static final int right_front_fender_id=0x7f110145;
    public static final int right_front_fender_text=0x7f110146;
    public static final int right_front_fender_text_bg=0x7f110147;
    public static final int right_reflector=0x7f110148;
    public static final int right_reflector_id=0x7f110149;
    public static final int right_reflector_text=0x7f11014a;
    public static final int right_reflector_text_bg=0x7f11014b;
    /**
     * search_bar_hint, search_description and search_menu_title come before security_app_name
     * because a sorts below c at the third character.
     */
    public static final int search_bar_hint=0x7f11014c;
    public static final int search_description=0x7f11014d;
    public static final int search_menu_title=0x7f11014e;
    public static final int security_app_name=0x7f11014f;
    /**
     * setting takes 0x0150 and setting_upload takes 0x0151, since the shorter name is a prefix of
     * the longer one and comes first.
     */
    public static final int setting=0x7f110150;
    public static final int setting_upload=0x7f110151;
    public static final int status_bar_notification_info_overflow=0x7f110152;
    public static final int supplement_issue_hint=0x7f110153;
    public static final int supplement_issue_title=0x7f110154;
    /**
     * supply_question follows the supplement_issue_ names because, after the shared suppl, e sorts
     * below y.
     */
    public static final int supply_question=0x7f110155;
    public static final int takepic=0x7f110156;
    public static final int text_fill_in_business_license=0x7f110157;
    public static final int text_get_captcha=0x7f110158;
    public static final int text_hello=0x7f110159;
    public static final int text_login_password=0x7f11015a;
    /**
     * text_new_user_login precedes text_next_step because w (0x77) sorts just below x (0x78).
     */
    public static final int text_new_user_login=0x7f11015b;
    public static final int text_next_step=0x7f11015c;
    public static final int text_old_user_login=0x7f11015d;
    public static final int text_phone_number_hint=0x7f11015e;
    public static final int text_tip_input_right_phone_num=0x7f11015f;
    public static final int text_username=0x7f110160;
    public static final int tips_appearance_test=0x7f110161;
    public static final int tips_belonggings_test=0x7f110162;
    /**
     * tips_not_wifi is a prefix of the next two names, so it takes 0x0163. tips_not_wifi_cancel
     * and tips_not_wifi_confirm follow at 0x0164 and 0x0165, ordered by a against o.
     */
    public static final int tips_not_wifi=0x7f110163;
    public static final int tips_not_wifi_cancel=0x7f110164;
    public static final int tips_not_wifi_confirm=0x7f110165;
    public static final int tips_other_test=0x7f110166;
    public static final int toast_autofocus_failure=0x7f110167;
    public static final int toast_cannot_retrieve_cropped_image=0x7f110168;
    public static final int toast_cannot_retrieve_selected_image=0x7f110169;
    public static final int toast_unexpected_error=0x7f11016a;
    /**
     * Eight ucrop_ names fill 0x016b to 0x0172. ucrop_label_edit_photo precedes
     * ucrop_label_original because e sorts below o.
     */
    public static final int ucrop_crop=0x7f11016b;
    public static final int ucrop_error_input_data_is_absent=0x7f11016c;
    public static final int ucrop_label_edit_photo=0x7f11016d;
    public static final int ucrop_label_original=0x7f11016e;
    public static final int ucrop_menu_crop=0x7f11016f;
    public static final int ucrop_mutate_exception_hint=0x7f110170;
    public static final int ucrop_rotate=0x7f110171;
    public static final int ucrop_scale=0x7f110172;
    /**
     * The umeng_common_ names run from 0x0173 to 0x0181, and the umeng_socialize_ names from
     * 0x0182 to 0x0187, split because c sorts below s. Inside the common group,
     * umeng_common_patch_finish precedes umeng_common_pause_notification_prefix because t sorts
     * below u.
     */
    public static final int umeng_common_action_cancel=0x7f110173;
    public static final int umeng_common_action_continue=0x7f110174;
    public static final int umeng_common_action_info_exist=0x7f110175;
    public static final int umeng_common_action_pause=0x7f110176;
    public static final int umeng_common_download_failed=0x7f110177;
    public static final int umeng_common_download_finish=0x7f110178;
    public static final int umeng_common_download_notification_prefix=0x7f110179;
    public static final int umeng_common_icon=0x7f11017a;
    public static final int umeng_common_info_interrupt=0x7f11017b;
    public static final int umeng_common_network_break_alert=0x7f11017c;
    public static final int umeng_common_patch_finish=0x7f11017d;
    public static final int umeng_common_pause_notification_prefix=0x7f11017e;
    public static final int umeng_common_silent_download_finish=0x7f11017f;
    public static final int umeng_common_start_download_notification=0x7f110180;
    public static final int umeng_common_start_patch_notification=0x7f110181;
    public static final int umeng_socialize_sharetodouban=0x7f110182;
    public static final int umeng_socialize_sharetolinkin=0x7f110183;
    public static final int umeng_socialize_sharetorenren=0x7f110184;
    public static final int umeng_socialize_sharetosina=0x7f110185;
    public static final int umeng_socialize_sharetotencent=0x7f110186;
    public static final int umeng_socialize_sharetotwitter=0x7f110187;
    public static final int underline_details=0x7f110188;
    /**
     * unsupport_auto_focus precedes unsupportflash because the underscore sorts below f.
     */
    public static final int unsupport_auto_focus=0x7f110189;
    public static final int unsupportflash=0x7f11018a;
    public static final int upgrade_default_txt_checkbox=0x7f11018b;
    public static final int upgrade_default_txt_content=0x7f11018c;
    public static final int upgrade_default_txt_subtitle=0x7f11018d;
    public static final int upgrade_default_txt_title=0x7f11018e;
    /**
     * upgrade_download and its six forms with an underscore suffix come before
     * upgrade_downloading, since the underscore sorts below i. They make a run of seven entries,
     * from 0x018f to upgrade_download_start at 0x0195.
     */
    public static final int upgrade_download=0x7f11018f;
    public static final int upgrade_download_connecting=0x7f110190;
    public static final int upgrade_download_fail=0x7f110191;
    public static final int upgrade_download_fail_no_retry=0x7f110192;
    public static final int upgrade_download_finish=0x7f110193;
    public static final int upgrade_download_finish_click=0x7f110194;
    public static final int upgrade_download_start=0x7f110195;
    public static final int upgrade_downloading=0x7f110196;
    public static final int upgrade_downloading_force_view_tips=0x7f110197;
    public static final int upgrade_downloading_progress=0x7f110198;
    public static final int upgrade_downloading_toast=0x7f110199;
    public static final int upgrade_notification_channel=0x7f11019a;
    public static final int upgrade_reject=0x7f11019b;
    public static final int upgrade_retrying=0x7f11019c;
    /**
     * upload_File_failed precedes upload_success because uppercase F (0x46) sorts below lowercase
     * s (0x73), even in the middle of a name.
     */
    public static final int upload_File_failed=0x7f11019d;
    public static final int upload_success=0x7f11019e;
    public static final int verify_fail=0x7f11019f;
    public static final int verify_fail_exit=0x7f1101a0;
    public static final int verify_no=0x7f1101a1;
    public static final int verify_ssl_tip=0x7f1101a2;
    public static final int verify_yes=0x7f1101a3;
    public static final int vin_result=0x7f1101a4;
    public static final int welcome_hint=0x7f1101a5;
    /**
     * Last entry, index 0x01a6 = 422, so the class holds 423 identifiers from 0x7f110000 through
     * 0x7f1101a6. None of them is 0, the value the platform treats as no resource, because the
     * package byte alone is non-zero.
     */
    public static final int zero_price=0x7f1101a6;

    /**
     * Private and empty so that no instance can be made, which leaves the static constants as the
     * class's only use.
     */
    private R$string() {
    }
}
