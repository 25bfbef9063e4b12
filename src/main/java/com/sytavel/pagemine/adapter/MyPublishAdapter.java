/*
 * Supplies one row per published item to a list view, each row showing an icon and a name. The
 * list passed in is held by reference, so later changes show after the adapter is notified.
 * Recycled rows reuse the ViewHolder stored in their tag.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.PublicItem;

import java.util.List;

public class MyPublishAdapter extends BaseAdapter {

    private Context mContext;
    private List<PublicItem> mPublicItemList;

    public MyPublishAdapter(Context context, List<PublicItem> myPublishItemList) {
        mContext = context;
        mPublicItemList = myPublishItemList;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so no row is ever requested from it.
        return mPublicItemList == null ? 0 : mPublicItemList.size();
    }

    @Override
    public PublicItem getItem(int position) {
        return mPublicItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the item's id string as a long. A null or non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(mPublicItemList.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_publish, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // The holder was attached to the tag when this row was first inflated, so the view
            // lookups are skipped on reuse.
            holder = (ViewHolder) convertView.getTag();
        }
        PublicItem item = getItem(position);
        holder.ivIcon.setImageResource(item.getDrawableResId());
        holder.tvName.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }

}
