/*
 * Requests a new picture captcha from the server, sending device info for the given context. The
 * reply reaches the callback through the BaseDataReciverHandler created in init.
 */
package com.example.cmedia.raw.other

import android.content.Context

import com.fenralia.app.user.utils.DeviceInfo

class AuthenticationGetDataInvoker(callBack: DataInvokeCallBack<BaseMessageReciver>) :
    BaseDataInvoker<BaseMessageReciver>() {
    init {
        dataReciver = BaseDataReciverHandler(callBack)
    }

    fun getAuthentication(context: Context) {
        // 获取图片
        val info =
            DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server()
        DataInvokeUtil.getPictureCaptcha(
            info,
            dataReciver as LoadNetworkBack<IJsonParsable>,
            BaseMessageReciver() as IJsonParsable
        )
    }
}
