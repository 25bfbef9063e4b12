/*
 * Keeps the sub-app's server configuration both in a static cache and in SharedPreferences, along
 * with the last reported location and an image placeholder. initServerConfig parses a JSON "data"
 * object into ServerAppConfigInfo and stores its raw text. getAppServerConfigInfo returns the
 * cached object, and on first use in a process it rebuilds that object from the stored text. Both
 * methods are synchronized on the class, so the cache is never read while it is being replaced.
 * ServerAppConfigInfo.parse tolerates missing sections: absent keys read as 0 or empty text, while
 * the colours and is_comment keep their defaults.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-app's server configuration (the "data" of api/configuration) and the last known
 * location. initServerConfig parses and stores the configuration; getAppServerConfigInfo gives
 * the parsed form, read back from storage after a restart.
 */
public class AppFactoryGlobalConfig {
    /**
     * Preference file and key holding the raw configuration JSON, shared by the write in
     * initServerConfig and the read in getAppServerConfigInfo.
     */
    private static final String PREFS = "appfac_config";
    private static final String KEY = "server_config";

    /**
     * Null until the first initServerConfig or getAppServerConfigInfo call. After that, only
     * initServerConfig replaces it; storage is not reread.
     */
    private static ServerAppConfigInfo serverAppConfigInfo;

    /**
     * The last position the location service reported, or null.
     */
    public static BDLocation location;

    /**
     * Public and static, so it can be assigned from outside. getDefaultImageLoadDrawable only
     * creates one while it is null.
     */
    public static Drawable defaultImageLoadDrawable;

    public static synchronized void initServerConfig(JSONObject config, Context context) {
        // Parses before storing, so the cached copy changes even when context or config is null. A
        // null config gives the all-defaults object and leaves the stored text untouched.
        serverAppConfigInfo = ServerAppConfigInfo.parse(config);
        if (context != null && config != null) {
            // The raw JSON text is stored rather than the fields, so a restart parses it again
            // through parse. apply() writes in the background.
            context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit().putString(KEY, config.toString()).apply();
        }
    }

