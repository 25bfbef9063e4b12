// Stand-in for the XYLink NemoSDK login callback (see NemoSDK).
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {
    void onFailed(int errorCode);

    void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology);
}
