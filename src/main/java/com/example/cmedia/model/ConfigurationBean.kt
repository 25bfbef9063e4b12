/*
 * Models a nested configuration payload as plain Kotlin data classes. None of them has any
 * behavior beyond the generated equals, hashCode, toString, copy and componentN functions. The
 * outer bean carries two sets of status and message fields, an md5 string, a Data payload and a
 * long run of flat style settings. Data groups the content style, collocation, navigation entries,
 * host addresses, app update details and sharing options into nested types. Several nested types
 * are reused from more than one parent, such as Skin, Content_list_title and Content_show_switch,
 * which appear both on the bean and inside Content_style. Flags, sizes and counts are nearly all
 * strings, so reading code has to parse and compare them itself.
 */
package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Every property is nullable and defaults to null (autoScroll stays 0), so callers must null-check
 * each field before use. Property names double as the JSON keys, so renaming one silently stops
 * that value from binding.
 */
data class ConfigurationBean(
    var state: Boolean? = null,
    var message: String? = null,
    var data: Data? = null,
    var md5: String? = null,

    val app_theme: String? = null,
    //新版头部样式
    val article_new_head_style: String? = null,
    //稿件页 顶部频道导航
    val article_head_navigate_type: String? = null,
    val article_enable_subscribe_view: String? = null,
    val content_list_title: Content_list_title? = null,
    val is_show_agree_view: String? = null,
    val logo: String? = null,
    val our_referrers: String? = null,
    val logo_style: String? = null,
    val update_view: String? = null,
    val get_verification_code_view: String? = null,
    val frame: String? = null,
    val skin: Skin? = null,
    val register_agree_method: String? = null,
    val show_source: String? = null,
    val first_navigate_num: String? = null,
    val frame_new: String? = null,
    val first_navigate_style: String? = null,
    val is_grey: String? = null,
    val navigate_show_selected: Navigate_show_selected? = null,
    val navigate_show_unselected: Navigate_show_unselected? = null,
    val article_related_titlebar_show_button: String? = null,
    val related_article: String? = null,
    val audio_style: String? = null,
    val video_style: String? = null,
    val user_related_article: String? = null,
    /**
     * 是否关闭通用注册功能
     */
    val not_use_user_register: String? = null,
    val app_pc_video_trun_around_model: String? = null,
    val navigate_show_color: String? = null,
    val navigate_show_spacing: String? = null,
    val navigate_show_size: String? = null,
    val navigate_show_underline: String? = null,
    val navigate_show_underline_color: String? = null,
    val top_color: String? = null,
    val tag_color: String? = null,
    val content_show_top_color: String? = null,
    val login_background_img: String? = null,
    val bottom_menu_width: String? = null,
    val bottom_menu_color: String? = null,
    val bottom_menu_background_img: String? = null,
    val content_show_switch: Content_show_switch? = null,
    val is_column_special: String? = null,
    val list_logo_proportion: List_logo_proportion? = null,
    val politics_list_status_style:  JsonObject? = null,
    //打开详情页拼接card字符串
    val open_show_splic_card_string: String? = null,
    //登录是否选择省份
    val choose_province: String? = null,
    //联系电话
    val contact_phone: String? = null,
    //开启直播预约功能
    val open_zhibo_yuyue: String? = null,
    //投票是否点击悬停正在执行功能
    val is_vote_status_hover: String? = null,
    //内容页右滑栏目设置
    val content_show_custom_select: List<String>? = null,
    //列表icon设置
    val isopen_list_icon: String? = null,
    //详情页底部图标样式设置
    val list_icon_style: String? = null,
    val content_show_custom_select_icon: Content_show_custom_select_icon? = null,
    //稿件详情是否开启头部
    val is_open_content_show_top: String? = null,
    //标题位置
    val list_title_position: List_title_position? = null,
    //新闻列表微直播样式
    val content_list_micro_live:String?=null,
    //动态列表样式
    val content_list_dynamic:String?=null,
    //爆料列表样式
    val content_list_baoliao:String?=null,
    //短视频列表样式
    val content_list_duanshipin:String?=null,
    /**
     * 新闻标题开关
     */
    val content_show_title: Content_show_title? = null,

    var status: Boolean? = null,
    var msg: String? = null,

    var autoScroll:Int=0,
    var font_selected : Font_selected? = null,
    var font_unselect : Font_unselect? = null,
    var top : Top_background? = null,
    var bottom : Bottom_background? = null,
    var ad : Ad? = null,
    var style_other : Style_other? = null,
    var icon_info : Icon_info? = null,
    var second_icon_info: Second_icon_info? = null,

    var voip_timeout: String? = null,
    var voip: String? = null,
    var voip_sdk: String? = null
) {
    // A type and content pair used both by the outer bean and by Content_style. Changing its
    // fields changes what both places hold, but each holder keeps its own instance, so either one
    // can be null while the other is set.
    data class Content_list_title(
        var type: String? = null,
        var content: String? = null
    )

    // Four independent string slots with no shared default. Like Content_list_title, it is
    // referenced from the bean and from Content_style, and the two references are separate
    // objects.
    data class Skin(
        var header: String? = null,
        var footer: String? = null,
        var member1: String? = null,
        var member2: String? = null
    )

    // Has the same two fields as Navigate_show_unselected but is a distinct type. Generated equals
    // checks the class first, so a selected and an unselected value with equal type and color
    // still compare unequal. It is also reused by Second_navigate.
    data class Navigate_show_selected(
        var type: String? = null,
        var color: String? = null
    )

    // Counterpart of Navigate_show_selected, referenced from the bean, Content_style and
    // Second_navigate. Each of those holders may leave it null on its own.
    data class Navigate_show_unselected(
        var type: String? = null,
        var color: String? = null
    )

    // Nineteen string switches. Hit count, publish date, source, author and responsible editor
    // each have a show, color and bold field, while disclaimer, keyword, weather and text audio
    // only have a show field. copy(show_author = x) keeps the other eighteen values unchanged.
    data class Content_show_switch(var show_hit_count: String? = null,
                                   var show_publish_date: String? = null,
                                   var show_source: String? = null,
                                   var show_author: String? = null,
                                   var show_responsible_editor: String? = null,
                                   var show_disclaimer: String? = null,
                                   var show_keyword: String? = null,
                                   var show_weather: String? = null,
                                   var show_text_audio: String? = null,
                                   var show_hit_count_color: String? = null,
                                   var show_publish_date_color: String? = null,
                                   var show_source_color: String? = null,
                                   var show_author_color: String? = null,
                                   var show_responsible_editor_color: String? = null,
                                   var show_hit_count_bold: String? = null,
                                   var show_publish_date_bold: String? = null,
                                   var show_source_bold: String? = null,
                                   var show_author_bold: String? = null,
                                   var show_responsible_editor_bold: String? = null)

    // Both sides are strings, so any proportion must be parsed by the reader. For example, "4" and
    // "3" through toFloatOrNull give 4f / 3f, about 1.33. A null or non-numeric side yields null
    // instead of a number.
    data class List_logo_proportion(var width: String? = null,
                                    var height: String? = null
                                    )

    // Good and collection each have an on and an un icon, while share has only an un icon. A
    // reader choosing a pressed share icon has no field here to take it from.
    data class Content_show_custom_select_icon(
        var good_button_un_icon: String? = null,
        var good_button_on_icon: String? = null,
        var share_button_un_icon: String? = null,
        var collection_button_un_icon: String? = null,
        var collection_button_on_icon: String? = null)

    // Two nullable strings named big and three. Neither field depends on the other, so both must
    // be checked separately.
    data class List_title_position(
            var big: String? = null,
            var three: String? = null
    )

    // Innermost step of the chain Content_show_title, Meta, Content, List_title. Reading
    // title_type needs a null check at each level, as in
    // content_show_title?.meta?.content?.list_title?.title_type.
    data class List_title(
            var title_type: String? = null,
            var value: String? = null
    )

    // Only wraps a List_title. A null here stops the safe-call chain from the bean before
    // title_type is reached.
    data class Content(
            var list_title: List_title? = null
    )

    // Sits alongside base and color strings at the same level. Content is therefore the only
    // nested step on the way to the list title.
    data class Meta(
            var content: Content? = null,
            var base: String? = null,
            var color: String? = null
    )

    // Entry point of the title chain, reached from both the bean and Content_style. The two
    // references are independent, so they may differ.
    data class Content_show_title(
            var meta: Meta? = null
    )

    // Repeats most of the bean's flat style properties under the same names, and adds frame,
    // color, bar and the content_list_* group. Values here and on the bean are separate fields, so
    // setting one never updates the other. Reading code must choose which source it uses.
    data class Content_style(
        var frame:String?=null,// 框架
        var color:String?=null,// 颜色
        var bar:String?=null,
        var bar_text_color:String?=null,//内容字体颜色
        var content_list:String?=null,//列表样式
        var content_list_style:String?=null,
        var content_list_banner:String?=null,//轮播图
        var content_list_img_text:String?=null,
        var content_list_special:String?=null,
        var content_list_link:String?=null,
        var content_list_video:String?=null,
        var content_list_live:String?=null,
        var content_list_images:String?=null,
        var content_list_audio:String?=null,
        var content_list_radio:String?=null,
        var content_show:String?=null,//内容详情
        var content_list_title:Content_list_title?=null,
        var is_member:String?=null,
        var skin:Skin?=null,
        var show_source:String?=null,
        var first_navigate_num:String?=null,
        var frame_new:String?=null,//是否使用新样式
        var first_navigate_style:String?=null,
        var is_grey:String?=null,//灰色皮肤
        var navigate_show_selected:Navigate_show_selected?=null,
        var navigate_show_unselected:Navigate_show_unselected?=null,
        var audio_style:String?=null,//音频播放页展示样式
        var video_style:String?=null,//视频画面样式
        var navigate_show_color:String?=null,//当前栏目风格
        var navigate_show_spacing:String?=null,//栏目条字间距
        var navigate_show_size:String?=null,
        var navigate_show_underline:String?=null,
        var navigate_show_underline_color:String?=null,
        var top_color:String?=null,//顶部颜色
        var tag_color:String?=null,
        var content_show_top_color:String?=null,//内容主色调
        var bar_background_img:String?=null,//背景图
        var content_show_switch:Content_show_switch?=null,
        var list_logo_proportion:List_logo_proportion?=null,//列表内图片比例
        var politics_list_status_style:JsonObject?=null,//政务列表状态样式
        var content_show_custom_select:List<String>?=null,
        var isopen_list_icon:String?=null,
        var list_icon_style:String?=null,
        var content_show_custom_select_icon:Content_show_custom_select_icon?=null,
        var is_open_content_show_top:String?=null,
        var list_title_position:List_title_position?=null,
        var content_list_micro_live:String?=null,//微直播样式
        var content_list_dynamic:String?=null,//动态列表样式
        var content_list_baoliao:String?=null,//爆料列表样式
        var content_list_duanshipin:String?=null,//短视频列表样式
        var content_show_title:Content_show_title?=null,
    )

    // Left and right hold strings, while middle holds Middle entries. Because these are
    // MutableList properties and copy() is shallow, a copied Top_bar shares the same list
    // instances. Adding to the copy's middle therefore also changes the original's list.
    data class Top_bar(
        var left: MutableList<String>? = null,
        var middle: MutableList<Middle>? = null,
        var right: MutableList<String>? = null
    )

    // Every field is a string, including index. Ordering entries by index needs a numeric parse,
    // because a plain string sort puts "10" before "9".
    data class Middle(
        var type: String? = null,
        var index: String? = null,
        var content: String? = null,
        var style: String? = null,
        var logo: String? = null,
        var url: String? = null,
        var third_id: String? = null,
        var click: String? = null,
        var font_color: String? = null
    )

    // guide_img is a typed string list. guide_imgs, starting_imgs and starting_imgs_arr, by
    // contrast, stay as raw Gson JsonObject trees, which must be read with JsonObject accessors
    // such as has and get. starting_img_time is a string, so any duration must be parsed before
    // use.
    data class Collocation(
        var starting_img: String? = null,
        var guide_img: MutableList<String>? = null, // 导览页面的静态图片
        var is_push: String? = null,
        var is_ad: String? = null,
        var download: String? = null,
        var template: String? = null, // 模板
        var guide_imgs: JsonObject? = null,
        var starting_img_time:String? = null, // 启动页图片展示时间
        var starting_imgs: JsonObject? = null,
        var starting_imgs_arr: JsonObject? = null,
        var is_comment: String? = null,
        var show_hit_count: String? = null,
        var show_publish_date: String? = null,
        var show_source: String? = null,
        var loading_img: String? = null,
        var show_interaction_count: String? = null,
        var ad_type: String? = null,
        var position_id: String? = null
    )

    // Color and transparency as strings. It has the same shape as Font_unselect, but generated
    // equals never matches the two types against each other.
    data class Font_selected (

            var color: String? = null,
            var transparency: String? = null

    )

    // Referenced by the bean's font_unselect and by each Navigate entry. Those are independent
    // instances.
    data class Font_unselect (

            var color: String? = null,
            var transparency: String? = null

    )

    // Same four fields as Bottom_background. It is held by the bean's top property and by
    // Navigate.top_background.
    data class  Top_background (

            var color: String? = null,
            var img: String? = null,
            var type: String? = null,
            var second_navigate_background: String? = null
    )

    // Held by the bean's bottom property and by Navigate.bottom_background. Each can be null
    // without affecting the other.
    data class Bottom_background (

            var color: String? = null,
            var img: String? = null,
            var type: String? = null,
            var second_navigate_background: String? = null
    )

    // A single position_id. Collocation carries its own separate position_id string, so the two
    // values are not linked.
    data class Ad (

            var position_id: String? = null

    )

    // Spacing, distance, day counts and radio_bitmap are all strings. Arithmetic on next_days or
    // before_days first needs a parse such as toIntOrNull, which returns null for non-numeric
    // text.
    data class Style_other (

            var spacing_width: String? = null,

            var spacing_height: String? = null,

            var distance: String? = null,

            var next_days: String? = null,

            var before_days: String? = null,
            var radio_bitmap: String? = null

    )

    // Height and width kept as strings. Second_icon_info extends the same pair with on and un.
    data class Icon_info (

            var height: String? = null,
            var width: String? = null
    )

    // Adds on and un strings to the height and width found in Icon_info. It is held by both the
    // bean and Navigate.
    data class Second_icon_info (

            var height: String? = null,
            var width: String? = null,
            var on: String? = null,
            var un: String? = null
    )

    /**
     * 二级导航背景
     */
    data class Navigate_show_backgroud(
            var type: String? = null,
            var color: String? = null
    )

    /**
     * 第二级导航配置
     */
    data class Second_navigate(
            var is_show: String? = null, //是否显示二级导航
            var style: String? = null, //二级导航风格，1:下划线，2背景色，3.填充色块
            var style_align: String? = null, //风格方式，1：分割线，2：颜色，3：下划线
            var navigate_num: String? = null, //一页显示导航个数，3，4，5
            var navigate_show_selected: Navigate_show_selected? = null, //选中的图片,4张图，分别对应4个风格的选中状态
            var navigate_show_unselected: Navigate_show_unselected? = null, //未选中的图片
            var align_type: String? = null, //对齐方式 1：左对齐 2：居中 3居右 4均分
            var navigate_show_spacing: String? = null, //离边距离
            var navigate_show_underline_color: String? = null, //下拉颜色，按风格使用
            var navigate_show_size: String? = null, //图片大小
            var navigate_show_underline: String? = null, //下划线   像素
            var navigate_edit: String? = null,
            var font_size_select: String? = null, //栏目名称字体大小中选中，未选中
            var font_size_selected: String? = null,
            var navigate_show_backgroud: Navigate_show_backgroud? = null, //背景图片，按风格使用
    )

    /**
     * 返回顶部按钮配置
     */
    data class Back_top(
            var is_back_top: String? = null, //是否显示回到顶部按钮
            var back_top_icon: String? = null // 图片Url
    )

    // One element of Data.navigate. It carries its own font, background, ad, style and icon
    // objects, which are separate from the bean-level properties of the same types. children is a
    // String rather than a list of Navigate, so sub-entries are not typed as a tree here.
    data class Navigate(
        var id: String? = null,
        var name: String? = null,
        var sname: String? = null,
        var icon: List<String>? = null,
        var children: String? = null,
        var category: String? = null,
        var lbs_ide: String? = null,
        var other: String? = null,
        var is_home: String? = null,
        var catid: String? = null,
        var upload_address: String? = null,
        var top_bar: Top_bar? = null,
        var is_top_bar: String? = null,
        var font_selected: Font_selected? = null,
        var font_unselect: Font_unselect? = null,
        var top_background: Top_background? = null,
        var system_bar_text_color: String? = null,
        var bottom_background: Bottom_background? = null,
        var more_navigate_logo: String? = null,
        var top_other: String? = null,
        var ad: Ad? = null,
        var style: String? = null,
        var style_other: Style_other? = null,
        var big_icon: String? = null,
        var icon_info: Icon_info? = null,
        var second_icon_info: Second_icon_info? = null,
        var special_effect: String? = null,
        var second_is_home: String? = null,
        var special_effect_icon: String? = null,
        var is_select_politics_spider: String? = null,
        var custom_field: List<String>? = null,
        var second_navigate: Second_navigate? = null,
        var is_second_navigate: String? = null,
        var back_top: Back_top? = null,
        var snavigate_type: String? = null,
        var ambush: List<String>? = null,
        var question_answer_icon: String? = null,
        var tag_name: String? = null,
        var tag_icon: String? = null
    )

    // Version fields are strings. Comparing them directly ranks "1.10" below "1.9", so a numeric
    // comparison must split on the dots and compare each part as an integer. Platform-specific
    // URLs, versions and messages sit side by side, and a reader picks one set.
    data class App(
        var id: String? = null,
        var tenantid: String? = null,
        var version: String? = null,
        var api_version: String? = null,
        var cms_app_id: String? = null,
        var is_force: String? = null,
        var update_url: String? = null,
        var forced_update: String? = null,
        var android_update_url: String? = null,
        var ios_update_url: String? = null,
        var apk_update_url: String? = null,
        var ios_update_version: String? = null,
        var android_update_version: String? = null,
        var ios_update_message: String? = null,
        var android_update_message: String? = null
    )

    // Three nullable summary and title strings. Whether a share uses the article or the app
    // summary is decided by reading code, not here.
    data class Share_show(
        var article_summary: String? = null,
        var app_summary: String? = null,
        var app_title: String? = null
    )

    // Two strings, is_area and area_type. Both default to null.
    data class Comment_style(
            var is_area: String? = null,
            var area_type: String? = null)

    // Typed as Support under Data. Other_function.support, by contrast, is a plain String, so the
    // two same-named properties hold different types.
    data class Support(
            var cancel_support: String? = null,
            var tourist_support: String? = null)

    data class Default_address(
            var lon: String? = null,
            var lat: String? = null)

    // Per-provider flags sit next to a third_login list. The two forms are independent and may
    // disagree.
    data class Login(
            var password: String? = null,
            var qq: String? = null,
            var weibo: String? = null,
            var wechat: String? = null,
            var third_login: List<String>? = null)

    // Holds one login string. It is reached only through Other_function.feedback.
    data class Feedback(
            var login: String? = null)

    // Nests Default_address, Login, Share and Feedback, and keeps the remaining options as
    // strings. The progress bar time limits must be parsed before any numeric use.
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

    // Eleven nullable host strings, each set independently. Data also has a separate host string
    // outside this group.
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

    // Has the content and QR corner fields of Share_poster but lacks the title corners and
    // is_comment_poster. Each corner is a single string that the reader must split itself.
    data class Share_spider_poster (
        var is_poster: String? = null,
        var back_img: String? = null,
        var content_coordinate_top_left: String? = null,
        var content_coordinate_lower_right: String? = null,
        var qr_coordinate_top_left: String? = null,
        var qr_coordinate_lower_right: String? = null
    )

    // Payload under the bean's data property and the root of most nested types. A typical read is
    // data?.navigate?.firstOrNull(), which is null when the list is empty or absent. navigate is a
    // read-only List, unlike the MutableList fields in Top_bar.
    data class Data (
        var content_style: Content_style? = null,
        var collocation: Collocation? = null,
        var navigate: List<Navigate>? = null,
        var host: String? = null,
        var startup_process_time: String? = null,
        var app: App? = null,
        var share_show: Share_show? = null,
        var comment_style: Comment_style? = null,
        var support: Support? = null,
        var ad_ssp_id: String? = null,
        var other_function: Other_function? = null,
        var host_other: Host_other? = null,
        var openAndroidLog:String? = null,
        var baidu_voice_helper_file:String? = null,
        var baidu_voice_helper_back_img:String? = null,
        var share_poster:Share_poster? = null,
        var share_spider_poster:Share_spider_poster? = null,
        var open_micro_webview:String? = null,
        var code_method:String? = null

    )

    // Three nullable share flags. The type is reached through Other_function.share.
    data class Share(var qq: String? = null,
                     var weibo: String? = null,
                      var wechat:String?=null
    )

    // Nine strings. The title, content and QR areas are each described by a top-left and a
    // lower-right corner, and is_poster and is_comment_poster are separate flags.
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
