package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Every field defaults to null, so a no-argument constructor exists and keys missing from the
 * response stay null; callers must null-check each one.
 */
data class ConfigurationBean(
    var status: Boolean? = null,
    var msg: String? = null,
    var data: Data? = null
) {

    data class Top_bar(
        var left: MutableList<String>? = null,
        var middle: MutableList<Middle>? = null,
        var right: MutableList<String>? = null
    )

    data class Middle(
        var type: String? = null,
        var index: String? = null,
        var content: String? = null,
        var style: String? = null,
        var logo: String? = null,
        var url: String? = null,
        var third_id: String? = null,
        var click: String? = null,
        var font_color: String? = null
    )

    /**
     * Flags like is_push and is_ad are strings, not booleans, so compare them as text; the
     * JsonObject fields keep raw, unparsed JSON.
     */
    data class Collocation(
        var starting_img: String? = null,
        var guide_img: MutableList<String>? = null, // 导览页面的静态图片
        var is_push: String? = null,
        var is_ad: String? = null,
        var download: String? = null,
        var template: String? = null, // 模板
        var guide_imgs: JsonObject? = null,
        var starting_img_time:String? = null, // 启动页图片展示时间
        var starting_imgs: JsonObject? = null,
        var starting_imgs_arr: JsonObject? = null,
        var is_comment: String? = null,
        var show_hit_count: String? = null,
        var show_publish_date: String? = null,
        var show_source: String? = null,
        var loading_img: String? = null,
        var show_interaction_count: String? = null,
        var ad_type: String? = null,
        var position_id: String? = null
    )

}
