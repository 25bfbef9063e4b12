/*
 * Describes one tile in a service grid, pairing display data (text, an image resource id or image
 * URL, icon) with navigation data (serviceName, appUrl, appH5Url, path) and edit-mode flags. A
 * large set of public String constants lists the serviceName tags a tile can carry; each
 * constant's value is the same text as its name, so a tag read as text can be matched with equals
 * against them. The class holds state only: no method branches on serviceName or picks between the
 * image sources, so that choice belongs to the code that reads the item.
 */
package com.sytavel.bean;

/**
 * MY_SHOP_ONLINE here is a type variable; the String constant of the same name declared below is a
 * separate member, and in expressions the name refers to that constant.
 */
public class ServiceGridItem<MY_SHOP_ONLINE> {

    /**
     * Reads 0 until set, so an item built only with imgUrl still carries 0 here.
     */
    private int imgResId;
    private String text;
    private String icon;
    /**
     * appUrl and appH5Url are two separate link fields, with no rule here about which one wins
     * when both are set.
     */
    private String appUrl;
    private String serviceName;//跳转tag

    /**
     * Public and static, so other code reads these tags without an instance; being compile-time
     * constants, their values are copied into classes that use them, and changing one requires
     * recompiling those classes.
     */
    public static final String COMMON_H5_URL = "COMMON_H5_URL";//通用H5链接
    public static final String REPAIR = "REPAIR";//物业报修
    public static final String STAFF_AUTH = "STAFF_AUTH";// 员工认证
    public static final String ENTERING_HANDLE = "ENTERING_HANDLE";// 我要入驻
    public static final String AGENT_REGIST = "AGENT_REGIST";// 招商经纪人入驻
    public static final String CROWDSOURCING = "CROWDSOURCING";// 商家招租
    public static final String AGENT_KEEP_ACCOUNT = "AGENT_KEEP_ACCOUNT";// 经纪人记账
    public static final String SUPPLIER = "SUPPLIER";// 供应商入驻
    public static final String BRAND_REGIST = "BRAND_REGIST";// 入驻品牌
    public static final String NEWS = "NEWS";//品牌资讯
    public static final String FIND_MARKET = "FIND_MARKET";// 寻找市场
    public static final String ORDER_CENTER = "ORDER_CENTER";// 交易中心
    public static final String MY_CROWD_SOURCE = "MY_CROWD_SOURCE";// 我的招租
    public static final String SHOP = "SHOP";// 商圈
    public static final String MERCHANT_CENTER = "MERCHANT_CENTER";// 供应效率（商家中心）
    public static final String MY_APPLY = "MY_APPLY";//我的申请

    public static final String ZONE = "ZONE";// 圈子
    public static final String HOTEL = "HOTEL";// 酒店
    public static final String AN_INSURANCE = "AN_INSURANCE";// 安联保险
    public static final String VISITOR_INVITE = "VISITOR_INVITE";// 访客预约

    //自定义入口
    public static final String MEDIA_CENTER = "MEDIA_CENTER";
    public static final String UMS_MINE_COLLECT = "UMS_MINE_COLLECT";
    public static final String UMS_MINE_POINT = "UMS_MINE_POINT";// 积分
    public static final String ZHIMA_GUARD = "ZHIMA_GUARD";
    public static final String GUARANTEE = "GUARANTEE";
    public static final String EMS_WORKORDER_OFFLINE = "EMS_WORKORDER_OFFLINE";// 大宗维修
    public static final String EMS_SIGNIN = "EMS_SIGNIN";// 现场签到

    public static final String KEY_TOP = "KEY_TOP";// 购买BOSS直聘置顶
    public static final String PARKING_FEE = "PARKING_FEE";// 停车缴费
    public static final String MY_DEPOSIT = "MY_DEPOSIT";// 我的押金

    public static final String ZERO_CAPITAL = "ZERO_CAPITAL";// 零撕资本
    public static final String ACTIVITY = "ACTIVITY";// 活动专区
    public static final String REPAIR_EC = "REPAIR_EC";// 故障报修
    public static final String RESTAURANT = "RESTAURANT";// 园区餐饮
    public static final String APARTMENT = "APARTMENT";// 过渡房

