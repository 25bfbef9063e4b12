// Stand-in for ChinaUMS unified pay's UnifyPayListener (com.chinaums.pppay.unify), not the vendor SDK.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
