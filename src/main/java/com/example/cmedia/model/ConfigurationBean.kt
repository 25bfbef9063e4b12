package com.example.cmedia.model

/**
 * Every property is nullable and defaults to null, so callers must null-check each field before
 * use.
 */
data class ConfigurationBean(
    var state: Boolean? = null,
    var message: String? = null,
    var data: Data? = null,
    var md5: String? = null
) {
    data class Content_list_title(
        var type: String? = null,
        var content: String? = null
    )

    data class Skin(
        var header: String? = null,
        var footer: String? = null,
        var member1: String? = null,
        var member2: String? = null
    )

    data class Navigate_show_selected(
        var type: String? = null,
        var color: String? = null
    )

    /**
     * Same shape as Navigate_show_selected but a separate type, so the two are not
     * interchangeable.
     */
    data class Navigate_show_unselected(
        var type: String? = null,
        var color: String? = null
    )
}
