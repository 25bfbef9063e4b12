/*
 * Models the user and moves it between three forms: fields, a JSONObject, and JSON text in
 * SharedPreferences. getUserInfo reads the stored text and replaces the static userinfo,
 * saveUserInfo writes text and parses it back into userinfo, and loginOut removes the key and puts
 * an empty user in its place, so every path that touches storage also refreshes the static copy.
 * toJson writes the keys parse(JSONObject) reads, which lets a saved user be read back. Empty or
 * malformed JSON does not throw; it yields a logged-out user with empty strings.
 */
package com.fenralia.app.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user of the media sub-app. It is kept as JSON in the "appfac_user" preferences;
 * {@link #userinfo} holds the last one read or saved. A user counts as logged in once it has a
 * userid.
 */
public class UserInfo implements IUserInfo {
    private static final String PREFS = "appfac_user";
    private static final String KEY = "userinfo";

    /**
     * The current user; an empty (logged-out) one until something is read or saved.
     */
    public static UserInfo userinfo = new UserInfo();

    /**
     * Decrypts the mobile number the server sends encrypted; set by the sub-app at start.
     */
    public static GetMobileDecrypt getMobileDecrypt;

    public interface GetMobileDecrypt {
        String decryptMobile(String mobile);
    }

    /**
     * Fields start as empty strings, so a new user reads as logged out and its getters return ""
     * rather than null.
     */
    private String userid = "";
    private String username = "";
    private String nickname = "";
    private String avatar = "";
    private String mobile = "";
    private int sex;
    private String token = "";
    private String access_token = "";
    private String rongyunToken = "";
    private String spider_userid = "";
    private String spider_user_type = "";
    private String realName = "";
    private String status = "";
    private String cookie_key = "";
    private String cookie_value = "";
    private String loginType = "";

    public static UserInfo getUserInfo(Context context) {
        // A null context skips the read and returns userinfo as it stands.
        if (context != null) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String json = sp.getString(KEY, "");
            // Each call re-reads storage and replaces userinfo, so objects taken earlier are not
            // updated in place.
            userinfo = parse(json);
        }
        return userinfo;
    }

    public static boolean isLogin(Context context) {
        // Reads storage each time; with a null context it checks the cached userinfo.
        return getUserInfo(context).isLogin();
    }

    /**
     * Stores the user given as JSON text, as {@link #toString()} writes it, and makes it current.
     */
    public static void saveUserInfo(String json, Context context) {
        // apply writes in the background, but userinfo is replaced right after, so readers of it
        // see the new user at once.
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY, json).apply();
        userinfo = parse(json);
    }

    public void saveUserInfo(Context context) {
        // Saves this object's JSON, then makes a parsed copy current rather than this object
        // itself.
        saveUserInfo(toString(), context);
    }

    /**
     * Forgets the stored user.
     */
    public static void loginOut(Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().remove(KEY).apply();
        // A fresh empty user, so isLogin is false from here on.
        userinfo = new UserInfo();
    }

    public static UserInfo parse(String json) {
        // Null or empty text gives an empty user.
        if (TextUtils.isEmpty(json)) {
            return new UserInfo();
        }
        try {
            return parse(new JSONObject(json));
        } catch (JSONException e) {
            // Malformed JSON also gives an empty user, with no error raised.
            return new UserInfo();
        }
    }

    /**
     * Reads a user from the "data" object of a login answer or from stored JSON. The id may come
     * as "userid", "user_id" or "id".
     */
    public static UserInfo parse(JSONObject obj) {
        UserInfo info = new UserInfo();
        if (obj == null) {
            return info;
        }
        // Keys are tried in order: "userid", then "user_id", then "id"; {"user_id":"42","id":"7"}
        // gives 42.
        info.userid = obj.optString("userid", obj.optString("user_id", obj.optString("id", "")));
        info.username = obj.optString("username", "");
        info.nickname = obj.optString("nickname", "");
        info.avatar = obj.optString("avatar", "");
        info.mobile = obj.optString("mobile", "");
        // A missing or non-numeric sex becomes 0.
        info.sex = obj.optInt("sex", 0);
        info.token = obj.optString("token", "");
        info.access_token = obj.optString("access_token", "");
        info.rongyunToken = obj.optString("rongyunToken", "");
        info.spider_userid = obj.optString("spider_userid", "");
        info.spider_user_type = obj.optString("spider_user_type", "");
        info.realName = obj.optString("realName", "");
        info.status = obj.optString("status", "");
        info.cookie_key = obj.optString("cookie_key", "");
        info.cookie_value = obj.optString("cookie_value", "");
        info.loginType = obj.optString("loginType", "");
        return info;
    }

    /**
     * Writes the keys parse reads, with the id always under "userid".
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", userid);
            obj.put("username", username);
            obj.put("nickname", nickname);
            obj.put("avatar", avatar);
            obj.put("mobile", mobile);
            obj.put("sex", sex);
            obj.put("token", token);
            obj.put("access_token", access_token);
            obj.put("rongyunToken", rongyunToken);
            obj.put("spider_userid", spider_userid);
            obj.put("spider_user_type", spider_user_type);
            obj.put("realName", realName);
            obj.put("status", status);
            obj.put("cookie_key", cookie_key);
            obj.put("cookie_value", cookie_value);
            obj.put("loginType", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * The user as JSON text, the form {@link #saveUserInfo(String, Context)} reads.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public boolean isLogin() {
        // Only the id decides: an empty or null userid is logged out, whatever tokens remain.
        return !TextUtils.isEmpty(userid);
    }

    @Override
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The mobile number, decrypted when a decrypter is set.
     */
    @Override
    public String getMobile() {
        // The field keeps the form it arrived in, and toJson stores that form; decryption runs on
        // each read, and an empty number is returned without calling the decrypter.
        if (getMobileDecrypt != null && !TextUtils.isEmpty(mobile)) {
            return getMobileDecrypt.decryptMobile(mobile);
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    public String getSpider_userid() {
        return spider_userid;
    }

    public void setSpider_userid(String spider_userid) {
        this.spider_userid = spider_userid;
    }

    public String getSpider_user_type() {
        return spider_user_type;
    }

    public void setSpider_user_type(String spider_user_type) {
        this.spider_user_type = spider_user_type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
