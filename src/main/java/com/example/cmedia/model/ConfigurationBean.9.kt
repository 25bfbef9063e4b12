package com.example.cmedia.model

/**
 * Navigate is nested, not inner, so it needs no ConfigurationBean instance; this class holds no
 * state of its own.
 */
class ConfigurationBean {

    /**
     * Every property is a nullable var defaulting to null, so Kotlin also emits a no-argument
     * constructor; any field not set stays null. Flags such as is_home are held as strings, not
     * booleans.
     */
    data class Navigate(
        var id: String? = null,
        var name: String? = null,
        var sname: String? = null,
        var icon: List<String>? = null,
        var children: String? = null,
        var category: String? = null,
        var lbs_ide: String? = null,
        var other: String? = null,
        var is_home: String? = null,
        var catid: String? = null,
        var upload_address: String? = null,
        var top_bar: Top_bar? = null,
        var is_top_bar: String? = null,
        var font_selected: Font_selected? = null,
        var font_unselect: Font_unselect? = null,
        var top_background: Top_background? = null,
        var system_bar_text_color: String? = null,
        var bottom_background: Bottom_background? = null,
        var more_navigate_logo: String? = null,
        var top_other: String? = null,
        var ad: Ad? = null,
        var style: String? = null,
        var style_other: Style_other? = null,
        var big_icon: String? = null,
        var icon_info: Icon_info? = null,
        var second_icon_info: Second_icon_info? = null,
        var special_effect: String? = null,
        var second_is_home: String? = null,
        var special_effect_icon: String? = null,
        var is_select_politics_spider: String? = null,
        var custom_field: List<String>? = null,
        var second_navigate: Second_navigate? = null,
        var is_second_navigate: String? = null,
        var back_top: Back_top? = null,
        var snavigate_type: String? = null,
        var ambush: List<String>? = null,
        var question_answer_icon: String? = null,
        var tag_name: String? = null,
        var tag_icon: String? = null
    )

}
