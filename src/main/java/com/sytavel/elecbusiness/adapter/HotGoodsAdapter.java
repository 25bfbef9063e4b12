/*
 * Shows hot goods in a RecyclerView, one row per response item, each with an image, a name and a
 * formatted price, and opens the goods details screen when a row is tapped. onCreateViewHolder
 * inflates the row layout and wraps it in NormalViewHolder. onBindViewHolder passes only the
 * position to the holder, which reads its item from the adapter's shared list and fills its own
 * views.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

// 热门商品
public class HotGoodsAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<HotGoodsResp> mList;

    /**
     * Format string read once from resources in the constructor; each row's price is substituted
     * into it by String.format when the row is bound.
     */
    private String mMoneyFormat;

    public HotGoodsAdapter(Context context, List<HotGoodsResp> list) {
        mContext = context;
        mList = list;

        // 人民币符号
        mMoneyFormat = mContext.getString(R.string.money);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_elect_biz_hot_goods, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        private ImageView ivPic;
        private TextView tvName;
        private TextView tvPrice;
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
            final HotGoodsResp item = mList.get(position);
            // The id is copied into a final local so the click listener set below carries the id
            // of the item bound in this pass; a reused holder gets a new listener on its next
            // bind.
            final String id = item.getId();
            // 显示图片
            ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
            // 显示名字
            tvName.setText(item.getProdName());
            // 显示价格
            tvPrice.setText(String.format(mMoneyFormat, item.getPrice()));

            // 跳转到商品详情页
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The details screen receives the goods id under the extra key "id".
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
