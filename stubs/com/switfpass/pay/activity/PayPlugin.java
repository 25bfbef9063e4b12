// Stand-in for SwiftPass pay's PayPlugin (com.switfpass.pay.activity), not the vendor SDK.
// Payment stand-in: no wallet is reached, so no payment is made ("not paid"); the request is kept
// as the last one seen.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    private static RequestMsg lastRequest;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
    }

    public static RequestMsg getLastRequest() {
        return lastRequest;
    }
}
