/*
 * Binds each boardroom (office) in the user's list to an item_my_boardroom row and wires up the
 * row's edit, delete and revoke buttons. convert formats the text fields, picks which action
 * buttons are visible from the item's status, and attaches click listeners. Edit opens
 * EditMyBoardroomActivity directly. Delete and revoke record the tapped item in mCurrClickItem and
 * show a ConfirmDialog that is built on first use. Confirming runs httpDel or httpRevoke, which
 * send that item's id through RequestService, dismiss the dialog on either outcome, and post the
 * same refresh event the advertisement adapter posts.
 */
package com.sytavel.pagemine.adapter.boardroom;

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
import com.sytavel.http.bean.request.ChangeOfficeStatusReq;
import com.sytavel.http.bean.request.DelBdRoomReq;
import com.sytavel.http.bean.response.DelBdRoomResp;
import com.sytavel.http.bean.response.MyOfficeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.EditMyBoardroomActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBoardroomAdapter extends MyBaseAdapter<MyOfficeListResp.MyOfficeItem> {


    /**
     * Created on the first delete tap and reused; its confirm listener runs httpDel.
     */
    private ConfirmDialog mDelDialog;
    /**
     * Item whose delete or revoke button was tapped last. It must be set before a dialog is shown,
     * because the request id is read from it when the user confirms.
     */
    private MyOfficeListResp.MyOfficeItem mCurrClickItem;
    /**
     * Created on the first revoke tap and reused; its confirm listener runs httpRevoke.
     */
    private ConfirmDialog mRevokeDialog;

    /**
     * Hands the list and the item_my_boardroom row layout to MyBaseAdapter.
     */
    public MyBoardroomAdapter(Context context, List<MyOfficeListResp.MyOfficeItem> list) {
        super(context, list, R.layout.item_my_boardroom);
    }

    /**
     * Fills one row. An empty device type shows " -  - ". Area gets an "m²" suffix and capacity
     * gets "人", so 30 becomes "30m²". The location joins stage, floor, unit, ground number and
     * house name with no separators.
     */
    @Override
    protected void convert(ViewHolder holder, MyOfficeListResp.MyOfficeItem item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_device)).setText(TextUtils.isEmpty(item.getDeviceType()) ? " -  - " : item.getDeviceType());
        ((TextView) holder.getView(R.id.tv_area)).setText(item.getArea() + "m²");
        ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getContains() + "人");
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_location)).setText(item.getStageName() + item.getFloorName() + item.getUnitName() + item.getGroundNumber() + item.getHouseName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());

        // Status sets the tag and the actions. "0" (awaiting review) shows only delete. "1"
        // (approved) shows only revoke. "2" (rejected) and "3" (revoked) show edit and delete.
        // Every branch sets all three buttons.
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
        // A null or empty phone shows a placeholder.
        if (TextUtils.isEmpty(item.getPhone())) {
            ((TextView) holder.getView(R.id.tv_tel)).setText("暂无");
        } else {
            ((TextView) holder.getView(R.id.tv_tel)).setText(item.getPhone());
        }
        ImageUtils.displayImage(item.getPhotos(), (ImageView) holder.getView(R.id.iv_photo));

        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is stored before the dialog opens, because DelConfirmImpl reads it only
                // when the user confirms.
                mCurrClickItem = item;
                // The dialog is built once with its listener and content. Later taps just show it
                // again.
                if (mDelDialog == null) {
                    mDelDialog = new ConfirmDialog(mContext);
                    mDelDialog.setOnConfirmClickListener(new DelConfirmImpl());
                    mDelDialog.setContent(mContext.getString(R.string.del_confirm));
                }
                mDelDialog.show();
            }
        });

        // The edit listener captures item directly and passes its id under the "id" extra key,
        // without touching mCurrClickItem.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditMyBoardroomActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrClickItem = item;
                // Built once, like the delete dialog; mCurrClickItem is set just above so the
                // revoke request targets this row.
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
     * An inner, not static, class so onConfirm can call this adapter's httpDel.
     */
    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpDel();
        }
    }

    /**
     * Builds a DelBdRoomReq from mCurrClickItem's id and enqueues the call without blocking. The
     * reply comes through the MyCallback overrides.
     */
    private void httpDel() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DelBdRoomReq req = new DelBdRoomReq();
        req.setId(mCurrClickItem.getId());
        service.delBdroom(req).enqueue(new MyCallback<Result<DelBdRoomResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelBdRoomResp> resp) {
                // The dialog is dismissed whether the call succeeds or fails.
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // Posts a String event rather than editing the list, so the deleted room stays in
                // this adapter until a subscriber reloads.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mDelDialog.dismiss();
                // Shows the failure message passed to onFail; errorCode is ignored.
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
     * Sends a ChangeOfficeStatusReq that carries only the item id, with no new status value. The
     * dialog and event handling match httpDel.
     */
    private void httpRevoke() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ChangeOfficeStatusReq req = new ChangeOfficeStatusReq();
        req.setId(mCurrClickItem.getId());
        service.changeOfficeStatus(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                // Posts the same refresh event as delete.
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
