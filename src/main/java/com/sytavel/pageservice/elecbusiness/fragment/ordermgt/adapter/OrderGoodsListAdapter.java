/*
 * Shows a list of image URLs as a horizontal row of thumbnails, one item per URL, each loaded
 * through ImageUtils with its default picture as placeholder. A tap on any thumbnail goes to the
 * single listener given to the constructor, which receives the tapped ImageView and not its
 * position. The list is read by reference at each bind.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class OrderGoodsListAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<String> mImgList;
    private View.OnClickListener mOnClickListener;

    public OrderGoodsListAdapter(Context context, List<String> imgList, View.OnClickListener onClickListener) {
        mContext = context;
        mImgList = imgList;
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_img, parent, false);
        return new NormalViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of failing on size().
        return mImgList == null ? 0 : mImgList.size();
    }

    public class NormalViewHolder extends MyViewHolder {
        private ImageView ivPic;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic); // 图片
        }

        @Override
        public void updateViewData(int position) {
            // The URL is read at bind time, so the list must still hold this position when the row
            // is bound.
            ImageUtils.displayImage(mImgList.get(position), ivPic, ImageUtils.getDefaultPic());
            // The listener is set again on each bind because holders are reused across positions.
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's listener must be non-null, since it is called here with no
                    // check.
                    mOnClickListener.onClick(v);
                }
            });
        }
    }
}
