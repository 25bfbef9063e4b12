/*
 * Lists product categories grouped by relation status, through the MyBaseRvAdapter base, which
 * supplies mContext and mList. A row shows a section header only when it is the first with its
 * relation status, labelled from the status code, so grouping holds only when items with equal
 * status sit next to each other. Each row reflects a choose value, where "1" means already chosen,
 * and a local isUserSelected flag. A tap on the category label passes the whole item to
 * OnItemClickListener and changes no flag here.
 */
package com.sytavel.pageservice.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.pageservice.market.bean.MarketProdItem;

import java.util.List;

public class SelectProdAdapter extends MyBaseRvAdapter<MarketProdItem> {
    private OnItemClickListener mOnItemClickListener;

    public SelectProdAdapter(Context context, List<MarketProdItem> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_prod_chain_select, parent, false));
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
        public void updateViewData(final int position) {
            final MarketProdItem item = mList.get(position);

            // Header visibility is set on every bind because recycled rows keep the last item's
            // header state.
            disposeTypeVisible(position);
            echoItemChooseStatus(item);
            tvProdChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        // 回显选择状态
        private void echoItemChooseStatus(MarketProdItem item) {
            // Here "1" marks an already-chosen item, the reverse of the "0" used by the industry
            // lists. Such rows get the suffix, with no selected state and no drawable, whatever
            // isUserSelected says.
            if ("1".equals(item.getChoose())) {
                tvProdChain.setText(item.getProductCategoryName() + "(已选择)");
                // The click listener sits on this label, so disabling it keeps already-chosen
                // categories from reaching onItemClick.
                tvProdChain.setEnabled(false);
                tvProdChain.setSelected(false);
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Re-enabling is needed because a recycled label may have been disabled for an
                // earlier, already-chosen item.
                tvProdChain.setEnabled(true);
                tvProdChain.setText(item.getProductCategoryName());
                disposeUserSelection(item);
            }
        }

        private void disposeUserSelection(MarketProdItem item) {
            if (item.isUserSelected()) {
                tvProdChain.setSelected(true);
                // Only the right-hand drawable slot is set; 0 in the other slots leaves them
                // empty.
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.blue_right, 0);
            } else {
                tvProdChain.setSelected(false);
                tvProdChain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        private void disposeTypeVisible(int position) {
            MarketProdItem item = mList.get(position);
            // Example: statuses [0, 0, 2] give first positions 0, 0 and 2, so rows 0 and 2 show
            // the headers "上游" and "下游" and row 1 hides its header.
            int type = position == getPositionForSection(item.getRelationStatus()) ? 0 : 1;
            if (type == 0) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(getCatalogNameByCode(item.getRelationStatus()));
            } else {
                tvType.setVisibility(View.GONE);
            }
        }

    }

    // 返回该关系类型在列表中第一次出现的位置，没有则返回-1
    public int getPositionForSection(int catalog) {
        // The scan starts from the top on each call and stops at the first match, so every row
        // with the same status maps to the same position.
        for (int i = 0; i < getItemCount(); i++) {
            int sortStr = mList.get(i).getRelationStatus();
            if (catalog == sortStr) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Codes 0, 1 and 2 map to the upstream, midstream and downstream labels; any other code falls
     * to the no-relation label.
     */
    private String getCatalogNameByCode(int relationCode) {
        String catalog = "";
        switch (relationCode) {
            case 0:
                catalog = "上游";
                break;
            case 1:
                catalog = "中游";
                break;
            case 2:
                catalog = "下游";
                break;
            default:
                catalog = "无关系";
                break;
        }
        return catalog;
    }

    /**
     * Passing null turns taps on the label into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MarketProdItem item);
    }
}
