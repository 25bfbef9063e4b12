/*
 * Shows city tiles in a RecyclerView with single selection. Each tile has an image, a name and a
 * cover view that is hidden only on the selected city. Tapping a tile clears the selected flag on
 * every item, sets it on the tapped one, rebinds all rows, and then passes the position to the
 * registered listener. The selection is stored on the ParkCityRespItem objects themselves, so it
 * lives in the list the caller passed in.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class CityRvAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference. A null list is treated as empty by getItemCount and clearAllSelection.
     */
    private List<ParkCityRespItem> mList;


    public CityRvAdapter(Context context, List<ParkCityRespItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_park_province, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding is delegated to the holder, which reads mList at this position.
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


     /**
      * Only resets the flags. Views change only after a refresh, which the click handler triggers
      * with notifyDataSetChanged.
      */
     public void clearAllSelection(){
         if (mList==null)return;
         for (ParkCityRespItem item: mList){
             item.setSelect(false);
         }
    }



    public interface OnProvinceItemClickListener{
        public void onProvinceClick(int position);

    }

    private OnProvinceItemClickListener mOnProvinceItemClickListener;

    public void setOnProvinceItemClickListener(OnProvinceItemClickListener onProvinceItemClickListener) {
        mOnProvinceItemClickListener = onProvinceItemClickListener;
    }

    private class NormalViewHolder extends MyViewHolder {
        private View vCover;
        private TextView tv;
        private ImageView ivPic;
        private LinearLayout llItem;

        public NormalViewHolder( View itemView) {
            super(itemView);
            vCover=itemView.findViewById(R.id.v_cover);
            tv=itemView.findViewById(R.id.tv);
            ivPic=itemView.findViewById(R.id.iv_pic);
            llItem=itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(final int position) {
            final ParkCityRespItem item=mList.get(position);
            ImageUtils.displayImage(item.getImageUrl(),ivPic,ImageUtils.getDefaultCity());
            // The cover shows on every unselected city, so the chosen one is the only tile left
            // uncovered.
            vCover.setVisibility(item.isSelect()?View.GONE:View.VISIBLE);
            tv.setText(item.getCityName());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first and then selecting leaves at most one item flagged after each
                    // tap.
                    clearAllSelection();
                    item.setSelect(true);
                    notifyDataSetChanged();
                    if (null!=mOnProvinceItemClickListener){
                        // Reports the position captured when this row was bound, not the item
                        // itself.
                        mOnProvinceItemClickListener.onProvinceClick(position);
                    }
                }
            });
        }
    }



}
