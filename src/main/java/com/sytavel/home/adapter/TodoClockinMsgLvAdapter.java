/*
 * Fills each row of an attendance notification list from a RecordsData record: a relative
 * timestamp, a rounded group icon, a title and content. Rows whose record has an app URL show a
 * more arrow and open that URL through AllService on tap. All other rows hide the arrow and drop
 * any click handler.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.ums.util.AppUtil;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * The row layout id passed to the base adapter is inflated for each row, and convert fills it for
 * one record.
 */
public class TodoClockinMsgLvAdapter extends MyBaseAdapter<TodoNotificationMsgInfo.RecordsData> {
    public TodoClockinMsgLvAdapter(Context mContext, List<TodoNotificationMsgInfo.RecordsData> mData) {
        super(mContext, mData, R.layout.todo_clockin_msg_lv_item);
    }

    @Override
    protected void convert(ViewHolder helper, final TodoNotificationMsgInfo.RecordsData item) {
        TextView msgTimeTv = helper.getView(R.id.msg_time_tv);
        // createTimeLong must be a decimal string of epoch milliseconds. Long.parseLong throws
        // NumberFormatException for null or non-numeric text.
        msgTimeTv.setText(
                EaseDateUtils.getTimestampString(mContext, new Date(Long.parseLong(item.getCreateTimeLong()))));

        // The same drawable serves as placeholder and error image. The corner radius is 4 dp
        // converted to pixels for the current screen density.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.todo_group_msg_lv_item_icon)
                .placeholder(R.drawable.todo_group_msg_lv_item_icon)
                .transform(new RoundedCorners(AppUtil.dip2px(mContext, 4)));
        Glide.with(mContext).load(item.getGroupIcon()).apply(options).into((ImageView) helper.getView(R.id.icon_iv));

        TextView messageTitleTv = helper.getView(R.id.message_title_tv);
        messageTitleTv.setText(item.getMessageTitle());

        TextView messageContentTv = helper.getView(R.id.message_content_tv);
        messageContentTv.setText(item.getMessageContent());

        final String appUrl = item.getAppUrl();
        // An empty or null URL skips this branch, so such records never get a tap action.
        if (!TextUtils.isEmpty(appUrl)) {
            helper.getView(R.id.more_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AllService instance is created at tap time, using the adapter's context
                    // and a fixed page title.
                    new AllService(mContext).toNextPageByAppUrl(1, "", "考勤管理", appUrl);
                }
            });
        } else {
            helper.getView(R.id.more_iv).setVisibility(View.GONE);
            // The handler is cleared explicitly, so a reused row view does not keep a click action
            // from an earlier record that had a URL.
            helper.getView(R.id.item_layout).setOnClickListener(null);
        }
    }
}
