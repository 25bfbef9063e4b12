/*
 * A three-tab header inflated from a layout, with one underline indicator that slides under the
 * selected label. A click styles the clicked label as selected and the other two as unselected,
 * animates the indicator to the clicked label, then reports the tab constant to the listener.
 * selectFound applies the same styling and animation without notifying anyone. The indicator
 * starts under the workspace label through a margin set after layout.
 */
package com.sytavel.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

public class HomeTopNavView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private OnTabChangeListener mOnTabChangeListener;

    public static final int TAB_WORKSPACE = 0;
    public static final int TAB_PARK = 1;
    public static final int TAB_FOUND = 2;

    private TextView tvWorkspace, tvPark, tvFound;

    private View vIndicator;

    public HomeTopNavView(Context context) {
        this(context, null);
    }

    /**
     * Inflation must come before initView, whose lookups find the inflated children, and
     * initIndicator uses those children too.
     */
    public HomeTopNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_home_top_nav, this);
        initView();
        initIndicator();
    }

    private void initView() {
        tvWorkspace = findViewById(R.id.tv_workspace);
        tvPark = findViewById(R.id.tv_park);
        tvFound = findViewById(R.id.tv_found);
        vIndicator = findViewById(R.id.v_indicator);
        initListener();
    }

    private void initListener() {
        tvWorkspace.setOnClickListener(this);
        tvPark.setOnClickListener(this);
        tvFound.setOnClickListener(this);
    }

    private void initIndicator() {
        // Posted rather than run in the constructor, where the widths are still 0; with left 0, a
        // label 100 wide and an indicator 30 wide, the margin is 35.
        vIndicator.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams params = (LayoutParams) vIndicator.getLayoutParams();
                int left = tvWorkspace.getLeft();
                int width = tvWorkspace.getWidth();
                int indicatorWidth = vIndicator.getWidth();

                // The margin sets the indicator's laid-out left, which focusText later subtracts,
                // so the indicator's translation is measured from this point.
                params.leftMargin = left + width / 2 - indicatorWidth / 2;
                vIndicator.setLayoutParams(params);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each branch styles the labels before notifying, so the listener sees the new selection
        // already applied; clicking the tab that is already selected still restyles, animates and
        // notifies.
        switch (view.getId()) {
            case R.id.tv_workspace:
                focusText(tvWorkspace);
                clearFocusText(tvPark);
                clearFocusText(tvFound);

                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChange(TAB_WORKSPACE);
                }
                break;
            case R.id.tv_park:
                focusText(tvPark);
                clearFocusText(tvFound);
                clearFocusText(tvWorkspace);
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChange(TAB_PARK);
                }
                break;
            case R.id.tv_found:
                focusText(tvFound);
                clearFocusText(tvPark);
                clearFocusText(tvWorkspace);
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChange(TAB_FOUND);
                }
                break;
            default:
        }
    }

    /**
     * Selects the third tab visually without calling the listener.
     */
    public void selectFound() {
        focusText(tvFound);
        clearFocusText(tvPark);
        clearFocusText(tvWorkspace);
    }


    private void focusText(final TextView textView) {
        // Selected look: color text222, bold, 22 sp; the size change alters the label's width,
        // which the posted animation reads when it runs.
        textView.setTextColor(mContext.getResources().getColor(R.color.text222));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(22);

        textView.post(new Runnable() {
            @Override
            public void run() {
                // The target puts the indicator's center under the label's center, as an offset
                // from the indicator's laid-out left. With x 200, a label 100 wide, an indicator 30
                // wide and a left of 75, toX is 160. The animation starts from the indicator's
                // current translation.
                float toX = textView.getX() + textView.getWidth() / 2f - vIndicator.getWidth() / 2f - vIndicator.getLeft();
                // Starting from the current translation lets a new animation take over from
                // wherever a previous one left the indicator.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(vIndicator, "translationX", vIndicator.getTranslationX(), toX);
                translationX.setDuration(100);
                translationX.start();

            }
        });
    }

    private void clearFocusText(TextView textView) {
        // Unselected look: color text666, regular, 16 sp; the indicator is not touched here.
        textView.setTextColor(mContext.getResources().getColor(R.color.text666));
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextSize(16);

    }

    public void setOnTabChangeListener(OnTabChangeListener mOnTabChangeListener) {
        this.mOnTabChangeListener = mOnTabChangeListener;
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

}
