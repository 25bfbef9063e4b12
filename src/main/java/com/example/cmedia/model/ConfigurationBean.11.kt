package com.example.cmedia.model

/**
 * Every property defaults to null, so an instance can be built without arguments and absent values
 * read as null.
 */
data class ConfigurationBean(
        var voip_timeout: String? = null,
        var voip: String? = null,
        var voip_sdk: String? = null){
    data class Comment_style(
            var is_area: String? = null,
            var area_type: String? = null)

    data class Support(
            var cancel_support: String? = null,
            var tourist_support: String? = null)

    /**
     * Coordinates are held as strings, so callers must parse them and handle null.
     */
    data class Default_address(
            var lon: String? = null,
            var lat: String? = null)

    data class Login(
            var password: String? = null,
            var qq: String? = null,
            var weibo: String? = null,
            var wechat: String? = null,
            var third_login: List<String>? = null)

    data class Feedback(
            var login: String? = null)
}
