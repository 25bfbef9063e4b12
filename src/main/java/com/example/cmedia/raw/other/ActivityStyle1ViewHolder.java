/*
 * Binds one activity list row in style 1: a status badge and date line worked out from the item's
 * start and end times, a pay label and a list picture. setData reads the times from the item's
 * original JSON, compares them with the current clock and picks one of three badge texts, colors
 * and backgrounds. The date parsing sits in a try block, so a failure there still lets the label
 * and image be bound.
 */
package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.cmedia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 活动列表风格1的视图控制
 */

public class ActivityStyle1ViewHolder extends BaseStyleViewHolder {

    public CornerBlurView itemIcon;
    public TextView itemTime;
    public TextView itemState;
    public TextView itemLable;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ActivityStyle1ViewHolder(View v) {
        super(v);
        itemLable = Utility.findViewById(v, R.id.itemLable);
        itemTime = Utility.findViewById(v, R.id.itemtime);
        itemState = Utility.findViewById(v, R.id.tv_state);
        itemIcon = Utility.findViewById(v, R.id.itemIcon);
    }


    public void setData(ArticleItem newsItem) {

        try {
            JSONObject orginData = newsItem.orginDataObject;
            // The JSON times are in seconds and are multiplied by 1000 for Date and
            // currentTimeMillis; for example, 1000 becomes 1000000 ms. A missing key reads as 0.
            long startTime = orginData.optLong("startTime") * 1000;
            long endTime = orginData.optLong("endTime") * 1000;
            long currentTime = System.currentTimeMillis();

            Date d_startTime = new Date(startTime);
            Date d_endTime = new Date(endTime);

            String s_startTime = mDateFormat.format(d_startTime);
            String s_endTime = mDateFormat.format(d_endTime);

            // Strict comparisons make the exact start and end instants count as in progress.
            if (currentTime < startTime) {
                itemState.setText("未开始");
                itemState.setTextColor(Color.parseColor("#FFDBC9A7"));
                itemState.setBackgroundResource(R.drawable.bg_activity_small_state1);

                itemTime.setText("开始时间 " + s_startTime);
            } else if (currentTime > endTime) {
                itemState.setText("已结束");
                itemState.setTextColor(Color.parseColor("#FF333333"));
                itemState.setBackgroundResource(R.drawable.bg_activity_small_state2);

                itemTime.setText("结束时间 " + s_endTime);
            } else {
                itemState.setText("进行中");
                itemState.setTextColor(Color.parseColor("#FFFFFFFF"));
                itemState.setBackgroundResource(R.drawable.bg_activity_small_state3);

                itemTime.setText(s_startTime + " — " + s_endTime);
            }

        } catch (Exception ex) {
            // When the JSON object is null or formatting fails, the badge and time views keep
            // whatever text they showed before, which may belong to the row this view was recycled
            // from.
            ex.printStackTrace();
        }

        PayTipsUtilsKt.payTips(itemLable, itemView.getResources().getText(R.string.pay_a_pei), newsItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        itemIcon.load(newsItem.getListPic(), true);
    }
}
