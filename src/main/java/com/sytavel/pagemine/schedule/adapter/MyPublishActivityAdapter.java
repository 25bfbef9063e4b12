/*
 * Shows the current user's published activities, one item_my_apply_activities row each, through
 * the MyBaseRvAdapter base. The base calls getNormalViewHolder to create rows and updateViewData
 * to fill them from mList. Each row shows an image, place, time span, title, head count with a
 * fixed enrolled label, and a status badge. Tapping a row opens MyActivityDetailsActivity.
 */
package com.sytavel.pagemine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.pagemine.schedule.MyActivityDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

@SuppressWarnings("unchecked")
public class MyPublishActivityAdapter extends MyBaseRvAdapter<ParkActivityListResp.Item> {
    public MyPublishActivityAdapter(Context context, List<ParkActivityListResp.Item> list) {
        super(context, list);

    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_apply_activities, parent, false));
    }

    /**
     * Looks up its child views once at creation and keeps them in fields, so each later bind only
     * sets values.
     */
    class ActivityViewHolder extends MyViewHolder {
        private View rootView;
        private final ImageView ivActivityIcon;
        private final TextView tvActivityTime;
        private final TextView tvActivityAddr;
        private final TextView tvApplyTime;
        private final TextView tvActivityTitle;
        private final TextView tvLast;
        private final TextView tvActivityStatus;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            this.ivActivityIcon = itemView.findViewById(R.id.iv_activity_icon);
            this.tvActivityTime = itemView.findViewById(R.id.tv_activity_time);
            this.tvActivityAddr = itemView.findViewById(R.id.tv_activity_addr);
            this.tvApplyTime = itemView.findViewById(R.id.tv_apply_time);
            this.tvActivityTitle = itemView.findViewById(R.id.tv_title);
            this.tvActivityStatus = itemView.findViewById(R.id.tv_activity_status);
            this.tvLast = itemView.findViewById(R.id.tv_last);
            rootView = itemView;
        }

        @Override
        public void updateViewData(int position) {
            // The item is read from the adapter's shared mList at bind time, and every field below
            // comes from it.
            ParkActivityListResp.Item item = mList.get(position);
            // 填充数据
            ImageLoader.getInstance().displayImage(item.getPhoto(), ivActivityIcon, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default));
            tvActivityAddr.setText(item.getPlace());
            // Begin and end are joined with "--" as given, with no reformatting, so "A" and "B"
            // give "A--B".
            tvActivityTime.setText(item.getBeginTime() + "--" + item.getEndTime());
            tvActivityTitle.setText(item.getTitle());
            // The count is followed by the people unit, so 12 shows as "12人"; tvLast always shows
            // the same enrolled label.
            tvApplyTime.setText(item.getCountPeople() + "人");
            tvLast.setText("已报名");
            tvActivityStatus.setText(item.getActivityStatus());
            // Status "1" picks the first badge background and any other value picks the alternate
            // one. The badge text comes from activityStatus, which is a separate field.
            if (item.getStatus().equals("1")) {
                tvActivityStatus.setBackgroundResource(R.mipmap.home_activity_sign_bg);
            } else {
                tvActivityStatus.setBackgroundResource(R.mipmap.home_activity_sign_bg05);
            }
            // Reset on each bind so a tap opens the item now in this row, which the listener
            // captures.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击活动跳转至活动详情
                    Intent intent = new Intent(mContext, MyActivityDetailsActivity.class);
                    // The details screen gets isEnroll set to false and only the activity id.
                    intent.putExtra("isEnroll", false);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
