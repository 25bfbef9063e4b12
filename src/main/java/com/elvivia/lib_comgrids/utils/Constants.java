/*
 * Shared constants for the app: string keys and event tags, request codes and sizes, option codes
 * stored as digit strings, and lookup maps that turn those codes into Chinese display labels. As
 * interface fields, every member is implicitly public, static and final, so the String and int
 * values are compile-time constants inlined into the classes that use them, and those classes need
 * rebuilding when a value changes. The maps are filled once, when the interface is initialized; a
 * caller looks up a code such as SALARY5_8 in salaryMap to get its label. Many groups reuse the
 * same digits, so a code only has meaning next to the map or field it is paired with.
 */
package com.elvivia.lib_comgrids.utils;

import java.util.HashMap;
import java.util.Map;

public interface Constants {
    String SELECT_DATE = "select_date";
    String PHONE = "phone";
    String TYPE = "type";
    String JOB_MAX_CHOOSE = "job_max_choose";
    String DATA = "data";
    String MSG = "msg";
    String CONTACT = "contact";
    String ID = "id";
    String ACTIVITY_ID = "activity_id";
    String CAN_COMMENT = "can_comment";
    String ACTIVITY_STATUS = "activity_status";
    /**
     * These two are values stored under the ACTIVITY_STATUS key, not keys themselves.
     */
    String ACTIVITY_STATUS_APPLY = "1";
    String ACTIVITY_STATUS_CANCEL = "0";
    String ACTIVITY_STATUS_REGISTERED = "activity_status_registered";
    String REFRESH_CONTACT_LIST = "refresh_contact_list";
    String REFRESH_RENCENTLY_LIST = "refresh_rencently_list";
    String USERICON = "user_icon";
    String UPDATE_PASSWORD = "update_password";
    String REFRESHMYORDERLIST = "refreshMyOrderList";
    String BILLID = "billId";
    String TIEMITEMLIST = "timeItemList";
    String FINISH_LOGIN = "finish_login";
    int BANNER_INTERVAL = 2000;
    int PAGE_SIZE = 10;
    /**
     * RESULT_CODE has the value 2, as do CODE_TAKE_PHOTO and CODE_WORK_CITY, so an int on its own
     * does not say which of them it came from.
     */
    int REQUEST_CODE = 306;
    int RESULT_CODE = 2;
    int HISTORY_MAX_SIZE = 6;
    String REFRESH_RELOAD = "refresh_reload_h5";
    /**
     * CODE_OPEN_PHOTO_ALBUM and CODE_INTENT_JOB are both 1, and CODE_TAKE_PHOTO and CODE_WORK_CITY
     * are both 2; one switch cannot hold cases from both pairs, since Java rejects duplicate case
     * labels.
     */
    int CODE_OPEN_PHOTO_ALBUM = 1;
    int CODE_TAKE_PHOTO = 2;
    int CODE_INTENT_JOB = 1;
    int CODE_WORK_CITY = 2;
    /**
     * GENDER_MALE/GENDER_FEMALE and MALE/FEMALE use the same codes: "0" for male and "1" for
     * female.
     */
    String GENDER_MALE = "0";
    String GENDER_FEMALE = "1";
    String CONTACT_WAY_EMAIL = "0";
    String CONTACT_WAY_TEL = "1";
    String CONTACT_WAY_QQ = "2";
    String CONTACT_WAY_WX = "3";
    String MALE = "0";
    String FEMALE = "1";
    String VISIBLE_ALL = "1";
    String VISIBLE_TENANTRY = "2";
    String VISIBLE_INSIDE = "3";
    String SHOW = "1";
    String HIDE = "0";
    /**
     * Open and close use the opposite digits to SHOW and HIDE: "0" means open and "1" means
     * closed, while SHOW is "1" and HIDE is "0".
     */
    String EMAIL_OPEN = "0";
    String EMAIL_CLOSE = "1";
    String MOBILE_OPEN = "0";
    String MOBILE_CLOSE = "1";
    /**
     * Both lookaheads scan from the start, so the string needs at least one digit and one ASCII
     * letter somewhere, and the whole string must be at least 8 characters; "abcdefg1" matches,
     * "abcdefgh" does not.
     */
    String PWD_REGEX = "^(?=.*\\d)(?=.*[a-zA-Z]).{8,}$";
    /**
     * The first character must be an uppercase A to Z. The lookaheads start after it, so the rest
     * needs a letter, a digit, and a non-word character or underscore. The class [A-Za-z0-9\W_]
     * accepts any character, so the rest must be 8 to 17 long and the total 9 to 18; "Abcdefg1!"
     * (9 characters) matches, while "Abcdef1!" (8) fails.
     */
    String NEW_PWD_REGEX = "^[A-Z](?=.*[A-Za-z])(?=.*[0-9])(?=.*[\\W_])[A-Za-z0-9\\W_]{8,17}$";
    String ONE_WEEK = "1";
    String TWO_WEEK = "2";
    String ONE_MONTH = "3";

