/*
 * Holds a parsed component response as mutable Kotlin data classes, with nested types for item
 * metadata, elements, video addresses, paging, navigation and display switches. Nearly every field
 * is nullable with a null default, and counts, flags, sizes and dates are kept as strings, so
 * callers must null-check and parse them themselves. The only behaviour is the classification
 * methods on ComponentBean, which compare componentType or componentId against fixed literals.
 * They read only those fields, change nothing, and can be called in any order. The main tree runs
 * from ComponentBean.data to Data, whose lists hold ComponentsMeta entries, each of which may
 * carry its own Element list, Navigate and raw JsonObject subgroup.
 */
package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Fields absent
 * from the input stay null, and state and isSuccess stay false.
 */
data class ComponentBean(
    var state: Boolean = false,
    var message: String? = null,
    var data: Data? = null,
    var md5: String? = null,
    var componentsMeta: List<ComponentsMeta>? = null,
    var isSuccess: Boolean = false,
    var componentId: String? = null,
    var componentName: String? = null,
    var vodAddress: VodAddress? = null,
    var componentType: String? = null,
    var headerTitle: String? = null,
    var headerLink: String? = null,
    var paging: Paging? = null,
    var group2DisplayUseFancyStyle: String? = null,
    var elements: ArrayList<Element>? = null,
    var headerImg: String? = null,
    var title: String? = null,
    var private_use_guide: String? = null,
    var multiTypeAppData: MutableList<MultiTypeAppData>? = null,
    var hostWifiUrlQueue: String? = null,
    var private_use_guide_format: String? = null,
    var isLoop: String? = null,
    var currentPage: String? = null,
    var background_image: String? = null,
    var backgroundColor: String? = null
) {

    /**
     * True when a header title or header image is non-empty, or when the type is the special-list
     * head; isNullOrEmpty treats null and "" alike. For example, headerTitle "" with headerImg
     * null gives false unless componentType is "special_list_head_component".
     */
    fun isHeader(): Boolean {
        return (!headerTitle.isNullOrEmpty() || !headerImg.isNullOrEmpty()) || isSpecialListHead()
    }

    /**
     * Kotlin == on String? is null-safe, so a null componentType returns false here instead of
     * throwing; any type string outside these three also returns false.
     */
    fun isSpecialList(): Boolean {
        return (componentType == "special_list_head_component" || componentType == "special_list_body_component" || componentType == "special_list_bottom_component")
    }

    /**
     * Only checks componentType, so a head component with neither a title nor an image still
     * counts as a header through isHeader.
     */
    fun isSpecialListHead(): Boolean {
        return (componentType == "special_list_head_component")
    }

    fun isSpecialListBottom(): Boolean {
        return (componentType == "special_list_bottom_component")
    }

    /**
     * Does not look at componentType at all: it returns true for every componentId except six
     * fixed ids, including a null id. For example, componentId null gives true, and "RI_u5Kg8"
     * gives false.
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
     * Exact negation of isSpecialListBody over the same six ids, so for any bean exactly one of
     * the two returns true; if the id list changes, both methods must be kept in step.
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
     * Matches three fixed type strings exactly and is case-sensitive, so a differently cased or
     * null componentType returns false.
     */
    fun isBigImg(): Boolean {
        return (componentType == "Progressive_Wave_Group_2_Component" || componentType == "Progressive_Wave_Group_3_Component" || componentType == "Progressive_Wave_Group_4_Component")
    }

    /**
     * imgPath is a list of paths, and type is a free string that tells them apart; neither is
     * checked here.
     */
    data class CustomStyle(
        var imgPath: List<String>? = null,
        var type: String? = null
    )

    /**
     * appCustomParams here is a plain string, not the nested AppCustomParams type, so any
     * structure inside it stays unparsed.
     */
    data class Movie(
        var wordNumber: String? = null,
        var appCustomParams: String? = null,
        var audioplayerImagePath: String? = null
    )

    /**
     * Shared by ComponentsMeta and Element; either part may be absent, leaving it null.
     */
    data class AppCustomParams(
        var customStyle: CustomStyle? = null,
        var movie: Movie? = null
    )

    /**
     * Every flag and ratio field is a string, so a caller must parse values such as the
     * frame-image ratio before using them as numbers.
     */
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
     * One entry in the Data lists. Beyond the item fields it shares with Element, it carries
     * layout fields (widget, width, height, row, col, page), nested Element children, Other_field,
     * Navigate, and subgroup. subgroup is kept as a raw Gson JsonObject tree, so its contents are
     * read by key, not through fields.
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
    )

    /**
     * vodAddress has no default and a non-null type, so Kotlin's constructor requires it, and
     * unlike the other nested classes Video has no no-argument constructor. The other fields
     * default to null.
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
     * Width and height are strings and are not parsed as numbers here.
     */
    data class Video_info(
        var width: String? = null,
        var height: String? = null)

    /**
     * Used both as a single ComponentBean.vodAddress and as a list inside Video, with the same
     * four optional URL and title fields.
     */
    data class VodAddress(
        var title: String? = null,
        var relativeUrl: String? = null,
        var url: String? = null,
        var reviewUrl: String? = null
    )

    /**
     * All four values are strings, so comparing currentPage with lastPage to find the end needs
     * numeric parsing. The same type appears on ComponentBean.paging and on Data.paging.
     */
    data class Paging(
        var total: String? = null,
        var perPage: String? = null,
        var currentPage: String? = null,
        var lastPage: String? = null
    )

    /**
     * A content item, held in ComponentBean.elements, ComponentsMeta.element and
     * MultiTypeAppData.elements. It repeats most ComponentsMeta item fields and adds video, but it
     * has none of the layout, navigation or subgroup fields.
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

    /**
     * Pairs a type string with its own mutable Element list, so elements of several kinds can sit
     * under one component.
     */
    data class MultiTypeAppData(
            var type:String?=null,
            var elements:MutableList<Element>?=null
    )

    /**
     * Flags such as is_auto and is_loop are strings, not Booleans, so what counts as on is left to
     * the caller; the trailing comma is allowed in Kotlin parameter lists.
     */
    data class Other_field(
            var is_auto:String?=null,
            var is_loop:String?=null,
            var keep_time:String?=null,
            var title_position:String?=null,
            var title_line:String?=null,
            var is_playbill:String?=null,
    )

    /**
     * Both versions' fields: position_id, and the per-place show flags.
     */
    data class Ad(
        var position_id: String? = null,
        var openscreen_show: String? = null,
        var hometop_show: String? = null,
        var component_style4_show: String? = null,
        var component_style99_show: String? = null
    )

    /**
     * meta and components are both lists of ComponentsMeta, and either may be null independently;
     * pendant is a list of plain strings.
     */
    data class Data(
            var meta: MutableList<ComponentsMeta>? = null,
            var paging: Paging? = null,
            var components: MutableList<ComponentsMeta>? = null,
            var pendant: MutableList<String>? = null,
            var navigate: Navigate? = null,
            var show_switch: Show_switch? = null
    )

    /**
     * Each switch is an optional string per display item, and a missing switch stays null, not
     * false.
     */
    data class Show_switch(
            var show_hit_count: String? = null,
            var show_interaction_count: String? = null,
            var show_publish_date: String? = null,
            var show_source: String? = null,
            var show_comment: String? = null
    )

    /**
     * children is a single string, not a list, while ad and style_other are nested objects that
     * may each be null.
     */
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
    )

    /**
     * All spacing, distance and day-range values are strings with null defaults, so numeric use
     * requires parsing and a fallback.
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
