/*
 * Adds row click handling to the base adapter. Each bind stores the position and the item in the
 * item view's tags and attaches the adapter itself as the click listener. onClick reads the
 * position back and reports it first to the external ItemClickListener and then to the onItemClick
 * hook. The Context is also held through a WeakReference, which getContext and inflate use.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapterX<T> extends BaseRecyclerAdapter<T> implements View.OnClickListener {

    protected WeakReference<Context> contextRef;


    public BaseRecyclerAdapterX(Context context) {
        super(context);

        contextRef = new WeakReference<>(context);
        // Replaces the list that the super constructor created with a new empty one.
        data = new ArrayList<>();
    }



    public BaseRecyclerAdapterX(List<T> data, Context context) {
        super(data, context);

        contextRef = new WeakReference<>(context);
        this.data = data;
    }

    public final Context getContext() {
        return contextRef.get();
    }



    /**
     * Empty hook that subclasses override; it runs after the external listener and receives the
     * item at the clicked index.
     */
    protected void onItemClick(int whichItem, T itemData) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position tag is rewritten on every bind, so a recycled view reports its current row
        // when clicked.
        holder.itemView.setTag(R.id.recyclerItemTag, position);
        holder.itemView.setTag(R.id.recyclerItemData, getItem(position));
        // hasOnClickListeners stops the listener being set again; one adapter instance serves
        // every row.
        if (null!=holder && !holder.itemView.hasOnClickListeners())
            holder.itemView.setOnClickListener(this);
    }

    protected View inflate(int layoutResID, ViewGroup container) {
        // With attachToRoot false the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        return LayoutInflater.from(getContext()).inflate(layoutResID, container, false);
    }


    @Override
    public void onClick(View v) {
        Object indexTag = v.getTag(R.id.recyclerItemTag);
        if (null == indexTag)
            return;

        int index = 0;
        if (indexTag != null)
            index = (int) indexTag;
        if (null != itemClickListener)
            itemClickListener.onItemClick(index, true,this);
        // The item is looked up again by index, so it may be null if the list shrank after the
        // last bind.
        onItemClick(index, getItem(index));

    }


}
