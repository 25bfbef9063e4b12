/*
 * Builds an industry chain card in one of two layouts chosen once at construction: a half layout
 * with a show-more control, or a full layout. In the half layout, setHalfFold shows or hides the
 * show-more control and its spacer together, and tapping show-more reports false to the fold
 * listener.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class XCardIndustryChainView extends LinearLayout {

    private Context mContext;
    private boolean isHalf; // 是否只展示上半部分
    private OnFoldClickListener listener;
    private View space_view;
    private View show_more_view;
    private boolean isFold;

    public XCardIndustryChainView(Context context, boolean isHalf) {
        super(context);
        this.isHalf = isHalf;
        init(context);
    }

    public XCardIndustryChainView(Context context) {
        this(context, null);
    }

    public XCardIndustryChainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The default for isHalf depends on the path. With XML attributes but no isHalf value it
     * becomes true. The context-only constructor passes null attrs, skips this block and leaves
     * the field false, so it inflates the full layout.
     */
    public XCardIndustryChainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            isHalf = ta.getBoolean(R.styleable.XCardStyleable_isHalf, true);
            ta.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        if (isHalf){
            View view = LayoutInflater.from(context).inflate(R.layout.x_card_industry_chain_view_half, this, true);
            initIndustryChainHalfView(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.x_card_industry_chain_view, this, true);
            initIndustryChainView(view);
        }

    }

    private void initIndustryChainView(View view) {
    }

    private void initIndustryChainHalfView(View view) {
        space_view = view.findViewById(R.id.space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always reports false, whatever the current fold state is.
                if (listener != null){
                    listener.onClick(false);
                }
            }
        });
    }

    /**
     * Only usable after the half layout was inflated, because the two views it toggles are looked
     * up only there.
     */
    public void setHalfFold(boolean isFold){
        this.isFold = isFold;
        show_more_view.setVisibility(isFold?VISIBLE:GONE);
        space_view.setVisibility(isFold?VISIBLE:GONE);
    }

    public void setOnFoldClickListener(OnFoldClickListener listener){
        this.listener = listener;
    }

    public interface OnFoldClickListener{
        void onClick(boolean isHalfFold);
    }
}
