/*
 * Lists followed products in two modes, switched by setEditStatus. In edit mode each row shows a
 * close icon. A tap opens a shared ConfirmDialog, and confirming it passes the product id to
 * OnProdChangeListener.onProdRemove. Outside edit mode a tap makes that product the only selected
 * one, shows a check icon on it and reports it through onProdSelectionChanged. Selection is held
 * in the items' selected flag, and the listener is registered through setOnOnProdRemoveListener.
 */
package com.sytavel.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.bean.response.FocusIndustryProdItem;

import java.util.List;

public class MyFocusProdAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private boolean isEditStatus;

    private Context mContext;
    private List<FocusIndustryProdItem.Prod> mList;
    private ConfirmDialog mConfirmDialog;

    public MyFocusProdAdapter(Context context, List<FocusIndustryProdItem.Prod> list) {
        mContext = context;
        mList = list;

        // One dialog is built per adapter and reused for every delete; only its confirm callback
        // changes between taps.
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("您确认删除产品信息吗？删除后数据无法恢复");
    }

    /**
     * This only stores the flag. Rows already on screen keep their icon until the caller notifies
     * the adapter.
     */
    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_market, parent, false));
    }

    public void setOnOnProdRemoveListener(OnProdChangeListener onOnProdRemoveListener) {
        mOnProdChangeListener = onOnProdRemoveListener;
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
        private ImageView ivRight;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
        }

        @Override
        public void updateViewData(final int position) {
            final FocusIndustryProdItem.Prod item = mList.get(position);
            tvName.setText(item.getIndustryProductName());
            // Edit mode takes precedence, so every row shows the close icon whatever its
            // selection.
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
                public void onClick(View view) {
                    // This runs in both modes, so a delete tap also drops any selection. It sets
                    // every item false and redraws, so the negation below always sets the tapped
                    // item true. For example, tapping an already selected item leaves it selected.
                    clearAllSelection();
                    if (isEditStatus) {
                        showDelConfirmDialog(item.getId());
                    } else {
                        item.setSelected(!item.isSelected());
                        // Only this row is rebound here; the other rows were already refreshed by
                        // clearAllSelection.
                        notifyItemChanged(position);
                        if (mOnProdChangeListener != null) {
                            mOnProdChangeListener.onProdSelectionChanged(item);
                        }
                    }
                }
            });
        }

        private void clearAllSelection() {
            for (FocusIndustryProdItem.Prod item : mList) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        }

        private void showDelConfirmDialog(final String prodId) {
            // Replacing the confirm listener on each tap means confirming removes the product
            // tapped most recently.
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

    private OnProdChangeListener mOnProdChangeListener;

    public interface OnProdChangeListener {
        void onProdRemove(String prodId);

        void onProdSelectionChanged(FocusIndustryProdItem.Prod item);
    }
}
