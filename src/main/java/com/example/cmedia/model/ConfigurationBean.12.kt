package com.example.cmedia.model

/**
 * Holds only nested types and no state of its own, so instances carry nothing.
 */
class ConfigurationBean {
    /**
     * Every field defaults to null, so a no-argument constructor exists. Time limits stay String?,
     * so readers parse them and handle null.
     */
    data class Other_function(
            var user_behavior: String? = null,
            var default_address: Default_address? = null,
            var login: Login? = null,
            var is_push_appointment: String? = null,
            var push_appointment_time: String? = null,
            var share: Share? = null,
            var support: String? = null,
            var navigate_edit: String? = null,
            var download: String? = null,
            var anonymous_comment: String? = null,
            var bind_mobile: String? = null,
            var attention_number: String? = null,
            var attention_im: String? = null,
            var feedback: Feedback? = null,
            var live_progress_bar_time_limit: String? = null,
            var micro_progress_bar_time_limit: String? = null
    )

    /**
     * Every host field is nullable, so callers must handle null.
     */
    data class Host_other(
            var ad: String? = null,
            var cms: String? = null,
            var cms_api: String? = null,
            var vms: String? = null,
            var crms: String? = null,
            var spider: String? = null,
            var convergent: String? = null,
            var circle: String? = null,
            var nrl: String? = null,
            var morefun2: String? = null,
            var spider_cms: String? = null
    )

}
