package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Holds no state of its own; it only groups the nested model types so callers refer to them as
 * ComponentBean.ComponentsMeta and so on.
 */
class ComponentBean {
    /**
     * Every property is nullable with a null default, so a no-argument constructor exists and any
     * field left unset stays null. Counts, sizes and flags are kept as strings, not numbers. The
     * generated equals compares every property listed here.
     */
    data class ComponentsMeta(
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
        var appCustomParams: AppCustomParams? = null,  //单独由一个类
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
        var supportCount: String? = null,
        var supportCount_format: String? = null,
        var virtualHitCount_format: String? = null,
        var commentCount: String? = null,
        var commentCount_format: String? = null,
        var interactionCount: String? = null,
        var interactionCount_format: String? = null,
        var real_title: String? = null,
        var sourceImage: String? = null,
        var customColumns: CustomColumns? = null,   //单独由一个类
        var image_counts: String? = null,
        var city: String? = null,
        var image: String? = null,
        var hitCount_format: String? = null,
        var hot_number: String? = null,
        var hot_number_format: String? = null,
        var widget: String? = null,
        var width: String? = null,
        var height: String? = null,
        var row: String? = null,
        var col: String? = null,
        var page: String? = null,
        var title_type: String? = null,
        var text_align: String? = null,
        var show_more: String? = null,
        var color: String? = null,
        var element: List<Element>? = null,
        var other_field: Other_field? = null,
        var subgroup_position: String? = null,
        var element_count: String? = null,
        var navigate: Navigate? = null,
        var sname: String? = null,
        var category: String? = null,
        var navigate_id: String? = null,
        var subgroup: JsonObject? = null
    ) {
        // Mixes every constructor property in declaration order, the same set the generated equals
        // compares, so equal instances always get equal hashes. When a property is added to the
        // constructor, add it here too, or it will not affect the hash. A null property adds 0.
        // The properties are var, so changing one after the object is used as a hash set element
        // or map key changes its hash and the entry can no longer be found.
        override fun hashCode(): Int {
            // Worked number: with every property null the result is 0. A non-null site_id is
            // multiplied by 31 once for each of the 81 later properties, so the sum overflows and
            // wraps around in Int arithmetic. That wraparound is expected and harmless for a hash.
            var result = site_id?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (catalogId?.hashCode() ?: 0)
            result = 31 * result + (hitCount?.hashCode() ?: 0)
            result = 31 * result + (virtualHitCount?.hashCode() ?: 0)
            result = 31 * result + (referSourceID?.hashCode() ?: 0)
            result = 31 * result + (cCode?.hashCode() ?: 0)
            result = 31 * result + (isComment?.hashCode() ?: 0)
            result = 31 * result + (isBarrage?.hashCode() ?: 0)
            result = 31 * result + (isAdvertisement?.hashCode() ?: 0)
            result = 31 * result + (summary?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (shortTitle?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (prop1?.hashCode() ?: 0)
            result = 31 * result + (prop4?.hashCode() ?: 0)
            result = 31 * result + (vid?.hashCode() ?: 0)
            result = 31 * result + (logo?.hashCode() ?: 0)
            result = 31 * result + (publishdate?.hashCode() ?: 0)
            result = 31 * result + (redirectUrl?.hashCode() ?: 0)
            result = 31 * result + (referName?.hashCode() ?: 0)
            result = 31 * result + (appCustomParams?.hashCode() ?: 0)
            result = 31 * result + (listTitle?.hashCode() ?: 0)
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (addUser?.hashCode() ?: 0)
            result = 31 * result + (author?.hashCode() ?: 0)
            result = 31 * result + (referType?.hashCode() ?: 0)
            result = 31 * result + (keyword?.hashCode() ?: 0)
            result = 31 * result + (attribute?.hashCode() ?: 0)
            result = 31 * result + (downlineDate?.hashCode() ?: 0)
            result = 31 * result + (goodsID?.hashCode() ?: 0)
            result = 31 * result + (referTarget?.hashCode() ?: 0)
            result = 31 * result + (is_top?.hashCode() ?: 0)
            result = 31 * result + (authorId?.hashCode() ?: 0)
            result = 31 * result + (resourceType?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            result = 31 * result + (payType?.hashCode() ?: 0)
            result = 31 * result + (tagsflag?.hashCode() ?: 0)
            result = 31 * result + (showreadingcountflag?.hashCode() ?: 0)
            result = 31 * result + (hot_comment?.hashCode() ?: 0)
            result = 31 * result + (hot_comment_nickname?.hashCode() ?: 0)
            result = 31 * result + (publishdate_format?.hashCode() ?: 0)
            result = 31 * result + (livetype?.hashCode() ?: 0)
            result = 31 * result + (text_audio_url?.hashCode() ?: 0)
            result = 31 * result + (logo_color?.hashCode() ?: 0)
            result = 31 * result + (supportCount?.hashCode() ?: 0)
            result = 31 * result + (supportCount_format?.hashCode() ?: 0)
            result = 31 * result + (virtualHitCount_format?.hashCode() ?: 0)
            result = 31 * result + (commentCount?.hashCode() ?: 0)
            result = 31 * result + (commentCount_format?.hashCode() ?: 0)
            result = 31 * result + (interactionCount?.hashCode() ?: 0)
            result = 31 * result + (interactionCount_format?.hashCode() ?: 0)
            result = 31 * result + (real_title?.hashCode() ?: 0)
            result = 31 * result + (sourceImage?.hashCode() ?: 0)
            result = 31 * result + (customColumns?.hashCode() ?: 0)
            result = 31 * result + (image_counts?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (hitCount_format?.hashCode() ?: 0)
            result = 31 * result + (hot_number?.hashCode() ?: 0)
            result = 31 * result + (hot_number_format?.hashCode() ?: 0)
            result = 31 * result + (widget?.hashCode() ?: 0)
            result = 31 * result + (width?.hashCode() ?: 0)
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + (row?.hashCode() ?: 0)
            result = 31 * result + (col?.hashCode() ?: 0)
            result = 31 * result + (page?.hashCode() ?: 0)
            result = 31 * result + (title_type?.hashCode() ?: 0)
            result = 31 * result + (text_align?.hashCode() ?: 0)
            result = 31 * result + (show_more?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            // A List hash depends on element order and on each Element's own hashCode, so the same
            // elements in a different order give a different result.
            result = 31 * result + (element?.hashCode() ?: 0)
            result = 31 * result + (other_field?.hashCode() ?: 0)
            result = 31 * result + (subgroup_position?.hashCode() ?: 0)
            result = 31 * result + (element_count?.hashCode() ?: 0)
            result = 31 * result + (navigate?.hashCode() ?: 0)
            result = 31 * result + (sname?.hashCode() ?: 0)
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + (navigate_id?.hashCode() ?: 0)
            // This last step adds without a further multiply. If every other property is null, the
            // result equals subgroup's own hash.
            result = 31 * result + (subgroup?.hashCode() ?: 0)
            return result
        }

        // Prints every constructor property in the same order as hashCode, and nested objects
        // through their own toString. A property added to the constructor must be added here by
        // hand to appear. The output includes free text such as content and hot_comment_nickname,
        // so it can be very long.
        override fun toString(): String {
            return "ComponentsMeta(site_id=$site_id, id=$id, catalogId=$catalogId, hitCount=$hitCount, " +
                    "virtualHitCount=$virtualHitCount, referSourceID=$referSourceID, cCode=$cCode, " +
                    "isComment=$isComment, isBarrage=$isBarrage, isAdvertisement=$isAdvertisement, summary=$summary," +
                    " title=$title, subTitle=$subTitle, shortTitle=$shortTitle, type=$type, url=$url, " +
                    "prop1=$prop1, prop4=$prop4, vid=$vid, logo=$logo, publishdate=$publishdate, redirectUrl=$redirectUrl, " +
                    "referName=$referName, appCustomParams=$appCustomParams, listTitle=$listTitle, content=$content, " +
                    "addUser=$addUser, author=$author, referType=$referType, keyword=$keyword, attribute=$attribute," +
                    " downlineDate=$downlineDate, goodsID=$goodsID, referTarget=$referTarget, is_top=$is_top," +
                    " authorId=$authorId, resourceType=$resourceType, tag=$tag, payType=$payType, " +
                    "tagsflag=$tagsflag, showreadingcountflag=$showreadingcountflag, hot_comment=$hot_comment," +
                    " hot_comment_nickname=$hot_comment_nickname, publishdate_format=$publishdate_format," +
                    " livetype=$livetype, text_audio_url=$text_audio_url, logo_color=$logo_color, " +
                    "supportCount=$supportCount, supportCount_format=$supportCount_format, virtualHitCount_format=$virtualHitCount_format," +
                    " commentCount=$commentCount, commentCount_format=$commentCount_format, " +
                    "interactionCount=$interactionCount, interactionCount_format=$interactionCount_format, real_title=$real_title," +
                    " sourceImage=$sourceImage, customColumns=$customColumns, image_counts=$image_counts, " +
                    "city=$city, image=$image, hitCount_format=$hitCount_format, hot_number=$hot_number, " +
                    "hot_number_format=$hot_number_format, widget=$widget, width=$width, height=$height" +
                    ", row=$row, col=$col, page=$page, title_type=$title_type, text_align=$text_align," +
                    " show_more=$show_more, color=$color, element=$element, other_field=$other_field, subgroup_position=$subgroup_position," +
                    " element_count=$element_count, navigate=$navigate, sname=$sname, category=$category," +
                    " navigate_id=$navigate_id, subgroup=$subgroup)"
        }
    }

    /**
     * vodAddress has no default and is non-null, so this class has no no-argument constructor and
     * every caller must pass a list, possibly empty. The other properties default to null.
     */
    data class Video(
        var poster: String? = null,
        var liveSourceType: String? = null,
        var video_info: Video_info? = null,
        var id: String? = null,
        var cdnConfigEncrypt: String? = null,
        var vodAddress: List<VodAddress>
    )

    /**
     * Both dimensions are strings defaulting to null, the same as width and height in
     * ComponentsMeta.
     */
    data class Video_info(
        var width: String? = null,
        var height: String? = null)
}
