package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Remembers the last power event (charger plugged in or out) until the page reads and clears it:
 * a video page keeps playing through a pause that came with plugging in.
 */
public class PowerStateReciver extends BroadcastReceiver {
    private String state;

    @Override
    public void onReceive(Context context, Intent intent) {
        state = intent != null ? intent.getAction() : null;
    }

    /**
     * Intent.ACTION_POWER_CONNECTED or ACTION_POWER_DISCONNECTED, or null.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
