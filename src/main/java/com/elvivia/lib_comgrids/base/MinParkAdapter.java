/*
 * RecyclerView adapter that shows each park item as one item_min_park row with the park name and
 * the first of its comma-separated photos. It keeps the caller's list reference, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.elvivia.lib_comgrids.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvivia.lib_comgrids.R;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 首页小园区卡片：园区首图加名称。点击由调用方在onBindViewHolder里给llItem设置。
 */
public class MinParkAdapter extends RecyclerView.Adapter<MinParkAdapter.NormalViewHolder> {

    protected Context mContext;
    protected List<ParkInfoResp.Item> mList;

    public MinParkAdapter(Context context, List<ParkInfoResp.Item> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView can add the row itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_min_park, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        ParkInfoResp.Item item = mList.get(position);
        holder.tvParkName.setText(item.getParkName());
        // photos是逗号分隔的多张图，只显示第一张
        String photos = item.getPhotos() == null ? "" : item.getPhotos();
        // Null photos become an empty string before splitting; for "a.jpg,b.jpg" only "a.jpg" is
        // passed on, together with ImageUtils.getDefaultPark().
        ImageUtils.displayImage(photos.split(",")[0], holder.ivPic, ImageUtils.getDefaultPark());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the three views once per inflated row so binding does not repeat findViewById.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llItem;
        public ImageView ivPic;
        public TextView tvParkName;

        public NormalViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            ivPic = view.findViewById(R.id.iv_pic);
            tvParkName = view.findViewById(R.id.tv_park_name);
        }
    }
}
