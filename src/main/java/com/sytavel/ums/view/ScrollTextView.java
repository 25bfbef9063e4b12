/*
 * Text view that forwards its own clicks to an OnTextViewListener when one is set.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 底部提示文字：点击时通知 OnTextViewListener
 */
public class ScrollTextView extends AppCompatTextView {

    private OnTextViewListener mListener;

    public interface OnTextViewListener {
        void onClick(View v);
    }

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installing this listener also makes the view clickable; a later setOnClickListener from
        // outside would replace it and stop the forwarding.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setOnTextViewListener(OnTextViewListener listener) {
        mListener = listener;
    }
}
