package com.example.cmedia.model

/**
 * Unlike message and md5, data is non-null, so a null data fails at construction.
 */
data class ComponentBean(val state: Boolean,
                         val message: String?,
                         val data: Data,
                         val md5: String?
) {
    /**
     * Every field has a default, so Kotlin also emits a no-argument constructor. Editing these
     * vars changes equals and hashCode, breaking lookup in hash sets or maps.
     */
    data class Data(
            var meta: MutableList<ComponentsMeta>? = null,
            var paging: Paging? = null,
            var components: MutableList<ComponentsMeta>? = null,
            var pendant: MutableList<String>? = null,
            var navigate: Navigate? = null,
            var show_switch: Show_switch? = null
    )

    data class Ad(

            var openscreen_show: String? = null,

            var hometop_show: String? = null,

            var component_style4_show: String? = null,

            var component_style99_show: String? = null
    )

    /**
     * Flags are kept as text, not Boolean, so callers must compare strings.
     */
    data class Show_switch(
            var show_hit_count: String? = null,
            var show_interaction_count: String? = null,
            var show_publish_date: String? = null,
            var show_source: String? = null,
            var show_comment: String? = null
    )

    data class Navigate(var id: String? = null,
                        var name: String? = null,
                        var sname: String? = null,
                        var icon: String? = null,
                        var children: String? = null,
                        var category: String? = null,
                        var ad: Ad? = null,
                        var style: String? = null,
                        var style_other: Style_other? = null,
                        var community_media_type: String? = null,
                        var catid: String? = null
    ) {
    }

    /**
     * Sizes and day counts are strings; parsing them can fail on non-numeric text.
     */
    data class Style_other(


            var spacing_width: String? = null,

            var spacing_height: String? = null,

            var distance: String? = null,

            var next_days: String? = null,

            var before_days: String? = null,

            var radio_bitmap: String? = null
    )
}
