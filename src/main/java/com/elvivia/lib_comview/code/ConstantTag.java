package com.elvivia.lib_comview.code;

/**
 * String tags that tell messages apart. Senders and receivers match on the value, so two tags with
 * the same value count as one message to a receiver.
 */
public class ConstantTag {

    //general
    public static class Genaral{
        public static final String KEY_FINISH ="key_finish"; //消息头 -> finish

    }

    //蓝牙门禁
    public static class BlueDoor{
        public static final String QR_CODE_IMG ="qr_code_img"; //响应 -> 获取图片
        public static final String QR_CODE_OPEN ="qr_code_open"; //请求 -> 开通门禁
        public static final String GET_QR_CODE_LIST ="get_qr_code_list"; //响应 -> 门禁二维码
        public static final String GET_QR_CODE_NULL ="get_qr_code_null"; //没有门禁
        public static final String GET_CHANGE_CODE ="get_change_code"; //响应 -> 二维码改变
        //蓝牙门禁
        public static final String BLUE_DEVICE_LIST ="blue_device_list"; //响应 -> 设备列表
        public static final String BLUE_DEVICE_FIND ="blue_device_find"; //响应 -> 设备查找
        public static final String BLUE_OPEN_DOOR ="blue_open_door"; //请求 -> 开门
        public static final String BLUE_OPEN_AUTH_DOOR ="blue_open_auth_door"; //请求 -> 认证连接开门
        public static final String BLUE_RETURN_CODE ="blue_return_code"; //蓝牙返回码处理
        //提示
        public static final String BLUE_1 ="您的设备不支持蓝牙操作"; //提示
        public static final String BLUE_2 ="未获得蓝牙权限，请确认开启"; //提示
        public static final String BLUE_3 ="服务启动失败，请稍后再试"; //提示

    }

    //我的管家
    public static class MySteward{
        public static final String SEND_SUCCESS ="send_success"; //发送成功
        public static final String GET_STEWARE_LIST_FULL ="get_steware_list_full"; //响应 -> 有管家
        public static final String GET_STEWARE_LIST_NULL ="get_steware_list_null"; //响应 -> 我的管家 -> 没有
        public static final String GET_STEWARD_INFO ="get_steward_info"; //响应 -> 管家信息
        public static final String GET_STEWARD_ZAN ="get_steward_zan"; //请求  -> 赞

    }

    //积分模块
    public static class Step {
        public static final String GET_MY_RANKING ="get_my_ranking"; //响应  ->  我的排名
        public static final String GET_MY_HIS_STEP ="get_my_his_step"; //响应 -> 我的历史步数
        public static final String UP_MY_STEP ="up_my_step"; //请求 -> 上传步数
        public static final String GET_MY_STEP ="get_my_step"; //响应 -> 我的当前步数
        public static final String ORDER_TWO ="order_two"; //响应 -> 随手拍
        /**
         * A string switch can list both this and ORDER_TWO as case labels, because their values
         * differ.
         */
        public static final String DOWNLOAD_ORDER ="download_order"; //响应 -> 下载工单
        public static final String UPLOAD_ORDER ="upload_order"; //响应 -> 上传工单 需要刷新列表
        public static final String UPLOAD_PIC_ORDER ="upload_pic_order"; //请求 ->  上传图片 工单
        public static final String PLAY_ORDER_TASK ="play_order_task";
        public static final String EXECUTE_PLAY_ORDER ="execute_play_order";

        public static final String POINT_ZAN ="point_zan"; //点赞
        public static final String ORDER_DETAIL ="order_detail";
        public static final String EQUIPMENT_DETAIL  ="equipment_detail"; //响应  ->  巡检
        //workunitexecusave 工单处理保存
        public static final String WORKUNITEXECUSAVE ="workunitexecusave"; //请求 -> 工单处理保存
        public static final String WORKUNITRETURN ="workunitreturn"; //请求 -> 工单退回
        public static final String EXECUTE_ORDER ="execute_order";
    }


    //巡更路线
    public static class Around{
        public static final String GET_ALL_MAP_POINT ="get_all_map_point";  //请求  -> 获取所有标注点
        public static final String GET_RULE_BY_POINT ="get_rule_by_point";  //请求  -> 获取所有该点规则
        public static final String GET_ALL_AROUND_RULE ="get_all_around_rule";  //请求  -> 获取所有巡更标准
        /**
         * The value differs from GET_ALL_AROUND_RULE only by its suffix, so the two stay separate
         * messages despite the shared note.
         */
        public static final String GET_ALL_AROUND_RULE_BY ="get_all_around_rule_by";  //请求  -> 获取所有巡更标准
        public static final String GET_ALL_AROUND_RULE_FAIL ="get_all_around_rule_fail";  //请求  -> 获取所有巡更标准 没有
        public static final String GET_ALL_AROUND_TYPE ="get_all_around_type";  //请求  -> 获取点类型
        public static final String GET_ALL_AROUND_TYPE_FAIL ="get_all_around_type_fail";  //请求  -> 获取点类型 没有

