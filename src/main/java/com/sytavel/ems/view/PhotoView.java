/*
 * Adds no behaviour of its own: both constructors pass straight to the parent zoomable image view,
 * so it can be built in code or from XML.
 */
package com.sytavel.ems.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放查看的大图（缩放与拖动由 com.sytavel.view.photoview.PhotoView 处理）
 */
public class PhotoView extends com.sytavel.view.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
