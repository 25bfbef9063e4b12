/*
 * Binds goods search results to a RecyclerView list built on MyBaseRvAdapter, which supplies
 * mContext and mList. Each row uses the shared hot-goods item layout and shows the item's name,
 * image and formatted price. Tapping a row opens GoodsDetailsActivity for that item. When the
 * adapter is attached to a grid, rows of view type 1 take the whole row and all other rows take
 * one span.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.elecbusiness.GoodsDetailsActivity;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 搜索商品页面
 */
public class SearchGoodsAdapter extends MyBaseRvAdapter<GoodsSearchResp.Item> {

    /**
     * Instance initializers run after super(context, list) returns, so this reads mContext only
     * after the base constructor has finished. The money string is used as a String.format pattern
     * for each row's price.
     */
    private String mFormatMoney=mContext.getString(R.string.money);

    public SearchGoodsAdapter(Context context, List<GoodsSearchResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_elect_biz_hot_goods, parent, false);
        return new NormalViewHolder(itemView);
    }

    class NormalViewHolder extends MyViewHolder {

        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        LinearLayout llItem;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            llItem = (LinearLayout)itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int position) {
            // Holders are recycled, so this runs on every bind. The click listener set below
            // replaces the one from the previous bind, so a tap opens the item shown now.
            final GoodsSearchResp.Item item = mList.get(position);
            tvName.setText(item.getProdName());
            ImageUtils.displayImage(item.getImageUrl(), ivPic);
            tvPrice.setText(String.format(mFormatMoney,item.getPrice()));
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The item id travels to the details screen under the key "id".
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // The lookup is installed only if the RecyclerView already has a GridLayoutManager when
        // this adapter is attached. With a span count of 2, for example, ordinary rows sit two to
        // a line.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 1 spans the whole row
                    return (1 == getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }
}
