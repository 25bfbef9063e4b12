/*
 * Binds each of the user's meeting-room entries to a list row and handles the row's delete, edit
 * and revoke buttons. convert fills the row's text, picks the status tag and which buttons show,
 * and wires click listeners that capture the row's item. A delete or revoke tap stores that item
 * in mCurrClickItem and shows a ConfirmDialog built on first use. Confirming runs httpDel or
 * httpRevoke, which send the item's id. When the call ends they dismiss the dialog and toast the
 * outcome, and after a success they also post a refresh string on EventBus.
 */
package com.sytavel.mine.adapter.boardroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.sytavel.http.bean.request.ChangeOfficeStatusReq;
import com.sytavel.http.bean.request.DelBdRoomReq;
import com.sytavel.http.bean.response.DelBdRoomResp;
import com.sytavel.http.bean.response.MyOfficeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.EditMyBoardroomActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 会议室广告列表适配器
 */

public class MyBoardroomAdapter extends MyBaseAdapter<MyOfficeListResp.MyOfficeItem> {

    private ConfirmDialog mDelDialog;// 删除对话框
    /**
     * Item whose delete or revoke button was tapped last. Both dialogs share it, and httpDel and
     * httpRevoke read it only after confirmation, so it must be set before either dialog is shown.
     */
    private MyOfficeListResp.MyOfficeItem mCurrClickItem;
    /**
     * Built on the first revoke tap and reused after that, like mDelDialog.
     */
    private ConfirmDialog mRevokeDialog;// 撤销对话框

    /**
     * Hands the context, the data list and the row layout to MyBaseAdapter.
     */
    public MyBoardroomAdapter(Context context, List<MyOfficeListResp.MyOfficeItem> data) {
        super(context, data, R.layout.item_my_boardroom);
    }

    /**
     * Fills one row from item, using plain string concatenation. An area of 50 shows "50m²", a
     * head count of 20 shows "20人", and an empty or null device type shows " -  - ". The location
     * joins stage, floor, unit, ground number and house name with no separator.
     */
    @Override
    protected void convert(ViewHolder holder, final MyOfficeListResp.MyOfficeItem item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_device)).setText(TextUtils.isEmpty(item.getDeviceType()) ? " -  - " : item.getDeviceType());
        ((TextView) holder.getView(R.id.tv_area)).setText(item.getArea() + "m²");
        ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getContains() + "人");
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_location)).setText(item.getStageName() + item.getFloorName() + item.getUnitName() + item.getGroundNumber() + item.getHouseName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());

        // Status decides the buttons: 0 shows delete only, 1 shows revoke only, and 2 and 3 show
        // edit and delete. Any other value matches no branch, so the tag text and button
        // visibility keep whatever the views held before this call.
        if ("0".equals(item.getStatus())) {// 待审核
            ((TextView) holder.getView(R.id.tv_tag)).setText("待审核");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getStatus())) {// 已通过
            ((TextView) holder.getView(R.id.tv_tag)).setText("已通过");
            // Approved entries can only be revoked from this row; edit and delete are hidden.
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
            // Revoked entries get the same buttons as rejected ones.
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }

        // 可见范围 1代表全部可见，2代表租户可见，3代表内部可见
        switch (item.getViewScope()) {
            // A switch on a String throws NullPointerException when getViewScope() returns null. A
            // value other than 1, 2 or 3 leaves the scope text unchanged.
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
                // Stored before showing the dialog, because httpDel reads it only once the user
                // confirms.
                mCurrClickItem = item;
                // The dialog, its listener and its text are set up once. Later taps reuse it, and
                // only mCurrClickItem changes between them.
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
                // Opens the edit screen, passing the item's id under the "id" extra.
                Intent intent = new Intent(mContext, EditMyBoardroomActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        // 撤销点击事件
        holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the same field that delete uses, so the button tapped last decides
                // which item is sent.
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
            // The dialog stays open while the request runs; the callbacks in httpDel close it.
            httpDel();
        }
    }

    // 删除
    private void httpDel() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelBdRoomReq request = new DelBdRoomReq();
        // Only the confirmed item's id is set on the request.
        request.setId(mCurrClickItem.getId());
        // Retrofit's enqueue runs the call asynchronously, and the result arrives through the
        // MyCallback overrides below.
        service.delBdroom(request).enqueue(new MyCallback<Result<DelBdRoomResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelBdRoomResp> result) {
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // Nothing is removed from this adapter's data here. The list changes only through
                // whatever handles this EventBus string.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String error, int code) {
                // On failure the dialog also closes and the error text is shown, but no refresh
                // event is posted.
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

    // 撤销会议广告
    private void httpRevoke() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ChangeOfficeStatusReq request = new ChangeOfficeStatusReq();
        // As with delete, only the id is set on the request.
        request.setId(mCurrClickItem.getId());
        service.changeOfficeStatus(request).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                // Same refresh string as a successful delete.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String error, int code) {
                // A failed revoke closes the dialog and shows the error, with no refresh.
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }
}
