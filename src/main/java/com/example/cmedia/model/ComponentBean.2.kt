package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Holder for a list of component entries plus a success flag; both start empty or false until
 * assigned.
 */
class ComponentBean {
    /**
     * Stays null until assigned, so callers must handle both null and an empty list.
     */
    var componentsMeta: List<ComponentsMeta>? = null
    /**
     * Defaults to false, so an instance that is never filled in reads as a failure.
     */
    var isSuccess:Boolean = false
    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Counts
     * and layout sizes such as hitCount, width, row and col are held as strings, so callers must
     * parse them and cope with null or non-numeric text. subgroup is kept as a raw Gson JsonObject
     * rather than a typed class.
     */
    class ComponentsMeta(
        var site_id: String? = null,
        var id: String? = null,
        var catalogId: String? = null,
        var hitCount: String? = null,//阅读量
        var virtualHitCount: String? = null,//虚拟阅读量
        var referSourceID: String? = null,
        var cCode: String? = null,
        var isComment: String? = null,//是否打开评论
        var isBarrage: String? = null,//是否打开弹幕
        var isAdvertisement: String? = null,
        var summary: String? = null,
        var title: String? = null,//标题
        var subTitle: String? = null,
        var shortTitle: String? = null,
        var type: String? = null,
        var url: String? = null,
        var prop1: String? = null,
        var prop4: String? = null,
        var vid: String? = null,//视频id
        var logo: String? = null,//logo大图
        var publishdate: String? = null,//发布时间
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
        var livetype: String? = null,//直播类型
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
        var customColumns: CustomColumns? = null,
        var image_counts: String? = null,//组图个数
        var city: String? = null,
        var image: String? = null,
        var hitCount_format: String? = null,//阅读量格式化
        var hot_number: String? = null,
        var hot_number_format: String? = null,

        var widget: String? = null,
        var width: String? = null,//元素宽度，表示占几列
        var height: String? = null,//元素高度
        var row: String? = null,//行数
        var col: String? = null,//列数
        var page: String? = null,//页数

        var title_type: String? = null,//标题样式
        var text_align: String? = null,
        var show_more: String? = null,//显示更多
        var color: String? = null,//标题背景颜色

        /*
        * 子节点
         */
        var element: List<Element>? = null,
        var other_field: Other_field? = null,
        var subgroup_position: String? = null,
        var element_count: String? = null,//元素显示数量
        var navigate: Navigate? = null,
        var sname: String? = null,
        var category: String? = null,
        var navigate_id: String? = null,
        var subgroup: JsonObject? = null,
    )
}
