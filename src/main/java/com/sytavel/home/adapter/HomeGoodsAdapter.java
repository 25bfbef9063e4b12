/*
 * Shows goods in a RecyclerView. Each row is inflated from one layout and filled by its holder
 * from the shared list, and a tap opens the goods details screen with that item's id. The adapter
 * keeps the caller's list reference, so changes to that list need the usual notify calls before
 * rows read them again. A null list shows no rows.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.elecbusiness.GoodsDetailsActivity;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class HomeGoodsAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<HomeGoodsInfoResp> mList;
    private Context mContext;

    /**
     * Loaded once from resources and filled with each item's price in updateViewData. Its
     * placeholder must accept the price value, or String.format throws.
     */
    private String mMoneyFormat;
    
    public HomeGoodsAdapter(Context context,List<HomeGoodsInfoResp> list){
        mContext = context;
        mList = list;
        
        mMoneyFormat = context.getString(R.string.money);
    }
 
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_goods, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }
    
    private class NormalViewHolder extends MyViewHolder {

        ImageView ivPic;
        TextView tvProdName;
        TextView tvSubTitle;
        TextView tvPrice;
        TextView tvSaleCount;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvProdName = (TextView) itemView.findViewById(R.id.tv_prod_name);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSaleCount = (TextView) itemView.findViewById(R.id.tv_sale_count);
        }

        @Override
        public void updateViewData(int position) {
            // Position indexes straight into mList, so the list must not shrink without a matching
            // notify call, or this goes out of range.
            final HomeGoodsInfoResp item = mList.get(position);
            ImageUtils.displayImage(item.getImageUrl(),ivPic,ImageUtils.getDefaultPic());
            tvProdName.setText(item.getProdName());
            tvSubTitle.setText(item.getBrandName());
            tvPrice.setText(String.format(mMoneyFormat,item.getPrice()));
            tvSaleCount.setText("销量：" + item.getSalesNum());

            // The listener is set again on every bind because holders are recycled. item is final,
            // so a click uses the goods bound this time, and its id travels under the "id" extra
            // key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
