/*
 * ARouter service contract with the same init, offline-engine load and unload, stop, cancel and
 * release calls as the helper provider. The difference is that start takes an enableOffline flag
 * instead of a path.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IAsrSearchProvider: IProvider {


    fun init(context: Context, listener: AsrEventListener)

    fun loadOfflineEngine(asrOfflinePath: String)

    fun unloadOfflineEngine()

    fun start(enableOffline: Boolean)

    fun sendStop()

    fun sendCancel()

    fun release()

}
