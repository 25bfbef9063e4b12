/*
 * Shows the approval list web page and bridges it to the app. The page calls getListInfo for its
 * start-up data (token, user, park and base URL with tab 0) and receiveMessage for the full user
 * and session snapshot, both returned as JSON strings. When the user picks an item, the page calls
 * toApprovalDetail with a JSON message. The hook parses that message on the UI thread and opens
 * ApprovalDetailH5Aty with the URL and title it carries.
 */
package com.sytavel.h5.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sytavel.base.BaseH5Aty;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;

public class ApprovalListH5Aty extends BaseH5Aty {

    public static void startH5(Context context, String url, String titleName) {
        // Logs under the H5Log tag that the bridge methods below also use, so entry into the list
        // page can be traced alongside them.
        LogUtils.LogE("H5Log","ApprovalListH5Aty......");
        Intent intent = new Intent(context, ApprovalListH5Aty.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", titleName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected JSHook getJSClass() {
        return new CustJSHook(this);
    }

    private class CustJSHook extends JSHook{

        public CustJSHook(Activity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void sendMessage(final String msg) {
            // Logs the whole message at debug level and does nothing else with it.
            Log.d("OVU","sendMessage : msg = " + msg);
        }

        @Override
        @JavascriptInterface //h5接收app信息
        public String receiveMessage() {
            // Builds a fresh snapshot per call from stored values, Session and constants, and logs
            // only the JSON length so the token stays out of logcat.
            Gson gson = new Gson();
            H5MessageBean h5MessageBean = new H5MessageBean();
            h5MessageBean.setToken(SPUtils.get("token"));
            h5MessageBean.setParkId(SPUtils.get("park_id"));
            h5MessageBean.setParkName(SPUtils.get("park_name"));
            h5MessageBean.setParkUserId(SPUtils.get("park_user_id"));
            h5MessageBean.setPhone(SPUtils.get("phone"));
            h5MessageBean.setUserType(SPUtils.get("user_type"));
            h5MessageBean.setNickName(SPUtils.get("nick_name"));
            h5MessageBean.setLoginName(SPUtils.get("login_name"));
            h5MessageBean.setCompanyName(SPUtils.get("company_name"));
            h5MessageBean.setUserId(SPUtils.get("customer_user_id"));
            h5MessageBean.setUrl(HttpUrl.BASE_URL);
            h5MessageBean.setCompanyId(SPUtils.get("enterpriseId"));
            h5MessageBean.setAppCode("ovupark-theme");
            h5MessageBean.setRoleIds(SPUtils.get("roleId"));
            h5MessageBean.setModuleId(SPUtils.get("module_id"));
            h5MessageBean.setUserIcon(SPUtils.get("user_icon"));
            h5MessageBean.setEmsDepartmentId(Session.getDeptId());
            h5MessageBean.setEmsDepartmentName(Session.getDeptName());
            h5MessageBean.setEmsParkId(Session.getProjectId());
            h5MessageBean.setEmsParkName(Session.getProjectName());
            h5MessageBean.setEmsPersonId(SPUtils.get("emsPersonId"));
            h5MessageBean.setEmsUserId(SPUtils.get("emsUserId"));
            h5MessageBean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            h5MessageBean.setPersonId(SPUtils.get("person_id"));
            h5MessageBean.setYqtPersonId(SPUtils.get("user_id"));
            h5MessageBean.setVersionName(AppUtils.getVersionName(mContext));
            h5MessageBean.setVersionCode(AppUtils.getVersionCode(mContext));

            String msg = gson.toJson(h5MessageBean);
            Log.e("OVU","receiveMessage : msg length = " + msg.length());
            return msg;
        }

        @JavascriptInterface
        public String getListInfo() {
            // The userId sent here is the stored user_id, whereas receiveMessage fills userId from
            // customer_user_id.
            String token = SPUtils.get("token");
            String userId = SPUtils.get("user_id");
            String parkId = SPUtils.get("park_id");
            String url = HttpUrl.BASE_URL;
            // Tab 0 is written twice, as the top-level redirect and as the last argument of
            // ApprovalUserInfo. Both therefore stay equal: the page receives redirect 0 and a user
            // info carrying 0.
            int tabindex = 0;
            ApprovalH5Data approvalH5Data = new ApprovalH5Data();
            approvalH5Data.setRedirect(tabindex);
            approvalH5Data.setUserInfo(new ApprovalH5Data.ApprovalUserInfo(token, userId, url, parkId, tabindex));
            Gson gson = new Gson();
            // JSON names follow ApprovalH5Data's fields as Gson maps them, so renaming those
            // fields changes what the page receives unless they are annotated.
            String json = gson.toJson(approvalH5Data);
            LogUtils.LogE("H5Log","app向h5发送审批流列表数据=====》");
            return json;
        }

        @JavascriptInterface
        public void toApprovalDetail(final String msg) {
            // msg must be JSON whose params object carries the url and title, and it is logged in
            // full.
            LogUtils.LogE("H5Log","审批流列表跳转到详情页面=====》"+msg);
            // Parsing and launching happen on the UI thread because this call arrives on the
            // WebView's bridge thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    ApprovalH5DetailBean approvalH5DetailBean = gson.fromJson(msg, ApprovalH5DetailBean.class);

                    // The parsed message is expected to contain params, which is read here without
                    // a check.
                    String url = approvalH5DetailBean.params.getUrl();
                    String title = approvalH5DetailBean.params.getTitle();
                    // Empty or null values are replaced: a missing url opens the detail page with
                    // "", and a missing title shows 审批流. For example, a title of "" becomes 审批流,
                    // while 请假 is kept.
                    ApprovalDetailH5Aty.startH5(mActivity, TextUtils.isEmpty(url) ? "" : url, TextUtils.isEmpty(title) ? "审批流" : title);
                }
            });
        }
    }
}
