package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The recommended news of a detail page (component widget 1010): drawn like the related news,
 * with the news list in its detail-recommend mode.
 */
public class ComponentRecommendNewsView extends ComponentRelatedNewsView {

    public ComponentRecommendNewsView(@NonNull Context context) {
        super(context);
    }

    public ComponentRecommendNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initOtherViews() {
        super.initOtherViews();
        newsAdaptor.isNewsDetailRecommend = true;
    }
}
