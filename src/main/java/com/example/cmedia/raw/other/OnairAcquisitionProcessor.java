/*
 * Reports user events to the OnairCollect SDK as JSON. initialize must run first: it keeps the
 * context, reads the company id and app code from string resources, and initializes the SDK.
 * login, sign, share, collect and click each return without reporting unless READ_PHONE_STATE is
 * granted. Otherwise they build a JSON object with appCode, companyId, eventType, a formatted
 * local time and event-specific user and content fields, and pass it to
 * OnairCollect.getBaseMessage. favor, comment, readEnter, readExit and playVideo do nothing.
 */
package com.example.cmedia.raw.other;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cdvcloud.collect.OnairCollect;
import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

public class OnairAcquisitionProcessor implements AcquisitionProcessor {
    /**
     * SimpleDateFormat with this pattern uses the device's default time zone and locale, so
     * eventTime is local time.
     */
    private static final String DATETIME_FORMATTER_PATTEREN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Set only by initialize; before that they are null, and org.json's put drops a key whose
     * value is null.
     */
    private String mOrgeId;
    private String mAppKey;
    /**
     * Each reporting method checks the permission against this context, so initialize has to have
     * run first.
     */
    public Context context;

    @Override
    public String getAppKey() {
        // Always null; getAppCode returns the app code read from resources.
        return null;
    }

    @Override
    public void initialize(Application context) {
        this.context = context;
        // The app name is used only to build the code given to the SDK.
        String appName = context.getResources().getString(R.string.app_name);

        mOrgeId = context.getResources().getString(R.string.xinaotesdk_companyId);
        mAppKey = context.getResources().getString(R.string.xinaotesdk_appcode);


        try {
            // Exceptions from SDK initialization are printed and swallowed, so initialize still
            // completes with both ids set.
            OnairCollect.init(context, getAppCode(appName, mOrgeId), mOrgeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: app name "News", model "X1" and org id "org7" give "News-X1-org7".
     */
    private static String getAppCode(String appName, String orgId) {
        return new StringBuilder(appName).append('-').append(Build.MODEL).append('-').append(orgId).toString();
    }

    @Override
    public void login(UserInfo user) {
        // Without the phone-state permission the event is dropped, not deferred.
        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            return;
        }
        String eventType = "login";
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("appCode", mAppKey);
            loginJson.put("companyId", mOrgeId);
            loginJson.put("eventType", eventType);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN);
            // format receives a boxed long, and DateFormat accepts any Number as epoch
            // milliseconds. A new formatter on each call keeps a SimpleDateFormat, which is not
            // thread-safe, from being shared across threads.
            String date = simpleDateFormat.format(currentTimeMillis);
            loginJson.put("eventTime", date);
            loginJson.put("userName", user.getUsername());
            // The nickname falls back to the username when it is null or empty.
            loginJson.put("nickName", TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());

            // put removes a key when given null, so a missing mobile is sent as an empty string to
            // keep the key present.
            loginJson.put("phoneNumber", user.getMobile() == null ? "" : user.getMobile());
            loginJson.put("other", "");
            OnairCollect.getBaseMessage(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sign(UserInfo user) {
        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            return;
        }
        String eventType = "register";
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("appCode", mAppKey);
            loginJson.put("companyId", mOrgeId);
            loginJson.put("eventType", eventType);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN);
            String date = simpleDateFormat.format(currentTimeMillis);
            loginJson.put("eventTime", date);
            // Unlike the login event, the register event carries the user id.
            loginJson.put("userId", user.getUserid());
            // A null username is sent as an empty string here.
            loginJson.put("userName", user.getUsername()==null?"":user.getUsername());
            loginJson.put("nickName", TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            loginJson.put("sex", user.getSex() + "" == null ? "" : user.getSex());
            loginJson.put("age", "");
            loginJson.put("address", "");
            loginJson.put("phoneNumber", user.getMobile() == null ? "" : user.getMobile());
            loginJson.put("other ", "");

            OnairCollect.getBaseMessage(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getAppCode() {
        return mAppKey;
    }


    /**
     * Favorites are not reported.
     */
    @Override
    public void favor(UserInfo user, String appCode, String domain, String url, String title, String orgId) {

    }


    @Override
    public void share(UserInfo user, String appCode, String domain, String url, String title, String content, String shareDest) {
        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            return;
        }
        String eventType = "share";
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("appCode", mAppKey);
            loginJson.put("companyId", mOrgeId);
            loginJson.put("eventType", eventType);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN);
            String date = simpleDateFormat.format(currentTimeMillis);
            loginJson.put("eventTime", date);
            loginJson.put("userId", user.getUserid());
            // Null strings become empty strings so each of these keys stays in the reported JSON.
            loginJson.put("domain", domain == null ? "" : domain);
            loginJson.put("url", url == null ? "" : url);
            loginJson.put("title", title == null ? "" : title);
            loginJson.put("content", content == null ? "" : content);
            loginJson.put("other", "");
            loginJson.put("shareDest", shareDest == null ? "" : shareDest);

            loginJson.put("nickName", TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            OnairCollect.getBaseMessage(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collect(UserInfo user, String domain, String url, String title, String content) {
        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            return;
        }
        // Same shape as the share event, without shareDest.
        String eventType = "collect";
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("appCode", mAppKey);
            loginJson.put("companyId", mOrgeId);
            loginJson.put("eventType", eventType);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN);
            String date = simpleDateFormat.format(currentTimeMillis);
            loginJson.put("eventTime", date);
            loginJson.put("userId", user.getUserid());
            loginJson.put("domain", domain == null ? "" : domain);
            loginJson.put("url", url == null ? "" : url);
            loginJson.put("title", title == null ? "" : title);
            loginJson.put("content", content == null ? "" : content);
            loginJson.put("other ", "");
            loginJson.put("nickName", TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            OnairCollect.getBaseMessage(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Comments are not reported.
     */
    @Override
    public void comment(UserInfo user, String appCode, String domain, String url, String title, String content, String comment) {

    }

    /**
     * Entering a read is not reported.
     */
    @Override
    public void readEnter(UserInfo user, String appCode, String domain, String url, String title, String content) {

    }

    /**
     * Leaving a read is not reported.
     */
    @Override
    public void readExit(UserInfo user, String appCode, String domain, String url, String title, String content) {

    }

    @Override
    public void click(UserInfo user, String appCode, String domain, String url, String title, String content) {

        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            return;
        }
        // A click is reported with eventType "read".
        String eventType = "read";
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("appCode", mAppKey);
            loginJson.put("companyId", mOrgeId);
            loginJson.put("eventType", eventType);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN);
            String date = simpleDateFormat.format(currentTimeMillis);
            loginJson.put("eventTime", date);
            loginJson.put("userId", user.getUserid());
            loginJson.put("domain", domain == null ? "" : domain);
            loginJson.put("url", url == null ? "" : url);
            loginJson.put("title", title == null ? "" : title);
            loginJson.put("nickName", TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            loginJson.put("content", content == null ? "" : content);
            loginJson.put("other ", "");
            OnairCollect.getBaseMessage(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Video playback is not reported.
     */
    @Override
    public void playVideo(UserInfo user, String appCode, String domain, String url, String title, String videoUrl, String content) {

    }
}
