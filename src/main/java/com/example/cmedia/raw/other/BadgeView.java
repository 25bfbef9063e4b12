/*
 * Shows an icon with a small count pinned to its top end corner, with both children built in code.
 * The icon is 24dp with 6dp margins on every side, which leaves room in the corner for the count.
 * The count text starts hidden and setBadgeText does not reveal it, so callers pair it with
 * showBadgeText(true).
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An icon with a small count over its top end corner (comments, likes).
 */
public class BadgeView extends FrameLayout {
    protected ImageView badgeImageView;
    protected TextView badgeTextView;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With these margins, a wrap_content BadgeView is 36dp square.
        int padding = dp(6);
        badgeImageView = new ImageView(context);
        badgeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams imageParams = new LayoutParams(dp(24), dp(24), Gravity.CENTER);
        imageParams.setMargins(padding, padding, padding, padding);
        addView(badgeImageView, imageParams);
        badgeTextView = new TextView(context);
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeTextView.setTextColor(Color.WHITE);
        badgeTextView.setGravity(Gravity.CENTER);
        badgeTextView.setPadding(dp(3), 0, dp(3), 0);
        badgeTextView.setVisibility(View.GONE);
        addView(badgeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The 8dp radius in pixels rounds the count's background into a pill.
        setBadgeTextBgColor(dp(8), Color.RED);
    }

    protected int dp(float value) {
        // Converts dp to pixels and truncates toward zero. At density 1.5, 3dp gives 4px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getBadgeImageView() {
        return badgeImageView;
    }

    public TextView getBadgeTextView() {
        return badgeTextView;
    }

    public void setBadgeText(String text) {
        // Only the text changes here. Visibility stays as showBadgeText last set it.
        badgeTextView.setText(text);
    }

    public void showBadgeText(boolean show) {
        badgeTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setsetBadgeImageDrawable(Drawable drawable) {
        badgeImageView.setImageDrawable(drawable);
    }

    /**
     * A rounded background of the count, radius in px.
     */
    public void setBadgeTextBgColor(int radius, int color) {
        // A new drawable is made on each call, so a colour change on one badge never reaches
        // another.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(color);
        badgeTextView.setBackground(bg);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passes the selected state on to the icon, so a state-list drawable on it follows this
        // view.
        badgeImageView.setSelected(selected);
    }
}
