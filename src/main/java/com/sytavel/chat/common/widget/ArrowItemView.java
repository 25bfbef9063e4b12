/*
 * Inflates a title, content and arrow row into this layout and fills it from XML attributes at
 * construction. The two shorter constructors forward to the three-argument one. Only the content
 * text view is exposed for later changes.
 */
package com.sytavel.chat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 设置项：标题、内容与右侧箭头
 */
public class ArrowItemView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivArrow;

    public ArrowItemView(Context context) {
        this(context, null);
    }

    public ArrowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_layout_arrow_item_view, this);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivArrow = findViewById(R.id.iv_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemView);
        // A missing title or content attribute comes back null and leaves the text empty.
        tvTitle.setText(a.getString(R.styleable.ArrowItemView_arrowItemTitle));
        tvContent.setText(a.getString(R.styleable.ArrowItemView_arrowItemContent));
        // The arrow stays visible unless arrowItemShowArrow is set to false.
        ivArrow.setVisibility(a.getBoolean(R.styleable.ArrowItemView_arrowItemShowArrow, true) ? VISIBLE : GONE);
        // The TypedArray is recycled once read, so it must not be used after this point.
        a.recycle();
    }

    public TextView getTvContent() {
        return tvContent;
    }
}
