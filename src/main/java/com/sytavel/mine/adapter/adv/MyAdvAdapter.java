/*
 * Binds advertisement items to the item_my_adv row, fills the text fields, and picks which of the
 * revoke, edit and delete buttons show from each item's own status. Edit opens the ad editing
 * screen with the item id. Delete and revoke follow one pattern: the tap stores the item in
 * mCurrClickItem and shows a confirmation dialog that is built once and reused. That dialog's
 * confirm listener sends the request for the stored item. Either outcome dismisses the dialog and
 * shows a toast, and success also posts a String event on the default EventBus so the list can
 * refresh.
 */
package com.sytavel.mine.adapter.adv;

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
import com.sytavel.http.bean.request.ChangeAdvStatusReq;
import com.sytavel.http.bean.request.DelAdvReq;
import com.sytavel.http.bean.response.DelAdvResp;
import com.sytavel.http.bean.response.MyAdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.EditMyAdvActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的首页-我的广告 适配器
 */

public class MyAdvAdapter extends MyBaseAdapter<MyAdvListResp.MyAdvItem> {

    /**
     * Built on the first delete tap and reused for every later one. httpDel dismisses it, so it
     * must already exist when that request starts; the tap-then-confirm order ensures this.
     */
    private ConfirmDialog mDelDialog;
    private ConfirmDialog mRevokeDialog;
    /**
     * Item from the most recent delete or revoke tap, shared by both dialogs. The confirm handlers
     * read it when confirm is pressed, not when the dialog opened, so the last tapped button
     * decides which ad id is sent.
     */
    private MyAdvListResp.MyAdvItem mCurrClickItem;


    public MyAdvAdapter(Context context, List<MyAdvListResp.MyAdvItem> dataList) {
        super(context, dataList, R.layout.item_my_adv);
    }


    @Override
    protected void convert(ViewHolder holder, final MyAdvListResp.MyAdvItem item) {

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAdCode());
        ((TextView) holder.getView(R.id.tv_ad_type)).setText(item.getAdType());
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice());
        ((TextView) holder.getView(R.id.tv_location)).setText(item.getPosition());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_flow_num)).setText("车/人流量："+item.getPeoplesStream()+"人/月");
        //status 广告的状态（0 待审核,1 已通过 2，已拒绝 3，已撤销）

        if("0".equals(item.getStatus())){
            //"待审核"
            ((TextView) holder.getView(R.id.tv_tag)).setText("待审核");
            // Pending shows only delete. Approved shows only revoke, while rejected and revoked
            // show edit and delete. A status outside 0 to 3 changes neither the tag nor the
            // buttons.
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }else if("1".equals(item.getStatus())){
            //"已通过"
            ((TextView) holder.getView(R.id.tv_tag)).setText("已通过");
            holder.getView(R.id.tv_revoke).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_del).setVisibility(View.GONE);
        }else if("2".equals(item.getStatus())){
            //"已拒绝"
            ((TextView) holder.getView(R.id.tv_tag)).setText("已拒绝");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }else if("3".equals(item.getStatus())){
            //”已撤销“
            ((TextView) holder.getView(R.id.tv_tag)).setText("已撤销");
            holder.getView(R.id.tv_revoke).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }
        //viewScope 可见范围（ 1,全部可见 2,租户可见 3,内部可见）
        int scope = -1;
        // The viewScope string is first mapped to 0 to 2 and then to a label. For example,
        // viewScope "2" gives scope 1 and the tenant-visible text. Any other string leaves scope
        // at -1, which matches no case, so the label is not set.
        switch (item.getViewScope()){
            case "1":
                scope = 0;
                break;
            case "2":
                scope = 1;
                break;
            case "3":
                scope = 2;
                break;
        }

        switch (scope){
            case 0:
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("全部可见");
                break;
            case 1:
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("租户可见");
                break;
            case 2:
                ((TextView) holder.getView(R.id.tv_viewScope)).setText("内部可见");
                break;
        }

        ((TextView) holder.getView(R.id.tv_tel)).setText(item.getPhone());
        // Only the photos string and the target view are passed; the image loading itself is left
        // to ImageUtils.
        ImageUtils.displayImage(item.getPhotos(), (ImageView) holder.getView(R.id.iv_photo));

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
                // The item must be stored before show, because DelConfirmImpl only reads
                // mCurrClickItem when the user confirms.
                mCurrClickItem = item;
                // The dialog and its listener are created once, and later taps only show it again.
                // The listener stays the same, and the target comes from mCurrClickItem.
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
                // Same order as delete: store the item first, so RevokeConfirmImpl revokes the ad
                // whose button was just tapped.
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

    //删除广告
    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {

        @Override
        public void onConfirm() {
            httpDel();
        }
    }
    //撤销广告
    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {

        @Override
        public void onConfirm() {
            httpRevoke();
        }
    }

    /**
     * 删除广告
     */
    private void httpDel() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelAdvReq req = new DelAdvReq();
        // mCurrClickItem is non-null here, because the dialog that leads to this call is only
        // shown after a tap stores an item.
        req.setId(mCurrClickItem.getId());
        service.delAdv(req).enqueue(new MyCallback<Result<DelAdvResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DelAdvResp> result) {
                // Both outcomes dismiss the shared dialog, so it closes whether the server accepts
                // or rejects the delete.
                mDelDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                //我的广告列表刷新
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");

            }

            @Override
            protected void onFail(String msg, int errCode) {
                mDelDialog.dismiss();
                ToastUtils.show(mContext, msg);

            }
        });
    }

    /**
     * 撤销广告
     */
    private void httpRevoke() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ChangeAdvStatusReq req = new ChangeAdvStatusReq();
        req.setId(mCurrClickItem.getId());
        // Revoke goes through the change-status call with only the id set, and it declares Void as
        // the result payload.
        service.changeAdvertisementStatus(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Success posts the same refresh event string as delete, so one subscriber covers
                // both actions.
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, "撤销成功");
                //我的广告列表刷新
                EventBus.getDefault().post("event_refresh_bdroom_adv_field");

            }

            @Override
            protected void onFail(String msg, int errCode) {
                mRevokeDialog.dismiss();
                ToastUtils.show(mContext, msg);

            }
        });
    }
}
