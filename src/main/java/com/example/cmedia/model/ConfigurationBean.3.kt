package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Property names double as the JSON keys, so renaming one silently stops that value from binding.
 * Every property defaults to null, so an absent key reads as null rather than failing. Flags and
 * numbers such as is_grey or first_navigate_num arrive as strings, and each caller must parse them
 * and handle null. politics_list_status_style stays a raw JsonObject, so its inner shape is never
 * checked here.
 */
data class ConfigurationBean(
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
    val content_show_title: Content_show_title? = null
) {
    // Share has only an un-icon here. There is no on-state field for it.
    data class Content_show_custom_select_icon(
        var good_button_un_icon: String? = null,
        var good_button_on_icon: String? = null,
        var share_button_un_icon: String? = null,
        var collection_button_un_icon: String? = null,
        var collection_button_on_icon: String? = null)

    // The keys are big and three, and both values stay strings.
    data class List_title_position(
            var big: String? = null,
            var three: String? = null
    )
    // Unlike ConfigurationBean's properties, these nested fields are var, so they can be changed
    // after parsing.
    data class List_title(
            var title_type: String? = null,
            var value: String? = null
    )
    data class Content(
            var list_title: List_title? = null
    )
    // To reach a title setting, use content_show_title?.meta?.content?.list_title?.title_type. Any
    // level can be null.
    data class Meta(
            var content: Content? = null,
            var base: String? = null,
            var color: String? = null
    )

    // This holds meta only. A missing meta leaves the whole title setting null.
    data class Content_show_title(
            var meta: Meta? = null
    )

    // This is not a data class, so equals and hashCode compare identity, not field values. No
    // parameter has a default, so every construction must pass all fields in this order. Several
    // fields have the same name and type as properties of ConfigurationBean.
    class Content_style(
        private var frame: String?,
        private var color: String?,
        private var bar: String?,
        private var bar_text_color: String?,
        private var content_list: String?,
        private var content_list_style: String?,
        private var content_list_banner: String?,
        private var content_list_img_text: String?,
        private var content_list_special: String?,
        private var content_list_link: String?,
        private var content_list_video: String?,
        private var content_list_live: String?,
        private var content_list_images: String?,
        private var content_list_audio: String?,
        private var content_list_radio: String?,
        private var content_show: String?,
        private var content_list_title: ConfigurationBean.Content_list_title?,
        private var is_member: String?,
        private var skin: ConfigurationBean.Skin?,
        private var show_source: String?,
        private var first_navigate_num: String?,
        private var frame_new: String?,
        private var first_navigate_style: String?,
        private var is_grey: String?,
        private var navigate_show_selected: ConfigurationBean.Navigate_show_selected?,
        private var navigate_show_unselected: ConfigurationBean.Navigate_show_unselected?,
        private var audio_style: String?,
        private var video_style: String?,
        private var navigate_show_color: String?,
        private var navigate_show_spacing: String?,
        private var navigate_show_size: String?,
        private var navigate_show_underline: String?,
        private var navigate_show_underline_color: String?,
        private var top_color: String?,
        private var tag_color: String?,
        private var content_show_top_color: String?,
        private var bar_background_img: String?,
        private var content_show_switch: ConfigurationBean.Content_show_switch?,
        private var list_logo_proportion: ConfigurationBean.List_logo_proportion?,
        private var politics_list_status_style:  JsonObject?,
        private var content_show_custom_select: List<String>?,
        private var isopen_list_icon: String?,
        private var list_icon_style: String?,
        private var content_show_custom_select_icon: ConfigurationBean.Content_show_custom_select_icon?,
        private var is_open_content_show_top: String?,
        private var list_title_position: ConfigurationBean.List_title_position?,
        private var content_list_micro_live: String?,
        private var content_list_dynamic: String?,
        private var content_list_baoliao: String?,
        private var content_list_duanshipin: String?,
        private var content_show_title: ConfigurationBean.Content_show_title?
    )
}
