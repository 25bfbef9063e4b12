/*
 * readFromJson lets the base class read first, then takes every value from the "data" object. A
 * null obj or a missing data object returns early and leaves every field at its default: null, 0,
 * false, or 1 for img_cut_2_param. All reads use opt calls, so an absent key gives "" for strings,
 * 0 for ints and false for the flags. Several JSON keys differ from the field names (h5_load_img,
 * no_content, auto_play and others), so look up a value by its JSON key. Getters exist only for
 * the boolean fields and mH5LoadImg; every field is also public.
 */
package com.example.cmedia.raw.other;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of api/other/configuration: partner keys (some AES-encrypted, see OtherConfigUtil),
 * placeholder images, search switches and hosts, read from its "data" object.
 */
public class OtherConfigReceiver extends BaseMessageReciver {
    public String wallet_mini_program_id;
    public String wallet_mini_program_url;
    public String service_key;
    public String access_key_id;
    public String access_key_secret;
    public String content_show_open;
    public int search_thirdparty;
    public int open_search_category;
    public int open_search_spider;
    public String search_spider_name;
    public int open_search_article;
    public int open_search_video;
    public int open_search_spider_member;
    public String spider_member_name;
    public int img_cut;
    /**
     * Starts at 1 and readFromJson falls back to 1 when the key is absent or not a number, so the
     * value is 1 rather than 0 when unset.
     */
    public float img_cut_2_param = 1f;
    public String video_edit_sdk;
    public String mH5LoadImg;
    public String loading;
    public String network;
    public String noContent;
    public String audioBgImage;
    public String hostSpider;
    public String member;
    public boolean autoPlay;
    public String cms;
    public String vms;
    public String wss;
    public String crp;
    public int login_play;
    public boolean needInterestLabels;
    public boolean needUserBehavior;
    public String tasks;
    public boolean openPush;
    public int push_day;
    public int feedbackLogin;
    public String weimob_client_id;
    public String app_api;
    public String vms_cdn_iv;
    public String vms_cdn_key;
    public String cps;
    public String cps_access_key;
    public String cps_access_secret;
    public String beecloud_app_id;
    public String beecloud_app_secret;
    public String pay_weixin_app_id;
    public String xinzhi_token;
    public String morefun_secret;
    public String source_time_align;
    public String title_align;
    public String statement_name;
    public boolean is_hidden_join_spider_idcard;
    public boolean appWriteIsSimple;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        JSONObject data = obj != null ? obj.optJSONObject("data") : null;
        if (data == null) {
            return;
        }
        wallet_mini_program_id = data.optString("wallet_mini_program_id");
        wallet_mini_program_url = data.optString("wallet_mini_program_url");
        service_key = data.optString("service_key");
        access_key_id = data.optString("access_key_id");
        access_key_secret = data.optString("access_key_secret");
        content_show_open = data.optString("content_show_open");
        // The search and cut switches stay raw ints, unlike the fields below that become booleans,
        // so callers compare the values themselves.
        search_thirdparty = data.optInt("search_thirdparty");
        open_search_category = data.optInt("open_search_category");
        open_search_spider = data.optInt("open_search_spider");
        search_spider_name = data.optString("search_spider_name");
        open_search_article = data.optInt("open_search_article");
        open_search_video = data.optInt("open_search_video");
        open_search_spider_member = data.optInt("open_search_spider_member");
        spider_member_name = data.optString("spider_member_name");
        img_cut = data.optInt("img_cut");
        // optDouble yields a double, which is narrowed to float; for example 0.75 becomes 0.75f.
        img_cut_2_param = (float) data.optDouble("img_cut_2_param", 1);
        video_edit_sdk = data.optString("video_edit_sdk");
        mH5LoadImg = data.optString("h5_load_img");
        loading = data.optString("loading");
        network = data.optString("network");
        noContent = data.optString("no_content");
        audioBgImage = data.optString("audio_bg_image");
        hostSpider = data.optString("host_spider");
        member = data.optString("member");
        // Each boolean flag is true only for exactly 1. A 1 gives true, while 2, 0 or a missing
        // key give false.
        autoPlay = data.optInt("auto_play") == 1;
        cms = data.optString("cms");
        vms = data.optString("vms");
        wss = data.optString("wss");
        crp = data.optString("crp");
        login_play = data.optInt("login_play");
        needInterestLabels = data.optInt("need_interest_labels") == 1;
        needUserBehavior = data.optInt("need_user_behavior") == 1;
        // Unlike the other strings, tasks falls back to null, so callers can tell an absent key
        // (null) from an empty value ("").
        tasks = data.optString("tasks", null);
        openPush = data.optInt("open_push") == 1;
        push_day = data.optInt("push_day");
        feedbackLogin = data.optInt("feedback_login");
        weimob_client_id = data.optString("weimob_client_id");
        app_api = data.optString("app_api");
        vms_cdn_iv = data.optString("vms_cdn_iv");
        vms_cdn_key = data.optString("vms_cdn_key");
        cps = data.optString("cps");
        cps_access_key = data.optString("cps_access_key");
        cps_access_secret = data.optString("cps_access_secret");
        beecloud_app_id = data.optString("beecloud_app_id");
        beecloud_app_secret = data.optString("beecloud_app_secret");
        pay_weixin_app_id = data.optString("pay_weixin_app_id");
        xinzhi_token = data.optString("xinzhi_token");
        morefun_secret = data.optString("morefun_secret");
        source_time_align = data.optString("source_time_align");
        title_align = data.optString("title_align");
        statement_name = data.optString("statement_name");
        is_hidden_join_spider_idcard = data.optInt("is_hidden_join_spider_idcard") == 1;
        appWriteIsSimple = data.optInt("app_write_is_simple") == 1;
    }

    public String getmH5LoadImg() {
        return mH5LoadImg;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isNeedInterestLabels() {
        return needInterestLabels;
    }

    public boolean isNeedUserBehavior() {
        return needUserBehavior;
    }

    public boolean isOpenPush() {
        return openPush;
    }

    public boolean isIs_hidden_join_spider_idcard() {
        return is_hidden_join_spider_idcard;
    }

    public boolean isAppWriteIsSimple() {
        return appWriteIsSimple;
    }
}
