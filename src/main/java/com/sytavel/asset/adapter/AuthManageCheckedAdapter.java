/*
 * Binds rows of the approved authorization list with the same picture and text fields as the
 * pending adapter, including applicant, approver and remark, but attaches no click handling, so
 * these rows are read-only.
 */
package com.sytavel.asset.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 授权管理 已审批列表 adapter
 */
public class AuthManageCheckedAdapter extends MyBaseAdapter<AuthManageListResp.AuthManageItem> {

    public AuthManageCheckedAdapter(Context context, List<AuthManageListResp.AuthManageItem> list) {
        super(context, list, R.layout.item_auth_mgm_checked);
    }

    /**
     * Begin and end times and the remark are shown as the server sent them, with no date parsing,
     * and a null value leaves its view empty.
     */
    @Override
    protected void convert(ViewHolder viewHolder, final AuthManageListResp.AuthManageItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView) viewHolder.getView(R.id.iv_pic));
        ((TextView)viewHolder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView)viewHolder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView)viewHolder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView)viewHolder.getView(R.id.tv_begin_time)).setText(item.getFromCreateTime());
        ((TextView)viewHolder.getView(R.id.tv_end_time)).setText(item.getToCreateTime());
        ((TextView)viewHolder.getView(R.id.tv_applier)).setText(item.getUserName());
        ((TextView)viewHolder.getView(R.id.tv_approval)).setText(item.getCustomerUserName());
        ((TextView)viewHolder.getView(R.id.tv_reason)).setText(item.getRemark());
    }

}
