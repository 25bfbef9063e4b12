/*
 * Shows a single-choice list of industries for a left-hand pane and reports which one the user
 * taps. The choice is stored in each item's isChoose string: "0" marks the chosen item and "1"
 * marks every other item. A tap resets all items to "1", marks the tapped one "0", requests a
 * redraw of the whole list and then passes the position to the registered OnLeftSelectListener.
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

public class IndustryLeftAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<IndustryItemResp> mList;
    private OnLeftSelectListener mOnLeftSelectListener;

    public IndustryLeftAdapter(Context context, List<IndustryItemResp> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_industry_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvName;

        NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void updateViewData(final int position) {
            final IndustryItemResp item = mList.get(position);
            tvName.setText(item.getIndustryName());
            // The selected state lets state-dependent drawables or colors in the row layout show
            // the choice, and it is set on every bind so recycled rows do not keep an old state.
            tvName.setSelected("0".equals(item.getIsChoose()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing before marking leaves exactly one "0" in the list. The full
                    // notifyDataSetChanged is needed because the previously chosen row can be
                    // anywhere in the list and must also redraw.
                    clearAllSelection();
                    item.setIsChoose("0");
                    notifyDataSetChanged();
                    if (mOnLeftSelectListener != null) {
                        // The position is the one captured at this bind. The listener runs after
                        // the flags change and the redraw request, so it sees the new choice.
                        mOnLeftSelectListener.onLeftSelect(position);
                    }
                }
            });
        }

        private void clearAllSelection() {
            for (IndustryItemResp item : mList) {
                item.setIsChoose("1");
            }
        }

    }

    /**
     * Passing null stops the callbacks, but taps still move the choice.
     */
    public void setOnLeftSelectListener(OnLeftSelectListener onLeftSelectListener) {
        this.mOnLeftSelectListener = onLeftSelectListener;
    }

    public interface OnLeftSelectListener{
        void onLeftSelect(int position);
    }
}
