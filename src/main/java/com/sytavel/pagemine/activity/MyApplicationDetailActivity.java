/*
 * Runs an H5 page with its own JavaScript bridge, so the page can open another titled H5 page and
 * can read a JSON snapshot of the app's stored values. The page calls both bridge methods off the
 * UI thread. sendMessage posts its parsing and navigation to the UI thread and returns before
 * anything opens. receiveMessage builds its reply on the calling thread from stored preferences,
 * Session, app version data and theme colors, and returns it at once as a JSON string.
 */
package com.sytavel.pagemine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.JSHook;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class MyApplicationDetailActivity extends CommH5WithTitleAty {
    @Override
    protected JSHook getJSClass() {
        // Replaces the base bridge with the custom one below, bound to this activity so it can
        // start pages from here.
        return new MyApplicationDetailActivity.CustJSHook(this);
    }

    /**
     * Non-static inner class, so receiveMessage can reach the outer activity's mContext.
     */
    private class CustJSHook extends JSHook{

        public CustJSHook(Activity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void sendMessage(final String msg) {
            Log.d("OVU","sendMessage : msg = " + msg);
            // JavascriptInterface calls arrive on a background thread, and startActivity must run
            // on the UI thread, so the work is posted and this method returns before the page
            // opens.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    // Gson returns null for a null or empty msg, and the null check below turns
                    // that into no navigation.
                    H5MessageBean bean = gson.fromJson(msg,H5MessageBean.class);
                    Intent intent = null;
                    // Only a nextPage of "default" opens a page. For example,
                    // {"nextPage":"default","title":"A","url":"u"} opens a titled H5 page with
                    // title A and url u. Any other nextPage value does nothing, and the isEmpty
                    // test adds nothing beyond the equals check.
                    if (bean != null && !TextUtils.isEmpty(bean.getNextPage())&&"default".equals(bean.getNextPage())) {
                        // The target is the base H5 class, not this subclass, so the opened page
                        // does not get CustJSHook.
                        intent = new Intent(mActivity, CommH5WithTitleAty.class);
                        intent.putExtra("key_title",bean.getTitle());
                        intent.putExtra("key_url",bean.getUrl());
                    }
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Each call builds a new bean from the current stored values, so the page always sees the
         * latest login, park and theme state rather than a cached copy.
         */
        @Override
        @JavascriptInterface
        //提供主题下相关信息给H5
        public String receiveMessage() {
            Gson gson = new Gson();
            H5MessageBean bean = new H5MessageBean();
            bean.setToken(SPUtils.get("token"));
            bean.setParkId(SPUtils.get("park_id"));
            bean.setParkName(SPUtils.get("park_name"));
            bean.setParkUserId(SPUtils.get("park_user_id"));
            bean.setCompanyId(SPUtils.get("enterpriseId"));
            // appCode is a fixed string, not read from storage.
            bean.setAppCode("ovupark-theme");
            bean.setRoleIds(SPUtils.get("roleId"));
            bean.setModuleId(SPUtils.get("module_id"));
            bean.setUserIcon(SPUtils.get("user_icon"));
            bean.setUserId(SPUtils.get("customer_user_id"));
            // The department and project fields come from Session, while most other fields come
            // from SPUtils.
            bean.setEmsDepartmentId(Session.getDeptId());
            bean.setEmsDepartmentName(Session.getDeptName());
            bean.setEmsParkId(Session.getProjectId());
            bean.setEmsParkName(Session.getProjectName());
            bean.setEmsPersonId(SPUtils.get("emsPersonId"));
            bean.setEmsUserId(SPUtils.get("emsUserId"));
            bean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            bean.setPersonId(SPUtils.get("person_id"));
            bean.setYqtPersonId(SPUtils.get("user_id"));
            bean.setVersionName(AppUtils.getVersionName(MyApplicationDetailActivity.this.mContext));
            bean.setVersionCode(AppUtils.getVersionCode(MyApplicationDetailActivity.this.mContext));
            bean.setIdInfo(XCardUserInfoUtil.getUserInfo(MyApplicationDetailActivity.this.mContext));
            //主题颜色
            Map<String,Object> theme = new HashMap<>();
            // A stored theme of "1" maps to t01 and "2" maps to t02. For any other value themeId
            // and themeName are left out, and the page receives only colorInfo.
            if(SPUtils.getStringNotClear("theme").equals("1")){
                theme.put("themeId","t01");
                theme.put("themeName","默认");
            }else if(SPUtils.getStringNotClear("theme").equals("2")){
                theme.put("themeId","t02");
                theme.put("themeName","雅蓝");
            }

            // Each stored color is copied under a key equal to its preference name: the base theme
            // color plus themeSub0 to themeSub10, and the base grey plus greySub0 to greySub9, 23
            // entries in all.
            Map<String,Object> colorInfo = new HashMap<>();
            colorInfo.put("themeColor",SPUtils.getStringNotClear("themeColor"));
            colorInfo.put("themeSub0Color",SPUtils.getStringNotClear("themeSub0Color"));
            colorInfo.put("themeSub1Color",SPUtils.getStringNotClear("themeSub1Color"));
            colorInfo.put("themeSub2Color",SPUtils.getStringNotClear("themeSub2Color"));
            colorInfo.put("themeSub3Color",SPUtils.getStringNotClear("themeSub3Color"));
            colorInfo.put("themeSub4Color",SPUtils.getStringNotClear("themeSub4Color"));
            colorInfo.put("themeSub5Color",SPUtils.getStringNotClear("themeSub5Color"));
            colorInfo.put("themeSub6Color",SPUtils.getStringNotClear("themeSub6Color"));
            colorInfo.put("themeSub7Color",SPUtils.getStringNotClear("themeSub7Color"));
            colorInfo.put("themeSub8Color",SPUtils.getStringNotClear("themeSub8Color"));
            colorInfo.put("themeSub9Color",SPUtils.getStringNotClear("themeSub9Color"));
            colorInfo.put("themeSub10Color",SPUtils.getStringNotClear("themeSub10Color"));
            colorInfo.put("greyColor",SPUtils.getStringNotClear("greyColor"));
            colorInfo.put("greySub0Color",SPUtils.getStringNotClear("greySub0Color"));
            colorInfo.put("greySub1Color",SPUtils.getStringNotClear("greySub1Color"));
            colorInfo.put("greySub2Color",SPUtils.getStringNotClear("greySub2Color"));
            colorInfo.put("greySub3Color",SPUtils.getStringNotClear("greySub3Color"));
            colorInfo.put("greySub4Color",SPUtils.getStringNotClear("greySub4Color"));
            colorInfo.put("greySub5Color",SPUtils.getStringNotClear("greySub5Color"));
            colorInfo.put("greySub6Color",SPUtils.getStringNotClear("greySub6Color"));
            colorInfo.put("greySub7Color",SPUtils.getStringNotClear("greySub7Color"));
            colorInfo.put("greySub8Color",SPUtils.getStringNotClear("greySub8Color"));
            colorInfo.put("greySub9Color",SPUtils.getStringNotClear("greySub9Color"));
            theme.put("colorInfo",colorInfo);
            bean.setThemeInfo(theme);
            String str = gson.toJson(bean);

            // Logs only the stored module_id, at error level, not the JSON being returned.
            Log.e("OVU-MODULE_ID","receiveMessage - : msg = " + SPUtils.get("module_id"));
            return str;
        }
    }
}