    /**
     * Event tags are matched as plain strings; each value is the lower-case form of its field
     * name, with the exceptions noted below.
     */
    String EVENT_TO_ACTIVITY_FRAGMENT = "event_to_activity_fragment";
    String EVENT_TO_NEWS_FRAGMENT = "event_to_news_fragment";
    String EVENT_PHONE_LOCATION = "event_phone_location";
    String EVENT_PHONE_CAMERA = "event_phone_camera";
    String EVENT_PHONE_VIBRATE = "event_phone_vibrate";
    String EVENT_PUBLISH = "event_publish";
    String EVENT_CLOSE_SETTINGS = "event_close_settings";
    String EVENT_CLOSE_CREATE_RESUME_ALL_STEP = "event_close_create_resume_all_step";
    String EVENT_CLOSE_PWD_SETTINGS = "event_close_pwd_settings";
    String EVENT_CLOSE_BOARDROOM_PAGE = "event_close_boardroom_page";
    String EVENT_CLOSE_HOME = "event_close_home";
    String EVENT_STARTUP_ADV1_FINISH = "event_startup_adv1_finish";
    String EVENT_STARTUP_ADV2_FINISH = "event_startup_adv2_finish";
    String EVENT_STARTUP_ADV3_FINISH = "event_startup_adv3_finish";
    String EVENT_REFRESH_CONCERN_STATUS = "event_refresh_concern_status";
    String EVENT_CHANGE_TO_WORK_BENCH = "event_change_to_work_bench";
    String EVENT_CHANGE_TO_ORDER_CANCEL = "event_change_to_order_cancel";
    String EVENT_REFRESH_HOD_DETAILS = "event_refresh_hod_details";
    String EVENT_REFRESH_RESUME_DETAILS = "event_refresh_resume_details";
    String EVENT_REFRESH_TOPIC_COMMENT_LIST = "event_refresh_topic_comment_list";
    String EVENT_SHOW_LOADING = "event_show_loading";
    String EVENT_HIDE_LOADING = "event_hide_loading";
    String EVENT_REFRESH_ACTIVITY_COMMENT_LIST = "event_refresh_activity_comment_list";
    String EVENT_PAY_DONE = "event_pay_done";
    String EVENT_REFRESH_PAY_JUMP_PAGE = "event_refresh_pay_jump_page";
    String EVENT_REFRESH_PAY_PAGE = "event_refresh_pay_page";
    String EVENT_FINISH_PAY_PAGE = "event_finish_pay_page";
    String EVENT_JUMP_COMMENTS = "event_jump_comments";
    String EVENT_REFRESH_CROWDS_MGT_COMPANY_LIST = "event_refresh_crowds_mgt_company_list";
    String EVENT_REFRESH_COMPY_RESULT_LIST = "event_refresh_compy_result_list";
    String EVENT_REFRESH_JOB_RESULT_LIST = "event_refresh_job_result_list";
    String EVENT_REFRESH_BDROOM_ADV_FIELD = "event_refresh_bdroom_adv_field";
    String EVENT_FINISH_BOOKING = "event_finish_booking";
    String EVENT_PARK_ACTIVITIES_REFRESH = "event_park_activities_refresh";
    String EVENT_REFRESH_SCORE_EXCHANGE_LIST = "event_refresh_score_exchange_list";
    String EVENT_REFRESH_JOB_MGT_LIST = "event_refresh_job_mgt_list";
    String EVENT_REFRESH_BID_DETAILS = "event_refresh_bid_details";
    String EVENT_APPLICATION_EDIT_REFRESH = "event_application_edit_refresh";
    String EVENT_MESSAGE_NUMBER_REFRESH = "event_message_number_refresh";
    String EVENT_REFRESH_SIGN_INQUIRE = "event_refresh_sign_inquire";
    String EVENT_GET_SIGNRECORD_REFRESH = "event_get_signrecord_refresh";
    String EVENT_REFRESH_CHECK_HOUSE_LIST = "event_refresh_check_house_list";
    String EVENT_CROWD_BASE_INFO = "event_crowd_base_info";
    String EVENT_CAMERA_FOR_H5 = "event_camera_for_h5";
    String EVENT_REVOKE_ACTIVITY_SECCUSS = "event_revoke_activity_seccuss";
    String EVENT_CERTIFY_SECCUSS = "event_certify_seccuss";
    String EVENT_REMOVE_ACTIVITY_SECCUSS = "event_remove_activity_seccuss";
    String EVENT_CLOSE_CHECK_FAIL = "event_close_check_fail";
    /**
     * This value starts with upper-case "EVENT_REFRESH_", and string matching is case-sensitive,
     * so it must be compared exactly as written.
     */
    String EVENT_REFRESH_STAFFACOUNT_ACTIVITY = "EVENT_REFRESH_staffacount_activity";
    String EVENT_REFRESH_MY_COLLECT = "event_refresh_my_collect";
    String EVENT_REFRESH_COLLECTION = "event_refresh_collection";
    String EVENT_MSG_BOARD_REFRESH = "event_msg_board_refresh";
    String EVENT_MSG_BOARD_REFRESH_ZAN = "event_msg_board_refresh_zan";
    String EVENT_REFRESH_NEWS_LIST = "event_refresh_news_list";

