/*
 * Per-row helper for the list adapters: it inflates a row and caches child views by id, so each id
 * is searched once per row. get() either creates a holder or reuses the one attached to a recycled
 * row.
 */
package com.elvivia.lib_comgrids.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用ViewHolder：缓存一行里查找过的子View。
 * The holder is kept as the row's tag, so a recycled convertView hands back the same holder.
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private final View mConvertView;
    public int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // Inflated with attachToRoot false; the adapter returns it from getView and the list
        // attaches it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象；convertView为空时新建一行，否则复用它的holder并更新位置。
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView carrying some other tag object is not reused. On reuse the layoutId
        // argument is ignored, so the row keeps the layout it was first inflated with.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    /**
     * 通过控件的Id获取控件，查找过的View缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * 为TextView设置字符串
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        // Returns this so calls can be chained.
        return this;
    }
}
