/*
 * Keeps the integer type codes used to pick list item layouts and turns them into a dense index.
 * initTypes reads the Int constants of NEWS, COMPONENT and CUSTOM by reflection and appends them,
 * in that order, to one list. It then fills typeIndex with each code's position and components
 * with the COMPONENT codes. getListItemViewType and isComponent read those collections, so they
 * return only -1 or false until initTypes has run. The two generator methods build derived codes
 * by writing a prefix in front of a base code's digits.
 */
package com.example.cmedia.raw.other

object TypeX {

    /**
     * Maps a type code to its position in the list built by initTypes; if a code appears in more
     * than one object, the later position wins.
     */
    val typeIndex: MutableMap<Int, Int> = HashMap()

    /**
     * Filled only by initTypes, which appends again on every call, so repeated calls add
     * duplicates.
     */
    val components: MutableList<Int> = ArrayList()

    /**
     * Counts every declared field of the class, not only the primitive Int constants that
     * initTypes keeps.
     */
    private val componentSize = COMPONENT::class.java!!.declaredFields.size
    private val newsSize = NEWS::class.java!!.declaredFields.size
    private val customSize = CUSTOM::class.java!!.declaredFields.size

    const val HAMMER = 9999
    const val ONE = 1// 模板差异化定制的生成的  模板乘十前缀1
    const val NINE = 9// 模板乘十前缀9
    const val TEN = 10
    const val TEN_F = 10f
    val SpecialNewsTypeArr4Label = intArrayOf(
            NEWS.PHOTOS, NEWS.LIVE_VIDEO, NEWS.VIRTUAL, NEWS.TOPIC, NEWS.VIDEO,
            NEWS.VR_LIVE, NEWS.VR_VOD, NEWS.LIVE_AUDIO, NEWS.AUDIO, NEWS.INTERACTIVE,
            NEWS.BROKING, NEWS.DRAMA, NEWS.ASK_POLITICS)

    /**文章类型*/
     object NEWS {

        const val NEWS = 1
        const val PHOTOS = 2
        const val LIVE_VIDEO = 3
        const val MICRO_LIVE = 15
        const val INTERACTIVE = 16
        const val LINK = 4
        const val VIDEO = 5
        const val VIRTUAL = 9
        const val LIVE_AUDIO = 10
        const val TOPIC = 8
        const val AUDIO = 11
        const val VR_LIVE = 12
        const val VR_VOD = 13
        const val BROKING = 19//爆料类型
        const val TRI_SDK = 18//三方sdk类型
        const val MOVIE = 17//微电影类型
        const val ASK_POLITICS = 20//问政功能
        const val DRAMA = 21//剧集
        /**重点：生活缩略条*/
        const val LITE_AV = 28


    }

    /**文章类型组建类型*/
     object COMPONENT {

        /**
         * Codes 99991 to 99999 equal widgetHammerType(1) to widgetHammerType(9); widget 5 gives
         * (9999 + 0.5) * 10 = 99995.
         */
        const val C99999 = 99999// 为后面华丽交互类型下可能有同一个组件的不同变化保留位置  10的自然数值域
        const val C99998 = 99998
        const val C99997 = 99997
        const val C99996 = 99996
        const val C99995 = 99995
        const val C99994 = 99994
        const val C99993 = 99993
        const val C99992 = 99992
        const val C99991 = 99991

        /**
         * The six-digit codes follow the same rule for two-digit widgets: widget 80 gives (99990 +
         * 8.0) * 10 = 999980.
         */
        const val C999980 = 999980//bannner
        const val C999964 = 999964//按条件抓取
        const val C999950 = 999950//视频搜索
        const val C999949 = 999949//轮播组件

        const val C999939 = 999939  //标签组件_新文章流
        const val C999938 = 999938   //栏目组件_新文章流
        const val C999937 = 999937   //标题组件_新文章流
        const val C999936 = 999936    //单列视频组件
        const val C999935 = 999935  //栏目组件_专题页
        const val C999934 = 999934  //小文章流带图组件
        const val C999933 = 999933  //vip宫格组件
        const val C999932 = 999932 //vip栏目组件
        const val C999931 = 999931  //vip精选组件
        const val C999930 = 999930    //直播组件

