/*
 * ARouter service contract: init takes a context and an AsrEventListener, start takes an offline
 * path, and sendStop, sendCancel and release take no arguments.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IAsrCommentProvider: IProvider {

    fun init(context: Context, listener: AsrEventListener)

    fun start(asrOfflinePath: String)

    fun sendStop()

    fun sendCancel()

    fun release()
}
