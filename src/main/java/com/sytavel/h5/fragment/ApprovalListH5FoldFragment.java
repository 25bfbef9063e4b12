/*
 * Shows the approval list page in a web view and links it to the app through CustJSHook. The page
 * can pull the full user context as JSON through receiveMessage, or a smaller login set through
 * getListInfo. It opens an item by calling toApprovalDetail, which pushes an
 * ApprovalDetailH5FoldFragment through HomeActivity. When its view is destroyed, the fragment
 * posts the string event fold_refresh_home_data on the default EventBus.
 */
package com.sytavel.h5.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sytavel.HomeActivity;
import com.sytavel.base.BaseH5Fragment;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.h5.approval.ApprovalH5Data;
import com.sytavel.h5.approval.ApprovalH5DetailBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 审批流列表H5
 */
public class ApprovalListH5FoldFragment extends BaseH5Fragment {

    /**
     * Uses the same argument contract as the detail fragment: URL and title under key_url and
     * key_title.
     */
    public static ApprovalListH5FoldFragment startH5(Context context, String url, String titleName) {
        LogUtils.LogE("missmo", "ApprovalListH5Aty......");
        ApprovalListH5FoldFragment fragment = new ApprovalListH5FoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", titleName);
        fragment.setArguments(bundle);
        return fragment;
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
    public void initData() {
        super.initData();
    }

    @Override
    protected JSHook getJSClass() {
        return new CustJSHook(getActivity());
    }

    @Override
    protected void onDenied() {

    }

    @Override
    protected void onGrant() {

    }
    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView. Because the event is a plain String, any subscriber
        // taking a String receives it and must check the value itself.
        EventBus.getDefault().post("fold_refresh_home_data");
        super.onDestroyView();
    }
    private class CustJSHook extends JSHook {

        public CustJSHook(Activity context) {
            super(context);
        }

        @JavascriptInterface
        @Override
        public void sendMessage(final String msg) {
            // Messages from the page are only logged.
            Log.d("OVU", "sendMessage : msg = " + msg);
        }

        /**
         * Builds the same user snapshot as the detail page's hook except domain_id, which is not
         * set here, so both pages get matching context.
         */
        @JavascriptInterface
        @Override
        public String receiveMessage() {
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

            h5MessageBean.setVersionName(AppUtils.getVersionName(mActivity));
            h5MessageBean.setVersionCode(AppUtils.getVersionCode(mActivity));


            String msg = gson.toJson(h5MessageBean);
            Log.e("OVU", "receiveMessage");
            return msg;
        }

        /**
         * 获取列表信息
         */
        @JavascriptInterface
        public String getListInfo() {
            // Gives the page only the token, user id, park id and base URL, with redirect and the
            // last ApprovalUserInfo argument both fixed at 0.
            String token = SPUtils.get("token");
            String userId = SPUtils.get("user_id");
            String parkId = SPUtils.get("park_id");
            ApprovalH5Data h5Data = new ApprovalH5Data();
            h5Data.setRedirect(0);
            h5Data.setUserInfo(new ApprovalH5Data.ApprovalUserInfo(token, userId, HttpUrl.BASE_URL, parkId, 0));
            String msg = new Gson().toJson(h5Data);

            LogUtils.LogE("missmo","app向h5发送审批流列表数据=====》");
            return  msg;

        }

        /**
         * 跳转到详情页
         * @param msg   详情页参数的JSON
         */
        @JavascriptInterface
        public void toApprovalDetail(final String msg){

            LogUtils.LogE("missmo","审批流列表跳转到详情页面=====》" + msg);

            // Bridge calls arrive off the main thread, and fragment transactions must run on it,
            // so the navigation is posted to the UI thread. msg is final so the Runnable can
            // capture it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    // Expects msg to be JSON with a params object holding url and title. Malformed
                    // JSON makes Gson throw here on the UI thread, and a missing params object
                    // leads to a NullPointerException on the next line.
                    ApprovalH5DetailBean approvalH5DetailBean = gson.fromJson(msg, ApprovalH5DetailBean.class);
                    String url = approvalH5DetailBean.getParams().getUrl();
                    // A null or empty url becomes the empty string and an empty title falls back
                    // to the default title, so {"params":{"url":"x"}} opens x under that default.
                    // The host must be a HomeActivity or the cast throws, and true is passed
                    // straight to foldStartFragment.
                    String title = approvalH5DetailBean.getParams().getTitle();
                    ((HomeActivity) mActivity).foldStartFragment(ApprovalDetailH5FoldFragment.startH5(mActivity, TextUtils.isEmpty(url) ? "" : url, TextUtils.isEmpty(title) ? "审批流" : title), true);
                }
            });


        }

    }
}
