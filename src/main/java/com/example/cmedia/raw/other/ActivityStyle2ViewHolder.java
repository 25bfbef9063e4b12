/*
 * Binds one activity list row in style 2: the title goes through PayTipsUtilsKt.payTips with the
 * pay label string and its size and corner radius, and the image view loads the item's slide
 * picture. No dates are shown in this style.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * 活动列表风格2的视图控制
 */
public class ActivityStyle2ViewHolder extends BaseStyleViewHolder {
    public TextView newsTitile;
    public TextView actvity_date;
    public CornerBlurView guideImg;


    public ActivityStyle2ViewHolder(View v) {
        super(v);
        newsTitile = Utility.findViewById(v, R.id.newsTitile);
        actvity_date = Utility.findViewById(v, R.id.actvity_date);
        guideImg = Utility.findViewById(v, R.id.guideImg);
    }

    public void setData(ArticleItem data) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei),
                data,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        guideImg.load(data.getSlidePic(), true);
    }
}
