/*
 * Subclass of MyListView that adds no behaviour: its three constructors only forward to the
 * matching superclass constructors.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elvivia.lib_comview.view.selview.MyListView;

/**
 * 放在滚动容器里的列表：高度撑开显示全部条目（见 MyListView）
 */
public class CustomListView extends MyListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
