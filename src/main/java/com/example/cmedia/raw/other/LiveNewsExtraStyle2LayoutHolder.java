/*
 * Fills live extra style 2: channel logo, channel name with a pay label, current programme name,
 * and a read-only progress bar with the programme's start and end times. The programme currently
 * on air comes from the nowPlayBill object in the item's raw JSON. When it is missing, its name is
 * empty or its times fail to parse, the bar shows 0 and both time labels show 00:00.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.cmedia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 右边带播放 收藏和提醒按钮 样式
 */
public class LiveNewsExtraStyle2LayoutHolder extends BaseExtraStyleViewHolder {

    public TextView tvProgress, tvaAllTime, channelName, channelProgram;
    public SeekBar seekBar;

    public CornerBlurView channelLogo;

    public LiveNewsExtraStyle2LayoutHolder(View contentView) {
        super(contentView);

        channelLogo = (CornerBlurView) contentView.findViewById(R.id.channelLogo);
        channelName = (TextView) contentView.findViewById(R.id.channelName);
        tvProgress = (TextView) contentView.findViewById(R.id.tv_progress);
        tvaAllTime = (TextView) contentView.findViewById(R.id.tv_sumtime);
        seekBar = (SeekBar) contentView.findViewById(R.id.sb_live);
        channelProgram = (TextView) contentView.findViewById(R.id.channelProgram);
    }


    /**
     * 直播扩展样式数据填充
     *
     * @param item
     */
    public void setExtraLiveStyleItemData(ArticleItem item) {
        channelLogo.load(item.getLogo(),true);
        PayTipsUtilsKt.payTips(channelName, itemView.getResources().getText(R.string.pay_a_pei), item, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        // The bar only displays progress, so it is disabled to stop the user from dragging it, and
        // its padding is cleared.
        seekBar.setEnabled(false);
        seekBar.setPadding(0, 0, 0, 0);


        //原来数据
        JSONObject orginJson = item.orginDataObject;
        // item.orginDataObject must not be null. optJSONObject returns null when nowPlayBill is
        // missing or is not an object, which leads to the final else.
        JSONObject nowPlayBill = orginJson.optJSONObject("nowPlayBill");
        if (nowPlayBill != null) {
            Date beginTime = null;
            Date endTime = null;
            long start = 0;
            long end = 0;
            // optString gives an empty string for a missing key, and the parser below rejects that
            // with a ParseException.
            String begin = nowPlayBill.optString("starttime");
            String end2 = nowPlayBill.optString("endtime");
            String name = nowPlayBill.optString("name");

            // HH:mm is used only for the two time labels.
            SimpleDateFormat onlyTimeFormat = new SimpleDateFormat("HH:mm");

            // starttime and endtime must use this pattern in the device time zone. Any other
            // format throws ParseException, which is logged and the row shows zero progress.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            channelProgram.setText(name);
            // An empty programme name skips parsing entirely, although channelProgram has already
            // been set to it.
            if (TextUtils.isEmpty(name)) {
                seekBar.setProgress(0);
                tvaAllTime.setText("00:00");
                tvProgress.setText("00:00");
            } else {
                try {
                    beginTime = simpleDateFormat.parse(begin);
                    endTime = simpleDateFormat.parse(end2);
                    start = beginTime.getTime();
                    end = endTime.getTime();
                    long current = System.currentTimeMillis();
                    long progress = 0;
                    if (current >= end) {
                        //当现在时间大于now节目的结束时间时说明这个节目播完了，进度条应该设置为最大
                        seekBar.setMax(100);
                        // An ended programme shows a full bar on a 0 to 100 scale.
                        seekBar.setProgress(100);
                    } else if (current < start) {
                        // Not started yet: progress is 0, and the bar's max is not changed here.
                        progress = 0;
                        seekBar.setProgress((int) progress);
                    } else {
                        // 毫秒转为分钟
                        seekBar.setMax((int) ((end - start) / 60000));
                        // Example: start 20:00, end 21:00, now 20:30 gives a max of 3600000 /
                        // 60000 = 60 and a progress of 1800000 / 60000 = 30, half the bar.
                        // Division truncates, so a 90-second programme gets a max of 1.
                        progress = ((current - start) / 60000);
                        seekBar.setProgress((int) progress);

                    }
                    // The labels show the end time and the start time, such as "21:00" and
                    // "20:00", not the elapsed time.
                    tvaAllTime.setText(onlyTimeFormat.format(endTime));
                    tvProgress.setText(onlyTimeFormat.format(beginTime));
                } catch (ParseException e) {
                    // A parse failure resets the bar and the labels the same way as an empty name.
                    e.printStackTrace();
                    seekBar.setProgress(0);
                    tvaAllTime.setText("00:00");
                    tvProgress.setText("00:00");
                }
            }


        } else {
            seekBar.setProgress(0);
            tvaAllTime.setText("00:00");
            tvProgress.setText("00:00");
        }

    }
}
