/*
 * A RecyclerView adapter for the first-level goods type menu. Each row shows a type name, and the
 * type's selected flag drives the text view's selected state. Taps are passed to an optional
 * listener as the row position. The adapter never changes selection itself: the listener must
 * update the flags in the shared list and then refresh the adapter.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.GoodsTypeListResp;

import java.util.List;

/**
 * 商品一级菜单
 */
public class GoodsTypeLevelOneAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;

    /**
     * The caller's list is held by reference, not copied. Changes to it show up only after the
     * caller notifies the adapter; a null list counts as zero rows.
     */
    private List<GoodsTypeListResp> mList;

    private OnItemClickListener mOnItemClickListener;

    public GoodsTypeLevelOneAdapter(Context context, List<GoodsTypeListResp> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the view itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding is left to the holder, which reads mList directly through the outer class.
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    // 普通ViewHolder
    class NormalViewHolder extends MyViewHolder {

        private TextView tvType;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }

        @Override
        public void updateViewData(final int position) {
            GoodsTypeListResp itemData = mList.get(position);
            tvType.setText(itemData.getName());
            tvType.setSelected(itemData.isSelected());
            // A new listener replaces the old one on each bind. The position it reports is the one
            // captured at this bind.
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnItemClickListener has been called.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        public void onItemClick(int position);

    }

}
