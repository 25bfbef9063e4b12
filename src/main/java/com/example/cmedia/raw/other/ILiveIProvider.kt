/*
 * ARouter service contract for live pushing from an activity with a path and orientation, plus SDK
 * initialisation from a Context.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ILiveIProvider : IProvider {
    /**
     * 推流
     */
    fun push(activity: Activity, path: String,orientation:Int)

    /**
     * 初始化SDK
     * @param context Context
     */
    fun initSdk(context: Context)
}
