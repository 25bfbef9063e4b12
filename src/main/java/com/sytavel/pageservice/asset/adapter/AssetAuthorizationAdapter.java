/*
 * Lists assets with their authorization state and lets the user start an application for one.
 * convert fills the row's picture and text fields from the item. It then compares the item's
 * authorization flag with AssetAuthListResp.STATUS0 to choose the status label, its colour and the
 * apply button's state. Tapping the apply button opens AuthApplyActivity with the item's id as an
 * extra.
 */
package com.sytavel.pageservice.asset.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AssetAuthListResp;
import com.sytavel.pageservice.asset.AuthApplyActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class AssetAuthorizationAdapter extends MyBaseAdapter<AssetAuthListResp.AssetAuthItem> {

    public AssetAuthorizationAdapter(Context context, List<AssetAuthListResp.AssetAuthItem> list){
        super(context, list, R.layout.item_asset_authorization);
    }

    @Override
    protected void convert(ViewHolder holder, final AssetAuthListResp.AssetAuthItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView)holder.getView(R.id.iv_pic));
        ((TextView) holder.getView(R.id.tv_approval)).setText(item.getCustomerUserName());
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView) holder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView) holder.getView(R.id.tv_begin_time)).setText(item.getFromCreateTime());
        ((TextView) holder.getView(R.id.tv_end_time)).setText(item.getToCreateTime());
        ((TextView) holder.getView(R.id.tv_applier)).setText(item.getUserName());
        // The constant is on the left of equals, so a null flag raises no error and falls to the
        // else branch, which shows "否" with an enabled button.
        if(AssetAuthListResp.STATUS0.equals(item.getIsAuthorization())){
            ((TextView) holder.getView(R.id.tv_auth_status)).setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            ((TextView) holder.getView(R.id.tv_auth_status)).setText("是");
            // Both branches set the enabled state and the text colour together, so the button's
            // look follows whether it can be pressed for the current item.
            holder.getView(R.id.tv_apply_auth).setEnabled(false);
            ((TextView) holder.getView(R.id.tv_apply_auth)).setTextColor(mContext.getResources().getColor(R.color.divider_ccc));
        }else {
            ((TextView) holder.getView(R.id.tv_auth_status)).setTextColor(mContext.getResources().getColor(R.color.orange_fe4b21));
            ((TextView) holder.getView(R.id.tv_auth_status)).setText("否");
            holder.getView(R.id.tv_apply_auth).setEnabled(true);
            ((TextView) holder.getView(R.id.tv_apply_auth)).setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The listener is attached in both cases. A disabled view does not react to taps, so in
        // practice only items whose flag is not STATUS0 open the application screen.
        holder.getView(R.id.tv_apply_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuthApplyActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
