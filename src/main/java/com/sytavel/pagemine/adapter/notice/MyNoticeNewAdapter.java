/*
 * Binds each notice item to a row showing its logo, title, unread marker, theme text and a short
 * time, and wires the row's tap and long press. On a tap the code inspects the item's emsMsgData.
 * When it mentions type and msgId, it is parsed into NotifyTempBean and the type picks an H5 page
 * or NoticeForwardActivity. Otherwise the item opens its url in an H5 page or opens
 * MyMsgDetailsActivity. A long press reuses the caller's ConfirmDialog to confirm deletion, and a
 * successful detail request or delete posts the string event event_refresh_notice_list on the
 * default EventBus so the list can be reloaded.
 */
package com.sytavel.pagemine.adapter.notice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.activity.NoticeForwardActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.bean.response.MyNoticeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;
import com.sytavel.push.NotifyTempBean;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知（新版通知）
 */

public class MyNoticeNewAdapter extends MyBaseAdapter<MyNoticeListResp.DataBeanX.DataBean> {

    private ConfirmDialog mDelDialog;//删除对话框
    /**
     * Dialog owned by the caller and shared by every row; each long press overwrites its content
     * text and confirm listener, so confirming always acts on the row most recently long-pressed.
     */
    private ConfirmDialog mConfirmDialog;
    private MyNoticeListResp.DataBeanX.DataBean mCurrClickItem;//当前点击的item

    /**
     * The dialog must be non-null, since the long-press handler uses it without a check; every row
     * is inflated from item_my_notice_new.
     */
    public MyNoticeNewAdapter(Context context
            , List<MyNoticeListResp.DataBeanX.DataBean> mTeamBeanLists
            , ConfirmDialog confirmDialog) {
        super(context, mTeamBeanLists, R.layout.item_my_notice_new);
        this.mConfirmDialog = confirmDialog;
    }

