package com.example.cmedia.raw.other

/**
 * Only hitCount and appCustomParams have defaults, and only catalogId and liveStyle accept null.
 * Equality and hashCode cover the var fields too, so changing one alters the hash.
 */
data class ListData(
    val addTime: String,// 添加时间
    val addUser: String,// 添加用户
    val type:String,// 数据的类型
    val articleId: Long,// 直播的ID
    val imagepath: String,// 直播封面图
    val author: String, // 直播作者
    val hitCount: Long=0,// 点击数量
    val livePath : String,// 直播地址
    val pclivePath : String,// PC端直播地址
    val title :String,
    val roomid:String,// 直播房间ID
    var startTime: String,// 直播开始时间
    var endTime: String,// 直播结束时间
    val status: Int,// 直播状态
    val intro: String,// 简介
    var textIntro: String,// 文本简介
    val commentFlag: String,// 是否开启评论
    val commentVerifyFlag: String,
    val duration: String,// 直播时长
    val liveSourceId: Long,// 直播资源ID
    val bulletScreenFlag: Int,// 是否开启弹幕
    val screenStyleFlag: Int,// 屏幕样式
    val playbackFlag: Int,// 是否开启回放
    val playbackUrl: String,// 回放地址
    var liveNotice: String,// 直播预告
    val userNick: String,// 直播作者昵称
    val userPic: String,// 作者头像
    val authorId: Long,// 作者ID
    val catalogId: String?,// 直播分类ID
    val hot_number_format: String,// 格式化后的热度数
    var liveStyle: Int?,// 直播样式
    var appCustomParams: String = "" // 自定义参数的字符串格式
)
