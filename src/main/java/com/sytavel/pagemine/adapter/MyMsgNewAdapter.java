/*
 * Renders one row per message source with its name, logo, latest message text and, when unread
 * messages exist, a count and a relative time label. Tapping a row opens the per-source list
 * screen. Long-pressing opens the shared confirm dialog, whose confirm sends a batch delete for
 * that source. On success it posts a refresh event and does not edit the list itself.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.MyMsgNewListActivity;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息识别消息来源类型
 */

public class MyMsgNewAdapter extends MyBaseAdapter<MsgSerListResp.DataBean> {
    /**
     * Supplied by the owner and shared by every row; each long press points it at the pressed
     * item.
     */
    private ConfirmDialog mConfirmDialog;

    public MyMsgNewAdapter(Context mContext, List<MsgSerListResp.DataBean> mList, ConfirmDialog mConfirmDialog) {
        super(mContext, mList, R.layout.item_my_msg_new);
        this.mConfirmDialog=mConfirmDialog;
    }

    @Override
    protected void convert(ViewHolder holder, final MsgSerListResp.DataBean item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getServiceName());

        // Both branches set visibility because rows are recycled, so a row reused from an item
        // with unread messages must have its count and time hidden again.
        if (item.getMsgNum()>0) {
            ((TextView) holder.getView(R.id.tv_msg_count_)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_time)).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_msg_count_, item.getMsgNum()+"");
            // The default of 7 is outside the 2–6 weekday range. When the time converts to the
            // stamp "0" and no difference is computed, an older date falls through to the raw
            // msgTime text.
            Integer msgTime=7;
            String  itemTime = TimeUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", item.getMsgTime())+"";
            if (!itemTime.equals("0")) {
                msgTime = Integer.valueOf(TimeUtils.getTimeDifference(itemTime, TimeUtils.getDateTime(), 2));
            }

            // The checks run in order: today, yesterday, then the weekday range. A stamp from
            // today therefore shows only HH:mm, even though the difference was already computed.
            if (TimeUtils.isToday(itemTime)) {
                ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtils.stampToDate(itemTime,"HH:mm"));
            } else {

                if (TimeUtils.isYesterday(itemTime)) {
                    ((TextView) holder.getView(R.id.tv_time)).setText("昨天");
                } else {

                    // A difference of 2 to 6 shows the weekday name of itemTime, e.g. 3 gives a
                    // weekday. A difference of 7 or more, or the default, shows msgTime as
                    // received.
                    if (msgTime>=2 &&msgTime<7) {
                        ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtils.getWeek(itemTime));
                    } else
                    ((TextView) holder.getView(R.id.tv_time)).setText(item.getMsgTime());
                }
            }

        }else {
            ((TextView) holder.getView(R.id.tv_msg_count_)).setVisibility(View.GONE);

            ((TextView) holder.getView(R.id.tv_time)).setVisibility(View.GONE);
        }


        Glide.with(mContext).load(item.getAppLogoUrl()).into(((ImageView) holder.getView(R.id.iv_icon)));

        ((TextView) holder.getView(R.id.tv_msg_content)).setText(item.getMsg());

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyMsgNewListActivity.class);
                intent.putExtra("msg_new_ser_name", item.getServiceName());
                intent.putExtra("msg_new_url", item.getAppServiceUrl());
                // The count is sent as a String extra, so the receiving screen reads it as text.
                intent.putExtra("msg_new_num", item.getMsgNum()+"");
                mContext.startActivity(intent);

            }
        });
        holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mConfirmDialog.setContent("删除该通知");
                mConfirmDialog.show();
                // The listener is replaced on every long press, so a confirm always deletes the
                // source of the row pressed last.
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpDelete(item.getAppServiceUrl());
                        mConfirmDialog.dismiss();
                    }
                });
                // Returning true consumes the long press so no click follows on release.
                return true;
            }
        });
    }

    /**
     * Deletes all messages of one source, keyed by the user id stored under park_user_id, with the
     * source's appServiceUrl sent as the type.
     */
    private void httpDelete(String appServiceUrl) {
        MyMsgListReq myMsgListReq = new MyMsgListReq();
        myMsgListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        myMsgListReq.setType(appServiceUrl);
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.batchDeleteMessage(myMsgListReq).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                ToastUtil.showToast(mContext, resp.getMessage());
                // Subscribers to this string event reload the list; the adapter's own data stays
                // unchanged.
                EventBus.getDefault().post("event_refresh_notice_list");

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }


}
