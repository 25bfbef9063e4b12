/*
 * Renders a list of mixed item types by delegating each row to an ItemViewBinder. getItemViewType
 * picks the first binder whose item class equals the item's exact runtime class and uses its
 * layout id as the view type. onCreateViewHolder and onBindViewHolder look the binder up again by
 * that id. An item with no matching binder throws IllegalStateException, and a view type with none
 * throws IllegalArgumentException.
 */
package com.sytavel.chat.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GenericAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> dataList;
    private final List<ItemViewBinder<T>> viewBinders;

    public GenericAdapter(List<T> dataList,List<ItemViewBinder<T>> viewBinders) {
        this.dataList = dataList;
        this.viewBinders = viewBinders;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Swaps the list without notifying, unlike setData, so the caller must trigger a refresh.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setData(List<T> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place, so that list must be non-null and modifiable.
     */
    public void addData(List<T> dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemViewBinder<T> binder : viewBinders) {
            if (binder.getLayoutResId() == viewType){
                return binder.onCreateViewHolder(parent);
            }
        }
        throw new IllegalArgumentException("No matching view binder found for viewType: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        for (ItemViewBinder<T> binder : viewBinders) {
            if (binder.getLayoutResId() == itemViewType){
                binder.onBindViewHolder(holder, dataList.get(position), position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        //取出当前位置的数据
        T item = dataList.get(position);
        for (int i = 0; i < viewBinders.size(); i++) {
            // Exact class comparison: an item whose class only extends a binder's type does not
            // match that binder.
            if (viewBinders.get(i).getItemType().equals(item.getClass())){
               return viewBinders.get(i).getLayoutResId();
            }
        }
        throw new IllegalStateException("No matching view binder found for item at position: " + position);
    }
}
