/*
 * Hooks that a detail screen forwards to an SDK: attaching a WebView, page finished, pause and
 * activity results.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.webkit.WebView;

public interface IKunMingXinHuaSheSDKDetail {
    void init(WebView webView);
    void onPageFinished(WebView view);
    void onPause();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
