/*
 * Buffers click records in memory and reports them to AppGlobalBroadcast as explicit broadcasts;
 * app start and first-open events are reported the same way. Each broadcast carries the package
 * name as "pkg", code 2, and a "type" of 1 for start, 2 for first open or 3 for a click batch.
 * addClickBuffer loads the batch size once, appends the record and asks callClickStatistic to
 * flush, which sends only when the buffer is full unless forced.
 */
package com.example.cmedia.raw.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StatisticUtil {

    /**
     * Static and shared by every caller; addClickBuffer fills it and each batch broadcast empties
     * it.
     */
    static ArrayList<StatisticItem> clickedBuffer = new ArrayList<StatisticItem>();
    /**
     * Zero means not loaded yet; addClickBuffer replaces it with the resource value or with 10.
     */
    static int statistic_submitmax = 0; //多少条上送

    /**
     * 方法添加一个点击数据行
     */
    public static void addClickBuffer(Context context, StatisticItem data) {

        if(statistic_submitmax <= 0){
            String statisticSubmitMax = context.getResources().getString(R.string.statistic_submitmax);
            if(TextUtils.isEmpty(statisticSubmitMax)||"0".equals(statisticSubmitMax)){
                statisticSubmitMax="10";
            }
            // A non-numeric resource value makes Integer.valueOf throw NumberFormatException out
            // of this method.
            statistic_submitmax = Integer.valueOf(statisticSubmitMax+"");
            if(statistic_submitmax<=0){
                statistic_submitmax=10;
            }
        }

        if(data != null) {
            clickedBuffer.add(data);
            callClickStatistic(context, false);
        }
    }

    //启动了客户端
    public static void callStartStatistic(Context context) {
        Intent intent = new Intent();
        intent.setAction("AppGlobalBroadcast");
        intent.setComponent(new ComponentName(context, AppGlobalBroadcast.class));
        intent.putExtra("pkg",context.getPackageName());
        intent.putExtra("code",2);
        intent.putExtra("type", 1);

        context.sendBroadcast(intent);
    }

    //首次使用广播
    public static void callFirstOpenStatistic(Context context) {
        Intent intent = new Intent();
        intent.setAction("AppGlobalBroadcast");
        intent.setComponent(new ComponentName(context, AppGlobalBroadcast.class));
        intent.putExtra("pkg",context.getPackageName());
        intent.putExtra("code",2);
        intent.putExtra("type", 2);
        context.sendBroadcast(intent);
    }


    /**
     * 广播点击数据统计
     */
    public static void callClickStatistic(Context context, boolean forceCall) {

        // With a batch size of 10, the tenth buffered record triggers a send; forceCall sends
        // whatever is buffered.
        if (clickedBuffer.size() >= statistic_submitmax || forceCall) {
            if(clickedBuffer.size()==0){
                return;
            }
            Intent intent = new Intent();
            intent.setAction("AppGlobalBroadcast");
            intent.setComponent(new ComponentName(context, AppGlobalBroadcast.class));
            intent.putExtra("pkg",context.getPackageName());
            intent.putExtra("code",2);
            intent.putExtra("type", 3);
            // Collections.copy needs a destination at least as long as the source, so the list is
            // pre-sized with nulls. The copy keeps the broadcast's list apart from the buffer
            // cleared below.
            ArrayList<StatisticItem> tmp = new ArrayList<>(Arrays.asList(new StatisticItem[clickedBuffer.size()]));
            Collections.copy(tmp, clickedBuffer);
            intent.putParcelableArrayListExtra("data", tmp);

            context.sendBroadcast(intent);

            clickedBuffer.clear();

        }

    }

}
