/*
 * List adaptor for the city rows. Each row is inflated once and keeps an LBSCityItemHolder in its
 * view tag. On every bind the row is drawn as chosen or normal by comparing its city name with
 * lastChooseItem.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

public class LBSCityListAdaptor extends BaseAdaptor<LBSItem> implements
        InterfaceLayout {
    /**
     * 上次已经选择了条目
     */
    public LBSItem lastChooseItem;

    /**
     * 获取视图
     */
    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_lbslocation_item;
    }

    public LBSCityListAdaptor(Context c) {
        this.mContext = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    getLayoutResID(), null);
            LBSCityItemHolder cityItemHolder = new LBSCityItemHolder(convertView);
            convertView.setTag(cityItemHolder);
        }
        // Recycled rows reuse the holder stored in the tag, so the child views are looked up only
        // once per inflated row.
        LBSCityItemHolder holder = (LBSCityItemHolder) convertView.getTag();
        LBSItem item = getItem(position);
        setLBSItemView(item, holder);
        return convertView;
    }


    /**
     * 设置item数据
     *
     * @param item
     * @param holder
     */
    protected void setLBSItemView(final LBSItem item, LBSCityItemHolder holder) {
        // With no remembered choice every row is normal. Otherwise rows are matched by city name,
        // so several rows that share one name would all show as chosen.
        if (lastChooseItem == null) {
            //没有上次选择的条目，显示正常
            holder.showNormalCityListItem(item.getCity_name());
        } else {
            //判断当前给的条目是否选中这个条目
            if (item.getCity_name().equals(lastChooseItem.getCity_name())) {
                holder.showChoosedCityListItem(item.getCity_name());
            } else {
                //显示正常
                holder.showNormalCityListItem(item.getCity_name());
            }
        }
    }

}
