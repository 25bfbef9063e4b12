package com.example.cmedia.raw.other

/**
 * 每个模块
 */
enum class TopBarControlType(val value: String) {
    /**
     * Each module type carries its string name in value, spelled exactly like the constant.
     */
    appfac("appfac"),
    text("text"),       //文本
    navigate("navigate"),   //导航
    searchBox("searchBox"),     //搜索框
    searchBtn("searchBtn"),         //搜索按钮
    logo("logo"),           //logo
    date("date"),      //时间
    weather("weather"),         //天气
    qrCode("qrCode"),        //二维码
    member("member"),        //会员
    voiceHelper("voiceHelper"), //小助手
    integral("integral")        //积分
}
