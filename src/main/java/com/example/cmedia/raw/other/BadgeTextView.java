/*
 * Pins a small red count badge over another view and shows or hides it according to its text. The
 * constructor styles the badge and starts it hidden. Every text change, including those from
 * setBadgeCount, passes through the setText override, which decides visibility. setTargetView
 * moves the badge into a FrameLayout that wraps the target in the target's old slot, and reuses
 * that frame on later calls.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red count badge pinned over the top end corner of another view (setTargetView). It hides
 * itself while its text is empty or "0".
 */
public class BadgeTextView extends AppCompatTextView {

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // This is 3dp in pixels, truncated. At density 2 it is 6px, so the corner radius below is
        // 18px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad * 3);
        bg.setColor(Color.RED);
        setBackground(bg);
        // The badge stays hidden until text other than empty or "0" arrives.
        setVisibility(View.GONE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The text is trimmed before the check, so " 0 " hides the badge while "00" or "10" shows
        // it. Null counts as empty.
        String s = text == null ? "" : text.toString().trim();
        setVisibility(s.isEmpty() || "0".equals(s) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows count; 0 or less hides the badge.
     */
    public void setBadgeCount(int count) {
        // For example, 3 shows "3", while 0 or -2 set empty text and so hide the badge.
        setText(count > 0 ? String.valueOf(count) : "");
    }

    /**
     * Wraps target in a frame (in its place in its parent) and pins this badge over it.
     */
    public void setTargetView(View target) {
        // The badge is detached first, so it is never in two parents at once. A null or detached
        // target leaves it detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A frame tagged with this badge was made by an earlier call for this target, so only the
        // badge is put back and nothing is wrapped again.
        if (parent instanceof FrameLayout && parent.getTag() == this) {
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return;
        }
        int index = parent.indexOfChild(target);
        // The frame takes over the target's index and layout params, so the parent lays it out as
        // it did the target. The target is then centred inside the frame.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setTag(this);
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
