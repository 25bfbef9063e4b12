package com.example.cmedia.model

// Nested data holders Share_poster and Share carry the poster and sharing settings.
class ConfigurationBean {
    /**
     * Every field defaults to null, so Kotlin generates a no-argument constructor and an unset
     * value stays null, not empty.
     */
    data class Share(var qq: String? = null,
                     var weibo: String? = null,
                      var wechat:String?=null
    )
    /**
     * Flags and coordinates stay raw strings that nothing here parses or checks, and any field may
     * be null.
     */
    data class Share_poster(var is_poster: String? = null,
                            var is_comment_poster: String? = null,
                            var back_img: String? = null,
                    var title_coordinate_top_left: String? = null,
                    var title_coordinate_lower_right: String? = null,
                    var content_coordinate_top_left: String? = null,
                    var content_coordinate_lower_right: String? = null,
                    var qr_coordinate_top_left: String? = null,
                    var qr_coordinate_lower_right: String? = null)
}