    @Override
    protected void convert(ViewHolder holder, final MyNoticeListResp.DataBeanX.DataBean item) {
        //logo
        Glide.with(mContext)
                .load(item.getLogo())
                .into((ImageView) holder.getView(R.id.iv_logo));

        //标题
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        // Only a readStatus of exactly "0" shows the unread marker; null or any other value hides
        // it, because TextUtils.equals tolerates null. Both branches set visibility because rows
        // are recycled and would otherwise keep the previous item's state.
        if (TextUtils.equals(item.getReadStatus(), "0")) {
            //未读
            holder.getView(R.id.unreadView).setVisibility(View.VISIBLE);
        } else {
            //已读
            holder.getView(R.id.unreadView).setVisibility(View.GONE);
        }
        //内容
        ((TextView) holder.getView(R.id.tv_des)).setText(item.getTheme());

        //点击跳转
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知：如果存在url则跳转url，否则跳转详情
                if (!TextUtils.isEmpty(item.getEmsMsgData())
                        && item.getEmsMsgData().contains("type")
                        && item.getEmsMsgData().contains("msgId")) {
                    NotifyTempBean bean = JSON.parseObject(item.getEmsMsgData(), NotifyTempBean.class);
                    //获取消息详情
                    httpGetMyMsgList(item.getDetailId(), item.getId());
                    //通知消息
                    if (TextUtils.equals(bean.type, "通知")) {
                        // The H5 notice page gets the item id, detailId and the stored login token
                        // as query parameters, plus ems=true.
                        String h5Url = HttpUrl.BASE_URL + "mobile/notice.html?id="
                                + item.getId() + "&detailId=" + item.getDetailId()
                                + "&token=" + SPUtils.get("token") + "&ems=true";
                        CommH5WithTitleAty.startCommonH5(mContext, h5Url, item.getTitle());
                    }
                    //工单
                    else if (TextUtils.equals(bean.type, "工单")) {
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        intent.putExtra("appUrl", "");
                        intent.putExtra("title", "工单");
                        // Work orders open the detail page keyed by the parsed msgId, not by the
                        // item's own id.
                        intent.putExtra("appH5Url", HttpUrl.H5_WORK_ORDER_DETAIL + "?WORKUNIT_ID=" + bean.msgId);
                        mContext.startActivity(intent);
                    }
                    //日志
                    else if (TextUtils.equals(bean.type, "日志")) {
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        intent.putExtra("appUrl", "");
                        intent.putExtra("title", "日志");
                        intent.putExtra("appH5Url", HttpUrl.H5_DALYRECORD);
                        mContext.startActivity(intent);
                    }
                    //巡查任务
                    else if (TextUtils.equals(bean.type, "巡查任务")) {
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        // Unlike the two branches above, patrol tasks pass an appUrl code with an
                        // empty appH5Url, under the title 在线巡查.
                        intent.putExtra("appUrl", "ONLINE_ROUNDS");
                        intent.putExtra("title", "在线巡查");
                        intent.putExtra("appH5Url", "");
                        mContext.startActivity(intent);
                    }
                    //普通消息
                    else {
                        // A structured notice with an unrecognised type uses the same
                        // url-or-details fallback as unstructured items below.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            //获取消息详情
                            httpGetMyMsgList(item.getDetailId(), item.getId());
                            CommH5WithTitleAty.startCommonH5(mContext, item.getUrl(), "消息");
                        } else {
                            // Without a url, the native details screen receives detailId and id as
                            // extras, and no detail request is made from here.
                            Intent intent = new Intent(mContext, MyMsgDetailsActivity.class);
                            intent.putExtra("detailId", item.getDetailId());
                            intent.putExtra("id", item.getId());
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // Items whose data is empty or lacks type or msgId: a non-empty url is shown
                    // in an H5 page titled 消息 after the detail request is sent; otherwise
                    // MyMsgDetailsActivity opens.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        //获取消息详情
                        httpGetMyMsgList(item.getDetailId(), item.getId());
                        CommH5WithTitleAty.startCommonH5(mContext, item.getUrl(), "消息");
                    } else {
                        Intent intent = new Intent(mContext, MyMsgDetailsActivity.class);
                        intent.putExtra("detailId", item.getDetailId());
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        //长按删除通知
        holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The confirm listener is set again on each long press so it captures this row's
                // item. Returning true consumes the long press, so the tap handler does not also
                // fire.
                mConfirmDialog.setContent("删除该通知");
                mConfirmDialog.show();
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog closes right after the delete is enqueued; the result arrives
                        // later as a toast and, on success, a list refresh.
                        httpDelete(item.getId());
                        mConfirmDialog.dismiss();
                    }
                });
                return true;
            }
        });

        //时间，格式化为 MM月dd HH:mm
        String timeText = "";
        // Expects the date and clock separated by one space, with date parts split by '-' and
        // clock parts by ':'. For example, yyyy-MM-dd HH:mm:ss becomes MM月dd HH:mm, dropping the
        // year and seconds.
        try {
            if (!TextUtils.isEmpty(item.getTime())){
                String[] str1 = item.getTime().split(" ");
                String dateText = str1[0];
                String[] dates = dateText.split("-");
                String month = dates[1] + "月";
                String day = dates[2];
                String date = month + day;
                String timeText1 = str1[1];
                String[] str2 = timeText1.split(":");
                String timeText2 = str2[0] + ":" + str2[1];
                timeText = date + " " + timeText2;
            }
        } catch (Exception e) {
            // A missing part throws an index exception that is caught here, leaving timeText
            // empty, so a recycled row still has its time overwritten.
            e.printStackTrace();
        }

        //日期
        ((TextView) holder.getView(R.id.tv_time)).setText(timeText);
    }

    /**
     * Requests a message's details by detailId and id. The response body is ignored: success only
     * posts the refresh event, and failures are silently dropped.
     */
    public void httpGetMyMsgList(String mDetailId, String mId) {
        RequestService mService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyMsgDetailsReq req = new MyMsgDetailsReq();
        req.setDetailId(mDetailId);
        req.setId(mId);
        mService.getMyMsgDetails(req).enqueue(new MyCallback<Result<MyMsgDetailsResp>>(mContext) {

            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> resp) {
                // httpDelete posts the same string, so both paths trigger the same kind of
                // refresh.
                EventBus.getDefault().post("event_refresh_notice_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });

    }

    /**
     * Deletes one message through the batch endpoint, sending its id together with the user id
     * kept in SPUtils under park_user_id.
     */
    private void httpDelete(String mId) {
        MyMsgListReq req = new MyMsgListReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setId(mId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .batchDeleteMessage(req)
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        // Shows the server's own message text rather than a fixed string, then
                        // asks the list to reload.
                        ToastUtil.showToast(mContext, resp.getMessage());
                        EventBus.getDefault().post("event_refresh_notice_list");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }

    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {

        }
    }

    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {

        }
    }
}
