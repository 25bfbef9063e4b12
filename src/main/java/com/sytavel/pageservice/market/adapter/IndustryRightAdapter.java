/*
 * Shows the industries of a right-hand pane, and each row reflects two separate flags. When
 * isChoose is "0", the industry is already chosen: the row is disabled and gets a "（已选择）" (already
 * selected) suffix. For the other rows, isSelectedByUser adds a selected state and a check
 * drawable. A tap only reports the row position to OnRightSelectListener, and the adapter changes
 * no flags itself, so redraws depend on the caller notifying it.
 */
package com.sytavel.pageservice.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.IndustryItemResp;

import java.util.List;

public class IndustryRightAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<IndustryItemResp> mList;
    private OnRightSelectListener mOnRightSelectListener;

    public IndustryRightAdapter(Context context, List<IndustryItemResp> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_industry_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data loads.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvName;

        NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        private void echoItemChooseStatus(IndustryItemResp item) {
            // Already-chosen rows ignore isSelectedByUser and clear both the selected state and
            // the drawable, so a recycled view that showed a check mark does not carry it over.
            if ("0".equals(item.getIsChoose())) {
                tvName.setText(item.getIndustryName() + "（已选择）");
                // A disabled view does not deliver clicks, so an already-chosen industry never
                // reaches onRightSelect.
                itemView.setEnabled(false);
                tvName.setSelected(false);
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Re-enabling is needed because a recycled view may have been disabled for an
                // earlier, already-chosen item.
                itemView.setEnabled(true);
                tvName.setText(item.getIndustryName());
                disposeUserSelection(item);
            }
        }

        private void disposeUserSelection(IndustryItemResp item) {
            if (item.isSelectedByUser()) {
                tvName.setSelected(true);
                // The arguments are left, top, right and bottom resource ids, and 0 means no
                // drawable, so the check mark sits only at the right end.
                tvName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.industry_selected, 0);
            } else {
                tvName.setSelected(false);
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }


        @Override
        public void updateViewData(final int position) {
            IndustryItemResp item = mList.get(position);
            echoItemChooseStatus(item);

            // Only the position is passed, so the listener must look the item up in the same list
            // this adapter holds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightSelectListener != null) {
                        mOnRightSelectListener.onRightSelect(position);
                    }
                }
            });
        }
    }

    public void setOnRightSelectListener(OnRightSelectListener onRightSelectListener) {
        this.mOnRightSelectListener = onRightSelectListener;
    }

    public interface OnRightSelectListener{
        void onRightSelect(int position);
    }
}
