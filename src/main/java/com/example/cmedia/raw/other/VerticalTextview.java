/*
 * Rotates a list of one-line texts in a TextSwitcher. startAutoScroll shows the first line without
 * animation. A self-reposting Runnable on the main looper then moves one line on per still time
 * with a slide-up animation, wrapping back to the start. currentId holds the index on screen and
 * is read by the click listener set on each TextView the factory makes, so a tap reports the
 * visible line. stopAutoScroll, also run on detach, removes the pending Runnable.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the lines of textList one after another, each sliding up in after textStillTime ms (the
 * hot words of the search box). isSetHtml reads the lines as HTML. A tap reports the line shown.
 */
public class VerticalTextview extends TextSwitcher {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read on every step, so it can be changed between steps; an empty list makes a step do
     * nothing.
     */
    public ArrayList<String> textList = new ArrayList<>();
    public boolean isSetHtml = false;
    private float textSize = 14f;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private long animTime = 300;
    /**
     * Starts at -1 before the first line, so the first step lands on index 0.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts itself again after each step, so one post keeps the rotation going until it is
     * removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext(true);
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory reads the style fields when each of the switcher's views is created. Values
        // set later reach existing views only through setText(float, int, int).
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setOnClickListener(v -> {
                if (itemClickListener != null && !textList.isEmpty() && currentId >= 0) {
                    // The modulo keeps the index in range if textList shrank after the line was
                    // shown.
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            });
            return t;
        });
        // Installs the default 300 ms slide animations.
        setAnimTime(animTime);
    }

    /**
     * Text size (sp), padding (px) and colour of the lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView t = (TextView) getChildAt(i);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                t.setPadding(padding, padding, padding, padding);
                t.setTextColor(textColor);
            }
        }
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        this.animTime = animDuration;
        // Incoming text moves from one own height below into place; outgoing text moves from its
        // place to one height above, which gives an upward scroll.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void showNext(boolean animate) {
        if (textList == null || textList.isEmpty()) {
            return;
        }
        // Wraps around: with 3 lines, index 2 is followed by 0.
        currentId = (currentId + 1) % textList.size();
        String text = textList.get(currentId);
        CharSequence shown = isSetHtml ? Html.fromHtml(text) : text;
        if (animate) {
            // setText plays the in and out animations; setCurrentText swaps without them.
            setText(shown);
        } else {
            setCurrentText(shown);
        }
    }

    /**
     * Shows the first line now and the next ones every textStillTime ms (only with more than one).
     */
    public void startAutoScroll() {
        // Removes any pending step first, so repeated calls never run two rotations.
        stopAutoScroll();
        currentId = -1;
        showNext(false);
        // A single line stays put and nothing is posted.
        if (textList != null && textList.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting once the view leaves the window.
        stopAutoScroll();
    }

}