    public static final String COMPANY_AUTH = "COMPANY_AUTH";
    public static final String ASSET_SAFE = "ASSET_SAFE";
    public static final String DECORATE_APPLY = "DECORATE_APPLY";
    public static final String FIELD_PLAN = "FIELD_PLAN";// 现场活动策划
    public static final String ADSENSE_PLAN = "ADSENSE_PLAN";// 广告策划
    public static final String BOARDROOM_PLAN = "BOARDROOM_PLAN";// 会议室策划
    public static final String ONLINE_ROUNDS = "ONLINE_ROUNDS";// 员工自助巡更
    //21小时开门系列表
    public static final String OPEN_DOOR = "OPEN_DOOR";// 21小时开门申请
    public static final String GUARD_OPEN_DOOR = "GUARD_OPEN_DOOR";// 保安预约值班
    public static final String PROPERTY_FEE = "PROPERTY_FEE";// 物业费
    public static final String TODO_APPROVAL = "TODO_APPROVAL";// 待办
    public static final String MY_PUBLISH_MANAGE = "MY_PUBLISH_MANAGE";// 我的发布
    public static final String MY_BILL_BOARD = "MY_BILL_BOARD";// 我的举报
    public static final String MY_SHOP_ONLINE = "MY_SHOP_ONLINE";// 我的店铺
    public static final String MY_CMEDIA = "MY_CMEDIA";// 成都文创
    public static final String MY_STEWARD = "MY_STEWARD";// 招商管家
    public static final String MY_STAFF= "MY_STAFF";// 行政人事
    public static final String MY_SETTING= "MY_SETTING";// 设置


    /**
     * Constants are grouped only by the blank lines and comments between them; their order carries
     * no meaning in code, and each value must stay unique so an equals match picks out one tag.
     */
    public static final String EPIDEMIC_REGISTER_H5 = "EPIDEMIC_REGISTER_H5";// 疫情防控 疫情登记
    public static final String MOBILE_CHECK_HOME = "MOBILE_CHECK_HOME";// 盟通查户
    public static final String EMS_DEPART_SELECTOR = "EMS_DEPART_SELECTOR";// 部门选择（盟通签到）
    public static final String THE_MATTER= "THE_MATTER";//审批系统
    public static final String APPROVAL_H5_URL= "APPROVAL_H5_URL";//行政办公

    public static final String JD_PAY= "JD_PAY";//工程采购
    public static final String ATTENDANCE_MANAGE= "ATTENDANCE_MANAGE";//企业管理
    public static final String REPORT= "REPORT";//工程管理
    public static final String MYREPORT= "MYREPORT";//我的上报
    public static final String SELET_ROOM= "SELET_ROOM";//找房租房
    public static final String THIRD_FINANCE = "THIRD_FINANCE";// 经过银行

    public static final String TALENT_SHARING = "TALENT_SHARING";//人才共享

    public static final String RECENT_ACTIVITY = "RECENT_ACTIVITY";//近期活动
    public static final String FIND_POLICY = "FIND_POLICY";//查找政策
    public static final String XY_LINK = "XY_LINK";

    /**
     * Another int identifier next to the String id field; the two are independent and neither is
     * set from the other.
     */
    private int itemId;

    /**
     * Both edit flags start false; isEditAdd is a separate flag from isEdit, and neither setter
     * touches the other.
     */
    private boolean isEdit;//true时显示删除按钮
    private boolean isEditAdd;
    private String imgUrl;
    private String id;//用户自定义菜单的 图标 非自定义图标传null
    private String appH5Url;
    /**
     * Text, like id, so parent links are compared as strings.
     */
    private String parentId;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Declared below its accessors, as Java permits for fields; null until setPath is called.
     */
    private String path;


    public String getAppH5Url() {
        return appH5Url;
    }

    public void setAppH5Url(String appH5Url) {
        this.appH5Url = appH5Url;
    }


    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEditAdd() {
        return isEditAdd;
    }

    public void setEditAdd(boolean editAdd) {
        isEditAdd = editAdd;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
