/*
 * Fills rows of a general notification list and picks one of three tap behaviours for each record.
 * A record with an app URL opens it through AllService, but when isDetail is "1" it first asks the
 * server through checkValid. A record without a URL but with isRichText "1" stores its HTML
 * through SPUtils and opens RichTextWebViewActivity. Any other row hides the more arrow and has no
 * tap action. A failed server check shows a dialog whose confirm button posts an update_msg
 * BaseEvent on the default EventBus.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.h5.RichTextWebViewActivity;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodoNotificationMsgLvAdapter extends MyBaseAdapter<TodoNotificationMsgInfo.RecordsData> {
    public TodoNotificationMsgLvAdapter(Context mContext, List<TodoNotificationMsgInfo.RecordsData> mData) {
        super(mContext, mData, R.layout.todo_notification_msg_lv_item);
    }

    @Override
    protected void convert(ViewHolder helper, final TodoNotificationMsgInfo.RecordsData item) {
        TextView msgTimeTv = helper.getView(R.id.msg_time_tv);
        // createTimeLong has to be epoch milliseconds written as decimal text; a null or
        // non-numeric value makes Long.parseLong throw during binding.
        msgTimeTv.setText(
                EaseDateUtils.getTimestampString(mContext, new Date(Long.parseLong(item.getCreateTimeLong()))));

        // One drawable is both placeholder and error image, and corners are rounded by 4 dp in
        // pixels.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.todo_group_msg_lv_item_icon)
                .placeholder(R.drawable.todo_group_msg_lv_item_icon)
                .transform(new RoundedCorners(AppUtil.dip2px(mContext, 4)));
        Glide.with(mContext).load(item.getGroupIcon()).apply(options).into((ImageView) helper.getView(R.id.icon_iv));


        TextView messageTitleTv = helper.getView(R.id.message_title_tv);
        messageTitleTv.setText(item.getMessageTitle());

        TextView messageContentTv = helper.getView(R.id.message_content_tv);
        messageContentTv.setText(item.getMessageContent());

        // These values are copied into final locals because the anonymous listeners below read
        // them at tap time.
        final String appH5Url = item.getAppUrl();
        final String isRichText = item.getIsRichText();
        final String isDetail = item.getIsDetail();
        final String id = item.getId();
        // The URL branch wins. A record that has both a URL and isRichText "1" opens the URL and
        // never the rich text page.
        if (!TextUtils.isEmpty(appH5Url)) {
            helper.getView(R.id.more_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //isDetail为1时先校验权限,有就跳转,没有就弹窗提示
                    if (TextUtils.equals(isDetail,"1")){
                        // The check is asynchronous. Navigation then happens only inside its
                        // success callback, not right after this call returns.
                        checkValid(id,appH5Url);
                    }else {
                        // Without the detail flag, the URL opens at once under a fixed title.
                        new AllService(mContext).toNextPageByAppUrl("", "通知", appH5Url);
                    }

                }
            });
        } else if (!TextUtils.isEmpty(isRichText) && TextUtils.equals(isRichText, "1")) {
            // Reached only when the URL is empty and isRichText equals "1".
            final String richText = item.getRichText();
            final String richTitle = item.getRichTitle();
            final String createTime = item.getReceiveTime();
            // The more arrow is shown here too, because a tap on this row opens a detail page.
            helper.getView(R.id.more_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The HTML is saved under the key htmlContent at tap time rather than passed
                    // as an extra. The stored value is therefore always that of the most recently
                    // tapped rich text row.
                    SPUtils.save("htmlContent", richText);
                    // Only the time, title and screen title travel as intent extras; the body
                    // stays in SPUtils.
                    mContext.startActivity(new Intent(mContext, RichTextWebViewActivity.class)
                            .putExtra("createTime", createTime)
                            .putExtra("richTitle", richTitle)
                            .putExtra("key_title", "通知详情"));
                }
            });
        } else {
            // Rows with neither a URL nor rich text get no arrow.
            helper.getView(R.id.more_iv).setVisibility(View.GONE);
            // The handler is cleared, so a reused row view cannot keep an earlier record's action.
            helper.getView(R.id.item_layout).setOnClickListener(null);
        }
    }

    /**
     * 校验消息权限
     */
    private void checkValid(String id, String appH5Url) {
        // Sends the notification id to getNotificationById and waits for the enqueued callback.
        // Whatever MyCallback delivers to onSuccess opens the URL, and onFail shows the returned
        // message instead of navigating.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getNotificationById(id)
                .enqueue(new MyCallback<Result<Object>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Object> resp) {
                        // The response body is not read. Reaching onSuccess alone allows the page
                        // to open.
                        new AllService(mContext).toNextPageByAppUrl("", "通知", appH5Url);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Shows the failure message with a single confirm button. Confirming
                        // triggers a list refresh event rather than opening anything.
                        new TodoTipConfirmDialog(mContext)
                                .setMsg(msg)
                                .setSureText("好的，我知道了")
                                .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                    @Override
                                    public void confirm() {
                                        // Subscribers on the default EventBus receive a BaseEvent
                                        // whose data is update_msg, and can reload the
                                        // notification list.
                                        BaseEvent baseEvent = new BaseEvent();
                                        baseEvent.data = "update_msg";
                                        EventBus.getDefault().post(baseEvent);
                                    }
                                }).show();
                    }
                });
    }
}