        public static final String CHECK_POINT ="check_point"; //子线程检测围栏
        //真正巡更 获取的是单个
        public static final String SEARCH_AROUND_ORBIT ="search_around_orbit";  //请求  ->  查询 -> 巡更路线
        public static final String SUBMIT_CHECK_RESULT ="submit_check_result";  //请求  ->  提交答案
        public static final String GET_RESULT_DETAIL ="get_result_detail";  //请求  ->  查看巡更结果
        public static final String GET_VIDEO_PATH ="get_video_path";  //请求  ->  获取视频地址
        public static final String SEARCH_AROUND_RESULT ="search_around_result";  //请求  ->  查询巡更结果列表
        public static final String AROUND_PIC_UPLOAD ="around_pic_upload";  //请求  ->  巡更 上传图片
        public static final String GET_LOOK_PROJECT ="get_look_project";  //请求  ->  获取所有巡更项目


        /**
         * This has the same value as IntentKey.Map.REFRESH_MAP, so a check on the string alone
         * cannot tell which constant was used.
         */
        public static final String REFRESH_MAP ="refresh_map";  //响应  ->  获取巡更路线 刷新地图
        public static final String GET_INDOOR ="get_indoor";  //请求  ->  获取所有室内
        public static final String GET_INDOOR_POINT ="get_indoor_point";  //响应  ->  获取室内点
    }

    //Map点
    public static class Map{
            public static final String GET_FLOOR_INFO ="get_floor_info";  //响应  ->  楼层
            public static final String GET_FLOOR_INFO_POINT ="get_floor_info_point";  //响应  ->  楼层绘制点
            public static final String FIND_COINCIDENT_POINT ="find_coincident_point";  //响应  ->  有重合点
            public static final String FIND_MAP_POINT ="find_map_point";  //响应  ->  获取需要巡更的点
            public static final String FIND_MAP_LINE ="find_map_line";  //响应  ->  获取巡更线
            public static final String GET_AROUND_ORBIT ="get_around_orbit";  //响应  ->  存储巡更路线
            public static final String CHECK_ORBIT_ROUND ="check_orbit_round";  //请求  ->  所有点检测巡更路径
            public static final String SAVE_AROUND_TASK ="save_around_task";  //请求  ->  保存巡更任务
            public static final String GET_AROUND_TASK ="get_around_task";  //请求 ->获取保存巡更任务
    }

    //工单模块
    public static class Order{
        public static final String ORDER_DPJ ="order_dpj"; //响应 -> 待评价
        public static final String ORDER_DGB ="order_dgb";
        public static final String ORDER_DJD ="order_djd"; //响应 -> 待接单
        public static final String ORDER_DPF ="order_dpf"; //响应 -> 待评分
        public static final String ORDER_YCL ="order_ycl"; //响应 -> 已处理
        public static final String ORDER_DCL ="order_dcl"; //响应 -> 待处理
        public static final String ORDER_DZX ="order_dzx"; //响应 -> 待执行
        public static final String ORDER_JH ="order_jh";
        public static final String ORDER_YJ ="order_yj";


        public static final String ORDER_PROJECT ="order_project"; //响应 -> 订单项目
        public static final String ORDER_TYPE ="order_type"; //响应 -> 订单类型

        public static final String HANDLE_MANAGEMENT_LIST ="handle_management_list"; //响应 -> 小区列表
        public static final String SEARCH_PHONE ="search_phone"; //响应 -> 搜索 电话
        public static final String SEARCH_HOUSE ="search_house"; //响应 -> 搜索 房屋
        public static final String GET_MANAGERMENTS ="get_managerments"; //响应 -> 小区列表
        public static final String HANDLE_MANAGEMENT ="handle_management"; //响应 -> 处理小区
        public static final String GET_SHARE_PIC ="get_share_pic"; //响应 -> 分享图片
        public static final String GET_HOUSE_LISET ="get_house_liset"; //响应 -> 获取房屋
        public static final String GET_HOUSE_DETAIL ="get_house_detail"; //响应 -> 获取房屋 详情
        public static final String SEARCH_ALL_ORDER ="search_all_order"; //响应 -> 查询所有工单
        public static final String SUBMIT_SUCCESS ="submit_success"; //响应 -> 提交成功
        /**
         * This is the only int here. It cannot be matched with equals against the String tags, and
         * code that reads a tag as a String never sees it.
         */
        public static final int UNLINE_ORDER =100; //离线工单
    }
}
