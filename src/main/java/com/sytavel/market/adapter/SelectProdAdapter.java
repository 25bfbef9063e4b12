/*
 * Lists product categories grouped by relation status, for picking one. The superclass
 * MyBaseRvAdapter provides mContext and mList and builds rows through getNormalViewHolder. Each
 * bind shows a group header on the first row of its status. Categories whose choose flag is "1"
 * are marked already chosen and disabled; otherwise a check drawable appears when isUserSelected
 * is true. Taps on the category text go unchanged to OnItemClickListener, which must change the
 * item's flags and refresh the list itself.
 */
package com.sytavel.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.market.bean.MarketProdItem;

import java.util.List;

public class SelectProdAdapter extends MyBaseRvAdapter<MarketProdItem> {

    public SelectProdAdapter(Context context, List<MarketProdItem> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prod_chain_select, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {

        private TextView tvType;
        private TextView tvProdChain;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvProdChain = (TextView) itemView.findViewById(R.id.tv_prod_chain);
        }

        @Override
        public void updateViewData(int position) {
            final MarketProdItem item = mList.get(position);
            disposeTypeVisible(position);
            echoItemChooseStatus(item);
            // tvProdChain is disabled for already-chosen items, so those taps never reach the
            // listener.
            tvProdChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        private void echoItemChooseStatus(MarketProdItem item) {
            // The "1" check runs first, so an already-chosen item shows "(已选择)" and no check
            // drawable even when isUserSelected is true.
            if ("1".equals(item.getChoose())) {
                tvProdChain.setText(item.getProductCategoryName() + "(已选择)");
                tvProdChain.setEnabled(false);
                tvProdChain.setSelected(false);
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Re-enabling is needed because a recycled row may have been disabled for an
                // earlier, already-chosen item.
                tvProdChain.setEnabled(true);
                tvProdChain.setText(item.getProductCategoryName());
                disposeUserSelection(item);
            }
        }

        private void disposeUserSelection(MarketProdItem item) {
            if (item.isUserSelected()) {
                tvProdChain.setSelected(true);
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.blue_right, 0);
            } else {
                tvProdChain.setSelected(false);
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        private void disposeTypeVisible(int position) {
            MarketProdItem item = mList.get(position);
            // A header is shown only where this row is the first with its status. Statuses 0, 0,
            // 1, 5 give headers at rows 0 ("上游"), 2 ("中游") and 3 ("无关系") and none at row 1. This
            // assumes rows of one status are contiguous.
            if (position == getPositionForSection(item.getRelationStatus())) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(getCatalogNameByCode(item.getRelationStatus()));
            } else {
                tvType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps relation status 0, 1 and 2 to the upstream, midstream and downstream labels, and every
     * other code to the no-relation label.
     */
    private String getCatalogNameByCode(int code) {
        String type;
        switch (code) {
            case 0:
                type = "上游";
                break;
            case 1:
                type = "中游";
                break;
            case 2:
                type = "下游";
                break;
            default:
                type = "无关系";
                break;
        }
        return type;
    }

    /**
     * Returns the first index whose relation status equals section, or -1 if none matches. Each
     * row bind scans from the start of the list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            int sortStr = mList.get(i).getRelationStatus();
            if (section == sortStr) {
                return i;
            }
        }
        return -1;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MarketProdItem item);
    }
}
