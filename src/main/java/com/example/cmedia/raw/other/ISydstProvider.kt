/*
 * ARouter service contract for a statistics SDK. It covers init with site, platform and recposId
 * values, setting the user id, login and logout, and user profile upload. It also covers browse
 * events for open, close, like, share, mark and comment, plus search. Comment is overloaded, with
 * and without content details.
 */
package com.example.cmedia.raw.other

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ISydstProvider : IProvider {

    /**
     * This is the only method taking a Context; siteId, platformId and recposId are passed here
     * and not to later calls.
     */
    fun init(context: Context, siteId: String, platformId : String,recposId : String)

    //配置用户id
    fun setUserId(uid : String)

    //用户登录
    fun statisticsLogin(userId : String, lon : String, lat : String, addr : String)

    fun statisticsLogout()

    //上传用户信息
    fun stasticUserInfo(userid : String ,username : String,mobile : String, gender : String,birthday : String)

    //浏览内容收藏
    fun statisticsBrowseMark()

    //浏览内容点赞
    fun statisticsBrowseLike(like : Boolean)

    //浏览内容转发
    fun statisticsBrowseShare()

    //浏览内容评论
    fun statisticsBrowseComment()

    //浏览内容评论
    fun statisticsBrowseComment(channelId : String, contentId : String, type : Int, pubTime : String, title : String, url : String)

    //浏览内容打开
    fun statisticsBrowseOpen(channelId : String,
                            contentId : String,
                            type : Int,
                            pubTime : String,
                            title : String,
                            url : String)

    //浏览内容关闭
    fun statisticsBrowseClose(scrollTopProp : Double)

    //内容搜索
    fun statisticsSearch(key : String)

}
