/*
 * Lists message services, each with its logo, name, unread count and latest message time. Logos
 * are loaded with Glide. The unread badge caps its text, and the time is cut down to month-day and
 * hour-minute. Tapping a row opens MyMsgNewActivity with the whole list and the tapped index.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.ums.activity.MyMsgNewActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告集合adapter
 */
public class NoticesAdapter extends MyBaseAdapter<MsgSerListResp.DataBean> {
    /**
     * Kept as its own field so Glide can use it; the click handler uses the base class's mContext
     * instead.
     */
    private Context context;

    public NoticesAdapter(Context context, List<MsgSerListResp.DataBean> list) {
        super(context, list, R.layout.item_notices);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MsgSerListResp.DataBean item) {
    }

    @Override
    protected void convert(ViewHolder holder, final MsgSerListResp.DataBean item, final int position) {
        // The last row hides its divider, the same as in the other list adapters.
        if (position == mList.size() - 1) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getServiceName());
        Glide.with(context)
                .load(item.getAppLogoUrl())//  加载 url
                .into((ImageView) holder.getView(R.id.iv_photo));
        //  尚未读取消息的数量
        if (item.getMsgNum() > 0) {
            ((TextView) holder.getView(R.id.unreadTv)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_theme)).setText(item.getMsgNum() + "条未读消息");
            // Counts above 99 show "..." on the badge, so 100 shows "..." and 99 shows "99".
            if (item.getMsgNum() > 99) {
                ((TextView) holder.getView(R.id.unreadTv)).setText("...");
            } else {
                ((TextView) holder.getView(R.id.unreadTv)).setText(item.getMsgNum() + "");
            }
        } else {
            ((TextView) holder.getView(R.id.tv_theme)).setText("暂无未读消息");
            ((TextView) holder.getView(R.id.unreadTv)).setVisibility(View.INVISIBLE);
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyMsgNewActivity.class);
                // The list is cast to ArrayList, so the one passed to the constructor must be an
                // ArrayList of Parcelable beans, or the tap throws ClassCastException.
                intent.putParcelableArrayListExtra("beanList", (ArrayList) mList);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Stays empty when msgTime is null or empty.
        String timeDate = "";
        try {
            if (!TextUtils.isEmpty(item.getMsgTime())) {
                // From "yyyy-MM-dd HH:mm:ss" this builds "MM-dd HH:mm".
                String[] arr1 = item.getMsgTime().split(" ");
                String[] arr2 = arr1[0].split("-");
                timeDate = arr2[1] + "-" + arr2[2];
                arr2 = arr1[1].split(":");
                timeDate = timeDate + " " + arr2[0] + ":" + arr2[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) holder.getView(R.id.tv_time_ago)).setText(timeDate);
    }


}
