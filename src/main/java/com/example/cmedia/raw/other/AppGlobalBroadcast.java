package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

/**
 * The sub-app's global receiver. Code 2 carries the statistics StatisticUtil sends: type 1 the
 * start, 2 the first open, 3 a batch of news clicks (StatisticItem, in "data"); each is written to
 * the log, a click batch item by item.
 */
public class AppGlobalBroadcast extends BroadcastReceiver {
    private static final String TAG = "AppGlobalBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("code", 0) != 2) {
            return;
        }
        String pkg = intent.getStringExtra("pkg");
        int type = intent.getIntExtra("type", 0);
        if (type == StatisticType.ClickNews) {
            ArrayList<StatisticItem> items = intent.getParcelableArrayListExtra("data");
            if (items == null) {
                return;
            }
            for (StatisticItem item : items) {
                if (item != null) {
                    Log.i(TAG, pkg + " click article=" + item.article_id + " nid=" + item.nid + " category="
                            + item.category + " type=" + item.type + " time=" + item.timestamp);
                }
            }
        } else {
            Log.i(TAG, pkg + (type == StatisticType.StartApp ? " start" : type == StatisticType.FirstOpen ? " first open" : " type " + type));
        }
    }
}
