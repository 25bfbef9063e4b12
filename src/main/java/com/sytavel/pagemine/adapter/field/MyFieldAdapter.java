/*
 * Shows the user's yard entries with their details and a set of revoke, edit and delete actions
 * that depends on the entry's status. Delete and revoke each use a confirmation dialog that is
 * created on first use. Tapping either button records the row's item in mCurrClickItem, and the
 * dialog's confirm listener then sends a delete or status-change request for that item's id. When
 * the server replies, either way, the dialog is dismissed and a toast shown; on success a refresh
 * string event is also posted on the default EventBus. Edit opens EditMyFieldActivity with the
 * item id.
 */
package com.sytavel.pagemine.adapter.field;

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
import com.sytavel.http.bean.request.ChangeYardStatusReq;
import com.sytavel.http.bean.request.DelFieldReq;
import com.sytavel.http.bean.request.DelFieldResp;
import com.sytavel.http.bean.response.MyYardListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.EditMyFieldActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyFieldAdapter extends MyBaseAdapter<MyYardListResp.MyYardItem> {

    /**
     * The item whose delete or revoke button was tapped last; httpDel and httpRevoke read its id
     * when a dialog is confirmed, so it must be set before either dialog is shown.
     */
    private MyYardListResp.MyYardItem mCurrClickItem;
    /**
     * Created on the first delete tap and then reused, so its confirm listener and content text
     * are set only once.
     */
    private ConfirmDialog mDelDialog;
    private ConfirmDialog mRevokeDialog;

    public MyFieldAdapter(Context context, List<MyYardListResp.MyYardItem> datas) {
        super(context, datas, R.layout.item_my_field);
    }

    @Override
    protected void convert(ViewHolder holder, final MyYardListResp.MyYardItem item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_area)).setText(item.getArea() + "m²");
        ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getContain() + "人");
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_location)).setText(item.getPosition());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());
        // Status codes "0" to "3" choose the tag text and the actions shown: pending shows only
        // delete, approved shows only revoke, and rejected and revoked both show edit and delete.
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
        // An empty or null scope is treated as "1", so such entries get the all-visible label.
        String viewScope = item.getViewScope();
        if (TextUtils.isEmpty(viewScope)) {
            viewScope = "1";
        }
        switch (viewScope) {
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
        // Rows without a phone number show a placeholder label instead of an empty field.
        if (TextUtils.isEmpty(item.getPhone())) {
            ((TextView) holder.getView(R.id.tv_tel)).setText("暂无");
        } else {
            ((TextView) holder.getView(R.id.tv_tel)).setText(item.getPhone());
        }
        ImageUtils.displayImage(item.getPhotos(), (ImageView) holder.getView(R.id.iv_photo));

        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the dialog is shown because one dialog serves every row and its
                // listener holds no item of its own.
                mCurrClickItem = item;
                if (mDelDialog == null) {
                    mDelDialog = new ConfirmDialog(mContext);
                    mDelDialog.setOnConfirmClickListener(new DelConfirmImpl());
                    mDelDialog.setContent(mContext.getString(R.string.del_confirm));
                }
                mDelDialog.show();
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditMyFieldActivity.class);
                // The edit screen receives only the id, under the "id" extra, not the item itself.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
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
     * 删除
     */
    private void httpDel() {
        // Builds a request holding only the clicked item's id and enqueues it asynchronously; both
        // callbacks dismiss the dialog that was shown for the confirmation.
        RequestService api =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DelFieldReq req = new DelFieldReq();
        req.setId(mCurrClickItem.getId());

        Call<Result<DelFieldResp>> call = api.delField(req);
        call.enqueue(new MyCallback<Result<DelFieldResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelFieldResp> resp) {
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                // Posts a plain string event and leaves this adapter's list unchanged, so the rows
                // change only when a subscriber reloads them.
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mDelDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpRevoke() {
        RequestService api =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ChangeYardStatusReq req = new ChangeYardStatusReq();
        // The status-change request carries only the id; no target status is set on it here.
        req.setId(mCurrClickItem.getId());

        Call<Result<Void>> call = api.changeYardStatus(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Confirm listener for the delete dialog; it forwards to httpDel, which acts on
     * mCurrClickItem.
     */
    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpDel();
        }
    }

    /**
     * Confirm listener for the revoke dialog; it forwards to httpRevoke, which also acts on
     * mCurrClickItem.
     */
    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            httpRevoke();
        }
    }

}