    String EVENT_REFRESH_HR_PEOPLE_LIST = "event_refresh_hr_people_list";
    String EVENT_REFRESH_HR_MY_COLLECT_JOB = "event_refresh_hr_my_collect_job";
    String EVENT_REFRESH_HR_MY_COLLECT_COMPY = "event_refresh_hr_my_collect_compy";
    String EVENT_REFRESH_HR_MY_BLACK_COMPY = "event_refresh_hr_my_black_compy";
    String EVENT_REFRESH_MY_ATTEND_COMPANY_SOLVER_LIST = "event_refresh_my_attend_company_solver_list";
    String EVENT_REFRESH_MY_ATTEND_PERSONAL_SOLVER_LIST = "event_refresh_my_attend_personal_solver_list";
    String EVENT_REFRESH_MY_ATTEND_DEMAND_LIST = "event_refresh_my_attend_demand_list";
    String EVENT_REFRESH_MY_PUBLISH_DEMAND_LIST = "event_refresh_my_publish_demand_list";
    String EVENT_REFRESH_MY_ABUTTING_DEMAND_LIST = "event_refresh_my_abutting_demand_list";
    String EVENT_REFRESH_DEMAND_HALL_LIST = "event_refresh_demand_hall_list";
    String EVENT_HOME_CARD = "event_home_card";
    String EVENT_HOME_CARD_SUCCESS = "event_home_card_success";
    String EVENT_HOME_REPLY_REFRESH = "event_home_reply_refresh";
    String EVENT_REFRESH_NOTICE_LIST = "event_refresh_notice_list";
    String EVENT_REFRESH_NOTICE_LIST_HOME = "event_refresh_notice_list_home";
    String EVENT_REFRESH_MARKET_MAIN = "event_refresh_market_main";
    String EVENT_REFRESH_GOODS_MGT = "event_refresh_goods_mgt";
    String EVENT_REFRESH_SHOPPING_CART_LIST = "event_refresh_shopping_cart_list";
    String EVENT_REFRESH_RECEIVE_ADDRESS_LIST = "event_refresh_receive_address_list";
    String EVENT_REFRESH_SELLER_CENTER = "event_refresh_seller_center";
    String EVENT_REFRESH_DS_SELLER_ORDER_LIST = "event_refresh_ds_seller_order_list";
    String EVENT_REFRESH_DS_MY_ORDER = "event_refresh_ds_my_order";
    String EVENT_REFRESH_OFFICE = "event_refresh_office";
    String EVENT_REFRESH_WORKSPACE = "event_refresh_workspace";
    String EVENT_PAY_TO_HOME_ACTIVITY = "event_pay_to_home_activity";
    String EVENT_PAY_TO_ORDER_ACTIVITY = "event_pay_to_order_activity";
    String EVENT_PAY_TO_APPLICATION_ACTIVITY = "event_pay_to_application_activity";
    String EVENT_REFRESH_SHOPPING_CART_NUM = "event_refresh_shopping_cart_num";
    String EVENT_APP_FOREGROUND = "event_app_foreground";
    String EVENT_APP_BACKGROUND = "event_app_background";
    String EVENT_CHOSE_ROLE = "event_chose_role";
    String EVENT_CHOSE_COMPANY = "event_chose_company";
    /**
     * Holds the same string as EVENT_CHOSE_ROLE, so an equals() check cannot tell these two tags
     * apart.
     */
    String EVENT_CHOSE_ROLE_IN = "event_chose_role";
    String EVENT_PAY_REDIRECT_H5_ORDER = "event_pay_redirect_h5_order";
    String EVENT_PAY_REDIRECT_H5_HOME = "event_pay_redirect_h5_home";
    String EVENT_APP_SNACKBAR_WRITE = "event_app_snackbar_write";
    String EVENT_ASSET_AUTH_LIST_REFRESH = "event_asset_auth_list_refresh";

