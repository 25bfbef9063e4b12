/*
 * Lists the industries a user follows, in two modes switched by setEditStatus. In normal mode a
 * tap first reports the industry's code and name to OnIndustrySelectedListener, then makes that
 * industry the only selected one and redraws the list. In edit mode a tap opens a shared
 * confirmation dialog, and on confirm the industry code goes to OnIndustryRemoveListener.
 * Selection and removal use separate listeners, and the adapter never adds or removes items
 * itself.
 */
package com.sytavel.pageservice.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.bean.response.FocusIndustryProdItem;

import java.util.List;

public class MyIndustryAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<FocusIndustryProdItem> mList;
    private boolean isEditStatus;
    /**
     * One dialog, built once with the delete warning, is reused for every row.
     */
    private ConfirmDialog mConfirmDialog;
    private OnIndustryRemoveListener mOnIndustryRemoveListener;
    private OnIndustrySelectedListener mOnIndustrySelectedListener;

    public MyIndustryAdapter(Context context, List<FocusIndustryProdItem> list) {
        mContext = context;
        mList = list;

        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("您确认删除产业信息吗？删除后数据无法恢复");
    }

    /**
     * This method only stores the flag and rows change on their next bind, so callers must refresh
     * the adapter after switching modes.
     */
    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }


    private class NormalViewHolder extends MyViewHolder {

        private TextView tvName;
        private ImageView ivRight;

        NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
        }


        @Override
        public void updateViewData(final int position) {
            final FocusIndustryProdItem item = mList.get(position);
            tvName.setText(item.getIndustryName());

            // Edit mode takes precedence over selection, so every row shows the close icon while
            // editing.
            if (isEditStatus) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.pic_close);
            } else {
                if (item.isSelected()) {
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.drawable.home_item_icon_choice_p);
                } else {
                    ivRight.setVisibility(View.GONE);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires only outside edit mode, and always before the selection flags
                    // change.
                    if (!isEditStatus && mOnIndustrySelectedListener != null) {
                        mOnIndustrySelectedListener.onIndustrySelected(item.getIndustryCode(), item.getIndustryName());
                    }
                    if (isEditStatus) {
                        // The industry code serves as the id for removal; no other key is read
                        // from the item.
                        showDelConfirmDialog(item.getIndustryCode());
                    } else {
                        // Clearing first and then setting true keeps exactly one industry
                        // selected, and tapping the selected row again leaves it selected.
                        clearAllSelection();
                        item.setSelected(true);
                        // A full refresh is needed because the previously selected row can be
                        // anywhere in the list.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Each call replaces the shared dialog's confirm listener, so confirming removes the most
         * recently tapped industry.
         */
        private void showDelConfirmDialog(final String industryId) {
            mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    if (mOnIndustryRemoveListener != null) {
                        mOnIndustryRemoveListener.onIndustryRemove(industryId);
                    }
                }
            });
            mConfirmDialog.show();
        }

        private void clearAllSelection() {
            for (FocusIndustryProdItem pickItem : mList) {
                pickItem.setSelected(false);
            }
        }
    }

    /**
     * Passing null stops selection callbacks, but taps still move the selection.
     */
    public void setOnIndustrySelectedListener(OnIndustrySelectedListener onIndustrySelectedListener) {
        this.mOnIndustrySelectedListener = onIndustrySelectedListener;
    }

    public void setOnIndustryRemoveListener(OnIndustryRemoveListener onIndustryRemoveListener) {
        this.mOnIndustryRemoveListener = onIndustryRemoveListener;
    }

    public interface OnIndustrySelectedListener {
        void onIndustrySelected(String industryCode, String industryName);
    }

    public interface OnIndustryRemoveListener {
        void onIndustryRemove(String industryId);
    }
}
