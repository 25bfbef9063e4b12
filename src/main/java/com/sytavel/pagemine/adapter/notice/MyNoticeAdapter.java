/*
 * Lists the user's notices with a logo, title, theme, unread dot and a shortened publish time.
 * Tapping a row whose emsMsgData text mentions both "type" and "msgId" parses it into a
 * NotifyTempBean and sends a detail request for the notice, whose success posts a list-refresh
 * event. It then opens either an H5 page or NoticeForwardActivity, depending on the type. Other
 * rows open MyMsgDetailsActivity with detailId and id. The detail request runs asynchronously
 * while the navigation goes ahead.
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
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.bean.response.MyNoticeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;
import com.sytavel.push.NotifyTempBean;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyNoticeAdapter extends MyBaseAdapter<MyNoticeListResp.DataBeanX.DataBean> {
    private MyNoticeListResp.DataBeanX.DataBean mCurrClickItem;
    private ConfirmDialog mDelDialog;
    private ConfirmDialog mRevokeDialog;

    public MyNoticeAdapter(Context context, List<MyNoticeListResp.DataBeanX.DataBean> datas) {
        super(context, datas, R.layout.item_my_notice);
    }

    @Override
    protected void convert(ViewHolder holder, final MyNoticeListResp.DataBeanX.DataBean item) {
        Glide.with(mContext).load(item.getLogo()).into((ImageView) holder.getView(R.id.iv_logo));
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        //显示小红点, 已读没小红点
        if (TextUtils.equals(item.getReadStatus(), "0")) {
            holder.getView(R.id.unreadView).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.unreadView).setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_des)).setText(item.getTheme());
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains checks are substring tests on the raw JSON text, so parsing is
                // attempted only when both key names appear somewhere in it.
                if (!TextUtils.isEmpty(item.getEmsMsgData()) && item.getEmsMsgData().contains("type")&&item.getEmsMsgData().contains("msgId")){
                    NotifyTempBean bean = JSON.parseObject(item.getEmsMsgData(), NotifyTempBean.class);

                    // Not awaited: navigation happens right away, and the refresh event is posted
                    // later only if this request succeeds.
                    httpGetMyMsgList(item.getDetailId(),item.getId());
                    //跳转
                    //通知
                    if (TextUtils.equals(bean.type,"通知")){
                        // For example, msgId 12 and detailId 7 give BASE_URL +
                        // "mobile/notice.html?id=12&detailId=7&token=" + the stored token +
                        // "&ems=true", and the row title becomes the page title.
                        String url = HttpUrl.BASE_URL + "mobile/notice.html?id="+bean.msgId+"&detailId="+item.getDetailId()+"&token="+ SPUtils.get("token")+"&ems=true";
                        CommH5WithTitleAty.startCommonH5(mContext,url,item.getTitle());
                    }else if (TextUtils.equals(bean.type,"工单")){
                        // Each forwarding branch sets all three extras and uses an empty string
                        // for the ones it does not need; the work-order branch appends msgId as
                        // WORKUNIT_ID.
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        intent.putExtra("appUrl", "");
                        intent.putExtra("title", "工单");
                        intent.putExtra("appH5Url", HttpUrl.H5_WORK_ORDER_DETAIL+"?WORKUNIT_ID="+bean.msgId);
                        mContext.startActivity(intent);
                    }else if (TextUtils.equals(bean.type,"日志")){
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        intent.putExtra("appUrl", "");
                        intent.putExtra("title", "日志");
                        intent.putExtra("appH5Url", HttpUrl.H5_DALYRECORD);
                        mContext.startActivity(intent);
                    }else if (TextUtils.equals(bean.type,"巡查任务")){
                        Intent intent = new Intent(mContext, NoticeForwardActivity.class);
                        intent.putExtra("appUrl", "ONLINE_ROUNDS");
                        intent.putExtra("title", "在线巡查");
                        intent.putExtra("appH5Url", "");
                        mContext.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(mContext, MyMsgDetailsActivity.class);
                    intent.putExtra("detailId", item.getDetailId());
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }

            }
        });
        // This empty default is what the row shows when the time is empty or cannot be parsed.
        String publishTime = "";
        // Expects a date, a space and then a colon-separated time, as in "Y-MM-DD hh:mm:ss", which
        // becomes "MM月DD hh:mm". A missing part throws an index exception, which is caught below
        // and leaves the text empty.
        try {
            if (!TextUtils.isEmpty(item.getTime())) {
                String[] split = item.getTime().split(" ");
                String[] split1 = split[0].split("-");
                String month = split1[1];
                String day = split1[2];
                String date = month + "月" + day;
                String[] split2 = split[1].split(":");
                String hour = split2[0];
                String min = split2[1];
                String time = hour + ":" + min;
                publishTime = date + " " + time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(publishTime);
    }

    class DelConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
        }
    }

    class RevokeConfirmImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
        }
    }

    /**
     * 请求消息详情, 成功后刷新通知列表
     */
    public void httpGetMyMsgList(String mDetailId, String mId) {
        // Sends the tapped notice's detailId and id. The response body is not read: onSuccess only
        // posts the refresh string, and the onFail override adds no handling.
        RequestService api =
                RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyMsgDetailsReq req = new MyMsgDetailsReq();
        req.setDetailId(mDetailId);
        req.setId(mId);
        Call<Result<MyMsgDetailsResp>> call = api.getMyMsgDetails(req);
        call.enqueue(new MyCallback<Result<MyMsgDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> resp) {
                EventBus.getDefault().post("event_refresh_notice_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }
}
