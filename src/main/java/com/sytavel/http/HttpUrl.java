/*
 * Holds server addresses as mutable public statics. A class-load block rewrites every host field
 * and both scheme prefixes from a single server string taken from a system property. initH5 then
 * builds the H5 page addresses from BASE_URL or a scheme prefix, and callers must call it before
 * reading those fields, which stay null until then.
 */
package com.sytavel.http;

/**
 * 数据接口地址
 * <p>
 */
public class HttpUrl {

    /**
     * Every literal in this group is overwritten by the static block below during class
     * initialization, so callers never see them.
     */
    public static String DEV = "203.0.113.50:2023/ovu-zuul/";//开发环境
    public static String TEST = "203.0.113.50:2019/";//测试环境
    public static String HOST_BETA_13 = "192.168.0.13:5677/";//beta环境 本地13
    public static String HOST_BETA_14 = "192.168.0.14:5677/";//beta环境 本地14
    public static String HOST_BETA = "beta.demopark.example/";//beta环境 外网
    public static String DEMO_UMS = "192.168.0.101:8288/ovu-zuul/";//本地
    public static String CEC = "client.demopark.example/";//线上环境
    public static String H5_WX = "wx.demopark.example/";//线上h5
    public static String LOCAL = "172.16.16.140:9000/";//java接口
    public static String NEW = "192.168.0.13:2021/ovu-zuul/";//java网关
    public static String NEW_H5 = "192.168.0.13:2021/";//h5
    public static String BACK_UMS = "www.demopark-cn.example/ovu-zuul/";//备用环境
    public static String ONLINE_UMS = "ums.demopark.example/ovu-zuul/";//线上环境
    public static String HOST_TEST_URL = "test.demopark.example";//测试环境 外网
    public static String SHOW_SIX = "192.168.0.200:5678/";

    /**
     * These start as different schemes, but the static block sets both to the server's own scheme.
     */
    public static String HTTP = "http://";
    public static String HTTPS = "https://";
    /**
     * Replaced, together with BASE_URL, by the whole server string in the static block.
     */
    public static String BASE_URL_HTTP = HTTPS + ONLINE_UMS;
    public static String BASE_URL_HTTPS = HTTPS + ONLINE_UMS;

    /**
     * 线上环境 和新接口 切换环境
     */
    public static String BASE_URL = HTTPS + ONLINE_UMS;

    /**
     * OA 文档服务地址（测试环境）
     */
    public static String OA_HOST = "http://192.168.0.33:8081";

    /**
     * 本机后端替身的默认端口
     */
    public static final int LOCAL_PORT = 18080;

    /**
     * 服务器地址设置：系统属性 sytavel.server（以 / 结尾），默认本机的后端替身 http://127.0.0.1:LOCAL_PORT/ 。
     * 上面各环境的主机、HTTP/HTTPS 前缀、BASE_URL_HTTP/BASE_URL_HTTPS 和 OA 地址都指向它，
     * 所以 getGlobal() 无论选 HTTP 还是 HTTPS 都落在这里，不会去请求固定地址。
     */
    public static final String SERVER = System.getProperty("sytavel.server", "http://127.0.0.1:" + LOCAL_PORT + "/");

    static {
        HTTP = HTTPS = SERVER.substring(0, SERVER.indexOf("://") + 3);
        // Each host field gets the part after the scheme, keeping the trailing slash: "h:1/" in
        // the example above.
        DEV = TEST = HOST_BETA_13 = HOST_BETA_14 = HOST_BETA = DEMO_UMS = CEC = H5_WX = LOCAL = NEW = NEW_H5
                = BACK_UMS = ONLINE_UMS = SHOW_SIX = SERVER.substring(HTTP.length());
        OA_HOST = SERVER.substring(0, SERVER.length() - 1);
        // Unlike the other hosts, this one has no trailing slash: "h:1".
        HOST_TEST_URL = OA_HOST.substring(HTTP.length());
        // All three base fields hold the full server string, so either scheme choice leads to the
        // same place.
        BASE_URL = BASE_URL_HTTP = BASE_URL_HTTPS = SERVER;
    }

