/*
 * ARouter service contract: initialise with a client id, and log the user out.
 */
package com.example.cmedia.raw.other

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IYouZanProvider : IProvider {

    //appId/clientId
    fun init(context: Context, clientId : String)

    fun userLogout(context: Context)
}
