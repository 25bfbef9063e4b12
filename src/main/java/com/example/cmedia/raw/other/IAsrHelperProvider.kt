/*
 * ARouter service contract like the comment provider's, plus loadOfflineEngine, which takes an
 * offline path, and unloadOfflineEngine, separate from start.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IAsrHelperProvider: IProvider {

    fun init(context: Context, listener: AsrEventListener)

    fun loadOfflineEngine(asrOfflinePath: String)

    fun unloadOfflineEngine()

    fun start(asrOfflinePath: String)

    fun sendStop()

    fun sendCancel()

    fun release()

}
