/*
 * Routes a tapped service entry to its screen. The public toNextPageByAppUrl and toNextPage
 * overloads all reach a full-argument variant, which logs the call, may pass a name to XHelper's
 * point call, and hands off to jumpPage. jumpPage first lets AppUtil divert the tap to a mini
 * program or stop it on a failed person-permission check. It then switches on the route key to
 * start a native activity, an H5 page, or a fragment inside an expanded HomeActivity; empty or
 * unmatched keys fall through to jumpH5Page. Before launch, H5 addresses get OA rewriting, token
 * substitution and BASE_URL joining, and maskToken hides the stored token in log lines.
 */
package com.sytavel.bean;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.cmedia.CMedia;
import com.example.cmedia.OnErrorListener;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.cmedia.MyCMediaActivity;
import com.sytavel.ems.activity.AroundMap3Aty;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.JDpayH5Activity;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.h5.epidemicregister.EpidemicRegisterH5Aty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.home.TodoApprovalActivity;
import com.sytavel.home.fragment.TodoApprovalFragment;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagehome.SelectProjectNewActivity2;
import com.sytavel.pagehome.activities.DecorateFlowActivity;
import com.sytavel.pagehome.fragment.FoundActivity;
import com.sytavel.pagehome.guard.activity.OwnerOpenDoorActivity;
import com.sytavel.pagehome.guard.activity.VisitorMgtActivity;
import com.sytavel.pagemine.activity.EditCompAuthActivity;
import com.sytavel.pagemine.activity.EmployeeCertifyActivity;
import com.sytavel.pagemine.activity.MerChantCenterActivity;
import com.sytavel.pagemine.activity.MyCollectionActivity;
import com.sytavel.pagemine.activity.MyDepositActivity;
import com.sytavel.pagemine.activity.MyPublishActivity;
import com.sytavel.pagemine.activity.MyScheduleActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pagemine.activity.SignInEmsActivity;
import com.sytavel.pagemine.checkhouse.CheckHouseListActivity;
import com.sytavel.pagemine.enterprise.AdvListActivity;
import com.sytavel.pagemine.enterprise.BoardroomListActivity;
import com.sytavel.pagemine.enterprise.FieldListActivity;
import com.sytavel.pagemine.enterprise.RepairActivity;
import com.sytavel.pagemine.enterprise.RepairEcActivity;
import com.sytavel.pagemine.fragment.SignInFragment;
import com.sytavel.pagemine.score.MyScoreActivity;
import com.sytavel.pageservice.asset.AssetHomeActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsMineActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsourcingHomeActivity;
import com.sytavel.pageservice.crowdsourcing.ShopMineActivity;
import com.sytavel.pageservice.elecbusiness.ElecBizHomeActivity;
import com.sytavel.pageservice.humanresources.HRMineCenterActivity;
import com.sytavel.pageservice.humanresources.company.HumanResHomeCompanyActivity;
import com.sytavel.pageservice.humanresources.jobseeker.HumanResHomePersonalActivity;
import com.sytavel.pageservice.market.FindMarketActivity;
import com.sytavel.pageservice.mysteward.activity.MyStewardActivity;
import com.sytavel.pageservice.room.SelectionRoomActivity;
import com.sytavel.pageservice.supplier.SupplierActivity;
import com.sytavel.ums.activity.StopDoorAty;
import com.sytavel.ums.activity.TheMatterNewActivity;
import com.sytavel.ums.offline.activity.OrderWorkAty;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ShareUtil;
import com.sytavel.utils.ToastUtils;
import com.sytavel.xymeeting.XyMeetingActivity;
import com.sytavel.xymeeting.XyMeetingFoldFragment;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * Keeps state between calls on one instance: the context given at construction and the modelId
 * from the latest five-argument int overload.
 */
public class AllService {

    public static final String OPERATION_ID = "2";

    /**
     * Read only by the EMS_DEPART_SELECTOR route; it keeps its value until another call to the
     * five-argument int overload replaces it, and it is null if that overload was never called.
     */
    private String modelId;
    /**
     * Every launch starts from this context. jumpPage also tests it against HomeActivity for
     * fragment folding and casts it to Activity on the location-permission paths, so a
     * non-Activity context throws ClassCastException there.
     */
    Context mContext;

