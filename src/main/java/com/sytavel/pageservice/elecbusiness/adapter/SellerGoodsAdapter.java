/*
 * Shows a seller's goods in a RecyclerView. Each row is bound from the adapter's list by position
 * and shows the product name, the image and the price formatted with the money string resource.
 * Tapping a row opens GoodsDetailsActivity with that product's id. When the RecyclerView uses a
 * GridLayoutManager, the adapter also installs a span lookup so that items of view type 1 fill a
 * whole row.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.GoodsBySellerResp;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class SellerGoodsAdapter extends MyBaseRvAdapter<GoodsBySellerResp.Item>{

    /**
     * Format string read once from the money resource in the constructor and reused for every
     * bound price.
     */
    private String mFormatMoney;


    public SellerGoodsAdapter(Context context, List<GoodsBySellerResp.Item> list) {
        super(context, list);

        mFormatMoney = mContext.getString(R.string.money);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_elect_biz_hot_goods, parent, false));
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only when a GridLayoutManager is already set at attach
        // time; with any other layout manager, spans are left alone.
        if (manager instanceof GridLayoutManager){
            final GridLayoutManager g = (GridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A view type of 1 takes all columns (for example 2 of 2), and every other
                    // type takes one column.
                    return 1==getItemViewType(position)?g.getSpanCount():1;
                }
            });
        }
    }

    class NormalViewHolder extends MyViewHolder {

        TextView tvName;
        TextView tvPrice;
        ImageView ivPic;
        LinearLayout llItem;


        public NormalViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            ivPic = view.findViewById(R.id.iv_pic);
            llItem = view.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int position) {
            final GoodsBySellerResp.Item item = mList.get(position);

            tvName.setText(item.getProdName());
            ImageUtils.displayImage(item.getImageUrl(), ivPic);
            tvPrice.setText(String.format(mFormatMoney, item.getPrice()));

            // The listener is replaced on each bind and captures the final item, so a recycled row
            // opens the product it currently shows rather than the one it was first bound to.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent courseDetailsIntent = new Intent(mContext, GoodsDetailsActivity.class);
                    courseDetailsIntent.putExtra("id", item.getId());
                    mContext.startActivity(courseDetailsIntent);
                }
            });
        }

    }
}
