/*
 * Sends a password-reset request. The constructor wraps the caller's callback in a LoginReciver
 * stored as dataReciver. Findpsw passes the mobile number, token, both password entries and the
 * device's server description to DataInvokeUtil.findpsw with that receiver.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.utils.DeviceInfo;

/**
 * 找回密码服务器交互类
 */
public class FindpswDate extends BaseDataInvoker {

    public FindpswDate(DataInvokeCallBack<BaseMessageReciver> dataCallBack) {

        dataReciver = new LoginReciver(dataCallBack);
    }

    /**
     * 找回密码接口
     */
    public void Findpsw(String mobile, String token, String newpwd, String confirmpwd, Context context) {
        DataInvokeUtil.findpsw(mobile, token, newpwd, confirmpwd, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }

    class LoginReciver extends BaseDataReciverHandler<BaseMessageReciver> {
        public LoginReciver(DataInvokeCallBack<BaseMessageReciver> dataCallBack) {
            super(dataCallBack);
        }
    }
}
