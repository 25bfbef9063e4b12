/*
 * Customizes a banner built on NetImageBannerX. It inflates its own layout into itself, binds the
 * child views into fields the base class declares, and sizes and tints the indicator dots.
 * onSelected gives a dot the R.dimen.dimen8 width and onUnSelected the R.dimen.dimen4 width, so
 * the active dot shows wider. Focused and normal dots come from the same dot_shape drawable,
 * tinted white and #999999.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;

public class NetImageBanner4Component extends NetImageBannerX {

    public NetImageBanner4Component(Context context) {
        super(context);
    }

    public NetImageBanner4Component(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean needTintFocustDotColor() {
        return true;
    }

    @Override
    public void onSelected(View view, boolean isLastPosition) {
        LinearLayout.LayoutParams params;
        // For the last position a fresh params object is built: width dimen8, height dimen4 and
        // start margin dimen4. Any other position keeps the view's existing params and changes
        // only the width, so its height and margins stay as they were.
        if (isLastPosition){
            params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dimen8), getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        }
        else {
            // The cast requires the dot's parent to hand out LinearLayout params; otherwise it
            // throws ClassCastException.
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width=getContext().getResources().getDimensionPixelSize(R.dimen.dimen8);
        }
        // Changing width on the existing params object does not lay the view out again on its own;
        // setLayoutParams applies the change.
        view.setLayoutParams(params);

    }

    @Override
    public void onUnSelected(View view, boolean isFirstPosition) {
        LinearLayout.LayoutParams params;
        if (isFirstPosition){
            // The first position gets a new dimen4 by dimen4 square with a dimen4 start margin,
            // replacing whatever params it had.
            params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4), getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        }
        else {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width=getContext().getResources().getDimensionPixelSize(R.dimen.dimen4);
        }

        view.setLayoutParams(params);

    }

    @Override
    protected Drawable getBannerDotFocusDrawable() {
        // Each call fetches the drawable anew from ContextCompat and tints it.
        return Utility.tintDrawable(Color.WHITE, ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));

    }

    @Override
    protected Drawable getBannerDotNormalDrawable() {
        return Utility.tintDrawable(Color.parseColor("#999999"), ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));
    }

    @Override
    public int getResLayout() {
        return R.layout.lib_image_banner4component;
    }

    @Override
    public void inflate() {
        // The initilized flag makes inflate run once; a second call returns before inflating
        // again, which would add a duplicate set of children.
        if (initilized) {
            return;
        }

        initilized = true;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views to this banner, so the findViewById
        // calls below search that tree.
        layoutInflater.inflate(getResLayout(), this);

        bottomLabelLayout = findViewById(R.id.bottomLabelLayout);
        bottomLabelLayout.requestLayout();
        topLabelLayout = findViewById(R.id.topLabelLayout);
        topLabelLayout.requestLayout();
        mViewPager = findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on each swipe.
        mViewPager.setOffscreenPageLimit(5);
        textDesc = findViewById(R.id.textDesc);
        textDesc_top = findViewById(R.id.textDesc_top);
        dotContainer = findViewById(R.id.dotContainer);
        // Built after mViewPager is assigned, since the handler is given the pager.
        mViewHandler = new NetImageBanner.MyHandler(mViewPager);
        mContainer = findViewById(R.id.container);
        currentImage = findViewById(R.id.currentImage);
        mJxTitleText = findViewById(R.id.jxTitle);
    }

    @Override
    public void updateLayoutParam() {
        super.updateLayoutParam();
    }
}
