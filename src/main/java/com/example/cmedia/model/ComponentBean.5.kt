package com.example.cmedia.model

/**
 * Every field is nullable with a default, so a component with nothing set is valid. The type
 * checks below then all return false.
 */
data class ComponentBean(
    var componentId: String? = null,
    var componentName: String? = null,
    var vodAddress: VodAddress? = null,
    var componentType: String? = null,
    var headerTitle: String? = null,
    var headerLink: String? = null,
    var paging: Paging? = null,
    var group2DisplayUseFancyStyle: String? = null,
    var elements: ArrayList<Element>? = null,
    var headerImg: String? = null
) {

    fun isHeader(): Boolean {
        // A special-list head counts as a header even with no title or image. A whitespace-only
        // title or image also counts, since only null or empty is rejected.
        return (!headerTitle.isNullOrEmpty() || !headerImg.isNullOrEmpty()) || isSpecialListHead()
    }

    /**
     * Case-sensitive exact matches. A null or differently cased componentType never matches.
     */
    fun isSpecialList(): Boolean {
        return (componentType == "special_list_head_component" || componentType == "special_list_body_component" || componentType == "special_list_bottom_component")
    }

    fun isSpecialListHead(): Boolean {
        return (componentType == "special_list_head_component")
    }

    fun isSpecialListBottom(): Boolean {
        return (componentType == "special_list_bottom_component")
    }

    /**
     * Exact negation of isNewSpecialList: true for every id outside the six listed, including a
     * null componentId, whatever componentType is. Edit both lists together or the two checks stop
     * being complementary.
     */
    fun isSpecialListBody(): Boolean {
        if (componentId == "FP_fSPe673" ||
            componentId == "RI_u5Kg8" ||
            componentId == "UN_ANU18" ||
            componentId == "SBN_6dWaO" ||
            componentId == "CBN_5jZbE" ||
            componentId == "SN_mALO8"
        ) {
            return false
        }
        return true
    }

    /**
     * Keyed on componentId, not componentType, so a component counts here even if isSpecialList is
     * false.
     */
    fun isNewSpecialList(): Boolean {
        if (componentId == "FP_fSPe673" ||
            componentId == "RI_u5Kg8" ||
            componentId == "UN_ANU18" ||
            componentId == "SBN_6dWaO" ||
            componentId == "CBN_5jZbE" ||
            componentId == "SN_mALO8"
        ) {
            return true
        }
        return false
    }

    /**
     * Only Group 2, 3 and 4 progressive wave types match; any other componentType is not big.
     */
    fun isBigImg(): Boolean {
        return (componentType == "Progressive_Wave_Group_2_Component" || componentType == "Progressive_Wave_Group_3_Component" || componentType == "Progressive_Wave_Group_4_Component")
    }

    data class VodAddress(
        var title: String? = null,
        var relativeUrl: String? = null,
        var url: String? = null,
        var reviewUrl: String? = null
    )

    /**
     * Page numbers and totals are strings, so callers must parse them and handle null or
     * non-numeric values.
     */
    data class Paging(
        var total: String? = null,
        var perPage: String? = null,
        var currentPage: String? = null,
        var lastPage: String? = null
    )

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
