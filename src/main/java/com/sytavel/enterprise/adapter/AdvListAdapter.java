/*
 * Fills each advertising row with the ad's name, position, price and type, and loads its photo
 * into the row's image view through ImageUtils.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AdvListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * @Description: 广告位    数据
 */
public class AdvListAdapter extends MyBaseAdapter<AdvListResp.AdvItem> {
    /**
     * Passes R.layout.item_adv and the list to MyBaseAdapter as the row layout and data.
     */
    public AdvListAdapter(Context mContext, List<AdvListResp.AdvItem> mList) {
        super(mContext, mList, R.layout.item_adv);
    }

    /**
     * Every text field is set on every call, so a reused row never keeps text from a previous
     * item.
     */
    @Override
    protected void convert(ViewHolder holder, AdvListResp.AdvItem item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getAdName());
        TextView tv_site = (TextView) holder.getView(R.id.tv_site);
        tv_site.setText(item.getPosition());

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_price.setText(item.getPrice());

        TextView tv_adType = (TextView) holder.getView(R.id.tv_adv_type);
        tv_adType.setText(item.getAdType());

        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
        ImageUtils.displayImage(item.getPhotos(), iv_pic);

    }
}
