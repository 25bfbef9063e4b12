/*
 * Shows city items in a RecyclerView with single selection. Tapping a row clears the select flag
 * on every item, sets it on the tapped one, redraws all rows and then tells the registered
 * listener the tapped position. The flag is stored on the ParkCityRespItem objects of the list
 * passed in, so the caller's items see the change. A selected row hides its cover view, and every
 * other row shows it.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class CityRvAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference from the constructor; null is allowed and counts as zero items.
     */
    private List<ParkCityRespItem> mList;

    public CityRvAdapter(Context context, List<ParkCityRespItem> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_park_province, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {

        private View vCover;
        private TextView tv;
        private ImageView ivPic;
        private LinearLayout llItem;

        public NormalViewHolder(View itemView) {
            super(itemView);
            vCover = itemView.findViewById(R.id.v_cover);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(final int position) {
            // The position is fixed when the row is bound and later passed to the listener on
            // click. The full redraw after each click rebinds the rows with fresh positions.
            final ParkCityRespItem item = mList.get(position);
            
            ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultCity());
            vCover.setVisibility(item.isSelect() ? View.GONE : View.VISIBLE);
            tv.setText(item.getCityName());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one item selected.
                    clearAllSelection();
                    item.setSelect(true);
                    // Rebinding every row lets the row that lost its selection show its cover
                    // again.
                    notifyDataSetChanged();
                    if(mOnProvinceItemClickListener != null){
                        mOnProvinceItemClickListener.onProvinceClick(position);
                    }
                }
            });
        }
    }

    /**
     * 清除所有 item 的选择状态
     */
    public void clearAllSelection(){
        // A null list has nothing to clear.
        if(mList == null){
            return;
        }
        for (ParkCityRespItem aMList : mList){
            aMList.setSelect(false);
        }
    }

    /**
     * At most one listener is held. Without one, clicks still change the selection.
     */
    private OnProvinceItemClickListener mOnProvinceItemClickListener;
    public void setOnProvinceItemClickListener(OnProvinceItemClickListener listener){
        mOnProvinceItemClickListener = listener;
    }
    public interface OnProvinceItemClickListener{
        void onProvinceClick(int onPosition);
    }
}
