package com.example.cmedia.model

/**
 * Both nested classes are non-inner, so they can be created without an outer instance.
 */
class ConfigurationBean {
    /**
     * Every field defaults to null, so a missing value stays null and the class gets a no-argument
     * constructor. Switch, color and bold values are kept as raw strings, and readers must
     * interpret them and handle null.
     */
    data class Content_show_switch(var show_hit_count: String? = null,
                                   var show_publish_date: String? = null,
                                   var show_source: String? = null,
                                   var show_author: String? = null,
                                   var show_responsible_editor: String? = null,
                                   var show_disclaimer: String? = null,
                                   var show_keyword: String? = null,
                                   var show_weather: String? = null,
                                   var show_text_audio: String? = null,
                                   var show_hit_count_color: String? = null,
                                   var show_publish_date_color: String? = null,
                                   var show_source_color: String? = null,
                                   var show_author_color: String? = null,
                                   var show_responsible_editor_color: String? = null,
                                   var show_hit_count_bold: String? = null,
                                   var show_publish_date_bold: String? = null,
                                   var show_source_bold: String? = null,
                                   var show_author_bold: String? = null,
                                   var show_responsible_editor_bold: String? = null)
    /**
     * Width and height stay nullable strings and must be parsed and checked before being used as
     * numbers.
     */
    data class List_logo_proportion(var width: String? = null,
                                    var height: String? = null
                                    )
}
