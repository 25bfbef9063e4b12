package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar a navigate page puts above its content when it has none from its activity: the
 * page's title in the middle, in white on the bar's colour.
 */
public class TopActionBar extends RelativeLayout {

    private TextView titleView;

    public TopActionBar(Context context) {
        this(context, null);
    }

    public TopActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setText(title);
        }
    }

    /**
     * Shows the title as the bar's headline (bold). Returns false, and changes nothing, when
     * there is no title to show.
     */
    public boolean setTopBarTitile(String title) {
        if (titleView == null || TextUtils.isEmpty(title)) {
            return false;
        }
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        return true;
    }

    /**
     * Drops the title view; the bar shows nothing afterwards.
     */
    public void destory() {
        titleView = null;
    }
}
