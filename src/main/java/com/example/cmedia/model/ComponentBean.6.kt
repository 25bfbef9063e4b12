package com.example.cmedia.model

/**
 * Holds no state of its own and only groups Element. Element is nested, not inner, so it is built
 * as ComponentBean.Element() without a ComponentBean instance.
 */
class ComponentBean {
    /**
     * Every field is nullable and defaults to null, so a no-argument constructor exists and any
     * field may be absent. Counts and dates are kept as strings and must be parsed before
     * arithmetic. Equality and hashCode use all fields, so mutating an instance held in a
     * hash-based set or map breaks lookups.
     */
    data class Element(
        var site_id: String? = null,
        var id: String? = null,
        var catalogId: String? = null,
        var hitCount: String? = null,
        var virtualHitCount: String? = null,
        var referSourceID: String? = null,
        var cCode: String? = null,
        var isComment: String? = null,
        var isBarrage: String? = null,
        var isAdvertisement: String? = null,
        var summary: String? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var shortTitle: String? = null,
        var type: String? = null,
        var url: String? = null,
        var prop1: String? = null,
        var prop4: String? = null,
        var vid: String? = null,
        var logo: String? = null,
        var publishdate: String? = null,
        var redirectUrl: String? = null,
        var referName: String? = null,
        var appCustomParams: AppCustomParams? = null,
        var listTitle: String? = null,
        var content: String? = null,
        var addUser: String? = null,
        var author: String? = null,
        var referType: String? = null,
        var keyword: String? = null,
        var attribute: String? = null,
        var downlineDate: String? = null,
        var goodsID: String? = null,
        var referTarget: String? = null,
        var is_top: String? = null,
        var authorId: String? = null,
        var resourceType: String? = null,
        var tag: String? = null,
        var payType: String? = null,
        var tagsflag: String? = null,
        var showreadingcountflag: String? = null,
        var hot_comment: String? = null,
        var hot_comment_nickname: String? = null,
        var publishdate_format: String? = null,
        var livetype: String? = null,
        var text_audio_url: String? = null,
        var logo_color: String? = null,
        var video: Video? = null,
        var supportCount: String? = null,
        var supportCount_format: String? = null,
        var virtualHitCount_format: String? = null,
        var commentCount: String? = null,
        var commentCount_format: String? = null,
        var interactionCount: String? = null,
        var interactionCount_format: String? = null,
        var real_title: String? = null,
        var sourceImage: String? = null,
        var customColumns: CustomColumns? = null,
        var image_counts: String? = null,
        var city: String? = null,
        var image: String? = null,
        var hitCount_format: String? = null,
        var hot_number: String? = null,
        var hot_number_format: String? = null
    )
}
