/*
 * Sends one sign-in request through DataInvokeUtil, with a device description taken from the
 * application when one is set, and passes the answer to the given callback. Once destory has run,
 * the destroyed flag drops any answer that arrives later, and the parent's clear cancels the
 * subscriptions it holds.
 */
package com.fenralia.app.user.controller;

import com.example.cmedia.raw.other.AbsLoginCallBack;
import com.example.cmedia.raw.other.BaseMessageReciver;
import com.example.cmedia.raw.other.DataInvokeUtil;
import com.example.cmedia.raw.other.LoadNetworkBack;
import com.fenralia.app.user.net.AppfacUserSDK;
import com.fenralia.app.user.utils.DeviceInfo;

/**
 * Signs the user in with account and password (both RSA-encrypted by the caller); the answer
 * goes to the login callback, which keeps the user.
 */
public class SignInController extends BaseController {
    private boolean destroyed;

    public void login(String account, String platform, String password, String code, String codeKey,
                      final AbsLoginCallBack callBack) {
        // With no application set, the device text is empty instead of the call failing.
        String device = AppfacUserSDK.application != null
                ? DeviceInfo.getDeviceInfo(AppfacUserSDK.application).getDeviceInfo4Server() : "";
        // The order differs from login's own parameters: password comes before platform, and an
        // empty string fills the slot after platform.
        DataInvokeUtil.signIn(account, password, platform, "", code, codeKey, device,
                new LoadNetworkBack<BaseMessageReciver>() {
                    @Override
                    public void Success(BaseMessageReciver result) {
                        if (!destroyed && callBack != null) {
                            callBack.success(result);
                        }
                    }

                    @Override
                    public void Failure(Object reason) {
                        if (!destroyed && callBack != null) {
                            callBack.fault(reason);
                        }
                    }

                    // Other data is ignored and the callback is not called.
                    @Override
                    public void otherData(String error) {
                    }
                }, new BaseMessageReciver());
    }

    @Override
    public void destory() {
        destroyed = true;
        super.destory();
    }
}
