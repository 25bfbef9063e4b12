package com.example.cmedia.model

class ConfigurationBean {

    /**
     * Coordinates and is_poster are kept as raw strings; any parsing into numbers or flags happens
     * outside this class.
     */
    data class Share_spider_poster (
        var is_poster: String? = null,
        var back_img: String? = null,
        var content_coordinate_top_left: String? = null,
        var content_coordinate_lower_right: String? = null,
        var qr_coordinate_top_left: String? = null,
        var qr_coordinate_lower_right: String? = null
    )

    /**
     * Every property is nullable and defaults to null, so a key missing from the source stays null
     * and readers must null-check. Flag-like fields such as openAndroidLog are strings, not
     * booleans.
     */
    data class Data (
        var content_style: Content_style? = null,
        var collocation: Collocation? = null,
        var navigate: List<Navigate>? = null,
        var host: String? = null,
        var startup_process_time: String? = null,
        var app: App? = null,
        var share_show: Share_show? = null,
        var comment_style: Comment_style? = null,
        var support: Support? = null,
        var ad_ssp_id: String? = null,
        var other_function: Other_function? = null,
        var host_other: Host_other? = null,
        var openAndroidLog:String? = null,
        var baidu_voice_helper_file:String? = null,
        var baidu_voice_helper_back_img:String? = null,
        var share_poster:Share_poster? = null,
        var share_spider_poster:Share_spider_poster? = null,
        var open_micro_webview:String? = null,
        var code_method:String? = null

    )
}
