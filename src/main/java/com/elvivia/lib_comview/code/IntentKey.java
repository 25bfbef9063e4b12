/*
 * Defines string constants grouped by feature in nested static classes, with no state or logic.
 * Each constant matters only through its exact value, so the code that stores an entry and the
 * code that reads it must use the same constant.
 */
package com.elvivia.lib_comview.code;

public class IntentKey {



    //通用
    public static class General{
        public static final String KEY_URL="key_url";
        public static final String KEY_TYPE="key_type";
        public static final String KEY_MODEL= "key_model";
        public static final String KEY_ID="key_id";
        public static final String KEY_BOOLEAN="key_boolean";
        public static final String KEY_FULLSCREEN="key_fullscreen";  //全屏
        public static final String KEY_TITLE="key_title";  //头部标题
        /**
         * The value keeps a capital S, and string comparison is case-sensitive, so
         * "key_titlestyle" would not match it.
         */
        public static final String KEY_TITLESTYLE="key_titleStyle";  //头部标题
        public static final String KEY_SHOW_SAVE="key_show_save";  //展示 保存 扫描
        public static final String KEY_PAGE="key_page";  //从哪过来的
        public static final String KEY_ISREAD =  "key_isread";//消息使用 判断是否已读
        public static final String KEY_DATA= "key_data";
        public static final String KEY_START_TIME= "key_start_time";
        /**
         * Unlike its neighbours, this value has no key_ prefix; it is the bare string "pos".
         */
        public static final String KEY_POS="pos";
    }

    public static class Login{
        public static final String KEY_APP_EXIT= "key_app_exit";
    }

    public static class Main{
        public static final String KEY_CHOOSE_PLAT= "key_choose_plat";
    }

    public static class Parts{
        public static final String KEY_CHOOSE_PART= "key_choose_part";
        public static final String KEY_CACHE_CHOOSE= "key_cache_choose";
        public static final String KEY_CACHE_ALL= "key_cache_all";
    }


    public static class Fire{
        public static final String KEY_REFRESH_FIRE= "key_refresh_fire";
    }

    //工单
    public static class Order{
        /**
         * The three refresh keys have distinct values, so a single-order refresh, an all-order
         * refresh and a detail refresh can be told apart by comparing strings.
         */
        public static final String KEY_REFRESH_ORDER = "key_refresh_order";
        public static final String KEY_REFRESH_ALL_ORDER = "key_refresh_all_order";
        public static final String KEY_REFRESH_ORDER_DETAIL = "key_refresh_order_detail";
        public static final String KEY_OFFLINE_ORDER = "key_offline_order";
        public static final String KEY_DOWN_OFFLINE_ORDER = "key_down_offline_order";

        public static final String KEY_ORDER_HANDLE = "key_order_handle";
        public static final String KEY_ORDER_TIME= "key_order_time";
        public static final String KEY_TITLE_TYPE = "key_title_type";
        public static final String KEY_ORDER_NAME = "key_order_name";
        public static final String KEY_ORDER_TYPE = "key_order_type";
    }

    public static class Log{
        public static final String KEY_LOG_PUBLISH = "key_log_publish";
    }

    public static class IMessage{
            public static final String UPDATE_MSG = "update_msg";
    }

    public static class  Todo {
        public static final String UPDATE_LIST="update_list";
        public static final String CLOSE_LIST="close_list";
    }

    //我的核验
    public static class Verify{
        public static final String UPDATE_VERIFY = "update_verify";
    }

    //巡更
    public static class Around{
        public static final String KEY_AROUND_VIDEO_ID = "key_around_video_id";
        public static final String KEY_AROUND_ORBIT_ID  = "key_around_orbit_id";
        public static final String KEY_AROUND_POINTTYPE_ID  = "key_around_pointtype_id"; //修改
        public static final String KEY_AROUND_INSWAY_ID  = "key_around_insway_id"; //修改
        public static final String KEY_AROUND_LOOK_ID  = "key_around_look_id"; //修改
    }

    //Map 模块
    public static class Map{
        public static final String INSWAY_ID ="inswayid";  // trailId 配合 INS_TASK_ID 使用
        public static final String INS_TASK_ID ="instaskid";  // 巡更点id 配合 INSWAY_ID 使用
        /**
         * This value equals ConstantTag.Around.REFRESH_MAP, so code matching on the string alone
         * treats the two alike.
         */
        public static final String REFRESH_MAP ="refresh_map";  //map 刷新地图
        public static final String RECORD_TASK_POS ="record_task_pos";  //当前 巡更任务 第几个点
        public static final String RECORD_TASK_INSORBITID ="record_task_insorbitid";  //当前 insorbitid
        public static final String RECORD_TASK_POINTID ="record_task_pointid";  //当前 pointid
        public static final String RECORD_TASK_SECOND ="record_task_second"; //当前 巡更任务 时间
        //点类型 修改
        public static final String mPointType ="mPointType"; //当前 点类型 修改
        /**
         * The value is the field name itself, mixed case included, as is the case for mPointType
         * and mSaveAroundTypeId.
         */
        public static final String mSaveRulesId ="mSaveRulesId"; //当前 点规则
        public static final String mSaveAroundTypeId ="mSaveAroundTypeId"; //当前 点类型
        /**
         * The bare value "type" differs from General.KEY_TYPE ("key_type"), so the two cannot
         * stand in for each other.
         */
        public static final String type ="type"; //当前 巡更 list type
    }
}
