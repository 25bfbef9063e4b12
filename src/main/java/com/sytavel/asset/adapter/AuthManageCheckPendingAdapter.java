/*
 * Binds rows of the pending authorization list and forwards each row's pass and refuse buttons to
 * one OnBtnClickListener set by the owning screen. The adapter only reports which item was tapped;
 * what a pass or a refusal does is left to that listener.
 */
package com.sytavel.asset.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 授权管理 待审批列表 adapter
 */
public class AuthManageCheckPendingAdapter extends MyBaseAdapter<AuthManageListResp.AuthManageItem> {

    /**
     * Optional and may be null; it is read when a button is clicked, not when the row is bound, so
     * setting it after the list is shown still takes effect.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public AuthManageCheckPendingAdapter(Context context, List<AuthManageListResp.AuthManageItem> list) {
        super(context, list, R.layout.item_auth_mgm_check_pending);
    }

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
        // tv_apply_auth reports a pass and tv_refuse a refusal, each with the item captured for
        // this bind; with no listener set a tap does nothing.
        viewHolder.getView(R.id.tv_apply_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBtnClickListener != null) {
                    mOnBtnClickListener.onPass(item);
                }
            }
        });
        viewHolder.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBtnClickListener != null) {
                    mOnBtnClickListener.onRefuse(item);
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Both callbacks receive the exact AuthManageItem drawn in the tapped row.
     */
    public interface OnBtnClickListener {

        void onPass(AuthManageListResp.AuthManageItem item);

        void onRefuse(AuthManageListResp.AuthManageItem item);
    }
}
