/*
 * Holds the views of one grid cell and binds an ArticleItem to them. The title gets a pay label,
 * type 5 items show a duration badge, and the image area's height is set to about 0.67 of its
 * width. The image is loaded from the list picture or the logo depending on the type. When the
 * image area has not been measured yet, the height is set once in a pre-draw listener instead of
 * immediately.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class JingHuaGridItemViewHolder extends ViewHolderBase {
    public ImageView guideImg;
    public TextView videoDurationTxt;
    public TextView newsTitile;
    public View imgLayout;

    public JingHuaGridItemViewHolder(View lyt) {
        super(lyt);
        imgLayout =lyt.findViewById(R.id.imgLayout);
        videoDurationTxt = lyt.findViewById(R.id.videoDurationTxt);
        newsTitile = lyt.findViewById(R.id.newsTitile);
        guideImg = lyt.findViewById(R.id.guideImg);
    }

    public void setGridItemData(ArticleItem article) {
        PayTipsUtilsKt.payTips(newsTitile,itemView.getResources().getText(R.string.pay_a_pei),article,itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // Holders are recycled, so the badge visibility is reset on every bind. Type 5 shows
        // getProp4 as the text but hides the badge when that text is empty.
        if (5 == article.getType()) {

            videoDurationTxt.setVisibility(View.VISIBLE);
            videoDurationTxt.setText(article.getProp4());
            if (TextUtils.isEmpty(article.getProp4())) {
                videoDurationTxt.setVisibility(View.GONE);
            }

        } else {
            videoDurationTxt.setVisibility(View.GONE);
        }

        int measuredWidth = imgLayout.getMeasuredWidth();
        if (measuredWidth > 0) {
            ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
            // Height is width divided by 4/2.68, which is about 0.67 of the width. For example,
            // 300 px gives roughly 201 px, and the int cast truncates any fraction.
            layoutParams.height = (int) (measuredWidth / (4f / 2.68f));

            imgLayout.setLayoutParams(layoutParams);
            imgLayout.postInvalidate();
        } else {

            // not measured yet: size the image area once before the first draw
            guideImg.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so it runs only once. Each bind
                            // made before measurement registers its own listener.
                            guideImg.getViewTreeObserver().removeOnPreDrawListener(this);
                            int measuredWidth = imgLayout.getMeasuredWidth();
                            ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
                            layoutParams.height = (int) (measuredWidth / (4f / 2.68f));

                            imgLayout.setLayoutParams(layoutParams);
                            imgLayout.postInvalidate();
                            // Returning true lets the pending draw go ahead with the new height.
                            return true;
                        }
                    });

        }
        // Sets the default background before loading the image, so it shows until the image
        // arrives.
        guideImg.setBackgroundResource(DefaultBgUtil.getDefaultImageBg(itemView.getContext()));

        // Type 100862 uses the list picture; every other type uses the logo.
        String url = article.getType() == 100862 ? article.getListPic() : article.getLogo();
        FunKt.load(guideImg,url,4);
    }
}
