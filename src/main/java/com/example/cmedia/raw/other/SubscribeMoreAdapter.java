/*
 * Adapter that picks a holder layout from each item's own getType value. Type 0 is a title row, 1
 * a content row, 2 a more-item row that receives the isOld flag, and 3 a search row. Every holder
 * is treated as a BaseSubscribeViewHolder and is handed its data element to bind, so all four
 * holder types must share that base.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.List;

public class SubscribeMoreAdapter<T extends ISubscribeData>extends BaseRecyclerAdapter<T> {

    /**
     * Set only by the first constructor. The list-taking constructor leaves it false.
     */
    private boolean isOld=false;

    public SubscribeMoreAdapter(Context context, boolean isOld) {
        super(context);
        this.isOld=isOld;
    }

    public SubscribeMoreAdapter(List<T> list, Context context) {
        super(list, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseSubscribeViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.my_sbuscribe_recycler_view_item_title, parent, false);
                holder = new MySubscribeTitleViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.my_subscribe_recycler_view_item_content, parent, false);
                holder = new MySubscribeContentViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.x_subscribe_more_item, parent, false);
                holder = new SubscribeMoreViewHolder(view,isOld);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.subscribe_more_item, parent, false);
                holder = new SubscribeMoreSearchViewHolder(view);
                break;
        }
        // A view type outside 0 to 3 matches no case, and the holder is returned as null.
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseSubscribeViewHolder) holder).onBindViewHolder(getData().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value becomes the RecyclerView view type directly, so items must report
        // 0, 1, 2 or 3 to get a holder.
        return getData().get(position).getType();
    }

    @Override
    public void setData(List<T> list) {
        // Delegates to the base adapter unchanged.
        super.setData(list);
    }
}
