/*
 * Web page screen whose JavaScript bridge lets the page jump to a native screen and read the
 * user's session. getJSClass hands the page a CustJSHook. Its sendMessage parses the page's JSON
 * on the UI thread, picks a target activity from nextPage, forwards the raw JSON to it and closes
 * this page. Its receiveMessage answers synchronously with one JSON string built from stored
 * preferences, Session, app version, ID card info and theme colours, all read fresh on each call.
 */
package com.sytavel.h5;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.pagemine.enterprise.AdvDetailsActivity;
import com.sytavel.pagemine.enterprise.FieldDetailsActivity;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class CommH5ToH5Aty extends CommH5WithTitleAty {

    @Override
    protected JSHook getJSClass() {
        return new CustJSHook(this);
    }

    private class CustJSHook extends JSHook {

        public CustJSHook(Activity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void sendMessage(final String msg) {
            Log.d("DDW", "msg = " + msg);

            // JavaScript interface methods are called on a WebView background thread, so finishing
            // and starting activities is posted to the UI thread. msg is final so the Runnable can
            // read it.
            runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    Gson mGson = new Gson();
                    // Gson returns null for a null or empty string, which the check below turns
                    // into a no-op. Malformed JSON throws JsonSyntaxException from inside this
                    // Runnable.
                    H5MessageBean h5MessageBean = mGson.fromJson(msg, H5MessageBean.class);
                    if (h5MessageBean == null) {
                        return;
                    }
                    //msg中包含了需要跳转到的页面，判断跳转到哪里，则关闭当前h5页面并加载需要跳转的原生页面
                    Intent intent = null;
                    // Any non-empty nextPage closes this page, but only reserveYard and reserveAd
                    // open a new screen. Other values just finish, and a missing nextPage leaves
                    // the page open.
                    if (!TextUtils.isEmpty(h5MessageBean.getNextPage())) {
                        if ("reserveYard".equals(h5MessageBean.getNextPage())) {
                            intent = new Intent(CommH5ToH5Aty.this.mContext, FieldDetailsActivity.class);
                            // The target receives the whole original JSON string as data, not
                            // parsed fields, plus type set to true.
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                        } else if ("reserveAd".equals(h5MessageBean.getNextPage())) {
                            intent = new Intent(CommH5ToH5Aty.this.mContext, AdvDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                        }
                        // finish only schedules the close, so the startActivity below still runs.
                        CommH5ToH5Aty.this.finish();
                    }
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    }
                }
            }));
        }

        @Override
        @JavascriptInterface
        public String receiveMessage() {
            // The result goes straight back to the calling JavaScript. Some keys differ from field
            // names: userId comes from customer_user_id, companyId from enterpriseId and
            // yqtPersonId from user_id. The ems department and project values come from Session
            // rather than preferences.
            Gson mGson = new Gson();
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
            h5MessageBean.setCompanyId(SPUtils.get("enterpriseId"));
            h5MessageBean.setAppCode("ovupark-theme");
            h5MessageBean.setRoleIds(SPUtils.get("roleId"));
            h5MessageBean.setModuleId(SPUtils.get("module_id"));
            h5MessageBean.setUrl(HttpUrl.BASE_URL);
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

            h5MessageBean.setVersionName(AppUtils.getVersionName(CommH5ToH5Aty.this.mContext));
            h5MessageBean.setVersionCode(AppUtils.getVersionCode(CommH5ToH5Aty.this.mContext));

            //证件信息
            h5MessageBean.setIdInfo(XCardUserInfoUtil.getUserInfo(CommH5ToH5Aty.this.mContext));
            Map<String, Object> themeInfoMap = new HashMap<>();
            // Theme 1 maps to t01 and theme 2 to t02. Any other stored value leaves out themeId
            // and themeName, so the page gets only colorInfo.
            if(SPUtils.getStringNotClear("theme").equals("1"))
            {
                themeInfoMap.put("themeId","t01");
                themeInfoMap.put("themeName","默认");
            }
            else if(SPUtils.getStringNotClear("theme").equals("2"))
            {
                themeInfoMap.put("themeId","t02");
                themeInfoMap.put("themeName","雅蓝");
            }
            // Twenty-four colour entries: themeColor and greyColor, each with sub-shades 0 to 10,
            // passed through as stored strings.
            Map<String, Object> themeColorInfoMap = new HashMap<>();
            themeColorInfoMap.put("themeColor",
                    SPUtils.getStringNotClear("themeColor"));
            themeColorInfoMap.put("themeSub0Color",
                    SPUtils.getStringNotClear("themeSub0Color"));
            themeColorInfoMap.put("themeSub1Color",
                    SPUtils.getStringNotClear("themeSub1Color"));
            themeColorInfoMap.put("themeSub2Color",
                    SPUtils.getStringNotClear("themeSub2Color"));
            themeColorInfoMap.put("themeSub3Color",
                    SPUtils.getStringNotClear("themeSub3Color"));
            themeColorInfoMap.put("themeSub4Color",
                    SPUtils.getStringNotClear("themeSub4Color"));
            themeColorInfoMap.put("themeSub5Color",
                    SPUtils.getStringNotClear("themeSub5Color"));
            themeColorInfoMap.put("themeSub6Color",
                    SPUtils.getStringNotClear("themeSub6Color"));
            themeColorInfoMap.put("themeSub7Color",
                    SPUtils.getStringNotClear("themeSub7Color"));
            themeColorInfoMap.put("themeSub8Color",
                    SPUtils.getStringNotClear("themeSub8Color"));
            themeColorInfoMap.put("themeSub9Color",
                    SPUtils.getStringNotClear("themeSub9Color"));
            themeColorInfoMap.put("themeSub10Color",SPUtils.getStringNotClear("themeSub10Color"));
            themeColorInfoMap.put("greyColor",
                    SPUtils.getStringNotClear("greyColor"));
            themeColorInfoMap.put("greySub0Color",
                    SPUtils.getStringNotClear("greySub0Color"));
            themeColorInfoMap.put("greySub1Color",
                    SPUtils.getStringNotClear("greySub1Color"));
            themeColorInfoMap.put("greySub2Color",
                    SPUtils.getStringNotClear("greySub2Color"));
            themeColorInfoMap.put("greySub3Color",
                    SPUtils.getStringNotClear("greySub3Color"));
            themeColorInfoMap.put("greySub4Color",
                    SPUtils.getStringNotClear("greySub4Color"));
            themeColorInfoMap.put("greySub5Color",
                    SPUtils.getStringNotClear("greySub5Color"));
            themeColorInfoMap.put("greySub6Color",
                    SPUtils.getStringNotClear("greySub6Color"));
            themeColorInfoMap.put("greySub7Color",
                    SPUtils.getStringNotClear("greySub7Color"));
            themeColorInfoMap.put("greySub8Color",
                    SPUtils.getStringNotClear("greySub8Color"));
            themeColorInfoMap.put("greySub9Color",
                    SPUtils.getStringNotClear("greySub9Color"));
            themeColorInfoMap.put("greySub10Color",
                    SPUtils.getStringNotClear("greySub10Color"));
            themeInfoMap.put("colorInfo",themeColorInfoMap);

            h5MessageBean.setThemeInfo(themeInfoMap);
            // Fields left null are omitted from the JSON under Gson's default settings.
            String msg = mGson.toJson(h5MessageBean);
            // Logs only the payload length and the module_id, not the payload itself.
            Log.e("OVU", "receiveMessage : msg length = " + msg.length());
            Log.e("OVU-MODULE_ID", "receiveMessage - : msg = " + SPUtils.get("module_id"));
            return msg;
        }
    }

}
