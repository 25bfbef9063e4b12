/*
 * A RecyclerView adapter for the hot goods list. Each row shows an image loaded with a default
 * picture, the product name, and the price formatted with the money string resource. A tap on the
 * row's ll_item layout opens GoodsDetailsActivity with the item's id in the "id" extra. The list
 * is shared with the caller, and null means no rows.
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

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 热销商品Adapter
 */
public class HotGoodsAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;

    private List<HotGoodsResp> mList;

    // 价格
    private String mMoneyFormat;

    public HotGoodsAdapter(Context context, List<HotGoodsResp> list) {
        mContext = context;
        mList = list;
        // The format is read once here, and every row formats its price with this same pattern.
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_elect_biz_hot_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    // 普通ViewHolder
    private class NormalViewHolder extends MyViewHolder {

        // 图片
        private ImageView ivPic;
        // 名称
        private TextView tvName;
        // 价格
        private TextView tvPrice;

        /**
         * The click target is this inner layout, not the whole item view. Taps outside it do not
         * open details.
         */
        private LinearLayout llItem;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int position) {
            HotGoodsResp itemData = mList.get(position);
            // The id is copied into a final local so the listener keeps the id from this bind.
            final String id = itemData.getId();
            ImageUtils.displayImage(itemData.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
            tvName.setText(itemData.getProdName());
            // The price is the only argument to String.format, so the money resource needs a
            // matching specifier.
            tvPrice.setText(String.format(mMoneyFormat, itemData.getPrice()));
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // GoodsDetailsActivity receives the id as a String extra named "id". That key
                    // must match what the activity reads.
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            });
        }

    }

}
