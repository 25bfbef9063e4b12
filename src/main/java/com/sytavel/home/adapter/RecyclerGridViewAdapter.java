/*
 * Shows a grid of services from two parallel arrays, one label and one image resource per cell,
 * and forwards clicks and long clicks to an optional listener. Handlers are attached while
 * binding, so the listener should be set before cells are bound; a cell bound while it was null
 * gets no handlers. A click first plays a jump animation on the icon, then reports the cell's
 * layout position.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.utils.AnimateUtils;

public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null by default. While it is null, onBindViewHolder attaches no handlers.
     */
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener = null;

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }
 
    //RecyclerView中所有内容
    private String[] mData;
    /**
     * Must be at least as long as mData, because getItemCount uses mData's length and each
     * position reads both arrays.
     */
    private int[] mImgData;
 
    public RecyclerGridViewAdapter(Context context, String[] data, int[] imgData) {
        mContext = context;
        mData = data;
        mImgData = imgData;
    }
 
    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
 
    //将内容传递给ViewHolder
    @Override
    public void onBindViewHolder(final ViewHolder holder1, int position) {
        if (holder1==null)return;
        // Handlers are only set, never cleared. A recycled holder therefore keeps any handlers
        // from an earlier bind.
        if (mOnRecyclerViewItemListener != null) {
            onItemClick(holder1);
            onItemLongClick(holder1);
        }
        holder1.textView.setText(mData[position]);
        // Sets the icon view's background, not its image source.
        holder1.imageView.setBackgroundResource(mImgData[position]);
    }
 
    //RecyclerGridView 的总内容数量
    @Override
    public int getItemCount() {
        return mData.length;
    }
 
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
 
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
 
    private void onItemClick(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AnimateUtils().startJumpAnimate(holder.imageView);
                // The position is read at click time rather than captured at bind, so it reflects
                // where the cell is now.
                int position = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
            }
        });
    }
 
    private void onItemLongClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemLongClickListener(holder.itemView, position);
                // Returning true consumes the long press, so no ordinary click is fired after it.
                return true;
            }
        });
    }
 
    //接口回调
    public interface OnRecyclerViewItemListener {
        //点击事件
        void onItemClickListener(View view, int position);
        //长按事件
        void onItemLongClickListener(View view, int position);
    }
 
}