    String FOLD_REFRESH_HOME_DATA = "fold_refresh_home_data";
    String FOLD_CHAT_HOME_DATA = "fold_chat_home_data";

    /**
     * Each map is an anonymous HashMap subclass whose instance initializer runs the put calls
     * once. A code that is not listed gives null, e.g. budgetMap.get("0") is null because budget
     * codes start at "1". The keys match the BUDGET_* constants.
     */
    Map<String, String> budgetMap = new HashMap<String, String>() {{
        put("1", "1万以下");
        put("2", "1~10万");
        put("3", "10万~50万");
        put("4", "50万~100万");
        put("5", "100万以上");
    }};
    /**
     * Keys match EXP_0 to EXP_4; "0" maps to the fresh-graduate label.
     */
    Map<String, String> expMap = new HashMap<String, String>() {{
        put("0", "应届生");
        put("1", "1～3年");
        put("2", "3～5年");
        put("3", "5～10年");
        put("4", "10年以上");
    }};
    /**
     * Keys match the SALARY* constants, e.g. salaryMap.get(SALARY3_5) gives "3K～5K". These labels
     * use a full-width tilde, while budgetMap's "1~10万" uses an ASCII one, so text comparisons
     * across the maps must keep each form.
     */
    Map<String, String> salaryMap = new HashMap<String, String>() {{
        put("0", "2K以下");
        put("1", "2K～3K");
        put("2", "3K～5K");
        put("3", "5K～8K");
        put("4", "8K～10K");
        put("5", "10K～20K");
        put("6", "20K以上");
    }};
    /**
     * Keys match EDU_0 to EDU_5, ordered from lowest to highest schooling.
     */
    Map<String, String> eduMap = new HashMap<String, String>() {{
        put("0", "初中");
        put("1", "高中");
        put("2", "大专");
        put("3", "本科");
        put("4", "硕士");
        put("5", "博士");
    }};
    /**
     * Keys match TIME_0 to TIME_4, each a wider time window than the one before.
     */
    Map<String, String> TimeMap = new HashMap<String, String>() {{
        put("0", "今天");
        put("1", "三天内");
        put("2", "一周内");
        put("3", "一个月内");
        put("4", "三个月以内");
    }};

    /**
     * LINKING ("4"), DEVING ("5") and FINSHED ("6") hold the same values as LINK_STATUS_4 to
     * LINK_STATUS_6, so either name matches the same stored status.
     */
    String LINK_STATUS_3 = "3";

    String LINK_STATUS_4 = "4";


    String LINK_STATUS_5 = "5";

    String LINK_STATUS_6 = "6";


