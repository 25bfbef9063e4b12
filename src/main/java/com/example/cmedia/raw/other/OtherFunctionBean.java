/*
 * parse always returns a new bean, even for null input, which yields all switches at 0. login and
 * share are created with the bean, so they are never null. third_login exists only when the JSON
 * carries that object. Missing keys read as 0 or "", so an absent switch is the same as off.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

/**
 * The "other_function" part of the configuration: login and share channels and feature switches.
 * Switches are ints, 1 for on.
 */
public class OtherFunctionBean {
    public int support;
    public int navigate_edit;
    public int attention_im;
    public int live_progress_bar_time_limit;
    public int user_behavior;
    public int download;
    public int anonymous_comment;
    public int bind_mobile;
    /**
     * Created up front so getLogin() and getShare() never return null, even after a null or
     * partial JSON.
     */
    public Login login = new Login();
    public Share share = new Share();

    public static OtherFunctionBean parse(JSONObject obj) {
        OtherFunctionBean bean = new OtherFunctionBean();
        if (obj == null) {
            return bean;
        }
        bean.support = obj.optInt("support");
        bean.navigate_edit = obj.optInt("navigate_edit");
        bean.attention_im = obj.optInt("attention_im");
        bean.live_progress_bar_time_limit = obj.optInt("live_progress_bar_time_limit");
        bean.user_behavior = obj.optInt("user_behavior");
        bean.download = obj.optInt("download");
        bean.anonymous_comment = obj.optInt("anonymous_comment");
        bean.bind_mobile = obj.optInt("bind_mobile");
        // Without a "login" object every login channel stays 0 and third_login stays null.
        JSONObject login = obj.optJSONObject("login");
        if (login != null) {
            bean.login.password = login.optInt("password");
            bean.login.qq = login.optInt("qq");
            bean.login.weibo = login.optInt("weibo");
            bean.login.wechat = login.optInt("wechat");
            JSONObject third = login.optJSONObject("third_login");
            if (third != null) {
                // Only created here, so anyone reading third_login must handle null.
                bean.login.third_login = new ThirdLogin();
                bean.login.third_login.is_open = third.optInt("is_open");
                bean.login.third_login.icon = third.optString("icon");
                bean.login.third_login.link = third.optString("link");
            }
        }
        // Without a "share" object every share channel stays 0.
        JSONObject share = obj.optJSONObject("share");
        if (share != null) {
            bean.share.qq = share.optInt("qq");
            bean.share.weibo = share.optInt("weibo");
            bean.share.wechat = share.optInt("wechat");
        }
        return bean;
    }

    public int getSupport() {
        return support;
    }

    public int getNavigate_edit() {
        return navigate_edit;
    }

    public int getAttention_im() {
        return attention_im;
    }

    public int getLive_progress_bar_time_limit() {
        return live_progress_bar_time_limit;
    }

    public Login getLogin() {
        return login;
    }

    public Share getShare() {
        return share;
    }

    public static class Login {
        public int password;
        public int qq;
        public int weibo;
        public int wechat;
        public ThirdLogin third_login;

        public int getPassword() {
            return password;
        }

        public int getQq() {
            return qq;
        }

        public int getWeibo() {
            return weibo;
        }

        public int getWechat() {
            return wechat;
        }
    }

    /**
     * No getters; callers read the public fields. icon and link are "" when their keys are absent,
     * and is_open is 0.
     */
    public static class ThirdLogin {
        public int is_open;
        public String icon;
        public String link;
    }

    public static class Share {
        public int qq;
        public int weibo;
        public int wechat;

        public int getQq() {
            return qq;
        }

        public int getWeibo() {
            return weibo;
        }

        public int getWechat() {
            return wechat;
        }
    }
}
