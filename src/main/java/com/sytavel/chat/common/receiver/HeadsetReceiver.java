/*
 * Listens for headset plug broadcasts and reports the headset and microphone state as a log line
 * and a short toast.
 */
package com.sytavel.chat.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sytavel.R;
import com.hyphenate.util.EMLog;

/**
 * 耳机接入广播
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The int extras count as present when nonzero, and a missing extra defaults to 0, so
        // absent keys read as false.
        boolean hasHeadset = intent.getIntExtra("state", 0) != 0;
        String headsetName = intent.getStringExtra("name");
        boolean hasMicrophone = intent.getIntExtra("microphone", 0) != 0;
        String msg = String.format(context.getString(R.string.headset_insert), hasHeadset, hasMicrophone);
        EMLog.d("HeadsetReceiver",msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
