/*
 * Operations card built in a half or full layout chosen at construction. The half layout exposes a
 * show-more control and a spacer that setHalfFold shows or hides together, and getDevHalfFold
 * returns the last value set; a show-more tap reports false to the fold listener. The full layout
 * hosts an operations detail view that its own show-more control expands and collapses in place,
 * without involving the listener.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class XCardOperaView extends LinearLayout {

    private boolean isHalf; // 是否只展示上半部分
    private OnFoldClickListener listener;
    private View space_view;
    private View show_more_view;
    private boolean isFold;

    public XCardOperaView(Context context, boolean isHalf) {
        super(context);
        this.isHalf = isHalf;
        init(context);
    }

    public XCardOperaView(Context context) {
        this(context, null);
    }

    public XCardOperaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflated from XML without an isHalf value, the view is half. Built with only a context, it
     * gets null attrs, keeps isHalf false and uses the full layout.
     */
    public XCardOperaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            isHalf = ta.getBoolean(R.styleable.XCardStyleable_isHalf, true);
            ta.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        if (isHalf){
            View view = LayoutInflater.from(context).inflate(R.layout.x_card_opera_view_half, this, true);
            initOperaHalfView(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.x_card_opera_view, this, true);
            initOperaView(view);
        }
    }

    private void initOperaHalfView(View view) {
        space_view = view.findViewById(R.id.space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(false);
                }
            }
        });
    }

    /**
     * Valid only in the half layout. In the full layout these fields stay null, because
     * initOperaView uses a local variable of the same name.
     */
    public void setHalfFold(boolean isFold){
        this.isFold = isFold;
        show_more_view.setVisibility(isFold?VISIBLE:GONE);
        space_view.setVisibility(isFold?VISIBLE:GONE);
    }

    /**
     * Returns false until setHalfFold is first called.
     */
    public boolean getDevHalfFold(){
        return isFold;
    }

    /**
     * 经营详情，点击展开或收起
     */
    private void initOperaView(View view) {
        XCardOperDetailView x_card_oper_detail_view = view.findViewById(R.id.x_card_oper_detail_view);
        View show_more_view = view.findViewById(R.id.show_more_view);
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anything not GONE, including INVISIBLE, collapses to GONE, and GONE expands to
                // VISIBLE.
                x_card_oper_detail_view.setVisibility(x_card_oper_detail_view.getVisibility()==GONE?VISIBLE:GONE);
            }
        });
    }

    public void setOnFoldClickListener(OnFoldClickListener listener){
        this.listener = listener;
    }

    public interface OnFoldClickListener{
        void onClick(boolean isHalfFold);
    }
}
