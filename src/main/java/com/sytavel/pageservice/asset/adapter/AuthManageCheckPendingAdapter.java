/*
 * Renders pending authorization requests as rows with pass and refuse buttons and forwards the
 * taps to a caller-supplied OnBtnClickListener. convert fills the picture and text fields from the
 * item. It then binds each button to a handler that calls onPass or onRefuse with that row's item.
 * The caller registers the listener through setOnBtnClickListener.
 */
package com.sytavel.pageservice.asset.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class AuthManageCheckPendingAdapter extends MyBaseAdapter<AuthManageListResp.AuthManageItem> {

    /**
     * Null until setOnBtnClickListener is called. It is read at tap time, so a listener set after
     * rows are bound still receives their clicks.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public AuthManageCheckPendingAdapter(Context context, List<AuthManageListResp.AuthManageItem> list){
        super(context, list, R.layout.item_auth_mgm_check_pending);
    }

    @Override
    protected void convert(ViewHolder holder, final AuthManageListResp.AuthManageItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView)holder.getView(R.id.iv_pic));
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView) holder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView) holder.getView(R.id.tv_begin_time)).setText(item.getFromCreateTime());
        ((TextView) holder.getView(R.id.tv_end_time)).setText(item.getToCreateTime());
        ((TextView) holder.getView(R.id.tv_applier)).setText(item.getUserName());
        ((TextView) holder.getView(R.id.tv_approval)).setText(item.getCustomerUserName());
        ((TextView) holder.getView(R.id.tv_reason)).setText(item.getRemark());

        // The item parameter is final so that each handler captures and reports the row it was
        // created for.
        holder.getView(R.id.tv_apply_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing.
                if(mOnBtnClickListener != null){
                    mOnBtnClickListener.onPass(item);
                }
            }
        });

        holder.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBtnClickListener != null){
                    mOnBtnClickListener.onRefuse(item);
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.mOnBtnClickListener = listener;
    }

    /**
     * Callback for the two decisions. Each method receives the whole item, so the receiver can
     * read its id and other fields.
     */
    public interface OnBtnClickListener{
        void onPass(AuthManageListResp.AuthManageItem item);
        void onRefuse(AuthManageListResp.AuthManageItem item);
    }
}
