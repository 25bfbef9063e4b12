package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The live and lookback columns related to a detail page: widget 1007 (RELATED_COLUMN) lists its
 * items one under another, widget 1013 (RELATED_COLUMN_HORIZONTAL_SCROLL) in a row that scrolls
 * sideways, each item three quarters of the screen wide.
 */
public class ComponentLiveLookBackView extends ComponentRelatedNewsView {

    public final int widget;

    public ComponentLiveLookBackView(@NonNull Context context, int widget) {
        super(context);
        this.widget = widget;
        if (widget == RelatedType.RELATED_COLUMN_HORIZONTAL_SCROLL) {
            rowWidth = Utility.getScreenSize(context)[0] * 3 / 4;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
