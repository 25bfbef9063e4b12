package com.example.cmedia.model

/**
 * Every property has a default, so the JVM class also gets a no-argument constructor. autoScroll
 * is the only non-null field and stays 0 when absent; every nested section may be null.
 */
data class ConfigurationBean (

        var autoScroll:Int=0,
        var font_selected : Font_selected? = null,
        var font_unselect : Font_unselect? = null,
        var top : Top_background? = null,
        var bottom : Bottom_background? = null,
        var ad : Ad? = null,
        var style_other : Style_other? = null,
        var icon_info : Icon_info? = null,
        var second_icon_info: Second_icon_info? = null

         ) {
    data class Font_selected (

            var color: String? = null,
            var transparency: String? = null

    )
    data class Font_unselect (

            var color: String? = null,
            var transparency: String? = null

    )
    /**
     * Has the same fields as Bottom_background but is a separate type, so values of the two never
     * compare equal.
     */
    data class  Top_background (

            var color: String? = null,
            var img: String? = null,
            var type: String? = null,
            var second_navigate_background: String? = null
    )
    data class Bottom_background (

            var color: String? = null,
            var img: String? = null,
            var type: String? = null,
            var second_navigate_background: String? = null
    )
    data class Ad (

            var position_id: String? = null

    )
    /**
     * Sizes and day counts are held as text and must be parsed before numeric use.
     */
    data class Style_other (

            var spacing_width: String? = null,

            var spacing_height: String? = null,

            var distance: String? = null,

            var next_days: String? = null,

            var before_days: String? = null,
            var radio_bitmap: String? = null

    )

    data class Icon_info (

            var height: String? = null,
            var width: String? = null
    )
    data class Second_icon_info (

            var height: String? = null,
            var width: String? = null,
            var on: String? = null,
            var un: String? = null
    )
}
