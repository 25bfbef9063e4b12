/*
 * Lists the buyer's delivery addresses and shows the default one with a checked radio button.
 * Tapping a row passes the item to an optional listener, and the edit icon opens the editor with
 * the address fields as extras. Choosing a radio first updates every item in the list and redraws
 * it, then sends the new default to the server. Delete asks for confirmation, calls the server,
 * and on success posts an EventBus string event. The same event is posted when setting the default
 * fails, so the host reloads the list.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelAddressReq;
import com.sytavel.http.bean.request.SetDefaultAddrReq;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.EditReceiveAddressActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiverAddressAdapter extends MyBaseAdapter<ReceiverAddressResp.Item> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * One delete dialog serves all rows. Each delete tap replaces its confirm listener, so a
     * confirmation deletes the address whose icon was tapped last.
     */
    private ConfirmDialog mAddressDialog;

    public ReceiverAddressAdapter(Context context, List<ReceiverAddressResp.Item> list) {
        super(context, list, R.layout.item_receiver_address);
        mAddressDialog = new ConfirmDialog(context);
        mAddressDialog.setContent("确定删除该地址吗？");
    }

    @Override
    protected void convert(ViewHolder holder, final ReceiverAddressResp.Item item) {
        TextView tvReceiverName = (TextView) holder.getView(R.id.tv_receiver_name);
        TextView tvTel = (TextView) holder.getView(R.id.tv_tel);
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        TextView tvDetailAddress = (TextView) holder.getView(R.id.tv_detail_address);
        RadioButton radioDefault = (RadioButton) holder.getView(R.id.radio_default);
        ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
        ImageView ivDel = (ImageView) holder.getView(R.id.iv_del);

        tvReceiverName.setText(item.getReceiverName());
        tvTel.setText(item.getTelephone());
        tvDetailAddress.setText(item.getBuyerAddress());
        // Only the string "1" counts as the default. Null or any other value leaves the radio
        // unchecked, and the explicit else clears a check left from an earlier bind.
        if ("1".equals(item.getIsDefault())) {
            radioDefault.setChecked(true);
        } else {
            radioDefault.setChecked(false);
        }


        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });

        // The local state changes before the request: all items are cleared, this one is marked
        // and the list redraws. The radio therefore moves at once; if the request fails a toast
        // is shown and the list is reloaded from the server.
        radioDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllRadio();
                item.setIsDefault("1");
                notifyDataSetChanged();
                httpSetDefaultAddr(item.getId());
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditReceiveAddressActivity.class);
                // The editor receives the id, receiver name, detail address and telephone under
                // the keys shown.
                intent.putExtra("id", item.getId());
                intent.putExtra("receiver_name", item.getReceiverName());
                intent.putExtra("detail_address", item.getBuyerAddress());
                intent.putExtra("telephone", item.getTelephone());
                mContext.startActivity(intent);
            }
        });

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.show();
                mAddressDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpDeleteReceiveAddressById(item.getId());
                    }
                });
            }
        });
    }

    /**
     * On success the dialog is closed, a message says the address was deleted, and the refresh
     * event is posted; the item is not removed from the local list. On failure only the server
     * message is shown.
     */
    private void httpDeleteReceiveAddressById(String addressId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DelAddressReq req = new DelAddressReq();
        req.setId(addressId);
        requestService.deleteReceiveAddressById(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mAddressDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Sets every item to "0" so that exactly one item is default once the caller marks its own
     * item. A null list is skipped.
     */
    private void clearAllRadio() {
        if (mList == null) {
            return;
        }
        for (ReceiverAddressResp.Item item : mList) {
            item.setIsDefault("0");
        }
    }

    /**
     * The buyer id is read from stored preferences under "park_user_id" and sent with the address
     * id.
     */
    private void httpSetDefaultAddr(String id) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SetDefaultAddrReq req = new SetDefaultAddrReq();
        req.setId(id);
        req.setBuyerId(SPUtils.get("park_user_id"));
        requestService.setDefaultAddr(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            // Nothing is done on success, because the list already shows the new default.
            @Override
            protected void onSuccess(Result<Void> resp) {

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                // 刷新收货地址列表
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ReceiverAddressResp.Item item);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }
}
