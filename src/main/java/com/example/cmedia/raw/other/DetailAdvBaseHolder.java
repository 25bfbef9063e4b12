package com.example.cmedia.raw.other;

import android.view.View;

/**
 * The ad of an article page, above or below the article: shown like a list ad, hidden until it
 * has its data.
 */
public class DetailAdvBaseHolder extends AdvStyleCollectionHolder {

    public DetailAdvBaseHolder(View itemView) {
        super(itemView);
        itemView.setVisibility(View.GONE);
    }

    public void setAdData(ArticleItem item) {
        setItemAdvData(item);
    }
}
