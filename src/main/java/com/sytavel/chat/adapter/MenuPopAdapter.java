/*
 * Feeds a popup menu list from a list of NodesBean entries, showing each entry's name and an icon
 * loaded by Glide. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * the lookups by id run once per inflated row.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

public class MenuPopAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainSerListResp.DataBean.NodesBean> menuList;
    public MenuPopAdapter(Context mContext,List<MainSerListResp.DataBean.NodesBean> menuList){
        this.mContext=mContext;
        this.menuList=menuList;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the menu can be built before data arrives; getItem has
        // no such guard and needs a non-null list.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public MainSerListResp.DataBean.NodesBean getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_menu, null);
            holder.ivIcon=convertView.findViewById(R.id.iv_icon);
            holder.tvTitle=convertView.findViewById(R.id.tv_title);
            holder.llContent=convertView.findViewById(R.id.ll_menu_item);
            // The holder rides in the tag so the else branch can recover it when this row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainSerListResp.DataBean.NodesBean bean = getItem(position);
        holder.tvTitle.setText(bean.getName());

        // The same drawable serves as placeholder while loading and as fallback when the icon
        // fails to load.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.service_default_new)
                .error(R.drawable.service_default_new);
        Glide.with(mContext).load(bean.getIcon()).apply(options).into(holder.ivIcon);
        return convertView;
    }
    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        LinearLayout llContent;

    }
}
