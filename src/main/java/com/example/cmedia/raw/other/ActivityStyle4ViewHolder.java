/*
 * Binds one activity list row in style 4, a title with the pay label and the slide picture.
 * resizeImgLayout sets the image view's height from a width at a fixed ratio. The date format
 * field is not read by any method shown here.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cmedia.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 活动列表风格4的视图控制
 */
public class ActivityStyle4ViewHolder extends BaseStyleViewHolder {

    public CornerBlurView itemIcon;
    public TextView tvTitle;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ActivityStyle4ViewHolder(View v) {
        super(v);
        itemIcon = Utility.findViewById(v, R.id.itemIcon);
        tvTitle = Utility.findViewById(v, R.id.tvtitle);
    }

    public void setData(ArticleItem data) {
        PayTipsUtilsKt.payTips(tvTitle, itemView.getResources().getText(R.string.pay_a_pei),
                data,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        itemIcon.load(data.getSlidePic());

    }

    protected void resizeImgLayout(int width) {
        ViewGroup.LayoutParams param = itemIcon.getLayoutParams();
        // The divisor is close to 36/13, so a width of 720 gives a height of about 260, with any
        // fraction dropped by the int cast.
        param.height = (int) (width / 2.7692308f);//由于定义高宽比一定所以这里直接计算
        itemIcon.setLayoutParams(param);
        itemIcon.postInvalidate();
    }
}
