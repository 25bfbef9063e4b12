/*
 * RecyclerView holder used by CommonAdapter, which caches child views by id and offers chainable
 * setters for text, color, images, visibility, checked state and click listeners. getView looks
 * each id up with findViewById once and reuses the result on later calls. Every setter returns
 * this, so calls can be chained in convert.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.ums.util.ImageUtils;

/**
 * CommonAdapter 的通用 ViewHolder：按 id 缓存子 View，并提供常用的设值方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to child view; ids looked up for the first time are searched in
     * mConvertView and stored here.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, and because get then returns null again, each later call
        // searches once more.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type appears as a ClassCastException where the result
        // is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 人员头像：按图片地址加载为圆形
     */
    public ViewHolder setImgByUrlSelectPeo(int viewId, String url, Context context) {
        // The url goes through ImageUtils.setImagePath before Glide loads it, and
        // circleCropTransform crops it to a circle; the context given to Glide ties the request to
        // that context's lifecycle.
        ImageView view = getView(viewId);
        Glide.with(context).load(ImageUtils.setImagePath(url))
                .apply(RequestOptions.circleCropTransform())
                .into(view);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox, or the assignment throws
        // ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
