/*
 * Extends the de.hdodenhof circular image view without changes, forwarding all three constructors
 * so it can be built from code and from XML layouts.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（用 de.hdodenhof 的圆形图片控件绘制）
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
