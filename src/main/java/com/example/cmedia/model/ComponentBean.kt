package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Fields absent
 * from the input stay null, and state stays false.
 */
data class ComponentBean(
    var state: Boolean = false,
    var message: String? = null,
    var data: Data? = null,
    var md5: String? = null
) {
    data class CustomStyle(
        var imgPath: List<String>? = null,
        var type: String? = null
    )

    data class Movie(
        var wordNumber: String? = null,
        var appCustomParams: String? = null,
        var audioplayerImagePath: String? = null
    )

    data class AppCustomParams(
        var customStyle: CustomStyle? = null,
        var movie: Movie? = null
    )

    data class CustomColumns(
        var listTag: String? = null,
        var share_logo: String? = null,
        var dubbing_beijingtu: String? = null,
        var dubbing_beijingse: String? = null,
        var dubbing_dankuangtu: String? = null,
        var dubbing_dankuangtubili: String? = null,
        var isQinghaiStyle: String? = null,
        var qinghaiEditor: String? = null,
        var qinghaiAuthor: String? = null
    )

    /**
     * This is not a data class, so equals and hashCode compare identity and there is no copy().
     * Two instances with equal fields are still unequal.
     */
    class ComponentsMeta {
        var site_id: String? = null
        var id: String? = null
        var catalogId: String? = null
        /**
         * Counts and sizes are held as strings, as are their _format companions. Parse them before
         * doing arithmetic, and expect null or non-numeric text.
         */
        var hitCount: String? = null
        var virtualHitCount: String? = null
        var referSourceID: String? = null
        var cCode: String? = null
        var isComment: String? = null
        var isBarrage: String? = null
        var isAdvertisement: String? = null
        var summary: String? = null
        var title: String? = null
        var subTitle: String? = null
        var shortTitle: String? = null
        var type: String? = null
        var url: String? = null
        var prop1: String? = null
        var prop4: String? = null
        var vid: String? = null
        var logo: String? = null
        var publishdate: String? = null
        var redirectUrl: String? = null
        var referName: String? = null
        var appCustomParams: AppCustomParams? = null
        var listTitle: String? = null
        var content: String? = null
        var addUser: String? = null
        var author: String? = null
        var referType: String? = null
        var keyword: String? = null
        var attribute: String? = null
        var downlineDate: String? = null
        var goodsID: String? = null
        var referTarget: String? = null
        var is_top: String? = null
        var authorId: String? = null
        var resourceType: String? = null
        var tag: String? = null
        var payType: String? = null
        var tagsflag: String? = null
        var showreadingcountflag: String? = null
        var hot_comment: String? = null
        var hot_comment_nickname: String? = null
        var publishdate_format: String? = null
        var livetype: String? = null
        var text_audio_url: String? = null
        var logo_color: String? = null
        var supportCount: String? = null
        var supportCount_format: String? = null
        var virtualHitCount_format: String? = null
        var commentCount: String? = null
        var commentCount_format: String? = null
        var interactionCount: String? = null
        var interactionCount_format: String? = null
        var real_title: String? = null
        var sourceImage: String? = null
        var customColumns: CustomColumns? = null
        var image_counts: String? = null
        var city: String? = null
        var image: String? = null
        var hitCount_format: String? = null
        var hot_number: String? = null
        var hot_number_format: String? = null
        var widget: String? = null
        var width: String? = null
        var height: String? = null
        var row: String? = null
        var col: String? = null
        var page: String? = null
        var title_type: String? = null
        var text_align: String? = null
        var show_more: String? = null
        var color: String? = null
        var element: List<Element>? = null
        var other_field: Other_field? = null
        var subgroup_position: String? = null
        var element_count: String? = null
        var navigate: Navigate? = null
        var sname: String? = null
        var category: String? = null
        var navigate_id: String? = null
        /**
         * This is kept as an untyped Gson tree, so its keys are read by name where it is used
         * rather than typed here.
         */
        var subgroup: JsonObject? = null
    }
}
