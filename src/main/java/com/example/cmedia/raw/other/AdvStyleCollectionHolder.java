package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * An ad in a news list (item type 100861): its title and picture; a tap opens its link in the web
 * page and reports the click to the ad platform.
 */
public class AdvStyleCollectionHolder {
    protected final View itemView;
    protected TextView adTitle;
    protected NetImageView adImage;
    protected ArticleItem item;

    public AdvStyleCollectionHolder(View itemView) {
        this.itemView = itemView;
        adTitle = itemView.findViewById(R.id.adv_title);
        adImage = itemView.findViewById(R.id.adv_image);
        itemView.setOnClickListener(v -> onAdClick());
    }

    public void setItemAdvData(ArticleItem item) {
        this.item = item;
        itemView.setVisibility(View.VISIBLE);
        if (adTitle != null) {
            adTitle.setText(item.getTitle());
        }
        if (adImage != null) {
            adImage.load(item.getLogo());
        }
    }

    protected void onAdClick() {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        Object ad = item.getExtendField();
        if (ad instanceof IAdResults && ((IAdResults) ad).getAdResults() != null && !((IAdResults) ad).getAdResults().isEmpty()) {
            AfpStaticsUtils.clickStatics(((IAdResults) ad).getAdResults().get(0));
        }
        WebViewPageActivity.start(item.getTitle(), item.getUrl(), itemView.getContext());
    }
}
