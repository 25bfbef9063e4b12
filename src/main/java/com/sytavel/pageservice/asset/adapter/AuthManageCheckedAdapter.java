/*
 * Renders already-reviewed authorization records as read-only rows. convert loads the item's
 * picture and copies asset number, category, name, from and to times, user name, customer user
 * name and remark into text views.
 */
package com.sytavel.pageservice.asset.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class AuthManageCheckedAdapter extends MyBaseAdapter<AuthManageListResp.AuthManageItem> {

    public AuthManageCheckedAdapter(Context context, List<AuthManageListResp.AuthManageItem> list){
        super(context, list, R.layout.item_auth_mgm_checked);
    }

    /**
     * Sets the same fields as the pending adapter's convert but attaches no click handlers, so
     * rows from the checked layout offer no pass or refuse action.
     */
    @Override
    protected void convert(ViewHolder holder, AuthManageListResp.AuthManageItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView)holder.getView(R.id.iv_pic));
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView) holder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView) holder.getView(R.id.tv_begin_time)).setText(item.getFromCreateTime());
        ((TextView) holder.getView(R.id.tv_end_time)).setText(item.getToCreateTime());
        ((TextView) holder.getView(R.id.tv_applier)).setText(item.getUserName());
        ((TextView) holder.getView(R.id.tv_approval)).setText(item.getCustomerUserName());
        ((TextView) holder.getView(R.id.tv_reason)).setText(item.getRemark());
    }
}
