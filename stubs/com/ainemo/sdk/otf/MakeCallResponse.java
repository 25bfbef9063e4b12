// Stand-in for the XYLink NemoSDK call callback (see NemoSDK).
package com.ainemo.sdk.otf;

public interface MakeCallResponse {
    void onCallSuccess();

    void onCallFail(int error, String msg);
}
