/*
 * Adapter for the current alert list, fed by AssetAlertNormalFragment; it binds the same five
 * AssetAlertItem fields as the history adapter and differs only in inflating
 * item_asset_alert_normal.
 */
package com.sytavel.asset.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AssetAlertListResp;

import java.util.List;

public class AssetAlertNormalAdapter extends MyBaseAdapter<AssetAlertListResp.AssetAlertItem> {

    public AssetAlertNormalAdapter(Context context, List<AssetAlertListResp.AssetAlertItem> list) {
        super(context, list, R.layout.item_asset_alert_normal);
    }

    /**
     * Each field goes to its view unformatted; money and create time appear as received, and a
     * null value leaves the view empty.
     */
    @Override
    protected void convert(ViewHolder viewHolder, AssetAlertListResp.AssetAlertItem item) {
        ((TextView)viewHolder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView)viewHolder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView)viewHolder.getView(R.id.tv_price)).setText(item.getMoney());
        ((TextView)viewHolder.getView(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView)viewHolder.getView(R.id.tv_username)).setText(item.getUserName());
    }
}