    public AllService(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * @param isDevelop 未使用
     * @param appUrl    服务路由
     * @param name      服务名称--用于统计事件和打开H5页面的title
     * @param H5url     H5地址
     */
    public void toNextPageByAppUrl(int isDevelop, String appUrl, String name, String H5url) {
        // Forwards through the three-argument overload, so the module and back-stack flags both
        // end up false and modelId keeps whatever value it already had.
        toNextPageByAppUrl(appUrl, name, H5url);
    }

    public void toNextPageByAppUrl(int isDevelop, String appUrl, String name, String H5url, String modelId) {
        // Stored on the instance rather than passed down, because jumpPage reads it only in the
        // EMS_DEPART_SELECTOR case; it stays set for later calls on this object.
        this.modelId = modelId;
        toNextPageByAppUrl(appUrl, name, H5url);
    }

    public void toNextPageByAppUrl(String appUrl, String name, String H5url) {
        // isModule false means eligible routes open as full activities, never as fragments folded
        // into HomeActivity.
        toNextPageByAppUrl(false, appUrl, name, H5url);
    }


    public void toNextPageByAppUrl(boolean isModule, String appUrl, String name, String H5url) {
        // needBackStack defaults to false; it matters only when a fragment is folded into an
        // expanded HomeActivity.
        toNextPageByAppUrl(isModule, false, appUrl, name, H5url);
    }

    /**
     * The first flag reaches jumpPage as its isModule argument and decides whether eligible routes
     * may open as a fragment inside an expanded HomeActivity.
     */
    public void toNextPageByAppUrl(boolean needDevelop, boolean needBackStack, String appUrl, String name, String H5url) {
        LogUtils.LogE("AllService", "服务名称(name)===>" + name + "，服务路由(key)===>" + appUrl + "，H5地址(url)===>" + H5url);
        // The raw name is always passed, even when null or empty, unlike toNextPage, which
        // substitutes a default label and calls point only when needStatic is true.
        XHelper.INSTANCE().init(mContext).point(name);
        jumpPage(needDevelop, needBackStack, appUrl, name, H5url);
    }

    public void toNextPage(String appUrl, String name, String H5url, Boolean needStatic, String moluleName) {
        LogUtils.LogE("AllService", "服务名称(name)===>" + name + "，服务路由(key)===>" + appUrl + "，H5地址(url)===>" + H5url);
        // Both flags default to false; the full variant logs the same line again.
        toNextPage(false, appUrl, name, H5url, needStatic, moluleName);
    }

    public void toNextPage(boolean isModule, String appUrl, String name, String H5url, Boolean needStatic, String moluleName) {
        toNextPage(isModule, false, appUrl, name, H5url, needStatic, moluleName);
    }

    /**
     * needStatic is a boxed Boolean that is unboxed at the if below, so passing null throws
     * NullPointerException.
     */
    public void toNextPage(boolean needDevelop, boolean needBackStack, String appUrl, String name, String H5url, Boolean needStatic, String moluleName) {
        LogUtils.LogE("AllService", "服务名称(name)===>" + name + "，服务路由(key)===>" + appUrl + "，H5地址(url)===>" + H5url);
        // This fallback label is used only for the point call; jumpPage still receives the
        // original name, so an H5 title stays empty when name is empty.
        String mName = "未知服务";
        if (name != null && name.length() > 0) {
            mName = name;
        }
        if (needStatic) {
            if (moluleName != null && moluleName.length() > 0) {
                // With name "" and moluleName "Home", the recorded label is "Home-未知服务"; with an
                // empty moluleName it is just the name or the fallback.
                mName = moluleName + "-" + mName;
            }
            XHelper.INSTANCE().init(mContext).point(mName);
        }
        jumpPage(needDevelop, needBackStack, appUrl, name, H5url);
    }

    /**
     * isModule allows fragment folding on the routes that support it; needBackStack is passed
     * unchanged to HomeActivity.foldStartFragment.
     */
    private void jumpPage(boolean isModule, boolean needBackStack, String appUrl, String name, String H5url) {
        // This runs before the permission check: when AppUtil reports a mini-program jump, both
        // the person-permission check and the route switch are skipped.
        if (AppUtil.needJumpMiniProgram(mContext, H5url, appUrl)) { //跳转小程序
            return;
        }

        //校验人员模块权限--判断是否有权限访问
        if (!AppUtil.checkPersonPermission(mContext, H5url, appUrl)) {
            // A failed check ends the call here without launching anything.
            return;
        }

        // This guards the switch below, because switching on a null String throws
        // NullPointerException; a null or empty key opens H5url directly instead.
        if (TextUtils.isEmpty(appUrl)) {
            Log.e("AllService", "appUrl(key)为空...<正常情况下，不会走到当前逻辑中>");
            jumpH5Page(isModule, needBackStack, name, H5url);
            return;
        }

        // Keys are matched exactly and case-sensitively; each case launches at most one screen and
        // then breaks.
        switch (appUrl) {
            // 通用H5链接
            case "COMMON_H5_URL":
            // These three keys share the generic H5 handling that jumpH5Page repeats step for
            // step, so a change to the URL rules here needs the same change there.
            case "KEY_TOP":
            case "FIND_POLICY":
                if (!StringUtils.isEmpty(H5url)) {
                    //处理OA链接
                    H5url = OAUtils.handleOAUrlPath(H5url);
                    if (OAUtils.needHandle4OA(H5url)) { //处理OA链接
                        Log.e("AllService", "当前为OA链接故单独处理");
                        // If the OA rewrite yields null or an empty string, the URL produced by
                        // handleOAUrlPath is kept.
                        String handledH5url = OAUtils.getFinalUrlForOA(H5url);
                        if (handledH5url != null && handledH5url.length() > 0) {
                            H5url = handledH5url;
                        }
                    }

                    // String.replace substitutes every literal "=token". For example,
                    // "list?t=token" becomes "list?t=" followed by the stored token, which
                    // maskToken later hides in the logs.
                    H5url = H5url.replace("=token", "=" + SPUtils.get("token"));
                    // Only the "http:" and "https:" prefixes count as absolute; any other address
                    // is joined to HttpUrl.BASE_URL.
                    if (!H5url.startsWith("http:") && !H5url.startsWith("https:")) { //相对路径，拼接BASE_URL
                        if (H5url.startsWith("/")) {
                            // For example, "/ovu-zuul/h5/list" becomes "ovu-zuul/h5/list" and then
                            // "h5/list", which opens as BASE_URL + "h5/list". The ovu-zuul prefix
                            // is removed only when the path began with a slash.
                            H5url = H5url.substring(1);
                            if (H5url.contains("ovu-zuul/")) {
                                H5url = H5url.replaceAll("ovu-zuul/", "");
                            }
                        }

                        LogUtils.LogE("AllService", "没有Http、Https跳转H5:" + maskToken(H5url));
                        // Folding needs all three conditions: a module call, a HomeActivity
                        // context and the static isExpanded flag set. Otherwise a full
                        // CommH5WithTitleAty page opens.
                        if (isModule && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                            ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, HttpUrl.BASE_URL + H5url, name), needBackStack);
                        } else {
                            CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + H5url, name);
                        }
                    } else {
                        // Absolute URLs end the same way as relative ones: a fragment only when
                        // the home screen is expanded, otherwise the activity.
                        if (isModule && mContext instanceof HomeActivity) {
                            if (HomeActivity.isExpanded) {
                                ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, H5url, name), needBackStack);
                            } else {
                                CommH5WithTitleAty.startCommonH5(mContext, H5url, name);
                            }
                        } else {
                            CommH5WithTitleAty.startCommonH5(mContext, H5url, name);
                        }
                        LogUtils.LogE("AllService", "Http、Https跳转H5:" + maskToken(H5url));
                    }
                } else {
                    // An empty H5url under these keys leaves nothing to load, so only a toast
                    // appears.
                    ToastUtil.showToast(mContext, "该版本不支持该功能!");
                }
                break;

            case "GUARANTEE":
                // H5url is ignored; the fixed HttpUrl.H5_GROW address opens with name as the
                // title.
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_GROW, name);
                break;

            case "SELET_ROOM": //在线选房
                mContext.startActivity(new Intent(mContext, SelectionRoomActivity.class));
                break;

            case "APPROVAL_H5_URL": //审批
                String approval_H5_url = H5url;
                // H5url must be non-null here, because startsWith is called on it directly. Unlike
                // the generic path, there is no OA rewrite, token substitution or ovu-zuul
                // stripping: "/approval/list" becomes BASE_URL + "approval/list".
                if (!H5url.startsWith("http:") && !H5url.startsWith("https:")) { //相对路径，拼接BASE_URL
                    if (H5url.startsWith("/")) {
                        approval_H5_url = H5url.substring(1);
                    }
                    approval_H5_url = HttpUrl.BASE_URL + approval_H5_url;
                }
                ApprovalListH5Aty.startH5(mContext, approval_H5_url, name);
                break;

            case "MOBILE_CHECK_HOME": //验房列表
                mContext.startActivity(new Intent(mContext, CheckHouseListActivity.class));
                break;

            case "FIELD_PLAN": //场地预约
                mContext.startActivity(new Intent(mContext, FieldListActivity.class));
                break;

            case "BOARDROOM_PLAN": //会议室预约
                mContext.startActivity(new Intent(mContext, BoardroomListActivity.class));
                break;

            case "ADSENSE_PLAN": //广告位预定
                mContext.startActivity(new Intent(mContext, AdvListActivity.class));
                break;

            case "REPAIR": //维修预约
                mContext.startActivity(new Intent(mContext, RepairActivity.class));
                break;

            case "REPAIR_EC": //维修预约-企业版
                mContext.startActivity(new Intent(mContext, RepairEcActivity.class));
                break;

            case "MERCHANT_CENTER": //商户中心
                mContext.startActivity(new Intent(mContext, MerChantCenterActivity.class));
                break;

            case "TALENT_SHARING": //人力资源中心
                // Only the exact user_type string "2" opens the company home; any other value,
                // including null, opens the personal home.
                if ("2".equals(SPUtils.get("user_type"))) {
                    mContext.startActivity(new Intent(mContext, HumanResHomeCompanyActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, HumanResHomePersonalActivity.class));
                }
                break;

            case "MY_CROWD_SOURCE": //我的众包
                mContext.startActivity(new Intent(mContext, CrowdsMineActivity.class));
                break;

            case "EMS_SIGNIN": //ems-签到
                // Without fine location, this asks with request code 123 and shows the settings
                // dialog; nothing in this method opens the sign-in page once permission is
                // granted.
                if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mContext.startActivity(new Intent(mContext, SignInEmsActivity.class));
                } else {
                    requestPermission(123, Manifest.permission.ACCESS_FINE_LOCATION);
                    MyApplication.showPermissionSettingsDialog(0, (Activity) mContext);
                }
                break;

            case "FIND_MARKET": //集市
                mContext.startActivity(new Intent(mContext, FindMarketActivity.class));
                break;

            case "MY_STEWARD": //我的管家
                mContext.startActivity(new Intent(mContext, MyStewardActivity.class));
                break;

            case "MY_STAFF": //我的员工
                mContext.startActivity(new Intent(mContext, HRMineCenterActivity.class));
                break;

            case "ORDER_CENTER": //我的预约
                mContext.startActivity(new Intent(mContext, MyScheduleActivity.class));
                break;

            case "MY_APPLY": //我的申请
                // The application-list H5 opens with an empty title rather than name.
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_MY_APPLICATION, "");
                break;

            case "MY_SETTING": //设置
                mContext.startActivity(new Intent(mContext, SettingsActivity.class));
                break;

            case "NEWS": //资讯
                Intent newsIntent = new Intent(mContext, FoundActivity.class);
                // The "type" extra is the only thing that differs from the ACTIVITY and
                // RECENT_ACTIVITY routes, which pass "event_to_activity_fragment" to the same
                // FoundActivity.
                newsIntent.putExtra("type", "event_to_news_fragment");
                mContext.startActivity(newsIntent);
                break;

            // Cmedia
            case "MEDIA_CENTER": //CMedia
                // The CMedia screen is opened before the listeners below are set; the listeners go
                // on the shared CMedia.INSTANCE each time this route runs.
                CMedia.INSTANCE.openCMediaActivity(true);
                // 融媒体内的分享：融媒体自己的分享面板选平台，再交给宿主的友盟分享
                if (mContext instanceof Activity) {
                    Activity host = (Activity) mContext;
                    CMedia.INSTANCE.isShowShareDialog(true);
                    // The listener receives image before url, while ShareUtil.shareWeb takes url
                    // before image, so the two are swapped when forwarding; the lambda holds a
                    // reference to host.
                    CMedia.INSTANCE.setShareListener((shareType, title, content, image, url) ->
                            ShareUtil.shareWeb(host, shareType, title, content, url, image));
                }
                // The error listener is set even when the context is not an Activity, and it only
                // logs the message.
                CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                    @Override
                    public void error(String s) {
                        Log.i("wangw", "打开页面失败: " + s);
                    }
                });
                break;

            case "MY_CMEDIA": //我的CMedia
                mContext.startActivity(new Intent(mContext, MyCMediaActivity.class));
                break;

            case "CROWDSOURCING": //众包
                mContext.startActivity(new Intent(mContext, CrowdsourcingHomeActivity.class));
                break;

            case "MY_SHOP_ONLINE": //我的店铺
                mContext.startActivity(new Intent(mContext, ShopMineActivity.class));
                break;

            case "COMPANY_AUTH": //企业认证
                mContext.startActivity(new Intent(mContext, EditCompAuthActivity.class));
                break;

            case "ASSET_SAFE": //资产
                mContext.startActivity(new Intent(mContext, AssetHomeActivity.class));
                break;

            case "ZONE": //社区
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_COMMUNITY, name);
                break;

            case "SUPPLIER": //ems-供应商
                mContext.startActivity(new Intent(mContext, SupplierActivity.class));
                break;

            case "UMS_MINE_POINT": //ums-我的积分
                mContext.startActivity(new Intent(mContext, MyScoreActivity.class));
                break;

            case "UMS_MINE_COLLECT": //ums-我的收藏
                mContext.startActivity(new Intent(mContext, MyCollectionActivity.class));
                break;

            case "EPIDEMIC_REGISTER_H5": //疫情登记-H5
                LogUtils.LogE("AllService", HttpUrl.BASE_URL + H5url);
                // H5url is appended to BASE_URL as given, with no slash trimming and no
                // absolute-URL check; a null H5url becomes the text "null".
                EpidemicRegisterH5Aty.startH5(mContext, HttpUrl.BASE_URL + H5url, name);
                break;

            case "DECORATE_APPLY": // 装修申请
                mContext.startActivity(new Intent(mContext, DecorateFlowActivity.class));
                break;

            case "MY_BILL_BOARD": //能耗报表
                LogUtils.LogD("MY_BILL_BOARD", "能耗报表地址MY_BILL_BOARD：" + HttpUrl.H5_MY_REPORT);
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_MY_REPORT, name);
                break;

            case "GUARD_OPEN_DOOR": //门禁
                mContext.startActivity(new Intent(mContext, StopDoorAty.class));
                break;

            case "OPEN_DOOR": //开门
                mContext.startActivity(new Intent(mContext, OwnerOpenDoorActivity.class));
                break;

            // OPEN_DOOR and ZHIMA_GUARD both open OwnerOpenDoorActivity, while GUARD_OPEN_DOOR
            // opens StopDoorAty.
            case "ZHIMA_GUARD": //开门
                mContext.startActivity(new Intent(mContext, OwnerOpenDoorActivity.class));
                break;

            case "VISITOR_INVITE": //访客邀请
                mContext.startActivity(new Intent(mContext, VisitorMgtActivity.class));
                break;

            case "STAFF_AUTH": //员工认证
                mContext.startActivity(new Intent(mContext, EmployeeCertifyActivity.class));
                break;

            case "MY_PUBLISH_MANAGE": //我的发布
                mContext.startActivity(new Intent(mContext, MyPublishActivity.class));
                break;

            case "MY_DEPOSIT": //我的押金
                mContext.startActivity(new Intent(mContext, MyDepositActivity.class));
                break;

            case "ATTENDANCE_MANAGE": //考勤签到
                Log.i("AllService", "点击-时间: " + System.currentTimeMillis());
                // TextUtils.equals tolerates a null user_type; only "3" goes on to the permission
                // check, and any other value shows the staff-only toast.
                if (TextUtils.equals(SPUtils.get("user_type"), "3")) {
                    Log.i("AllService", "判断是否员工账户-时间: " + System.currentTimeMillis());
                    if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // With permission granted, an expanded HomeActivity shows SignInFragment
                        // in place; otherwise SignInActivity opens.
                        if (isModule && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                            ((HomeActivity) mContext).foldStartFragment(new SignInFragment(), needBackStack);
                        } else {
                            mContext.startActivity(new Intent(mContext, SignInActivity.class));
                        }
                    } else {
                        // This uses the same request code 123 as EMS_SIGNIN, so a result handler
                        // cannot tell the two routes apart by code.
                        requestPermission(123, Manifest.permission.ACCESS_FINE_LOCATION);
                        MyApplication.showPermissionSettingsDialog(0, (Activity) mContext);
                    }
                } else {
                    ToastUtil.showToast(mContext, "该功能只针对员工用户开放");
                }
                break;

            case "ACTIVITY": //活动
                Intent activityIntent = new Intent(mContext, FoundActivity.class);
                activityIntent.putExtra("type", "event_to_activity_fragment");
                mContext.startActivity(activityIntent);
                break;

            case "RECENT_ACTIVITY": //近期活动
                Intent activityIntent1 = new Intent(mContext, FoundActivity.class);
                activityIntent1.putExtra("type", "event_to_activity_fragment");
                mContext.startActivity(activityIntent1);
                break;

            case "TODO_APPROVAL": //待办审批
                if (isModule && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mContext).foldStartFragment(new TodoApprovalFragment(), needBackStack);
                } else {
                    Intent todo_approval_intent = new Intent(mContext, TodoApprovalActivity.class);
                    mContext.startActivity(todo_approval_intent);
                }
                break;

            case "SHOP": //电商
                mContext.startActivity(new Intent(mContext, ElecBizHomeActivity.class));
                break;

            case "JD_PAY": //京东企业购
                LogUtils.LogE("AllService", "京东企业购");
                // H5url is passed unchanged, without the OA, token or BASE_URL handling of the
                // generic path.
                JDpayH5Activity.startJDpayH5(mContext, H5url, name);
                break;

            case "ONLINE_ROUNDS": // 在线巡查
                // With no project chosen, this shows an info message and opens the project
                // selector 500 ms later. The no-argument Handler binds to the calling thread's
                // Looper, so this must run on a thread that has one, such as the main thread.
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    SVProgressHUD.showInfoWithStatus(mContext, "您还没有选择项目，请去选择项目后再来操作");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, SelectProjectNewActivity2.class);
                            // The same "视频巡查" title extra is sent to the selector by
                            // ONLINE_ROUNDS, THE_MATTER, EMS_DEPART_SELECTOR and
                            // EMS_WORKORDER_OFFLINE.
                            intent.putExtra("key_title", "视频巡查");
                            mContext.startActivity(intent);
                        }
                    }, 500);
                } else {
                    // The map screen opens only when a project id is already in the Session.
                    mContext.startActivity(new Intent(mContext, AroundMap3Aty.class));
                }
                break;

            case "MYREPORT": //工单报表
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_EMS_MY_REPORT, name);
                break;

            case "THE_MATTER":
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    SVProgressHUD.showInfoWithStatus(mContext, "您还没有选择项目，请去选择项目后再来操作");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, SelectProjectNewActivity2.class);
                            intent.putExtra("key_title", "视频巡查");
                            mContext.startActivity(intent);
                        }
                    }, 500);
                } else {
                    Intent intent = new Intent(mContext, TheMatterNewActivity.class);
                    intent.putExtra("BsType", "1");
                    mContext.startActivity(intent);
                }
                break;

            case "XY_LINK": //视频会议
                // A module call in an expanded HomeActivity shows XyMeetingFoldFragment; any other
                // call starts XyMeetingActivity.
                if (isModule && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mContext).foldStartFragment(new XyMeetingFoldFragment(), needBackStack);
                } else {
                    mContext.startActivity(new Intent(mContext, XyMeetingActivity.class));
                }
                break;

            case "EMS_DEPART_SELECTOR": //选项目
                Intent deptSelectIntent = new Intent(mContext, SelectProjectNewActivity2.class);
                // The "type" extra carries modelId from the last five-argument int overload on
                // this instance, so it is null if that overload was never used.
                deptSelectIntent.putExtra("type", modelId);
                deptSelectIntent.putExtra("key_title", "视频巡查");
                mContext.startActivity(deptSelectIntent);
                break;

            case "EMS_WORKORDER_OFFLINE": //工单离线
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    // Unlike the two project-gated routes above, this warns with ToastUtils
                    // instead of an SVProgressHUD info box before the same delayed selector
                    // launch.
                    ToastUtils.show(mContext, "您还没有选择项目，请去选择项目后再来操作");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, SelectProjectNewActivity2.class);
                            intent.putExtra("key_title", "视频巡查");
                            mContext.startActivity(intent);
                        }
                    }, 500);
                } else {
                    Intent intent = new Intent(mContext, OrderWorkAty.class);
                    // key_type is put as an int extra, not a String.
                    intent.putExtra("key_type", 100);
                    mContext.startActivity(intent);
                    // Session's from-flag is reset to "0" only on this branch, right after the
                    // launch request.
                    Session.setFromFlag("0");
                }
                break;

            default: // 其它未明确服务路由的
                // Any key not listed above is treated as a plain H5 entry, so an unknown route
                // opens its H5url as a web page or shows a toast when H5url is empty.
                jumpH5Page(isModule, needBackStack, name, H5url);
                break;
        }
    }

    /**
     * 处理H5跳转
     *
     * @param isModule
     * @param needBackStack
     * @param name
     * @param H5url
     */
    private void jumpH5Page(boolean isModule, boolean needBackStack, String name, String H5url) {
        // Runs the same steps as the generic H5 cases in jumpPage: OA rewrite, token substitution,
        // slash and ovu-zuul stripping, BASE_URL join, then fragment or activity. It logs at debug
        // level, and its toast has no trailing exclamation mark.
        if (!StringUtils.isEmpty(H5url)) {
            //处理OA链接
            H5url = OAUtils.handleOAUrlPath(H5url);
            if (OAUtils.needHandle4OA(H5url)) { //处理OA链接
                Log.e("AllService", "当前为OA链接故单独处理");
                String handledH5url = OAUtils.getFinalUrlForOA(H5url);
                if (handledH5url != null && handledH5url.length() > 0) {
                    H5url = handledH5url;
                }
            }

            H5url = H5url.replace("=token", "=" + SPUtils.get("token"));
            if (!H5url.startsWith("http:") && !H5url.startsWith("https:")) { //相对路径，拼接BASE_URL
                if (H5url.startsWith("/")) {
                    H5url = H5url.substring(1);
                    if (H5url.contains("ovu-zuul/")) {
                        H5url = H5url.replaceAll("ovu-zuul/", "");
                    }
                }
                LogUtils.LogD("AllService", "没有Http、Https跳转H5:" + maskToken(H5url));
                if (isModule && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, HttpUrl.BASE_URL + H5url, name), needBackStack);
                } else {
                    CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + H5url, name);
                }
            } else {
                if (isModule && mContext instanceof HomeActivity) {
                    if (HomeActivity.isExpanded) {
                        ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, H5url, name), needBackStack);
                    } else {
                        CommH5WithTitleAty.startCommonH5(mContext, H5url, name);
                    }
                } else {
                    CommH5WithTitleAty.startCommonH5(mContext, H5url, name);
                }
                LogUtils.LogD("AllService", "Http、Https跳转H5:" + maskToken(H5url));
            }
        } else {
            ToastUtil.showToast(mContext, "该版本不支持该功能");
        }
    }

    // 日志中隐藏token
    private String maskToken(String url) {
        // Every occurrence of the stored token is replaced; for example, "a?t=abc" with token
        // "abc" is logged as "a?t=***". With no stored token the URL is returned as is.
        String token = SPUtils.get("token");
        if (TextUtils.isEmpty(token)) {
            return url;
        }
        return url.replace(token, "***");
    }

    public boolean hasPermission(String... permissions) {
        // Returns false at the first permission not granted; an empty argument list returns true.
        for (String extension : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, extension) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        // The result arrives later in that Activity's onRequestPermissionsResult with requestCode;
        // nothing here waits for it.
        ActivityCompat.requestPermissions((Activity) mContext, permissions, requestCode);
    }
}
