/*
 * Right-hand industry list whose rows show two separate states. When isChoose is "0" the industry
 * is already chosen, so the row is labelled "（已选择）" and disabled. Otherwise the row is enabled,
 * and isSelectedByUser decides whether a check drawable is shown. The adapter never changes these
 * flags itself: a tap only passes the position to OnRightSelectListener. The listener must update
 * the items and notify the adapter for a row to change.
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

public class IndustryRightAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<IndustryItemResp> mList;

    public IndustryRightAdapter(Context mContext, List<IndustryItemResp> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_industry_right, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * The already-chosen case wins over a user selection. Such a row loses its selected state
         * and drawable even if isSelectedByUser is true.
         */
        private void echoItemChooseStatus(IndustryItemResp item) {
            if ("0".equals(item.getIsChoose())) {
                tvName.setText(item.getIndustryName() + "（已选择）");
                // A disabled item view does not run its click listener, so an already-chosen row
                // cannot be picked again.
                itemView.setEnabled(false);
                tvName.setSelected(false);
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Re-enabling is needed because a recycled row may have been disabled for an
                // earlier, already-chosen item.
                itemView.setEnabled(true);
                tvName.setText(item.getIndustryName());
                disposeUserSelection(item);
            }
        }

        private void disposeUserSelection(IndustryItemResp item) {
            if (item.isSelectedByUser()) {
                tvName.setSelected(true);
                // Only the right-hand slot gets the check drawable; 0 in the other slots removes
                // any drawable there.
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.industry_selected, 0);
            } else {
                tvName.setSelected(false);
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        @Override
        public void updateViewData(final int position) {
            final IndustryItemResp item = mList.get(position);
            echoItemChooseStatus(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRightSelectListener != null) {
                        // Only the bind-time position is passed; the item itself is left unchanged
                        // here.
                        mOnRightSelectListener.onRightSelect(position);
                    }
                }
            });
        }
    }

    private OnRightSelectListener mOnRightSelectListener;

    public void setOnRightSelectListener(OnRightSelectListener onRightSelectListener) {
        mOnRightSelectListener = onRightSelectListener;
    }

    public interface OnRightSelectListener {
        void onRightSelect(int position);
    }
}
