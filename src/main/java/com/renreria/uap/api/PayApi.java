/*
 * Entry points for the payment screen: X5 core setup, plus two launchers of MwPayActivity that
 * pass the page URL, with openUrl also setting the isH5 extra.
 */
package com.renreria.uap.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renreria.uap.MwPayActivity;
import com.tencent.smtt.sdk.QbSdk;

public class PayApi {

    public static void initX5Environment(Context applicationContext){
        // Runs the X5 core setup with a callback that only logs when the core finishes loading.
        QbSdk.initX5Environment(applicationContext,  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }
            @Override
            public void onCoreInitFinished() {
            	Log.d("MainApplication", "x5 core load success");
            }
        });
    }

    public static void pay(Context context, String url){
        Intent intent=new Intent(context, MwPayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void openUrl(Context context, String url){
        Intent intent=new Intent(context, MwPayActivity.class);
        intent.putExtra("url", url);
        // Any non-null value turns H5 mode on; the "1" itself is never read.
        intent.putExtra("isH5", "1");
        context.startActivity(intent);
    }
}
