/*
 * Holds app-wide keys, status codes, regexes and code-to-label maps used across screens. Most
 * members are string or int constants that other code compares against, used as intent or bundle
 * keys, or posted as event names. The maps turn a stored code such as an experience or salary code
 * into its display label. Two fields, PHOTO_DIR and the maps, are built when the interface is
 * initialised rather than compiled in as constants.
 */
package com.sytavel.utils;

import android.os.Environment;

import com.sytavel.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface Constants {
    String ID = "id";
    String MSG = "msg";
    String DATA = "data";
    String TYPE = "type";
    String ACTIVITY_ID = "activity_id";
    String REFRESHMYORDERLIST = "refreshMyOrderList";
    String TIEMITEMLIST = "timeItemList";
    /**
     * Shares the value 2 with several other codes here, so check the context a value is compared
     * in.
     */
    int RESULT_CODE = 2;
    /**
     * Buyer order states run 0 to 3 and then 5; no buyer state uses 4.
     */
    int BUYER_PENDING_PAY = 0; // 待付款
    int BUYER_PAYED = 1; // 待发货
    int BUYER_PENDING_RECEIVE = 2; // 待收货
    int BUYER_RECEIVED = 3; // 待评价
    int BUYER_CANCELED = 5; // 已取消

    String REFRESH_CONTACT_LIST = "refresh_contact_list";

    /**
     * Seller order states use the same numbers as the buyer states, 0 to 3 and 5, so one status
     * value can be read from either side.
     */
    int SELLER_PENDING_PAY = 0; // 待付款
    int SELLER_PENDING_SEND = 1; // 待发货
    int SELLER_SENDED = 2; // 已发货
    int SELLER_FINISHED = 3; // 待评价
    int SELLER_CANCELLED = 5; // 已取消
    /**
     * Request codes for picking a photo from the album (1) or taking one (2); CODE_TAKE_PHOTO
     * equals RESULT_CODE and CODE_WORK_CITY.
     */
    int CODE_OPEN_PHOTO_ALBUM = 1; // 打开相册
    int CODE_TAKE_PHOTO = 2; // 拍照


    /**
     * Status codes held as strings "1" to "7", so they must be compared with equals, not parsed
     * and compared as numbers.
     */
    String SUBMIT_PRE = "1"; // 已提交
    String CHECK_PRE = "2"; // 审核中
    String PUBLIUSHED = "3"; // 已发表
    String LINKING = "4"; // 洽谈中
    String DEVING = "5"; // 开发中
    String FINSHED = "6"; // 已完成
    String REFUSED = "7"; // 被拒绝/被删除


    /**
     * Keys of expMap; "0" to "4" map to the labels put there.
     */
    String EXP_0 = "0"; // 应届生
    String EXP_1 = "1"; // 1~3年
    String EXP_2 = "2"; // 3~5年
    String EXP_3 = "3"; // 5~10年
    String EXP_4 = "4"; // 10年以上


    /**
     * Keys of salaryMap; the seven codes "0" to "6" go up in salary order.
     */
    String SALARY0_2 = "0"; // 2k以下
    String SALARY2_3 = "1"; // 2k~3k
    String SALARY3_5 = "2"; // 3k~5k
    String SALARY5_8 = "3"; // 5k~8k
    String SALARY8_10 = "4"; // 8k~10k
    String SALARY10_20 = "5"; // 10k~20k
    String SALARY20_PLUS = "6"; // 20k以上


    /**
     * Keys of eduMap, "0" to "5".
     */
    String EDU_0 = "0"; // 初中
    String EDU_1 = "1"; // 高中
    String EDU_2 = "2"; // 大专
    String EDU_3 = "3"; // 本科
    String EDU_4 = "4"; // 硕士
    String EDU_5 = "5"; // 博士


    /**
     * Keys of TimeMap; each code is a longer look-back window than the one before.
     */
    String TIME_0 = "0"; // 今天
    String TIME_1 = "1"; // 三天内
    String TIME_2 = "2"; // 一周内
    String TIME_3 = "3"; // 一个月内
    String TIME_4 = "4"; // 三个月以内

    /**
     * Keys of CompanyOperaStatusMap. The first two names are spelled OPERA and the rest OPEAR, so
     * search for both.
     */
    String COM_OPERA_STATUS_1 = "1"; // 在业
    String COM_OPERA_STATUS_2 = "2"; // 存续
    String COM_OPEAR_STATUS_3 = "3"; // 吊销
    String COM_OPEAR_STATUS_4 = "4"; // 注销
    String COM_OPEAR_STATUS_5 = "5"; // 迁出


    /**
     * Link status codes start at "3"; "1" and "2" are not defined in this group.
     */
    String LINK_STATUS_3 = "3"; // 待处理
    String LINK_STATUS_4 = "4"; // 洽谈中
    String LINK_STATUS_5 = "5"; // 已完成
    String LINK_STATUS_6 = "6"; // 已拒绝


    String CONTACT = "contact";
    String FINISH_LOGIN = "finish_login";
    /**
     * Account types as strings: "1" personal, "2" company, "3" staff.
     */
    String PERSONAL_TYPE = "1";
    String COMPANY_TYPE = "2";
    String STAFF_TYPE = "3";


    /**
     * Same values as GENDER_MALE and GENDER_FEMALE below.
     */
    String MALE = "0";
    String FEMALE = "1";
    /**
     * Number of items per page for paged lists.
     */
    int PAGE_SIZE = 10;
    /**
     * Unlike the plain constants, this File is built when the interface is initialised. That
     * happens the first time code reads PHOTO_DIR or one of the maps, since compile-time String
     * and int constants are inlined and do not trigger it. The application context from
     * MyApplication must already be set by then. The path is the app's own external documents
     * directory with "/DCIM/Camera" appended.
     */
    File PHOTO_DIR = new File(MyApplication.getgAppContext().getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS).getPath()
            + "/DCIM/Camera");
    /**
     * Limit on stored history entries.
     */
    int HISTORY_MAX_SIZE = 6;
    int CODE_WORK_CITY = 2;
    int REQUEST_CODE = 306;
    int CODE_INTENT_JOB = 1;
    /**
     * Banner interval in milliseconds: 2000 is two seconds.
     */
    int BANNER_INTERVAL = 2000;

    /**
     * Period codes: "1" one week, "2" two weeks, "3" one month.
     */
    String ONE_WEEK = "1"; // 一周
    String TWO_WEEK = "2"; // 两周
    String ONE_MONTH = "3"; // 一个月


    /**
     * Solution type codes "1" to "6", where "6" is the catch-all.
     */
    String SOLUTION_TEC_ASK = "1"; // 技术咨询
    String SOLUTION_TEC_TRAIN = "2"; // 技术培训
    String SOLUTION_DESIGN = "3"; // 方案设计
    String SOLUTION_TEC_PERMIT = "4"; // 技术许可
    String SOLUTION_CROWDSOUR = "5"; // 众包众智
    String SOLUTION_OTHER = "6"; // 其他

    /**
     * 1万内，1~10万，10~50万，50~100万，100万以上
     */
    String BUDGET_1W_MINS = "1"; // 1万以下
    /**
     * Keys of budgetMap, in rising budget order from "1" to "5".
     */
    String BUDGET_1_10W = "2"; // 1~10万
    String BUDGET_10_50W = "3"; // 10-50万
    String BUDGET_50_100W = "4"; // 50~100万
    String BUDGET_100W_PLUS = "5"; // 100万以上

    /**
     * Each map is an anonymous HashMap subclass filled in an instance initialiser. It stays
     * mutable, so any caller that puts or removes entries changes it for everyone. A code with no
     * entry, such as "9", makes get return null, so callers need a fallback label.
     */
    Map<String, String> budgetMap = new HashMap<String, String>() {{
        put(BUDGET_1W_MINS, "1万以下");
        put(BUDGET_1_10W, "1~10万");
        put(BUDGET_10_50W, "10万~50万");
        put(BUDGET_50_100W, "50万~100万");
        put(BUDGET_100W_PLUS, "100万以上");
    }};

    /**
     * Keyed by the EXP_ codes; "0" here and "0" in eduMap are separate keys in separate maps.
     */
    Map<String, String> expMap = new HashMap<String, String>() {{
        put(EXP_0, "应届生");
        put(EXP_1, "1～3年");
        put(EXP_2, "3～5年");
        put(EXP_3, "5～10年");
        put(EXP_4, "10年以上");
    }};

    /**
     * Keyed by the SALARY codes, seven entries "0" to "6".
     */
    Map<String, String> salaryMap = new HashMap<String, String>() {{
        put(SALARY0_2, "2K以下");
        put(SALARY2_3, "2K～3K");
        put(SALARY3_5, "3K～5K");
        put(SALARY5_8, "5K～8K");
        put(SALARY8_10, "8K～10K");
        put(SALARY10_20, "10K～20K");
        put(SALARY20_PLUS, "20K以上");
    }};

    /**
     * Keyed by the EDU codes, six entries "0" to "5".
     */
    Map<String, String> eduMap = new HashMap<String, String>() {{
        put(EDU_0, "初中");
        put(EDU_1, "高中");
        put(EDU_2, "大专");
        put(EDU_3, "本科");
        put(EDU_4, "硕士");
        put(EDU_5, "博士");
    }};

    /**
     * Keyed by the TIME codes, five entries "0" to "4".
     */
    Map<String, String> TimeMap = new HashMap<String, String>() {{
        put(TIME_0, "今天");
        put(TIME_1, "三天内");
        put(TIME_2, "一周内");
        put(TIME_3, "一个月内");
        put(TIME_4, "三个月以内");
    }};
    /**
     * Keyed by the company operating status codes "1" to "5".
     */
    Map<String, String> CompanyOperaStatusMap = new HashMap<String, String>() {{
        put(COM_OPERA_STATUS_1, "在业");
        put(COM_OPERA_STATUS_2, "存续");
        put(COM_OPEAR_STATUS_3, "吊销");
        put(COM_OPEAR_STATUS_4, "注销");
        put(COM_OPEAR_STATUS_5, "迁出");
    }};

    String GENDER_MALE = "0";
    String GENDER_FEMALE = "1";

    /**
     * Event names are plain strings, so sender and receiver must use the same constant; a typo in
     * either just means the event is never matched.
     */
    String EVENT_PAY_TO_HOME_ACTIVITY = "event_pay_to_home_activity";
    String EVENT_PAY_TO_ORDER_ACTIVITY = "event_pay_to_order_activity";
    String EVENT_CHANGE_TO_ORDER_CANCEL = "event_change_to_order_cancel";
    String EVENT_REFRESH_COLLECTION = "event_refresh_collection";//刷新收藏
    //刷新市场首页
    String EVENT_REFRESH_MARKET_MAIN = "event_refresh_market_main";
    /**
     * Unlike most event names, this value is partly upper case; match on the constant, not on a
     * retyped string.
     */
    String EVENT_REFRESH_STAFFACOUNT_ACTIVITY = "EVENT_REFRESH_staffacount_activity";

    String EVENT_FINISH_BOOKING = "event_finish_booking";
    String EVENT_CERTIFY_SECCUSS = "event_certify_seccuss";
    String EVENT_REFRESH_HOD_DETAILS = "event_refresh_hod_details";
    String EVENT_REFRESH_RESUME_DETAILS = "event_refresh_resume_details";


    String EVENT_ADV_REMOVE = "event_adv_remove";
    String EVENT_ADV_CHECKBOX = "event_adv_checkbox";

    String EVENT_CLOSE_HOME = "event_close_home";

    String EVENT_REFRESH_PAY_PAGE = "event_refresh_pay_page";

    String EVENT_CLOSE_PWD_SETTINGS = "event_close_pwd_settings";
    String EVENT_CHANGE_PHONE = "event_change_phone";
    String EVENT_CLOSE_SETTINGS = "event_close_settings";

    String EVENT_CHANGE_CONTACT = "event_change_contact";
    String EVENT_DEL_CONTACT = "event_del_contact";

    String EVENT_CLOSE_CHECK_FAIL = "event_close_check_fail";


    String EVENT_REFRESH_COMPY_RESULT_LIST = "event_refresh_compy_result_list";
    String EVENT_REFRESH_JOB_RESULT_LIST = "event_refresh_job_result_list";
    String EVENT_REFRESH_HR_MY_BLACK_COMPY = "event_refresh_hr_my_black_compy";
    String EVENT_REFRESH_HR_MY_COLLECT_COMPY = "event_refresh_hr_my_collect_compy";
    String EVENT_REFRESH_HR_MY_COLLECT_JOB = "event_refresh_hr_my_collect_job";
    String EVENT_REFRESH_HR_PEOPLE_LIST = "event_refresh_hr_people_list";


    String EVENT_REFRESH_TOPIC_COMMENT_LIST = "event_refresh_topic_comment_list";
    String EVENT_REFRESH_ACTIVITY_COMMENT_LIST = "event_refresh_activity_comment_list";
    String EVENT_REFRESH_MY_PUBLISH_DEMAND_LIST = "event_refresh_my_publish_demand_list";
    String EVENT_REFRESH_MY_ATTEND_DEMAND_LIST = "event_refresh_my_attend_demand_list";
    String EVENT_REFRESH_MY_ABUTTING_DEMAND_LIST = "event_refresh_my_abutting_demand_list";
    String EVENT_REFRESH_BID_DETAILS = "event_refresh_bid_details";
    String EVENT_REFRESH_MY_ATTEND_COMPANY_SOLVER_LIST = "event_refresh_my_attend_company_solver_list";
    String EVENT_REFRESH_MY_ATTEND_PERSONAL_SOLVER_LIST = "event_refresh_my_attend_personal_solver_list";
    String EVENT_REFRESH_CROWDS_MGT_COMPANY_LIST = "event_refresh_crowds_mgt_company_list";
    String EVENT_CROWD_BASE_INFO = "event_crowd_base_info";
    String EVENT_REFRESH_BDROOM_ADV_FIELD = "event_refresh_bdroom_adv_field";
    String EVENT_REFRESH_DEMAND_HALL_LIST = "event_refresh_demand_hall_list";
    String EVENT_MSG_BOARD_REFRESH = "event_msg_board_refresh";
    String EVENT_MSG_BOARD_REFRESH_ZAN = "event_msg_board_refresh_zan";
    String EVENT_CLOSE_BOARDROOM_PAGE = "event_close_boardroom_page";
    String EVENT_REFRESH_SIGN_INQUIRE = "event_refresh_sign_inquire";
    String EVENT_REFRESH_CONCERN_STATUS = "event_refresh_concern_status";
    String EVENT_LOG_OUT = "event_log_out";


    String EVENT_GET_SIGNRECORD_REFRESH = "event_get_signrecord_refresh";


    String EVENT_CLOSE_CREATE_RESUME_ALL_STEP = "event_close_create_resume_all_step";


    String EVENT_APPLICATION_EDIT_REFRESH = "event_application_edit_refresh";

    String USERICON = "user_icon";
    String APP_URL = "msg_new_url";
    String APP_NAME = "msg_new_ser_name";
    String APP_MSG_NUM = "msg_new_num";

    /**
     * This value is all upper case, unlike most event names here.
     */
    String EVENT_REFRESH_MSG = "EVENT_REFRESH_MSG";
    String EVENT_REFRESH_SHOPPING_CART_LIST="event_refresh_shopping_cart_list";
    String EVENT_REFRESH_SHOPPING_CART_NUM="event_refresh_shopping_cart_num";
    String EVENT_REFRESH_MY_COLLECT="event_refresh_my_collect";

    String EVENT_STARTUP_ADV1_FINISH = "event_startup_adv1_finish";
    String EVENT_STARTUP_ADV2_FINISH = "event_startup_adv2_finish";
    String EVENT_STARTUP_ADV3_FINISH = "event_startup_adv3_finish";


    /**
     * For the mobile and email flags "0" means open and "1" closed, while for HIDE and SHOW "0"
     * hides and "1" shows.
     */
    String MOBILE_OPEN = "0";
    String MOBILE_CLOSE = "1";
    String EMAIL_OPEN = "0";
    String EMAIL_CLOSE = "1";
    String HIDE = "0";
    String SHOW = "1";

    String PHONE = "phone";

    String EVENT_PAY_DONE = "event_pay_done";

    String EVENT_REFRESH_DS_SELLER_ORDER_LIST = "event_refresh_ds_seller_order_list";
    String EVENT_REFRESH_DS_MY_ORDER = "event_refresh_ds_my_order";
    String EVENT_FINISH_PAY_PAGE = "event_finish_pay_page";

    String JOB_MAX_CHOOSE = "job_max_choose";

    String EVENT_REFRESH_PAY_JUMP_PAGE = "event_refresh_pay_jump_page";

    String EVENT_PUBLISH = "event_publish";
    String EVENT_JUMP_COMMENTS = "event_jump_comments";

    String EVENT_REFRESH_GOODS_MGT = "event_refresh_goods_mgt";
    String EVENT_REFRESH_SELLER_CENTER = "event_refresh_seller_center";
    String EVENT_REFRESH_JOB_MGT_LIST = "event_refresh_job_mgt_list";
    String EVENT_REFRESH_WORKSPACE = "event_refresh_workspace";
    String EVENT_REFRESH_WORKSPACE_HISTORY = "event_refresh_workspace_history";
    String EVENT_REFRESH_WORKSPACE_NOTICE = "event_refresh_workspace_notice";
    String EVENT_TO_NEWS_FRAGMENT = "event_to_news_fragment";
    String EVENT_TO_ACTIVITY_FRAGMENT = "event_to_activity_fragment";
    String EVENT_REFRESH_NEWS_LIST = "event_refresh_news_list";
    String EVENT_REFRESH_NOTICE_LIST = "event_refresh_notice_list";
    /**
     * 选择预约日期
     */
    String SELECT_DATE = "select_date";

    String EVENT_REFRESH_RECEIVE_ADDRESS_LIST = "event_refresh_receive_address_list";
    String EVENT_REFRESH_SCORE_EXCHANGE_LIST = "event_refresh_score_exchange_list";

    String ACTIVITY_STATUS = "activity_status";
    String ACTIVITY_STATUS_REGISTERED = "activity_status_registered";
    /**
     * Registration action codes: "1" to apply, "0" to cancel. These differ from the
     * ACTIVITY_STATUS keys above, which are key names, not codes.
     */
    String ACTIVITY_STATUS_APPLY = "1";
    String ACTIVITY_STATUS_CANCEL = "0";

    String EVENT_PARK_ACTIVITIES_REFRESH = "event_park_activities_refresh";
    String EVENT_ASSET_AUTH_LIST_REFRESH = "event_asset_auth_list_refresh";
    String EVENT_REMOVE_ACTIVITY_SECCUSS = "event_remove_activity_seccuss";
    String EVENT_REVOKE_ACTIVITY_SECCUSS = "event_revoke_activity_seccuss";

    /**
     * The first character must be an upper-case letter A–Z, followed by 8 to 17 more characters,
     * so 9 to 18 in all. The lookaheads start after that first letter, so the rest must hold a
     * letter, a digit and a non-word character or underscore. For example "Abcdef1!x" matches,
     * while "abcdef1!x" fails on its first letter.
     */
    String NEW_PWD_REGEX="^[A-Z](?=.*[A-Za-z])(?=.*[0-9])(?=.*[\\W_])[A-Za-z0-9\\W_]{8,17}$";
    /**
     * At least 8 characters (any except line breaks), with at least one digit and one ASCII letter
     * somewhere. "abcdefg1" matches; "abcdefgh" fails for lack of a digit.
     */
    String PWD_REGEX ="^(?=.*\\d)(?=.*[a-zA-Z]).{8,}$";

    String BILLID = "billId";
    String DECORATE_APPLY = "decorate_apply";
    String DECORATE_APPLY_ID = "decorate_apply_id";

    /**
     * Visibility codes "1" to "3", from widest to narrowest by name.
     */
    String VISIBLE_ALL = "1";
    String VISIBLE_TENANTRY = "2";
    String VISIBLE_INSIDE = "3";

    String CAN_COMMENT = "can_comment";

    String EVENT_HOME_REPLY_REFRESH = "event_home_reply_refresh";
    String EVENT_REFRESH_CHECK_HOUSE_LIST = "event_refresh_check_house_list";


    /**
     * 装修申请的状态
     */
    int DECORATE_STATUS_PASS = 1;
    int DECORATE_STATUS_NOT_PASS = 2;
    int DECORATE_STATUS_VERIFY = 3;


    String REFRESH_RENCENTLY_LIST="refresh_rencently_list";

    /**
     * Contact channel codes. Email uses "0" while phone, QQ and WeChat use "1" to "3".
     */
    String CONTACT_WAY_TEL="1";
    String CONTACT_WAY_QQ="2";
    String CONTACT_WAY_WX="3";
    String CONTACT_WAY_EMAIL="0";

}
