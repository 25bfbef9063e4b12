/*
 * Binds each advertisement in the user's list to an item_my_adv row and wires up the row's edit,
 * delete and revoke buttons. convert fills the text fields, picks which action buttons are visible
 * from the item's status, and attaches click listeners. Edit opens EditMyAdvActivity directly.
 * Delete and revoke record the tapped item in mCurrClickItem and show a ConfirmDialog that is
 * built on first use. Confirming runs httpDel or httpRevoke, which send that item's id through
 * RequestService, dismiss the dialog on either outcome, and post a refresh event on EventBus on
 * success.
 */
package com.sytavel.pagemine.adapter.adv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChangeAdvStatusReq;
import com.sytavel.http.bean.request.DelAdvReq;
import com.sytavel.http.bean.response.DelAdvResp;
import com.sytavel.http.bean.response.MyAdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.EditMyAdvActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAdvAdapter extends MyBaseAdapter<MyAdvListResp.MyAdvItem> {

    /**
     * Created on the first delete tap and reused after that; its confirm listener runs httpDel.
     */
    private ConfirmDialog mDelDialog;
    /**
     * Created on the first revoke tap and reused after that; its confirm listener runs httpRevoke.
     */
    private ConfirmDialog mRevokeDialog;
    /**
     * Item whose delete or revoke button was tapped last. The confirm handlers read it when they
     * build the request, so it must be set before a dialog is shown. A tap on another row replaces
     * it.
     */
    private MyAdvListResp.MyAdvItem mCurrClickItem;

    /**
     * Hands the list and the item_my_adv row layout to MyBaseAdapter.
     */
    public MyAdvAdapter(Context context, List<MyAdvListResp.MyAdvItem> list) {
        super(context, list, R.layout.item_my_adv);
    }

    /**
     * Fills one row. Besides plain copies of the item fields, the flow text wraps getPeoplesStream
     * in a prefix and a per-week suffix, so a value of 120 shows as "车/人流量：120人/周".
     */
    @Override
    protected void convert(ViewHolder holder, MyAdvListResp.MyAdvItem item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAdCode());
        ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getAdType());
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_location)).setText(item.getPosition());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_flow_num)).setText("车/人流量：" + item.getPeoplesStream() + "人/周");

        // Status sets the tag and the actions. "0" (awaiting review) shows only delete. "1"
        // (approved) shows only revoke. "2" (rejected) and "3" (revoked) show edit and delete.
        // Each branch sets all three buttons, so the row shows only this item's choices.
        if ("0".equals(item.getStatus())) {
            ((TextView) holder.getView(R.id.tv_tag)).setText("待审核");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getStatus())) {
            ((TextView) holder.getView(R.id.tv_tag)).setText("已通过");
            holder.getView(R.id.tv_revoke).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_del).setVisibility(View.GONE);
        } else if ("2".equals(item.getStatus())) {
            ((TextView) holder.getView(R.id.tv_tag)).setText("已拒绝");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getStatus())) {
            ((TextView) holder.getView(R.id.tv_tag)).setText("已撤销");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }

        // Scope "1", "2" and "3" map to labels for everyone, tenants only and internal only.
        switch (item.getViewScope()) {
            case "1":
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("全部可见");
                break;
            case "2":
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("租户可见");
                break;
            case "3":
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("内部可见");
                break;
        }
        // A null or empty phone shows a placeholder instead of a blank field.
        if (TextUtils.isEmpty(item.getPhone())) {
            ((TextView) holder.getView(R.id.tv_tel)).setText("暂无");
        } else {
            ((TextView) holder.getView(R.id.tv_tel)).setText(item.getPhone());
        }
        ImageUtils.displayImage(item.getPhotos(), (ImageView) holder.getView(R.id.iv_photo));

        // The edit listener captures item itself, so it does not use mCurrClickItem. It passes the
        // item id under the "id" extra key.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditMyAdvActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm path has no other way to know which row was tapped, so the
                // item is stored before the dialog is shown.
                mCurrClickItem = item;
                // Content and listener are set once, at creation. Later taps only show the same
                // dialog again.
                if (mDelDialog == null) {
                    mDelDialog = new ConfirmDialog(mContext);
                    mDelDialog.setOnConfirmClickListener(new DelConfirmImpl());
                    mDelDialog.setContent(mContext.getString(R.string.del_confirm));
                }
                mDelDialog.show();
            }
        });

        holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrClickItem = item;
                if (mRevokeDialog == null) {
                    mRevokeDialog = new ConfirmDialog(mContext);
                    mRevokeDialog.setOnConfirmClickListener(new RevokeConfirmImpl());
                    mRevokeDialog.setContent(mContext.getString(R.string.revoke_confirm));
                }
                mRevokeDialog.show();
            }
        });
    }

    /**
     * Declared as an inner class, not static, so onConfirm can call this adapter's httpDel.
     */
    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpDel();
        }
    }

    /**
     * Builds a DelAdvReq from mCurrClickItem's id and enqueues the call without blocking. The
     * result arrives through the MyCallback overrides below.
     */
    private void httpDel() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DelAdvReq req = new DelAdvReq();
        req.setId(mCurrClickItem.getId());
        service.delAdv(req).enqueue(new MyCallback<Result<DelAdvResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelAdvResp> resp) {
                // The dialog is dismissed on both success and failure, so it never stays open
                // after a reply.
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // Posts a plain String event. This adapter does not change its own list, so the
                // deleted row stays on screen until a subscriber reloads the data.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mDelDialog.dismiss();
                // Shows the failure message passed to onFail; errorCode is not used.
                ToastUtils.show(mContext, msg);
            }
        });
    }


    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpRevoke();
        }
    }

    /**
     * Sends a ChangeAdvStatusReq that carries only the item id, with no target status. It is
     * confirmed and replied to in the same way as httpDel.
     */
    private void httpRevoke() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ChangeAdvStatusReq req = new ChangeAdvStatusReq();
        req.setId(mCurrClickItem.getId());
        service.changeAdvertisementStatus(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                // Posts the same refresh event as a successful delete.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

}
