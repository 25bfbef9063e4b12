// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), not the vendor SDK.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(PayReq req);
}
