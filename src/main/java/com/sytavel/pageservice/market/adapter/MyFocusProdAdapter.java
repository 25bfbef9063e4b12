/*
 * Lists the products a user follows, in two modes switched by setEditStatus. In normal mode a tap
 * makes that product the only selected one, shows a check icon on it and reports the item through
 * onProdSelectionChanged. In edit mode every row shows a close icon, and a tap opens a shared
 * confirmation dialog whose confirm button reports the product id through onProdRemove. The
 * adapter never adds or removes items itself.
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

public class MyFocusProdAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<FocusIndustryProdItem.Prod> mList;
    private boolean isEditStatus;
    /**
     * One dialog, built once with the delete warning, serves every row; only its confirm listener
     * changes per tap.
     */
    private ConfirmDialog mConfirmDialog;
    private OnProdChangeListener mOnProdChangeListener;

    public MyFocusProdAdapter(Context context, List<FocusIndustryProdItem.Prod> list) {
        mContext = context;
        mList = list;

        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("您确认删除产品信息吗？删除后数据无法恢复");
    }

    /**
     * This method only stores the flag and rows read it on their next bind, so a caller that
     * switches modes must also refresh the adapter.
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

    /**
     * Registers the receiver of both removal and selection events; null silences both.
     */
    public void setOnOnProdRemoveListener(OnProdChangeListener onProdRemoveListener) {
        this.mOnProdChangeListener = onProdRemoveListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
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
            final FocusIndustryProdItem.Prod item = mList.get(position);
            tvName.setText(item.getIndustryProductName());

            // Edit mode takes precedence over the selection flag, so a selected product shows only
            // the close icon while editing.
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
                    // Clearing runs in both modes, so a delete tap also drops any selection. In
                    // normal mode every flag is false after the clear, so the negation below
                    // always sets true and a tap selects exactly this product.
                    clearAllSelection();
                    if (isEditStatus) {
                        showDelConfirmDialog(item.getId());
                    } else {
                        item.setSelected(!item.isSelected());
                        notifyItemChanged(position);
                        if (mOnProdChangeListener != null) {
                            // The listener receives the same item object, so it sees the flag
                            // already updated.
                            mOnProdChangeListener.onProdSelectionChanged(item);
                        }
                    }
                }
            });
        }

        private void clearAllSelection() {
            for (FocusIndustryProdItem.Prod pickItem : mList) {
                pickItem.setSelected(false);
            }
            // A full refresh is needed because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged();
        }

        /**
         * Each call replaces the dialog's confirm listener, so confirming acts on the id of the
         * most recently tapped row.
         */
        private void showDelConfirmDialog(final String prodId) {
            mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    if (mOnProdChangeListener != null) {
                        mOnProdChangeListener.onProdRemove(prodId);
                    }
                }
            });
            mConfirmDialog.show();
        }
    }

    public interface OnProdChangeListener {
        void onProdRemove(String prodId);
        void onProdSelectionChanged(FocusIndustryProdItem.Prod item);
    }
}
