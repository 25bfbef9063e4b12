/*
 * Banner variant that inflates its own layout and draws each indicator dot from one tinted shape,
 * white when focused and grey otherwise. Selecting or deselecting a page changes only the dot's
 * layout params. A selected dot gets width dimen8 and an unselected one width dimen4. inflate
 * binds the pager, text views, dot container and handler from that layout, so it must run before
 * any of those fields are used.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.cmedia.R;

public class NetImageBanner4Component2 extends NetImageBannerX {

    public NetImageBanner4Component2(Context context) {
        super(context);
    }

    public NetImageBanner4Component2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelected(View view, boolean isContinu) {
        LinearLayout.LayoutParams params;
        // When isContinu is true the dot gets fresh params of dimen8 by dimen4 with a dimen4 start
        // margin. Otherwise only the width of its existing params changes, so those params must
        // already be LinearLayout.LayoutParams or the cast throws.
        if (isContinu) {
            params = new LinearLayout.LayoutParams( getContext().
                    getResources().
                    getDimensionPixelSize(R.dimen.dimen8),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        } else {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen8);
        }
        view.setLayoutParams(params);
    }

    @Override
    public void onUnSelected(View view, boolean isContinu) {
        LinearLayout.LayoutParams params;
        // Unselected dots become dimen4 square when fresh params are built, or just narrow back to
        // dimen4 when the existing params are reused.
        if (isContinu) {
            params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4), getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        } else {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen4);
        }
        view.setLayoutParams(params);
    }

    @Override
    protected Drawable getBannerDotFocusDrawable() {
        return Utility.tintDrawable(Color.WHITE, ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));
    }

    @Override
    protected Drawable getBannerDotNormalDrawable() {
        return Utility.tintDrawable(Color.parseColor("#999999"), ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));
    }

    @Override
    public int getResLayout() {
        return R.layout.lib_image_banner4component2;
    }

    @Override
    public void inflate() {
        // The guard turns repeated calls into no-ops, so the layout is inflated and the fields
        // bound only once.
        if (initilized) return;
        initilized = true;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getResLayout(), this);

        bottomLabelLayout = findViewById(R.id.bottomLabelLayout);
        bottomLabelLayout.requestLayout();
        topLabelLayout = findViewById(R.id.topLabelLayout);
        topLabelLayout.requestLayout();

        // An offscreen limit of 5 keeps up to five pages on each side of the current one alive in
        // the ViewPager.
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(5);
        textDesc = (TextView) findViewById(R.id.textDesc);
        textDesc_top = (TextView) findViewById(R.id.textDesc_top);
        dotContainer = (ViewGroup) findViewById(R.id.dotContainer);

        // The handler is built only after mViewPager is bound, because it is given that pager.
        mViewHandler = new MyHandler(mViewPager);
        mContainer = (RelativeLayout) findViewById(R.id.container);
        currentImage = (TextView) findViewById(R.id.currentImage);
        mJxTitleText = (TextView) findViewById(R.id.jxTitle);
    }

    @Override
    public void updateLayoutParam() {
        super.updateLayoutParam();
    }

    /**
     * Overrides the false returned by NetImageBannerX, asking for the focused dot colour to be
     * tinted.
     */
    @Override
    protected boolean needTintFocustDotColor() {
        return true;
    }
}
