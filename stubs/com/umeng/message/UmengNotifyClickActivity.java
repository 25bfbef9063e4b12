// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message), not the vendor SDK.
// As the real one does, it hands the intent it was started with to onMessage(Intent), posted from
// onCreate so that the subclass has finished its own onCreate first.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onMessage(intent);
                }
            }
        });
    }

    /** Called once per start with the intent that started the activity (a push tap or a plain launch). */
    public void onMessage(Intent intent) {
    }
}
