/*
 * Drives a RecyclerView of first-level goods types. Each row is a NormalViewHolder over
 * item_goods_type whose label shows the type name and selected state from its GoodsTypeListResp
 * bean. Clicks on the label go to an optional OnItemClickListener with the row position, leaving
 * the host to change selection and refresh.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.GoodsTypeListResp;

import java.util.List;

/**
 * 商品分类一级 RecyclerView适配器
 */
public class GoodsTypeLevelOneAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<GoodsTypeListResp> mList;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public GoodsTypeLevelOneAdapter(Context context, List<GoodsTypeListResp> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    class NormalViewHolder extends MyViewHolder {
        private TextView tvType;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
        }

        @Override
        public void updateViewData(final int position) {
            // Reads mList live, so the holder always binds the current contents of the shared list
            // the adapter was given.
            GoodsTypeListResp resp = mList.get(position);
            tvType.setText(resp.getName());
            tvType.setSelected(resp.isSelected());
            // A new listener is set on each bind, replacing the one from the row this recycled
            // holder showed before.
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; if items move without a
                    // rebind, it can point to a different row than the one tapped.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Implemented by the host to react to a tap; it gets only the index into the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
