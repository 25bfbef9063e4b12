/*
 * Binds asset authorization rows: a picture loaded from the item's file path, asset and applicant
 * details, and an authorization status that decides whether the apply button can be pressed.
 * Pressing an enabled apply button opens AuthApplyActivity for that row's item id;
 * AssetAuthorizationFragment supplies the list.
 */
package com.sytavel.asset.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.asset.AuthApplyActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AssetAuthListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class AssetAuthorizationAdapter extends MyBaseAdapter<AssetAuthListResp.AssetAuthItem> {

    public AssetAuthorizationAdapter(Context context, List<AssetAuthListResp.AssetAuthItem> list) {
        super(context, list, R.layout.item_asset_authorization);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final AssetAuthListResp.AssetAuthItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView) viewHolder.getView(R.id.iv_pic));
        ((TextView)viewHolder.getView(R.id.tv_approval)).setText(item.getCustomerUserName());
        ((TextView)viewHolder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView)viewHolder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView)viewHolder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView)viewHolder.getView(R.id.tv_begin_time)).setText(item.getFromCreateTime());
        ((TextView)viewHolder.getView(R.id.tv_end_time)).setText(item.getToCreateTime());
        ((TextView)viewHolder.getView(R.id.tv_applier)).setText(item.getUserName());
        // When the status equals AssetAuthListResp.STATUS0 the row shows "是" in blue and the apply
        // button is disabled and greyed; any other value shows "否" in orange with an enabled white
        // button. Both branches set text, color and enabled state, so a row view reused from
        // another item keeps none of its old state.
        if(AssetAuthListResp.STATUS0.equals(item.getIsAuthorization())) {
            ((TextView)viewHolder.getView(R.id.tv_auth_status)).setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            ((TextView)viewHolder.getView(R.id.tv_auth_status)).setText("是");
            viewHolder.getView(R.id.tv_apply_auth).setEnabled(false);
            ((TextView)viewHolder.getView(R.id.tv_apply_auth)).setTextColor(mContext.getResources().getColor(R.color.divider_ccc));
        } else {
            ((TextView)viewHolder.getView(R.id.tv_auth_status)).setTextColor(mContext.getResources().getColor(R.color.orange_fe4b21));
            ((TextView)viewHolder.getView(R.id.tv_auth_status)).setText("否");
            viewHolder.getView(R.id.tv_apply_auth).setEnabled(true);
            ((TextView)viewHolder.getView(R.id.tv_apply_auth)).setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // A new listener is set on each bind and captures the final item, so the id sent is that
        // of the item now shown; a disabled button does not fire it.
        viewHolder.getView(R.id.tv_apply_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuthApplyActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
