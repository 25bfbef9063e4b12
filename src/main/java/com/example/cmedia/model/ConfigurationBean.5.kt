package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Content_style is nested, not inner, so it can be built without a ConfigurationBean instance and
 * keeps no reference to one.
 */
class ConfigurationBean {

    /**
     * Every property is nullable, so a missing key yields null and each read needs a fallback.
     * Flags such as is_grey and is_member are Strings, not Booleans, so callers compare text
     * values. politics_list_status_style stays a raw JsonObject, leaving its structure to whoever
     * reads it.
     */
    data class Content_style(
        val frame: String?,
        val color: String?,
        val bar: String?,
        val bar_text_color: String?,
        val content_list: String?,
        val content_list_style: String?,
        val content_list_banner: String?,
        val content_list_img_text: String?,
        val content_list_special: String?,
        val content_list_link: String?,
        val content_list_video: String?,
        val content_list_live: String?,
        val content_list_images: String?,
        val content_list_audio: String?,
        val content_list_radio: String?,
        val content_show: String?,
        val content_list_title: Content_list_title?,
        val is_member: String?,
        val skin: Skin?,
        val show_source: String?,
        val first_navigate_num: String?,
        val frame_new: String?,
        val first_navigate_style: String?,
        val is_grey: String?,
        val navigate_show_selected: Navigate_show_selected?,
        val navigate_show_unselected: Navigate_show_unselected?,
        val audio_style: String?,
        val video_style: String?,
        val navigate_show_color: String?,
        val navigate_show_spacing: String?,
        val navigate_show_size: String?,
        val navigate_show_underline: String?,
        val navigate_show_underline_color: String?,
        val top_color: String?,
        val tag_color: String?,
        val content_show_top_color: String?,
        val bar_background_img: String?,
        val content_show_switch: Content_show_switch?,
        val list_logo_proportion: List_logo_proportion?,
        val politics_list_status_style: JsonObject?,
        val content_show_custom_select: List<String>?,
        val isopen_list_icon: String?,
        val list_icon_style: String?,
        val content_show_custom_select_icon: Content_show_custom_select_icon?,
        val is_open_content_show_top: String?,
        val list_title_position: List_title_position?,
        val content_list_micro_live: String?,
        val content_list_dynamic: String?,
        val content_list_baoliao: String?,
        val content_list_duanshipin: String?,
        val content_show_title: Content_show_title?
    )

}
