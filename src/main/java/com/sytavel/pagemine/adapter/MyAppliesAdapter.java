/*
 * Feeds a list view with one row per item, showing an icon and a name. Recycled rows keep a
 * ViewHolder in their tag, so the id lookups happen only when a row is first inflated.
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
import com.sytavel.bean.MyApplyItem;

import java.util.List;

public class MyAppliesAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyApplyItem> mList;

    public MyAppliesAdapter(Context context, List<MyApplyItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem never touches it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyApplyItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is parsed from the item's id string. An id that is null or not a decimal
        // long makes this throw NumberFormatException.
        return Long.parseLong(mList.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_apply, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set in the tag when they were inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        MyApplyItem item = getItem(position);
        holder.ivIcon.setImageResource(item.getDrawableResId());
        holder.tvName.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
