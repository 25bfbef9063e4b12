/*
 * ARouter service contract for a circle module. initSdk prepares it with a Context, three getters
 * return its Fragments and enableCircleActivity gives a yes/no answer. refreshUserInfo and
 * putString push user data and a key-value string into it.
 */
package com.example.cmedia.raw.other

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface ICircleProvider : IProvider {

    /**
     * sdk 初始化
     */
    fun initSdk(context: Context)

    /**
     * 获取Circle主页Fragment
     */
    fun getFragment(): Fragment

    /**
     * 获取社区版fragment
     */
    fun  getJHCommunityMainFragment(): Fragment

    /**
     *  获取圈子主页fragment
     */
    fun  getJHCircleMainFragment(): Fragment

    fun enableCircleActivity(context: Context): Boolean

    fun refreshUserInfo(context: Context)

    fun putString(context: Context, key: String, value: String)
}