    /**
     * The parsed configuration; before any is stored, one with every switch off.
     */
    public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        // Loads lazily, once per process. Once the cache is set, a newer stored text is only seen
        // through initServerConfig.
        if (serverAppConfigInfo == null) {
            JSONObject config = null;
            if (context != null) {
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                try {
                    // A missing key gives null. Malformed text makes the JSONObject constructor
                    // throw; the exception is caught below and config stays null.
                    String json = sp.getString(KEY, null);
                    config = json != null ? new JSONObject(json) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Also runs when the context is null or the stored text was bad. parse(null) returns a
            // default object, so the result is never null.
            serverAppConfigInfo = ServerAppConfigInfo.parse(config);
        }
        return serverAppConfigInfo;
    }

    /**
     * The placeholder shown while an image loads: a plain light grey.
     */
    public static Drawable getDefaultImageLoadDrawable() {
        if (defaultImageLoadDrawable == null) {
            // Created on the first call and then shared. The fully opaque alpha byte means it
            // hides whatever lies behind the image until the image loads.
            defaultImageLoadDrawable = new ColorDrawable(0xFFEEEEEE);
        }
        return defaultImageLoadDrawable;
    }

    public static Address getAddress() {
        // Null while no location has been set.
        return location != null ? location.getAddress() : null;
    }

    public static String getAddressStr() {
        // Gives empty text rather than null while no location has been set.
        return location != null ? location.getAddrStr() : "";
    }

    public static double getLatitude() {
        // 0 stands for "no location" here, so it can't be told apart from a real coordinate of 0.
        return location != null ? location.getLatitude() : 0;
    }

    public static double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * The configuration's switches, colours, hosts and styles. Numbers and flags come as text in
     * the answer and are read as ints; a missing key reads 0 or "".
     */
    public static class ServerAppConfigInfo {
        /**
         * Keeps the whole parsed object, so keys that have no field can still be read. It stays an
         * empty object when parse gets null.
         */
        public JSONObject orginData = new JSONObject();
        public String version = "";
        public int base;
        public String frame = "";
        public String color = "";
        /**
         * Used when content_style.color is missing or unparsable. parse then also uses it as the
         * underline fallback.
         */
        public int mainColor = 0xFF2E7CF6;
        /**
         * Parsed from navigate_show_underline_color. When that is missing or invalid, it takes the
         * already-parsed mainColor rather than this default.
         */
        public int underLineColor = 0xFF2E7CF6;
        public String header = "";
        public String top_color = "";
        public String content_show_top_color = "";
        public String customDetailNavigateBgColor = "";
        public int is_member;
        /**
         * True only when is_round reads as the text "1". optString turns a JSON number 1 into "1",
         * so both forms switch it on.
         */
        public boolean isRound;
        public String content_list = "";
        public String content_list_video = "";
        public int content_list_micro_live;
        /** The list images' width and height ratio (both 0: the layout's own size). */
        public int listlogoWidth;
        public int listlogoHeight;
        public String content_list_img_text = "";
        public String content_list_images = "";
        public String content_list_link = "";
        public String content_list_live = "";
        public String content_list_radio = "";
        public int video_style;
        public String audio_style = "";
        public String code_method = "";
        public int cancelSupport;
        public int show_hit_count;
        public int show_interaction_count;
        public int show_publish_date;
        public int show_source;
        /**
         * Starts at 1, and parse reads is_comment with a default of 1, so comments stay allowed
         * unless the server says otherwise.
         */
        public int show_comment = 1;
        // show_text_audio 1: an article with a text audio can be read aloud
        public int show_text_audio;
        // comment_style: is_area 1 lets a comment carry one of the comma-separated area_type areas
        public int is_area;
        /**
         * Kept as the comma-separated text the server sends; nothing here splits it.
         */
        public String area_type = "";
        // how an article page shows its parts (collocation): 1 shows; *_bold 1 bold; *_color a colour
        public int content_show_keyword;
        public int show_author;
        public int show_author_bold;
        public int content_show_publish_date;
        public int content_show_source;
        public int show_source_bold;
        public int show_publish_date_bold;
        public int content_show_hit_count;
        public int show_hit_count_bold;
        public int content_show_disclaimer;
        public int content_show_responsible_editor;
        public int show_responsible_editor_bold;
        public int show_weather;
        public String show_author_color = "";
        public String show_source_color = "";
        public String show_publish_date_color = "";
        public String show_hit_count_color = "";
        public String show_responsible_editor_color = "";
        public int navigate_show_size;
        public int navigate_show_underline;
        /**
         * These five strings start as null, unlike their neighbours. parse sets each of them
         * through optString, which gives "" for a missing key, so they are null only on an object
         * built directly.
         */
        public String navigate_show_selected_type;
        public String navigate_show_unselected_type;
        public String navigate_show_selected_color;
        public String navigate_show_unselected_color;
        public String navigate_show_underline_color;
        /** The gap between channel tabs (0: none). */
        public int navigate_show_spacing;
        /**
         * Null on a directly built object. After parse it holds whatever PosterShareBean.parse
         * returns, including for a missing share_poster.
         */
        public PosterShareBean share_poster;
        public PosterShareBean share_spider_poster;
        public String baidu_voice_helper_back_img = "";
        /**
         * parse does not read h5LoadImg, network, noContent or audioBgImage. network and noContent
         * have setters, and loading is filled from collocation.loading_img.
         */
        public String h5LoadImg = "";
        public String loading = "";
        public String network = "";
        public String noContent = "";
        public String audioBgImage = "";
        /**
         * Service hosts come from data.host_other. cms alone falls back to data.host.
         */
        public String cms = "";
        public String vms = "";
        public String wss = "";
        public String crp = "";
        public String spider = "";
        public String spider_cms = "";
        public String convergent = "";
        public String ad_host = "";
        /**
         * Replaced by OtherFunctionBean.parse whenever data is non-null. This initial value stays
         * only for a null data.
         */
        public OtherFunctionBean otherFunction = new OtherFunctionBean();
        /**
         * parse never fills these two, so they keep NavigateBarStyle's defaults: a white
         * background and dark text.
         */
        public NavigateBarStyle linkNewsBar = new NavigateBarStyle();
        public NavigateBarStyle photoNewsBar = new NavigateBarStyle();
        // the detail pages' bottom bar: which buttons, in which order, and their icons
        public NewsDetailStyleConfig newsDetailConfig = new NewsDetailStyleConfig();

        {
            // Instance initializers run in text order, so this runs after newsDetailConfig is
            // assigned and before parse adds the server's buttons. Whatever initDefault sets up
            // therefore comes first.
            newsDetailConfig.initDefault();
        }
        public List<Navigate> navigates = new ArrayList<>();

        public static ServerAppConfigInfo parse(JSONObject data) {
            // Each call builds a fresh object. For null data it is returned with every default in
            // place.
            ServerAppConfigInfo info = new ServerAppConfigInfo();
            if (data == null) {
                return info;
            }
            info.orginData = data;
            // opt never returns null. A missing section, or a key whose value isn't an object,
            // yields an empty object, so every read below returns 0 or "" instead of throwing.
            JSONObject style = opt(data, "content_style");
            JSONObject collocation = opt(data, "collocation");
            JSONObject app = opt(data, "app");
            JSONObject hosts = opt(data, "host_other");
            info.version = app.optString("version");
            info.base = style.optInt("base");
            info.frame = style.optString("frame");
            info.color = style.optString("color");
            // Example: "2E7CF6" becomes "#2E7CF6" and parses; "zzz" becomes "#zzz", fails, and
            // keeps 0xFF2E7CF6.
            info.mainColor = parseColor(info.color, info.mainColor);
            // The fallback is mainColor as updated on the line above, so a missing underline
            // colour follows the server's main colour.
            info.underLineColor = parseColor(style.optString("navigate_show_underline_color"), info.mainColor);
            info.navigate_show_underline_color = style.optString("navigate_show_underline_color");
            info.header = opt(style, "skin").optString("header");
            info.top_color = style.optString("top_color");
            info.content_show_top_color = style.optString("content_show_top_color");
            // This is a copy taken at parse time; it is not linked to content_show_top_color
            // afterwards.
            info.customDetailNavigateBgColor = info.content_show_top_color;
            info.is_member = style.optInt("is_member");
            info.isRound = "1".equals(style.optString("is_round"));
            info.content_list = style.optString("content_list");
            info.content_list_video = style.optString("content_list_video");
            info.content_list_micro_live = style.optInt("content_list_micro_live");
            info.listlogoWidth = style.optInt("listlogoWidth");
            info.listlogoHeight = style.optInt("listlogoHeight");
            info.content_list_img_text = style.optString("content_list_img_text");
            info.content_list_images = style.optString("content_list_images");
            info.content_list_link = style.optString("content_list_link");
            info.content_list_live = style.optString("content_list_live");
            info.content_list_radio = style.optString("content_list_radio");
            info.video_style = style.optInt("video_style");
            // Only a value of exactly 1 opens the top bar. A missing key or any other number reads
            // as off.
            info.newsDetailConfig.setShowTopBar(style.optInt("is_open_content_show_top") == 1);
            JSONArray detailButtons = style.optJSONArray("content_show_custom_select");
            // The null check sits in the loop condition, so a missing array adds nothing. The
            // buttons are added in the array's order, and an entry that isn't text is added in its
            // text form.
            for (int i = 0; detailButtons != null && i < detailButtons.length(); i++) {
                info.newsDetailConfig.getLinkedHashSet().add(detailButtons.optString(i));
            }
            // An empty object when the key is missing, so every icon below becomes "".
            JSONObject detailIcons = opt(style, "content_show_custom_select_icon");
            NewsDetailStyleConfig.ShowIcon showIcon = info.newsDetailConfig.getShowIcon();
            showIcon.good_button_un_icon = detailIcons.optString("good_button_un_icon");
            showIcon.good_button_on_icon = detailIcons.optString("good_button_on_icon");
            showIcon.share_button_un_icon = detailIcons.optString("share_button_un_icon");
            showIcon.collection_button_un_icon = detailIcons.optString("collection_button_un_icon");
            showIcon.collection_button_on_icon = detailIcons.optString("collection_button_on_icon");
            showIcon.comment_button_un_icon = detailIcons.optString("comment_button_un_icon");
            info.audio_style = style.optString("audio_style");
            info.navigate_show_size = style.optInt("navigate_show_size");
            info.navigate_show_underline = style.optInt("navigate_show_underline");
            // navigate_show_selected and navigate_show_unselected are objects holding a type and a
            // colour each. A missing one gives "" for both.
            JSONObject selected = opt(style, "navigate_show_selected");
            JSONObject unselected = opt(style, "navigate_show_unselected");
            info.navigate_show_spacing = style.optInt("navigate_show_spacing");
            info.navigate_show_selected_type = selected.optString("type");
            info.navigate_show_unselected_type = unselected.optString("type");
            info.navigate_show_selected_color = selected.optString("color");
            info.navigate_show_unselected_color = unselected.optString("color");
            info.code_method = data.optString("code_method");
            // data.optJSONObject returns null for a missing key, and that null goes straight to
            // PosterShareBean.parse.
            info.share_poster = PosterShareBean.parse(data.optJSONObject("share_poster"));
            info.share_spider_poster = PosterShareBean.parse(data.optJSONObject("share_spider_poster"));
            info.baidu_voice_helper_back_img = data.optString("baidu_voice_helper_back_img");
            // optInt accepts numbers and numeric text: "1" reads as 1, while "abc" or a missing
            // key reads as 0.
            info.show_hit_count = collocation.optInt("show_hit_count");
            info.show_interaction_count = collocation.optInt("show_interaction_count");
            info.show_publish_date = collocation.optInt("show_publish_date");
            info.show_source = collocation.optInt("show_source");
            // The default of 1 also covers a value that isn't numeric, so comments are switched
            // off only by an explicit 0 or a negative number.
            info.show_comment = collocation.optInt("is_comment", 1);
            info.show_text_audio = collocation.optInt("show_text_audio");
            info.content_show_keyword = collocation.optInt("content_show_keyword");
            info.show_author = collocation.optInt("show_author");
            info.show_author_bold = collocation.optInt("show_author_bold");
            info.content_show_publish_date = collocation.optInt("content_show_publish_date");
            info.content_show_source = collocation.optInt("content_show_source");
            info.show_source_bold = collocation.optInt("show_source_bold");
            info.show_publish_date_bold = collocation.optInt("show_publish_date_bold");
            info.content_show_hit_count = collocation.optInt("content_show_hit_count");
            info.show_hit_count_bold = collocation.optInt("show_hit_count_bold");
            info.content_show_disclaimer = collocation.optInt("content_show_disclaimer");
            info.content_show_responsible_editor = collocation.optInt("content_show_responsible_editor");
            info.show_responsible_editor_bold = collocation.optInt("show_responsible_editor_bold");
            info.show_weather = collocation.optInt("show_weather");
            info.show_author_color = collocation.optString("show_author_color");
            info.show_source_color = collocation.optString("show_source_color");
            info.show_publish_date_color = collocation.optString("show_publish_date_color");
            info.show_hit_count_color = collocation.optString("show_hit_count_color");
            info.show_responsible_editor_color = collocation.optString("show_responsible_editor_color");
            info.loading = collocation.optString("loading_img");
            info.cancelSupport = opt(data, "support").optInt("cancel_support");
            // comment_style is looked up twice. A missing section gives 0 and "" for these two
            // fields.
            info.is_area = opt(data, "comment_style").optInt("is_area");
            info.area_type = opt(data, "comment_style").optString("area_type");
            // Example: host_other {"cms":"a"} gives "a". Without a cms key, data.host is used, or
            // "" when neither is present.
            info.cms = hosts.optString("cms", data.optString("host"));
            info.vms = hosts.optString("vms");
            info.spider = hosts.optString("spider");
            info.spider_cms = hosts.optString("spider_cms");
            info.convergent = hosts.optString("convergent");
            info.ad_host = hosts.optString("ad");
            info.otherFunction = OtherFunctionBean.parse(opt(data, "other_function"));
            // The order of the array is kept and duplicates are kept. An entry that isn't an
            // object is skipped, so the list can be shorter than the array.
            JSONArray navigate = data.optJSONArray("navigate");
            for (int i = 0; navigate != null && i < navigate.length(); i++) {
                JSONObject nav = navigate.optJSONObject(i);
                if (nav == null) continue;
                Navigate item = new Navigate();
                item.id = nav.optString("id");
                item.name = nav.optString("name");
                item.sname = nav.optString("sname");
                item.category = nav.optString("category");
                item.style = nav.optInt("style");
                item.children = nav.optString("children");
                info.navigates.add(item);
            }
            return info;
        }

        /**
         * Turns a missing or non-object value into an empty JSONObject so that chained opt* calls
         * need no null checks.
         */
        private static JSONObject opt(JSONObject obj, String key) {
            JSONObject value = obj.optJSONObject(key);
            return value != null ? value : new JSONObject();
        }

        private static int parseColor(String color, int fallback) {
            // Null or empty text keeps the fallback.
            if (TextUtils.isEmpty(color)) {
                return fallback;
            }
            try {
                // A "#" is added when it is missing, so "FF0000" and "#FF0000" both parse. Colour
                // names such as "red" become "#red", fail to parse, and keep the fallback.
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }

        public boolean isAllowShowComment() {
            // Any positive value allows comments; 0 and negative values hide them.
            return show_comment > 0;
        }

        public String getVersion() {
            return version;
        }

        public int getBase() {
            return base;
        }

        public String getFrame() {
            return frame;
        }

        public String getColor() {
            return color;
        }

        public int getMainColor() {
            return mainColor;
        }

        /** The main color the pages fall back to when the server gives none of their own. */
        public int getDefaultMainColor() {
            // Reads the same field as getMainColor, so after parse it gives the server's colour
            // whenever that colour parsed.
            return mainColor;
        }

        public int getUnderLineColor() {
            return underLineColor;
        }

        public String getHeader() {
            return header;
        }

        public String getTop_color() {
            return top_color;
        }

        public String getContent_show_top_color() {
            return content_show_top_color;
        }

        public String getCustomDetailNavigateBgColor() {
            return customDetailNavigateBgColor;
        }

        public int getIs_member() {
            return is_member;
        }

        public boolean isRound() {
            return isRound;
        }

        public String getContent_list() {
            return content_list;
        }

        public String getContent_list_video() {
            return content_list_video;
        }

        public int getContent_list_micro_live() {
            return content_list_micro_live;
        }

        public String getContent_list_img_text() {
            return content_list_img_text;
        }

        public String getContent_list_images() {
            return content_list_images;
        }

        public String getContent_list_link() {
            return content_list_link;
        }

        public String getContent_list_live() {
            return content_list_live;
        }

        public String getContent_list_radio() {
            return content_list_radio;
        }

        public int getCancelSupport() {
            return cancelSupport;
        }

        public int getNavigate_show_size() {
            return navigate_show_size;
        }

        public String getNavigate_show_selected_type() {
            return navigate_show_selected_type;
        }

        public String getNavigate_show_unselected_type() {
            return navigate_show_unselected_type;
        }

        public String getNavigate_show_underline_color() {
            return navigate_show_underline_color;
        }

        public String getNavigate_show_selected_color() {
            return navigate_show_selected_color;
        }

        public String getNavigate_show_unselected_color() {
            return navigate_show_unselected_color;
        }

        public PosterShareBean getShare_poster() {
            return share_poster;
        }

        public PosterShareBean getShare_spider_poster() {
            return share_spider_poster;
        }

        public String getH5LoadImg() {
            return h5LoadImg;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public String getLoading() {
            return loading;
        }

        public void setNoContent(String noContent) {
            this.noContent = noContent;
        }

        public String getNoContent() {
            return noContent;
        }

        public String getAd_host() {
            return ad_host;
        }

        public OtherFunctionBean getOtherFunction() {
            return otherFunction;
        }

        public NavigateBarStyle getLinkNewsBar() {
            return linkNewsBar;
        }

        public NavigateBarStyle getPhotoNewsBar() {
            return photoNewsBar;
        }

        public NewsDetailStyleConfig getNewsDetailConfig() {
            return newsDetailConfig;
        }

        /**
         * Colours of a detail page's top bar.
         */
        public static class NavigateBarStyle {
            public int backgroundColor = 0xFFFFFFFF;
            public int textColor = 0xFF333333;
            public String backgroundImage = "";

            public int getBackgroundColor() {
                return backgroundColor;
            }

            public int getTextColor() {
                return textColor;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }
        }

        /**
         * Settings of api/other/configuration (see OtherConfigUtil), kept for the whole process.
         */
        public static class OtherConfig {
            /**
             * Process-wide static settings shared by every reader. Until something assigns them
             * they hold null, 0 or false.
             */
            public static String wallet_mini_program_id;
            public static String wallet_mini_program_url;
            public static String service_key;
            public static String access_key_id;
            public static String access_key_secret;
            public static String content_show_open;
            public static int search_thirdparty;
            public static int open_search_category;
            public static int open_search_spider;
            public static String search_spider_name;
            public static int open_search_article;
            public static int open_search_video;
            public static int open_search_spider_member;
            public static String spider_member_name;
            public static int img_cut;
            /**
             * The only field that starts at a non-zero value: 1f.
             */
            public static float img_cut_2_param = 1f;
            public static String video_edit_sdk;
            public static String hostSpider;
            public static String member;
            public static int login_play;
            public static boolean needInterestLabels;
            public static boolean needUserBehavior;
            public static String tasks;
            public static boolean openPush;
            public static int push_day;
            public static int feedbackLogin;
            public static String weimob_client_id;
            public static String app_api;
            public static String morefun_secret;
            public static String vms_cdn_iv;
            public static String vms_cdn_key;
            public static String beecloud_app_id;
            public static String beecloud_app_secret;
            public static String pay_weixin_app_id;
            public static String source_time_align;
            public static String title_align;
            public static String statement_name;
            public static String xinzhi_token;
            public static boolean is_hidden_join_spider_idcard;
            public static boolean appWriteIsSimple;
            public static boolean isTodayFirst;
            public static int isStep1Choose;
        }
    }
}
