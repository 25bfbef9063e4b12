/*
 * Lists followed industries in two modes, switched by setEditStatus. Every tap is first reported
 * to OnIndustrySelectedListener with the item's code and name. Outside edit mode the tap then
 * makes the industry the only selected one and shows a check icon on it. In edit mode every row
 * shows a close icon, and a tap opens a shared ConfirmDialog whose confirmation passes the
 * industry code to OnIndustryRemoveListener. Selection is held in the items' selected flag.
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

public class MyIndustryAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private boolean isEditStatus;
    private Context mContext;
    private List<FocusIndustryProdItem> mList;
    private ConfirmDialog mConfirmDialog;

    public MyIndustryAdapter(Context context, List<FocusIndustryProdItem> list) {
        mContext = context;
        mList = list;

        // The single dialog is created once with its message and reused; each delete tap only
        // swaps its confirm callback.
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("您确认删除产业信息吗？删除后数据无法恢复");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_market, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * This stores the flag without redrawing, so the caller must notify the adapter for the icons
     * to switch.
     */
    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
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
        public void updateViewData(int position) {
            final FocusIndustryProdItem item = mList.get(position);
            tvName.setText(item.getIndustryName());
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
                    // This call comes before the mode check, so the selection listener also fires
                    // for a tap meant to delete. It gets the same code that the delete path uses.
                    if (mOnIndustrySelectedListener != null) {
                        mOnIndustrySelectedListener.onIndustrySelected(item.getIndustryCode(), item.getIndustryName());
                    }
                    if (isEditStatus) {
                        // The industry code is what onIndustryRemove receives as industryId.
                        showDelConfirmDialog(item.getIndustryCode());
                    } else {
                        // The steps run clear, mark, then redraw. clearAllSelection only changes
                        // the items, and the notifyDataSetChanged after setSelected rebinds every
                        // row so the previous check icon disappears. Tapping row 1 while row 3 is
                        // selected leaves only row 1 true.
                        clearAllSelection();
                        item.setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        private void showDelConfirmDialog(final String industryId) {
            // Replacing the callback on each tap makes a confirmation remove the industry tapped
            // most recently.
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
            for (FocusIndustryProdItem item : mList) {
                item.setSelected(false);
            }
        }
    }

    private OnIndustrySelectedListener mOnIndustrySelectedListener;

    public void setOnIndustrySelectedListener(OnIndustrySelectedListener onIndustrySelectedListener) {
        mOnIndustrySelectedListener = onIndustrySelectedListener;
    }

    private OnIndustryRemoveListener mOnIndustryRemoveListener;

    public void setOnIndustryRemoveListener(OnIndustryRemoveListener onIndustryRemoveListener) {
        mOnIndustryRemoveListener = onIndustryRemoveListener;
    }

    public interface OnIndustrySelectedListener {
        void onIndustrySelected(String industryCode, String industryName);
    }

    public interface OnIndustryRemoveListener {
        void onIndustryRemove(String industryId);
    }
}
