/*
 * Shows a list of product image URLs as a row of images, one per entry, inflated from
 * item_order_goods_img. Each bind loads the URL at that position through ImageUtils with the
 * default picture as a placeholder. A tap on any image goes to the one listener given at
 * construction, so every image triggers the same action.
 */
package com.sytavel.elecbusiness.fragment.ordermgt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * @ClassName OrderGoodsListAdapter
 * @Description 订单商品列表
 */
public class OrderGoodsListAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<String> mImgList;
    private View.OnClickListener mOnClickListener;

    public OrderGoodsListAdapter(Context context,
                                 List<String> imgList,
                                 View.OnClickListener onClickListener) {
        mContext = context;
        mImgList = imgList;
        mOnClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_img, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return mImgList == null ? 0 : mImgList.size();
    }

    public class NormalViewHolder extends MyViewHolder {
        private ImageView ivPic;

        public NormalViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        }

        @Override
        public void updateViewData(int position) {
            ImageUtils.displayImage(mImgList.get(position), ivPic, ImageUtils.getDefaultPic());
            // The listener is set again on every bind. It forwards only the tapped view, not the
            // position, so the caller cannot tell images apart except by that view.
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickListener.onClick(view);
                }
            });
        }
    }
}
