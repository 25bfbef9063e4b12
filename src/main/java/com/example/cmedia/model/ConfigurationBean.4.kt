package com.example.cmedia.model

import com.google.gson.JsonObject

/**
 * Holds no state of its own and serves only as a namespace for the nested style type.
 */
class ConfigurationBean{

    /**
     * Every property is nullable and defaults to null, so Kotlin also generates a no-arg
     * constructor, and any key missing from the source stays null. Flags, counts and colours are
     * kept as strings, so callers must parse them and handle null or malformed values.
     * politics_list_status_style stays a raw Gson JsonObject. Data-class equality compares all
     * properties, nested objects included.
     */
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
}