    /**
     * The fields below have no initializers and stay null until initH5 runs.
     */
    public static String H5_ACTIVITY_DETAILS;
    public static String H5_GROW;
    public static String H5_PARKING;
    public static String H5_PRIVACY_POLICY;
    public static String H5_SERVICE_TERMS;
    public static String H5_WORK_ORDER;
    public static String H5_WORK_ORDER_DETAIL;
    public static String H5_MY_APPLICATION;
    public static String H5_MY_REPORT;
    public static String H5_FOODORDER;
    public static String H5_GOODSORDER;
    public static String H5_INVITE;
    public static String H5_EMS_MY_REPORT;
    public static String H5_EMS_SIGN_IN;
    public static String H5_EMS_DEPART_SELECTOR;
    public static String H5_DALYRECORD;
    public static String H5_COMMUNITY;
    public static String H5_ACTIVITY;
    public static String H5_PUBLISH_TEST_FIELD;//场地发布 测试
    public static String H5_PUBLISH_TEST_MEETING;//会议发布 测试
    public static String H5_MYORDER_TEST_FIELD; //测试场地订单
    public static String H5_MYORDER_ONLINE_FIELD; //线上场地订单
    public static String H5_PUBLISH_ONLINE_FIELD;//场地发布 线上
    public static String H5_PUBLISH_ONLINE_MEETING;//会议发布 线上
    public static String H5_MYORDER_TEST_MEETING;//测试会议订单
    public static String H5_MYORDER_ONLINE_MEETING;//线上会议订单


    /**
     * Reads BASE_URL, HTTP and HTTPS at call time. Since those are public and mutable, a later
     * change needs another call, and each call simply overwrites the fields. The final eight
     * fields are fixed absolute addresses that ignore the server setting.
     */
    public static void initH5() {
        H5_ACTIVITY_DETAILS = BASE_URL + "ovu-park-wx/activity-detail.html?id=";
        H5_GROW = BASE_URL + "ovu-park-wx/grow-assure.html";
        // These take only the scheme from the server setting and keep their own fixed host.
        H5_PARKING = HTTP + "s.keytop.cn/eqax";
        H5_MY_APPLICATION = BASE_URL + "apph5/index.html#/application";
        H5_MY_REPORT = BASE_URL + "apph5/index.html#/energy-graph";
        H5_PRIVACY_POLICY = HTTPS + "www.demopark.example/privacyPolicy.html";
        H5_SERVICE_TERMS = HTTPS + "www.demopark.example/agreement.html";
        H5_FOODORDER = BASE_URL + "app-web-h5/catering-h5/dist/index.html#/foodOrderDetails";
        H5_GOODSORDER = BASE_URL + "app-web-h5/wuzi-h5/dist/index.html#/goodsApplyDetail";
        // Stored as a bare path without BASE_URL, unlike its neighbours.
        H5_EMS_DEPART_SELECTOR = "app-web-h5/ems-funcs/dist/index.html#/emsDepartSelectForApp";
        H5_EMS_MY_REPORT = BASE_URL + "app-web-h5/ems-funcs/dist/index.html#/emsEventReportList";
        H5_EMS_SIGN_IN = BASE_URL + "app-web-h5/ems-funcs/dist/index.html#/emsMyScheduling";
        H5_WORK_ORDER = BASE_URL + "app-web-h5/ems-funcs/dist/index.html#/workOrderHome";
        H5_WORK_ORDER_DETAIL = BASE_URL + "app-web-h5/ems-funcs/dist/index.html#/workOrderDetail";
        H5_DALYRECORD = BASE_URL + "app-web-h5/ems-funcs/dist/index.html#/emsDalyRecordHome";
        H5_COMMUNITY = BASE_URL + "app-web-h5/community-h5/dist/index.html#/communityHome";
        H5_ACTIVITY = BASE_URL + "app-web-h5/community-h5/dist/index.html#/activityDetail?detailId=";
        H5_INVITE = BASE_URL + "app-web-h5/approval-employee-h5/dist/index.html?id=";

        //场地测试
        H5_PUBLISH_TEST_FIELD = "https://bsurl.cn/GLPxEHhR";

        //会议测试
        H5_PUBLISH_TEST_MEETING = "https://bsurl.cn/blVQt81m";

        //场地测试订单
        H5_MYORDER_TEST_FIELD = "https://bsurl.cn/DPSVPeAF";

        //会议测试订单
        H5_MYORDER_TEST_MEETING = "https://bsurl.cn/bqlFgWPn";

        //场地线上发布
        H5_PUBLISH_ONLINE_FIELD = "https://admin.demopark.example/ovupark-space-app/releasefield.html";

        //会议线上发布
        H5_PUBLISH_ONLINE_MEETING = "https://admin.demopark.example/ovupark-space-app/releasemeet.html";

        //场地线上订单
        H5_MYORDER_ONLINE_FIELD = "https://admin.demopark.example/ovupark-space-app/field.html#/order";

        //会议线上订单
        H5_MYORDER_ONLINE_MEETING = "https://admin.demopark.example/ovupark-space-app/meet.html#/order";
    }

}