    /**
     * Solution kinds use codes "1" to "6", with SOLUTION_OTHER as the last.
     */
    String SOLUTION_TEC_ASK = "1";
    String SOLUTION_TEC_TRAIN = "2";
    String SOLUTION_DESIGN = "3";
    String SOLUTION_TEC_PERMIT = "4";
    String SOLUTION_CROWDSOUR = "5";
    String SOLUTION_OTHER = "6";


    /**
     * PUBLIUSHED shares "3" with LINK_STATUS_3; the type codes are personal "1", company "2" and
     * staff "3".
     */
    String PUBLIUSHED = "3";
    String COMPANY_TYPE="2";
    String PERSONAL_TYPE="1";
    String STAFF_TYPE="3";
    String CHECK_PRE = "2";
    String SUBMIT_PRE = "1";
    /**
     * Salary codes run "0" to "6" and are the keys of salaryMap.
     */
    String SALARY0_2 = "0";
    String SALARY2_3 = "1";
    String SALARY3_5 = "2";
    String SALARY5_8 = "3";
    String SALARY8_10 = "4";
    String SALARY10_20 = "5";
    String SALARY20_PLUS = "6";
    /**
     * Budget codes start at "1", unlike the salary, experience, education and time codes, which
     * start at "0".
     */
    String BUDGET_1W_MINS = "1";
    String BUDGET_1_10W = "2";
    String BUDGET_10_50W = "3";
    String BUDGET_50_100W = "4";
    String BUDGET_100W_PLUS = "5";
    String EXP_0 = "0";
    String EXP_1 = "1";
    String EXP_2 = "2";
    String EXP_3 = "3";
    String EXP_4 = "4";
    String EDU_0 = "0";
    String EDU_1 = "1";
    String EDU_2 = "2";
    String EDU_3 = "3";
    String EDU_4 = "4";
    String EDU_5 = "5";
    String TIME_0 = "0";
    String TIME_1 = "1";
    String TIME_2 = "2";
    String TIME_3 = "3";
    String TIME_4 = "4";

    //com_opera_status
    String COM_OPERA_STATUS_1 = "1";
    String COM_OPERA_STATUS_2 = "2";

    /**
     * Codes 3 to 5 are spelled COM_OPEAR_STATUS_*; all five codes are keys of
     * CompanyOperaStatusMap.
     */
    String COM_OPEAR_STATUS_3 = "3";
    String COM_OPEAR_STATUS_4 = "4";
    String COM_OPEAR_STATUS_5 = "5";

    /**
     * Gives the label for each company operating status code "1" to "5"; any other code returns
     * null.
     */
    Map<String, String> CompanyOperaStatusMap = new HashMap<String, String>() {{
        put("1", "在业");
        put("2", "存续");
        put("3", "吊销");
        put("4", "注销");
        put("5", "迁出");
    }};

    String LINKING = "4";

    String FINSHED = "6";//已完成


    //0	待支付   1	已付款   2	待收货   3	已收货   5	已取消
    int SELLER_PENDING_PAY = 0;
    /**
     * Seller and buyer constants share one numbering, so a single stored order status reads as
     * both, e.g. 2 is SELLER_SENDED and BUYER_PENDING_RECEIVE; no constant uses 4.
     */
    int SELLER_PENDING_SEND = 1;
    int SELLER_SENDED = 2;
    int SELLER_FINISHED = 3;
    int BUYER_CANCELED = 5;
    int BUYER_PENDING_PAY = 0;
    int BUYER_PAYED = 1;
    int BUYER_PENDING_RECEIVE = 2;
    int BUYER_RECEIVED = 3;
    /**
     * Decoration review codes start at 1, so 0 is not one of them.
     */
    int DECORATE_STATUS_PASS = 1;
    int DECORATE_STATUS_NOT_PASS = 2;
    int DECORATE_STATUS_VERIFY = 3;

    /**
     * Equal to BUYER_CANCELED, so a cancelled order has the status 5 from both sides.
     */
    int SELLER_CANCELLED = 5;

    String DECORATE_APPLY_ID = "decorate_apply_id";
    String DECORATE_APPLY = "decorate_apply";

    String DEVING = "5";

    /**
     * "7" lies outside the LINK_STATUS_3 to LINK_STATUS_6 range above.
     */
    String REFUSED = "7";
}
