// Stand-in for UnionPay's UPPayAssistEx (com.unionpay), not the vendor SDK.
// Payment stand-in: the UnionPay payment plugin is never found, so no payment starts ("not paid"),
// and the phone-Pay query answers that no secure element is available.
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        if (context == null || callback == null) {
            return UPSEInfoResp.PARAM_ERROR;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, "01", "no phone Pay available");
            }
        });
        return UPSEInfoResp.SUCCESS;
    }
}
