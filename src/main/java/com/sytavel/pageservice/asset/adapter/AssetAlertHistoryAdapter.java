/*
 * Binds asset alert items to list rows. The constructor gives the base adapter the history row
 * layout. convert copies five fields of one item into the row's text views: asset number, name,
 * money, creation time and user name.
 */
package com.sytavel.pageservice.asset.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AssetAlertListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class AssetAlertHistoryAdapter extends MyBaseAdapter<AssetAlertListResp.AssetAlertItem> {

    public AssetAlertHistoryAdapter(Context context, List<AssetAlertListResp.AssetAlertItem> list){
        super(context, list, R.layout.item_asset_alert_history);
    }

    /**
     * Values are set exactly as the response holds them, with no formatting, so money and time
     * appear unchanged from the item.
     */
    @Override
    protected void convert(ViewHolder holder, AssetAlertListResp.AssetAlertItem item) {

        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getMoney());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_username)).setText(item.getUserName());
    }
}
