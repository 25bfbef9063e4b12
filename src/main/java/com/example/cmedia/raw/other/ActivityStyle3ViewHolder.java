/*
 * Binds one activity list row in style 3: the title through payTips, the slide picture, and a date
 * range line formatted from the item's JSON start and end seconds. resizeImgLayout sets the image
 * container's height from a width using a fixed ratio.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cmedia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 活动列表风格3的视图控制
 */
public class ActivityStyle3ViewHolder extends BaseStyleViewHolder {
    public TextView newsTitile;
    public TextView actvity_date;
    public View imgLayout;
    public CornerBlurView guideImg;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ActivityStyle3ViewHolder(View v) {
        super(v);
        newsTitile = Utility.findViewById(v, R.id.newsTitile);
        actvity_date = Utility.findViewById(v, R.id.actvity_date);
        imgLayout = Utility.findViewById(v, R.id.imgLayout);
        guideImg = Utility.findViewById(v, R.id.guideImg);
    }

    public void setData(ArticleItem data) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei),
                data,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        guideImg.load(data.getSlidePic(), true);


        try {
            JSONObject orginData = data.orginDataObject;
            // Seconds are converted to milliseconds; a missing key reads as 0, which is still
            // formatted as a date rather than left blank.
            long startTime = orginData.optLong("startTime") * 1000;
            long endTime = orginData.optLong("endTime") * 1000;

            Date d_startTime = new Date(startTime);
            Date d_endTime = new Date(endTime);

            String s_startTime = mDateFormat.format(d_startTime);
            String s_endTime = mDateFormat.format(d_endTime);

            String strTime = s_startTime + " — " + s_endTime;

            actvity_date.setText(strTime);

        } catch (Exception ex) {
            // If the JSON object is null, the date text is left as it was, which may belong to the
            // row this view was recycled from.
            ex.printStackTrace();
        }
    }

    protected void resizeImgLayout(int width) {
        ViewGroup.LayoutParams param = imgLayout.getLayoutParams();
        // Height is width divided by 2.4; for example, width 720 gives about 300, with any
        // fraction dropped by the int cast.
        param.height = (int) (width / 2.4f);//由于定义高宽比一定所以这里直接计算
        imgLayout.setLayoutParams(param);
        imgLayout.postInvalidate();
    }
}
