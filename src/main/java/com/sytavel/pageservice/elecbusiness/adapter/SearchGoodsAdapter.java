/*
 * Shows search-result products in a RecyclerView, with a picture, a name and a price formatted
 * with the money string resource. Tapping a product opens its details screen by id. In a grid,
 * items whose view type is 1 take the full row width and all other items take one column.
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
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class SearchGoodsAdapter extends MyBaseRvAdapter<GoodsSearchResp.Item> {

    private String mFormatMoney;

    public SearchGoodsAdapter(Context context, List<GoodsSearchResp.Item> list) {
        super(context, list);
        // The format string is read once here and reused for every price in updateViewData.
        mFormatMoney = mContext.getString(R.string.money);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_elect_biz_hot_goods, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is only installed for a GridLayoutManager; other layout managers are
        // left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 2, an item of view type 1 takes 2 spans,
                    // the whole row, and every other item takes 1, so products sit two per row.
                    return (1 == getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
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
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int position) {
            // The item is read by bind position from the list held by the base adapter.
            final GoodsSearchResp.Item item = mList.get(position);
            tvName.setText(item.getProdName());
            ImageUtils.displayImage(item.getImageUrl(), ivPic);
            tvPrice.setText(String.format(mFormatMoney, item.getPrice()));
            // The click listener is replaced on every bind, so a reused view opens the details for
            // the product it currently shows.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
