/*
 * Caches an inflated list row and its child views by id, so a recycled row is reused rather than
 * inflated again. get either builds a new holder, which tags itself onto its new view, or reads
 * that tag back from a recycled view and updates the position. getView looks each child up once
 * and caches it, and the setters build on it and return the holder for chaining.
 */
package com.sytavel.guard.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> mViews;
	private View mConvertView;
	private int mPosition;

	public ViewHolder(Context context, int position, int layoutId,
			ViewGroup parent) {
		mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		this.mPosition = position;
		// This tag is how get later recovers the holder from a recycled convertView.
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, int position, int layoutId,
			ViewGroup parent, View convertView) {
		if (convertView == null) {
			return new ViewHolder(context, position, layoutId, parent);
		} else {
			// Requires that convertView was inflated by this class; a view whose tag is absent or
			// of another type fails here or on the next line.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.mPosition = position;
			return holder;
		}
	}

	public int getPosition() {
		return mPosition;
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// Only the first lookup of an id searches the row's view tree; later calls return the
		// cached view.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setDrawable(int viewId, int drawableId) {
		ImageView img = getView(viewId);
		img.setImageResource(drawableId);
		return this;
	}

	public ViewHolder setVisibility(int viewId, int visibility) {
		View v = getView(viewId);
		v.setVisibility(visibility);
		return this;
	}
}
