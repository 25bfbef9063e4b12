/*
 * Lays out home-page products as cards, with one row per list entry and no footer. Each card shows
 * the image, name, brand, price filled into the R.string.money template, and sales count. Tapping
 * a card opens GoodsDetailsActivity with the product id under the "id" extra.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 首页商品类型 adapter
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<HomeGoodsInfoResp> mList;
    private String mMoneyFormat;

    public HomeGoodsAdapter(Context context, List<HomeGoodsInfoResp> list) {
        this.mContext = context;
        this.mList = list;
        // The money template is read once and reused for every row's price.
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; every slot is a product card.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        TextView tvProdName, tvSubTitle, tvPrice, tvSaleCount;
        ImageView ivPic;

        public NormalViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvProdName = view.findViewById(R.id.tv_prod_name);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvSaleCount = view.findViewById(R.id.tv_sale_count);


        }

        @Override
        public void updateViewData(int position) {
            // Captured as final so the click listener opens the item bound at this moment.
            final HomeGoodsInfoResp item = mList.get(position);

            ImageUtils.displayImage(item.getImageUrl(),
                    ivPic,
                    ImageUtils.getDefaultPic());
            tvProdName.setText(item.getProdName());
            // The brand name fills the subtitle slot.
            tvSubTitle.setText(item.getBrandName());
            // The price value is substituted into the money template's placeholder.
            tvPrice.setText(String.format(mMoneyFormat, item.getPrice()));
            tvSaleCount.setText("销量：" + item.getSalesNum());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The detail screen receives only the product id, under the key "id".
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
