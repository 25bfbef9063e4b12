package com.example.cmedia.model

/**
 * Every property defaults to null, so a no-argument constructor also exists and any field absent
 * from the input stays null. Properties are var and equals/hashCode cover all of them, so mutating
 * an instance used as a hash key or set member changes its hash.
 */
data class ComponentBean(
        var title:String?=null,
        var private_use_guide:String?=null,
        var multiTypeAppData: MutableList<MultiTypeAppData>?=null,
        var hostWifiUrlQueue:String?=null,
        var private_use_guide_format:String?=null,
        var isLoop:String?=null,
        var currentPage:String?=null,
        var background_image:String?=null,
        var backgroundColor:String?=null,
) {


    /**
     * A null elements list and an empty one are distinct states that callers have to handle
     * separately.
     */
    data class MultiTypeAppData(
            var type:String?=null,
            var elements:MutableList<Element>?=null
    )

    /**
     * Every count and flag here is held as a String, so numeric or boolean checks must parse it
     * and cope with null or non-numeric text. The *_format fields sit beside their raw values
     * rather than replacing them.
     */
    data class Element(
            var site_id:String?=null,
            var id:String?=null,
            var catalogId:String?=null,
            var hitCount:String?=null,
            var virtualHitCount:String?=null,
            var referSourceID:String?=null,
            var cCode:String?=null,
            var isComment:String?=null,
            var isBarrage:String?=null,
            var isAdvertisement:String?=null,
            var summary:String?=null,
            var title:String?=null,
            var subTitle:String?=null,
            var shortTitle:String?=null,
            var type:String?=null,
            var url:String?=null,
            var prop1:String?=null,
            var prop4:String?=null,
            var vid:String?=null,
            var logo:String?=null,
            var publishdate:String?=null,
            var redirectUrl:String?=null,
            var referName:String?=null,
            var appCustomParams: AppCustomParams?=null,
            var listTitle:String?=null,
            var content:String?=null,
            var addUser:String?=null,
            var author:String?=null,
            var referType:String?=null,
            var keyword:String?=null,
            var attribute:String?=null,
            var downlineDate:String?=null,
            var goodsID:String?=null,
            var referTarget:String?=null,
            var is_top:String?=null,
            var authorId:String?=null,
            var resourceType:String?=null,
            var tag:String?=null,
            var payType:String?=null,
            var tagsflag:String?=null,
            var showreadingcountflag:String?=null,
            var hot_comment:String?=null,
            var hot_comment_nickname:String?=null,
            var publishdate_format:String?=null,
            var livetype:String?=null,
            var text_audio_url:String?=null,
            var logo_color:String?=null,
            var video:Video?=null,
            var supportCount:String?=null,
            var supportCount_format:String?=null,
            var virtualHitCount_format:String?=null,
            var commentCount:String?=null,
            var commentCount_format:String?=null,
            var interactionCount:String?=null,
            var interactionCount_format:String?=null,
            var real_title:String?=null,
            var sourceImage:String?=null,
            var customColumns: CustomColumns?=null,
            var image_counts:String?=null,
            var city:String?=null,
            var image:String?=null,
            var hitCount_format:String?=null,
            var hot_number:String?=null,
            var hot_number_format:String?=null,
    )

    /**
     * This is a nested class, not an inner one, so it can be built without a ComponentBean
     * instance.
     */
    data class Other_field(
            var is_auto:String?=null,
            var is_loop:String?=null,
            var keep_time:String?=null,
            var title_position:String?=null,
            var title_line:String?=null,
            var is_playbill:String?=null,
    )

    data class Ad(
            var position_id:String?=null,
    )
}
