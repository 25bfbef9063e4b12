/*
 * Grid adapter for the e-commerce service categories. Each cell inflates
 * item_elec_biz_service_grid and shows a HomeGoodsTypeListResp's category name and picture, with
 * the default picture passed to the image loader. Cells are recycled through a ViewHolder stored
 * in the view's tag, so the two findViewById lookups run only when a new cell is inflated.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.HomeGoodsTypeListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 电商服务分类 网格适配器
 */
public class ElecBizServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeGoodsTypeListResp> mList;

    public ElecBizServiceAdapter(Context c, List<HomeGoodsTypeListResp> list) {
        this.mContext = c;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so the adapter must be given a non-null list.
        return mList.size();
    }

    @Override
    public HomeGoodsTypeListResp getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        HomeGoodsTypeListResp bean = mList.get(position);
        View view;
        // A null convertView means no recycled cell is available; a new one is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the grid assigns its own layout params in place of the
            // root layout_ attributes.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_elec_biz_service_grid, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled cell carries the holder set when it was created, so the tag must never be
            // replaced elsewhere or this cast fails.
            holder = (ViewHolder) view.getTag();
        }

        // 填充数据
        // 加载图片
        ImageUtils.displayImage(bean.getImageUrl(), holder.iv, ImageUtils.getDefaultPic());
        // Both fields are written on every call, so a recycled cell never keeps the previous
        // category's name or image request.
        holder.tv.setText(bean.getCateName());

        return view;
    }

    /**
     * Static, so holders keep no reference to the adapter; it only caches the two child views of a
     * cell.
     */
    static class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
