/*
 * Lists the receiving addresses, marks the default one with a radio button, and lets each row be
 * picked, edited, deleted or made default. Picking goes to an optional listener, editing opens the
 * edit screen with the address fields, and deleting and setting default call the server through
 * Retrofit. A successful delete and a failed default change both post
 * "event_refresh_receive_address_list" on EventBus so a subscriber can reload the list from the
 * server. One delete dialog is shared by all rows.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.elecbusiness.EditReceiveAddressActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelAddressReq;
import com.sytavel.http.bean.request.SetDefaultAddrReq;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

// 收货地址列表适配器
public class ReceiverAddressAdapter extends MyBaseAdapter<ReceiverAddressResp.Item> {

    // 删除地址的弹框
    private ConfirmDialog mAddressDialog;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public ReceiverAddressAdapter(Context context, List<ReceiverAddressResp.Item> list) {
        super(context, list, R.layout.item_receiver_address);

        // 删除地址的弹框
        mAddressDialog = new ConfirmDialog(context);
        // Built once and shared; each delete click installs a confirm listener bound to that row's
        // id.
        mAddressDialog.setContent("确定删除该地址吗？");
    }

    @Override
    protected void convert(ViewHolder holder, final ReceiverAddressResp.Item item) {
        TextView tvReceiverName = holder.getView(R.id.tv_receiver_name);
        TextView tvTel = holder.getView(R.id.tv_tel);
        LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView tvDetailAddress = holder.getView(R.id.tv_detail_address);
        RadioButton radioDefault = holder.getView(R.id.radio_default);
        ImageView ivEdit = holder.getView(R.id.iv_edit);
        ImageView ivDel = holder.getView(R.id.iv_del);

        tvReceiverName.setText(item.getReceiverName());
        tvTel.setText(item.getTelephone());
        tvDetailAddress.setText(item.getBuyerAddress());

        // Only the string "1" checks the radio; any other value, null included, unchecks it, and
        // setting it both ways keeps a reused row from showing a stale check.
        if ("1".equals(item.getIsDefault())) {
            radioDefault.setChecked(true);
        } else {
            radioDefault.setChecked(false);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });

        // The default is changed locally first: every item is set to "0", this one to "1", and the
        // list is redrawn so only one radio stays checked. The server call comes after, and if it
        // fails a toast is shown and the list is reloaded from the server.
        radioDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除所有条目的状态
                clearAllRadio();
                // 把当前条目设为选中状态
                item.setIsDefault("1");
                notifyDataSetChanged();

                // 通知服务器, 当前地址是默认地址
                httpSetDefaultAddr(item.getId());
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditReceiveAddressActivity.class);
                // The edit screen receives the id and the current name, address and phone under
                // these four extra keys.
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
                // Because the listener is replaced on each click, confirming deletes the address
                // of the row clicked last.
                mAddressDialog.show();
                mAddressDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // 删除地址
                        httpDeleteReceiveAddressById(item.getId());
                    }
                });
            }
        });
    }

    // 通过id删除地址
    private void httpDeleteReceiveAddressById(String id) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelAddressReq req = new DelAddressReq();
        req.setId(id);
        service.deleteReceiveAddressById(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // The dialog is dismissed only on a successful delete; on failure just the server
                // message is shown.
                mAddressDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // 刷新收货地址列表
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    // 清除所有条目的状态
    private void clearAllRadio() {
        // A null list leaves nothing to clear.
        if (mList == null) {
            return;
        }
        for (ReceiverAddressResp.Item item : mList) {
            item.setIsDefault("0");
        }
    }

    // 通知服务器将当前地址设置为默认地址
    private void httpSetDefaultAddr(String id) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SetDefaultAddrReq req = new SetDefaultAddrReq();
        req.setId(id);
        // The buyer id is read from stored preferences under the key "customer_user_id".
        req.setBuyerId(SPUtils.get("customer_user_id"));
        service.setDefaultAddr(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            // Nothing is done on success because the list already shows the new default.
            @Override
            protected void onSuccess(Result<Void> result) {

            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the local change is not rolled back directly; the refresh event has
                // the list reloaded with the server's state.
                ToastUtils.show(mContext, message);
                // 刷新收货地址列表
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ReceiverAddressResp.Item item);
    }
}
