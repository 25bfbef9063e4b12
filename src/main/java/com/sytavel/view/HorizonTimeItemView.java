/*
 * One clickable time cell: setTimeItem copies a TimeItem's text, index, enabled flag and selected
 * flag onto the label and picks its text color. A click on the label reports that index to the
 * listener set through the nested OnClickListener type.
 */
package com.sytavel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.TimeItem;

/**
 * View.OnClickListener is written out in full because the nested OnClickListener below hides the
 * short name inside this class.
 */
public class HorizonTimeItemView extends LinearLayout implements View.OnClickListener{

    Context mContext;
    TextView tvContent;
    int position;

    public HorizonTimeItemView(Context context) {
         this(context, null);
    }

    public HorizonTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_horizon_time,this);
    }

    public void setTimeItem(TimeItem timeItem){
        tvContent = findViewById(R.id.tv_theme);
        tvContent.setText(timeItem.getContent());
        position = timeItem.getIndex();
        tvContent.setEnabled(timeItem.isEnable());
        tvContent.setSelected(timeItem.isSelected());
        // Only an enabled, unselected item gets divider_ccc text; selected items and disabled
        // items both get white.
        if (timeItem.isEnable()){
            if (timeItem.isSelected()){
                tvContent.setTextColor(Color.WHITE);
            }else{
                tvContent.setTextColor(mContext.getResources().getColor(R.color.divider_ccc));
            }
        }else{
            tvContent.setTextColor(Color.WHITE);
        }
        tvContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_theme:
                if (mOnClickListener != null){
                    mOnClickListener.onTimeItemClick(view,position);
                }
                break;
            default:
        }
    }

    public interface OnClickListener{
        void onTimeItemClick(View view, int position);
    }

    private OnClickListener mOnClickListener;

    /**
     * An overload, not an override: it takes the nested interface, so View.setOnClickListener on
     * this layout stays separate.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
}
