/*
 * Binds each of the user's yard entries to a list row and handles its delete, edit and revoke
 * buttons, in the same flow as the meeting-room adapter. convert fills the row, sets the status
 * tag and visible buttons, and wires listeners that capture the row's item. Delete and revoke taps
 * store that item in mCurrClickItem and show a ConfirmDialog built on first use. Confirming runs
 * httpDel or httpRevoke, which send the item's id, close the dialog when the call ends, toast the
 * result, and post a refresh string on EventBus after success.
 */
package com.sytavel.mine.adapter.field;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChangeYardStatusReq;
import com.sytavel.http.bean.request.DelFieldReq;
import com.sytavel.http.bean.request.DelFieldResp;
import com.sytavel.http.bean.response.MyYardListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.EditMyFieldActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的场地适配器
 */
public class MyFieldAdapter extends MyBaseAdapter<MyYardListResp.MyYardItem> {

    private ConfirmDialog mDelDialog;// 删除对话框
    /**
     * Set by the delete and revoke taps and read by httpDel and httpRevoke after confirmation.
     * Both dialogs share it, so the most recent tap decides the item.
     */
    private MyYardListResp.MyYardItem mCurrClickItem;
    private ConfirmDialog mRevokeDialog;// 撤销对话框

    /**
     * Passes the context, the data list and the row layout to MyBaseAdapter.
     */
    public MyFieldAdapter(Context context, List<MyYardListResp.MyYardItem> data) {
        super(context, data, R.layout.item_my_field);
    }

    /**
     * Fills one row. An area of 80 shows "80m²" and a capacity of 30 shows "30人", while the
     * location comes whole from getPosition.
     */
    @Override
    protected void convert(ViewHolder holder, final MyYardListResp.MyYardItem item) {
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
            ((TextView) holder.getView(R.id.tv_area)).setText(item.getArea() + "m²");
            ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getContain() + "人");
            ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
            ((TextView) holder.getView(R.id.tv_location)).setText(item.getPosition());
            ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());

            // 0 leaves only delete, 1 only revoke, and 2 and 3 edit plus delete. An unlisted
            // status runs no branch, so the tag and buttons keep their previous state.
            if ("0".equals(item.getStatus())) {// 待审核
                ((TextView) holder.getView(R.id.tv_tag)).setText("待审核");
                holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
                holder.getView(R.id.tv_edit).setVisibility(View.GONE);
                holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
            } else if ("1".equals(item.getStatus())) {// 已通过
                ((TextView) holder.getView(R.id.tv_tag)).setText("已通过");
                // Approved entries can be revoked but not edited or deleted.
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

//        可见范围 1代表全部可见，2代表租户可见，3代表内部可见
            switch (item.getViewScope()) {
                // getViewScope() must not be null, since a String switch on null throws
                // NullPointerException. Values other than 1, 2 or 3 leave the scope text as it
                // was.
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
            ((TextView) holder.getView(R.id.tv_tel)).setText(item.getPhone());
            ImageUtils.displayImage(item.getPhotos(), (ImageView) holder.getView(R.id.iv_photo));

            // 删除点击事件
            holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the dialog shows, since the request is built from it only
                    // after confirmation.
                    mCurrClickItem = item;
                    // Created once; later taps reuse the same dialog, listener and text.
                    if (mDelDialog == null) {
                        mDelDialog = new ConfirmDialog(mContext);
                        mDelDialog.setOnConfirmClickListener(new DelConfirmImpl());
                        mDelDialog.setContent(mContext.getString(R.string.del_confirm));
                    }
                    mDelDialog.show();
                }
            });

            // 编辑点击事件
            holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the yard edit screen with the item's id in the "id" extra.
                    Intent intent = new Intent(mContext, EditMyFieldActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });

            // 撤销点击事件
            holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces any item stored by an earlier delete tap.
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

    // 点击删除对话框确认
    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            // Sends the delete; the dialog is dismissed only in the callbacks below.
            httpDel();
        }
    }

    // 删除
    private void httpDel() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelFieldReq request = new DelFieldReq();
        // The request carries only the chosen item's id.
        request.setId(mCurrClickItem.getId());
        // Asynchronous Retrofit call; the result comes back through the MyCallback overrides
        // below.
        service.delField(request).enqueue(new MyCallback<Result<DelFieldResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelFieldResp> result) {
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // Posts the same refresh string as the meeting-room adapter. The item is not
                // removed from this adapter's list here.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }
            @Override
            protected void onFail(String error, int code) {
                // Failure also dismisses the dialog and shows the error text, with no refresh
                // event.
                mDelDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    // 点击撤销对话框确认
    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpRevoke();
        }
    }

    // 撤销场地
    private void httpRevoke() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ChangeYardStatusReq request = new ChangeYardStatusReq();
        // Only the id is set on the status-change request.
        request.setId(mCurrClickItem.getId());
        service.changeYardStatus(request).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                // Same refresh string as a successful delete.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String error, int code) {
                // A failed revoke closes the dialog and toasts the error without posting a
                // refresh.
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }
}
