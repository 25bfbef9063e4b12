/*
 * ListView adapter for the special park list, where each row shows a banner image, a name and a
 * description from a nodes bean. Row views are recycled through the convertView holder pattern.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

public class SpecialParkLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<MainSerListResp.DataBean.NodesBean> specialParkList;

    public SpecialParkLvAdapter(Context Context, List<MainSerListResp.DataBean.NodesBean> specialParkList) {
        this.mContext = Context;
        this.specialParkList = specialParkList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows; getItem and getView still expect a non-null list.
        return specialParkList == null ? 0 : specialParkList.size();
    }

    @Override
    public Object getItem(int position) {
        return specialParkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the row's place in the list, not
        // the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and caches its three child views in a holder stored
        // as the view's tag; a recycled row only reads that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_park_lv_item, parent, false);
            holder.image_iv = (ImageView) convertView.findViewById(R.id.image_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.desc_tv = (TextView) convertView.findViewById(R.id.desc_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide loads the banner into the recycled image view and replaces any request made there
        // for the row's previous item.
        MainSerListResp.DataBean.NodesBean dataBean = specialParkList.get(position);

        //加载图片
        Glide.with(mContext).load(dataBean.getBanner()).into(holder.image_iv);
        holder.name_tv.setText(dataBean.getName());
        holder.desc_tv.setText(dataBean.getDescs());

        return convertView;
    }

    /**
     * Holds the looked-up child views, so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView image_iv;
        TextView name_tv;
        TextView desc_tv;
    }

}
