package com.taltelio.legend;

/**
 * Event ids of the app's usage tracking (TrackUtil). Each id is its own name in lower case.
 */
public final class Constants {
    private Constants() {
    }

    public static final String BOSS_MENU_BEH = "boss_menu_beh";
    public static final String BOSS_MENU_CALENDAR = "boss_menu_calendar";
    public static final String BOSS_MENU_CLOCK = "boss_menu_clock";
    public static final String BOSS_MENU_ORDER = "boss_menu_order";
    public static final String BOSS_MENU_PRE = "boss_menu_pre";
    public static final String BOSS_MENU_RECHARGE = "boss_menu_recharge";
    public static final String BOSS_MENU_STATISTICS = "boss_menu_statistics";
    public static final String BOSS_MENU_TRAIN = "boss_menu_train";
    public static final String BOSS_MENU_TURNOVER = "boss_menu_turnover";
    public static final String CAR_MODEL_ALL_MENU = "car_model_all_menu";
    public static final String CAR_MODEL_HOT_MENU = "car_model_hot_menu";
    public static final String EVENT_FAST_ORDER = "event_fast_order";
    public static final String EVENT_WASH = "event_wash";
    public static final String EVENT_WASH_EXTRA = "event_wash_extra";
    public static final String KNOWLEDGE_ANSWER_QUESTION = "knowledge_answer_question";
    public static final String KNOWLEDGE_ASK_QUESTION = "knowledge_ask_question";
    public static final String KNOWLEDGE_BATTERY_QUERY = "knowledge_battery_query";
    public static final String KNOWLEDGE_EXAM_TEST = "knowledge_exam_test";
    public static final String KNOWLEDGE_GET_ANSWER = "knowledge_get_answer";
    public static final String KNOWLEDGE_REPAIR_CASE = "knowledge_repair_case";
    public static final String KNOWLEDGE_REPAIR_FILE = "knowledge_repair_file";
    public static final String KNOWLEDGE_TOPIC_VIDEO = "knowledge_topic_video";
    public static final String POPUP_FAST_ORDER = "popup_fast_order";
    public static final String POPUP_WASH = "popup_wash";
    public static final String QUICK_FIX_MAKE_ORDER_BUTTON = "quick_fix_make_order_button";
    public static final String RECEPTION_24_CHECK = "reception_24_check";
    public static final String RECEPTION_ATTEND = "reception_attend";
    public static final String RECEPTION_CLOSE_ACCOUNT = "reception_close_account";
    public static final String RECEPTION_CUSTOMER_SEARCH = "reception_customer_search";
    public static final String RECEPTION_FAST_ORDER = "reception_fast_order";
    public static final String RECEPTION_INQUIRY = "reception_inquiry";
    public static final String RECEPTION_INSURANCE = "reception_insurance";
    public static final String RECEPTION_INSURANCE_ENTRANCE = "reception_insurance_entrance";
    public static final String RECEPTION_NEW_ORDER = "reception_new_order";
    public static final String RECEPTION_REGISTRATION_CAR = "reception_registration_car";
    public static final String RECEPTION_SCAN_CAMERA = "reception_scan_camera";
    public static final String RECEPTION_SHOP_DBJ = "reception_shop_dbj";
    public static final String RECEPTION_SHOP_DHF = "reception_shop_dhf";
    public static final String RECEPTION_SHOP_DJS = "reception_shop_djs";
    public static final String RECEPTION_SHOP_ORDER = "reception_shop_order";
    public static final String RECEPTION_SHOP_YGZ = "reception_shop_ygz";
    public static final String RECEPTION_STOCK_INQUIRY = "reception_stock_inquiry";
    public static final String RECEPTION_TOP_CUSTOMER_SEARCH = "reception_top_customer_search";
    public static final String RECEPTION_TOP_INQUIRY = "reception_top_inquiry";
    public static final String RECEPTION_TOP_SETTLEMENT = "reception_top_settlement";
    public static final String RECEPTION_WASH = "reception_wash";
    public static final String TRACK_ACTIVITY_CLOSE = "track_activity_close";
    public static final String TRACK_LEGEND_SWITCH = "track_legend_switch";
    public static final String TRACK_SCAN_CODE = "track_scan_code";
    public static final String TRACK_TAB_JOINT = "track_tab_joint";
    public static final String TRACK_TAB_KNOWLEDGE = "track_tab_knowledge";
    public static final String TRACK_TAB_LEGEND = "track_tab_legend";
    public static final String TRACK_TAB_PERSONAL = "track_tab_personal";
    public static final String TRACK_TAB_TOP = "track_tab_top";
    public static final String WASH_ORDER_BUTTON = "wash_order_button";
    public static final String WASH_ORDER_DEBITED_BUTTON = "wash_order_debited_button";
}
