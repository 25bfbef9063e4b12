/*
 * Left-hand single-choice list of industries. The adapter keeps the caller's list and marks the
 * chosen item by writing isChoose, where "0" means chosen and "1" means not. Rows render that flag
 * as the selected state of their name. A tap clears every item, marks the tapped one, redraws the
 * whole list and then reports the position through OnLeftSelectListener.
 */
package com.sytavel.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.IndustryItemResp;

import java.util.List;

public class IndustryLeftAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<IndustryItemResp> mList;

    public IndustryLeftAdapter(Context mContext, List<IndustryItemResp> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_industry_left, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so updateViewData is never asked for a row.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void updateViewData(final int position) {
            final IndustryItemResp item = mList.get(position);
            tvName.setText(item.getIndustryName());
            // Only the exact string "0" selects; null or any other value leaves the name
            // unselected.
            tvName.setSelected("0".equals(item.getIsChoose()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing before marking keeps exactly one item at "0". For example, tapping
                    // row 2 while row 0 is chosen turns row 0 to "1" and row 2 to "0".
                    // notifyDataSetChanged then rebinds every row, because the old selection may
                    // be anywhere in the list.
                    clearAllSelection();
                    item.setIsChoose("0");
                    notifyDataSetChanged();
                    if (mOnLeftSelectListener != null) {
                        // The position is the one captured at bind time, and the listener is told
                        // only after the items are already updated.
                        mOnLeftSelectListener.onLeftSelect(position);
                    }
                }
            });
        }

        private void clearAllSelection() {
            for (IndustryItemResp industry : mList) {
                industry.setIsChoose("1");
            }
        }
    }

    private OnLeftSelectListener mOnLeftSelectListener;

    public void setOnLeftSelectListener(OnLeftSelectListener onLeftSelectListener) {
        mOnLeftSelectListener = onLeftSelectListener;
    }

    public interface OnLeftSelectListener {
        void onLeftSelect(int positionInLeft);
    }
}
