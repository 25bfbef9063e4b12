// Stand-in for UnionPay's UPQuerySEPayInfoCallback (com.unionpay), not the vendor SDK.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String SEName, String seType, int cardNumbers, Bundle reserved);

    void onError(String SEName, String seType, String errorCode, String errorDesc);
}
