/*
 * Sends the user's typed picture-captcha answer to the server together with device info for the
 * given context. The reply goes to the callback through the BaseDataReciverHandler set up in init.
 */
package com.example.cmedia.raw.other

import android.content.Context

import com.fenralia.app.user.utils.DeviceInfo

class AuthenticationCheckDataInvoker(callBack: DataInvokeCallBack<BaseMessageReciver>) :
    BaseDataInvoker<BaseMessageReciver>() {

    init {
        dataReciver = BaseDataReciverHandler(callBack)
    }

    fun checkAuthentication(verify: String, context: Context) {
        val info =
            DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server()
        DataInvokeUtil.checkPictureCaptcha(
            verify,
            info,
            dataReciver as LoadNetworkBack<IJsonParsable>,
            BaseMessageReciver() as IJsonParsable
        )
    }
}
