package com.example.cmedia.model

/**
 * Holds nested configuration types only and has no state of its own. The nested classes are not
 * inner, so they can be built without a ConfigurationBean instance. Every property is nullable and
 * defaults to null, so each type can be built with no arguments and a missing field stays null
 * rather than failing. Flags, counts and sizes are kept as text, for example "1"/"0" or a
 * navigate_num of "4", so readers must convert them and handle null or non-numeric values. The
 * data classes compare by field values and offer copy(), while Navigate compares by identity and
 * keeps all its properties private to itself.
 */
class ConfigurationBean {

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

    /**
     * 底边导航配置
     */
    class Navigate constructor(
            private var id: String? = null, ///栏目ID或页面ID
            private var name: String? = null, //栏目、页面名称、每种类型下的栏目、页面不可重复
            private var sname: String? = null, // 栏目别名
            private var icon: List<String>? = null, // 图标列表
            private var children: String? = null, // 是否有二级导航数据,1有，0没有(不显示不可点击)
            private var category: String? = null, //栏目类型:siwu 寺务 zixun 资讯
            private var lbs_ide: String? = null,
            private var other: String? = null,
            private var is_home: String? = null,
            private var catid: String? = null,
            private var upload_address: String? = null,
            private var top_bar: Top_bar? = null,
            private var is_top_bar: String? = null,
            private var font_selected: Font_selected? = null,
            private var font_unselect: Font_unselect? = null,
            private var top_background: Top_background? = null,
            private var system_bar_text_color: String? = null,
            private var bottom_background: Bottom_background? = null,
            private var more_navigate_logo: String? = null, // 更多导航对应图标preview..
            private var top_other: String? = null,
            private var ad: Ad? = null, // 广告
            private var style: String? = null,
            private var style_other: Style_other? = null,

            // 大图标以及图标高亮配置
            private var big_icon: String? = null, // 1:有大图标以及图标高亮等设置 0:没有
            private var icon_info: Icon_info? = null, // 主页以外普通图标
            private var second_icon_info: Second_icon_info? = null, // 主页栏目

            // 小图标尺寸
            private var special_effect: String? = null, // 1:有小图标特效设定 0:没有
            private var second_is_home: String? = null, // 1:小图标设为栏目背景 0:否
            private var special_effect_icon: String? = null,
            private var is_select_politics_spider: String? = null,// 0不支持 1支持

            private var custom_field: List<String>? = null, // 自定义字段

            private var second_navigate: Second_navigate? = null, // 二级导航配置
            private var is_second_navigate: String? = null, // 1:二级导航
            private var back_top: Back_top? = null, // 是否返回顶部等配置
            private var snavigate_type: String? = null, // 预览用，当前预览的是二级导航还是一级导航 竖二，竖一，横二，横一

            private var ambush: List<String>? = null,
            private var question_answer_icon: String? = null,
            private var tag_name: String? = null,
            private var tag_icon: String? = null
    )
}
