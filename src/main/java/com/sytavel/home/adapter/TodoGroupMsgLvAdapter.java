/*
 * Fills rows of a group supervision list with time, a rounded icon, message type, supervisor,
 * title, requested end date, responsible person and department. Unlike the other notification
 * lists, every row always gets a click handler. The app URL is read only when the row is tapped.
 * An empty URL shows a toast instead of opening CommH5WithTitleAty.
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
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class TodoGroupMsgLvAdapter extends MyBaseAdapter<TodoNotificationMsgInfo.RecordsData> {
    public TodoGroupMsgLvAdapter(Context mContext, List<TodoNotificationMsgInfo.RecordsData> mData) {
        super(mContext, mData, R.layout.todo_group_msg_lv_item);
    }

    @Override
    protected void convert(ViewHolder helper, final TodoNotificationMsgInfo.RecordsData item) {
        TextView msgTimeTv = helper.getView(R.id.msg_time_tv);
        // Expects createTimeLong to hold epoch milliseconds as decimal text; anything else makes
        // Long.parseLong throw while binding.
        msgTimeTv.setText(
                EaseDateUtils.getTimestampString(mContext, new Date(Long.parseLong(item.getCreateTimeLong()))));

        // Placeholder and error share one drawable; corners are rounded by 4 dp converted to
        // pixels.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.todo_group_msg_lv_item_icon)
                .placeholder(R.drawable.todo_group_msg_lv_item_icon)
                .transform(new RoundedCorners(AppUtil.dip2px(mContext, 4)));
        Glide.with(mContext).load(item.getGroupIcon()).apply(options).into((ImageView) helper.getView(R.id.icon_iv));

        TextView nameTv = helper.getView(R.id.name_tv);
        // The name field displays the record's message type.
        nameTv.setText(item.getMessageType());

        TextView superviseUsernameTv = helper.getView(R.id.supervise_username_tv);
        superviseUsernameTv.setText(item.getSuperviseUsername());

        TextView messageTitleTv = helper.getView(R.id.message_title_tv);
        messageTitleTv.setText(item.getMessageTitle());

        TextView requestEndDateTv = helper.getView(R.id.request_end_date_tv);
        requestEndDateTv.setText(item.getRequestEndDate());

        TextView dutyUsernameTv = helper.getView(R.id.duty_username_tv);
        dutyUsernameTv.setText(item.getDutyUsername());

        TextView dutyDeptnameTv = helper.getView(R.id.duty_deptname_tv);
        dutyDeptnameTv.setText(item.getDutyDeptName());

        // The handler is set unconditionally, so a reused row always replaces any handler left
        // from a previous record.
        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the record captured in this bind, not from
                // whatever the row shows later.
                String appUrl = item.getAppUrl();
                if (TextUtils.isEmpty(appUrl)) {
                    // Null or empty URLs stop here with a toast, so the H5 page is only opened
                    // with a non-empty address.
                    ToastUtils.show(mContext, "请联系管理员配置详情链接！");
                    return;
                }

                // Opens the URL in the titled H5 screen with a fixed title.
                CommH5WithTitleAty.startCommonH5(mContext, appUrl, "集团督办");
            }
        });
    }
}
