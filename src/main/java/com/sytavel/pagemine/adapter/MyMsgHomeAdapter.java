package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.MyMsgNewListActivity;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 我的消息适配器
 *
 */
public class MyMsgHomeAdapter extends MyBaseAdapter<MsgSerListResp.DataBean> {

    private ConfirmDialog mConfirmDialog;

    /**
     * The dialog comes from the caller and is shared by every row.
     */
    public MyMsgHomeAdapter(Context context, List<MsgSerListResp.DataBean> list, ConfirmDialog dialog) {
        super(context, list, R.layout.item_my_msg_home);
        mConfirmDialog = dialog;
    }

    @Override
    protected void convert(ViewHolder holder, final MsgSerListResp.DataBean item) {

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getServiceName());
        // A positive count shows the red dot, count and time. Each view is set visible again
        // because rows are reused.
        if (item.getMsgNum() > 0) {
            holder.getView(R.id.redDotView).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.ll_msg_count)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_msg_count_)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_time)).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_msg_count_, item.getMsgNum() + "条");
            String time = "";
            time += TimeUtils.toMDMS(item.getMsgTime());
            ((TextView) holder.getView(R.id.tv_time)).setText(time);
        } else {
            // With no unread messages, the dot, the count block and the time are hidden.
            holder.getView(R.id.redDotView).setVisibility(View.GONE);
            ((LinearLayout) holder.getView(R.id.ll_msg_count)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_time)).setVisibility(View.GONE);
        }

        AppUtil.loadDiffThemeImage(mContext, item.getAppLogoUrl(), item.getServiceName(), (ImageView) holder.getView(R.id.iv_icon), "2");
        ((TextView) holder.getView(R.id.tv_msg_content)).setText(item.getMsg());

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyMsgNewListActivity.class);
                intent.putExtra("msg_new_ser_name", item.getServiceName());
                intent.putExtra("msg_new_url", item.getAppServiceUrl());
                // The count is passed to the list page as a String extra.
                intent.putExtra("msg_new_num", item.getMsgNum() + "");
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The shared dialog gets a new confirm listener on every long press, so confirming
                // deletes the row pressed last.
                mConfirmDialog.setContent("删除该通知");
                mConfirmDialog.show();
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // 删除通知 appServiceUrl
                        httpDelete(item.getAppServiceUrl());
                        mConfirmDialog.dismiss();
                    }
                });
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, MsgSerListResp.DataBean dataBean, int position) {
        super.convert(holder, dataBean, position);
        // Only the first row shows the divider. Both branches set it because recycled rows keep
        // their old visibility.
        if (position == 0) {
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_divider).setVisibility(View.GONE);
        }
    }

    /**
     * 请求删除消息
     */
    private void httpDelete(String type) {
        MyMsgListReq req = new MyMsgListReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // The service's appServiceUrl is sent as the delete type.
        req.setType(type);
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.batchDeleteMessage(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                ToastUtil.showToast(mContext, resp.getMessage());
                // The row is not removed here. The list reloads from this refresh event once the
                // server confirms.
                EventBus.getDefault().post("event_refresh_notice_list");
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                ToastUtil.showToast(mContext, errorMsg);
            }
        });
    }
}
