/*
 * Shows an approval detail page in a web view and gives it a JavaScript bridge that hands over the
 * signed-in user's context. The startH5 factory stores the URL and title in the fragment
 * arguments. getJSClass supplies CustJSHook, whose receiveMessage gathers values from stored
 * preferences, the Session and the app version into an H5MessageBean and returns it as JSON.
 * Messages the page sends are ignored.
 */
package com.sytavel.h5.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sytavel.base.BaseH5Fragment;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;

/**
 * 审批详情页面H5
 */
public class ApprovalDetailH5FoldFragment extends BaseH5Fragment {

    /**
     * Only builds the fragment; the caller must still add it. The keys key_url and key_title must
     * match the ones used where the arguments are read.
     */
    public static ApprovalDetailH5FoldFragment startH5(Context context, String url, String titleName) {
        ApprovalDetailH5FoldFragment fragment = new ApprovalDetailH5FoldFragment();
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
        // Each call creates a new hook bound to the activity the fragment is attached to at that
        // moment; while detached, getActivity() returns null.
        return new CustJSHook(getActivity());
    }

    @Override
    protected void onDenied() {

    }

    @Override
    protected void onGrant() {

    }

    private class CustJSHook extends JSHook {

        public CustJSHook(Activity context) {
            super(context);
        }

        /**
         * Called from page JavaScript on a WebView background thread, not the main thread, and it
         * only reads values. Each call builds a fresh snapshot, so the page sees values as they
         * are at call time.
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
            // Unlike the fields around it, the base URL and app code come from constants rather
            // than storage.
            h5MessageBean.setUrl(HttpUrl.BASE_URL);
            h5MessageBean.setCompanyId(SPUtils.get("enterpriseId"));
            h5MessageBean.setAppCode("ovupark-theme");
            h5MessageBean.setRoleIds(SPUtils.get("roleId"));
            h5MessageBean.setModuleId(SPUtils.get("module_id"));
            h5MessageBean.setUserIcon(SPUtils.get("user_icon"));
            h5MessageBean.setDomainId(SPUtils.get("domain_id"));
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


            // By default Gson leaves out null fields, so a key with no value is absent from the
            // JSON rather than null.
            String msg = gson.toJson(h5MessageBean);
            Log.e("OVU", "receiveMessage");
            return msg;
        }

        /**
         * The page may call this, but the message is dropped.
         */
        @JavascriptInterface
        @Override
        public void sendMessage(final String msg) {
        }
    }
}
