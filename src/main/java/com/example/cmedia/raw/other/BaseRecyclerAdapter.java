/*
 * Generic RecyclerView adapter base that holds the item list and an optional click listener, and
 * leaves holder creation and binding to subclasses. Count and lookup guard against a null list.
 * add and addAll create the list when needed and then notify the whole adapter.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {


    public interface ItemClickListener {
        void onItemClick(int whichItem, boolean isClickEvent,BaseRecyclerAdapter adapter);
    }

    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    List<T> data;
    protected Context context;

    public BaseRecyclerAdapter(Context context){
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference; it may be null, in which case getItemCount reports 0.
     */
    public BaseRecyclerAdapter(List<T> data,Context context){
        this.context = context;
        this.data = data;
    }

    public List<T> getData(){
        return data;
    }

    /**
     * A null argument is ignored. A non-null list replaces the current one by reference, and no
     * change notification is sent.
     */
    public void setData(List<T> data){
        if(data != null) {
            this.data = data;
        }
    }

    @Override
    public int getItemCount() {
        if(data != null) {
            return data.size();
        }
        return 0;
    }

    public T getItem(int position){
        // Positions at or past the end return null instead of reaching List.get.
        if(data != null && getItemCount() > 0 && position < getItemCount())
            return data.get(position);
        return null;
    }

    public void add(T type){
        if(data == null){
            data = new ArrayList<>();
        }
        data.add(type);
        notifyDataSetChanged();
    }

    public void addAll(List<T> types){
        if(data == null){
            data = new ArrayList<>();
        }
        data.addAll(types);
        notifyDataSetChanged();
    }

}