        const val C999929 = 999929//大文章流视频组件
        const val C999928 = 999928//大文章流三图组件
        const val C999927 = 999927//大文章流组图组件
        const val C999926 = 999926//小文章流无图组件
        const val C999925 = 999925//小文章流带图组件
        const val C999924 = 999924//小文章直播组件
        const val C999923 = 999923//小文章流宫格组件
        const val C999922 = 999922//大文章直播
        const val C999921 = 999921//大文章流组件
        const val C999920 = 999920//大文章流带图（专题页）

        const val C999919 = 999919// Tab
        const val C999917 = 999917//卡通大
        const val C999916 = 999916//卡通小
        const val C999913 = 999913//神策卡片
        const val C999912 = 999912//专题卡片
        const val C999911 = 999911//直播卡片
        const val C999910 = 999910//广告卡片

        /*****奥运改版组件*********/
        const val spider = 1000899//蜘蛛侠bannner
    }

    /**模板类型*/
     object ACTIVITY {

        const val STYLE_1 = 200001//模板一
        const val STYLE_2 = 200002//模板二
        const val STYLE_3 = 200003//模板三
        const val STYLE_4 = 200004//模板四
        const val STYLE_AD = 200005//广告页
    }

    /**定制类型*/
     object CUSTOM {

        const val ACTIVITY = 100862 // 视频浮窗直接用
        const val ADVERT = 100861 // 摇一摇浮层展现样式
        const val CATALOG_BIG_IMAGE = 100863//大图栏目
        const val COMPONENT_TAG = 100860// 内容标签筛选组件
    }

    object OTHER {

        const val PAY_PAY_PAY = 100 // 付费类型
        const val ALBUM_VIDEO = 100001 // 新闻列表中穿插一条专辑
        const val ALBUM_AUDIO = 100002 // 新闻列表中穿插一条专辑
        const val MEMBER_NONEWS = 100003 // 其他
    }

    fun isComponent(type: Int): Boolean {
        return components!!.contains(type)
    }

    fun getComponentSize(): Int {
        return componentSize
    }

    fun getNewsSize(): Int {
        return newsSize
    }

    fun getCustomSize(): Int {
        return customSize
    }

    /**收集 NEWS、COMPONENT、CUSTOM 中的类型常量并记录各自的索引*/
    fun initTypes() {
        val temp: ArrayList<Int> = ArrayList<Int>()

        // Only primitive int fields are kept, and the map runs only for its side effect of adding
        // to temp; positions follow the order in which reflection returns the fields.
        NEWS::class.java!!.declaredFields
                .filter { it.type == kotlin.Int::class.javaPrimitiveType }
                .map { temp!!.add(it.getInt(null)) }
        COMPONENT::class.java!!.declaredFields
                .filter { it.type == kotlin.Int::class.javaPrimitiveType }
                .map { it.getInt(null) }
                .forEach { temp!!.add(it); components.add(it) }
        CUSTOM::class.java!!.declaredFields
                .filter { it.type == kotlin.Int::class.javaPrimitiveType }
                .map { it.getInt(null) }
                .forEach {
                    temp!!.add(it) }

        // 自定义模板下的Type的完成索引记录
        temp.forEachIndexed { index, i -> typeIndex[i] = index }
    }

    fun getListItemViewType(newsType: Int): Int {
        // ACTIVITY and OTHER codes are never indexed, so they give -1, like any unknown code.
        return typeIndex[newsType] ?: -1
    }

    /**
     * 根据基于模板的原始type、生成相应的基于APPFAC的衍生type
     * @param offsetNumber 用户自定义偏移号
     */
    fun generateappfacType(offsetNumber: Int, originalType: Int): Int {
        // Codes above 9 have two digits, so the prefix is scaled by 10 to leave room for them:
        // offset 3 with type 12 gives (30 + 1.2) * 10 = 312, while type 5 gives (3 + 0.5) * 10 =
        // 35.
        val temp: Int = if (originalType > NINE) TEN else ONE
        return ((offsetNumber * temp + originalType / TEN_F) * 10).toInt()
    }

    /**
     * 专用于首页组件在是用模板的情况下生成的type
     */
    fun widgetHammerType(widget: Int): Int {
        val temp: Int = if (widget > NINE) TEN else ONE
        // Same rule with HAMMER as the prefix: widget 12 gives 99990 + 1.2 = 99991.2, then 999912,
        // which is C999912.
        val hammerType: Float = HAMMER * temp + widget / TEN_F
        return (hammerType * 10).toInt()
    }
}
