/*
 * Drives a recycler list of activities the user has published, reusing the enrollment row layout.
 * The base recycler adapter gets holders from getNormalViewHolder, and each holder's
 * updateViewData binds the item at its position in the inherited list. The enroll-time slot is
 * reused for the enrolled head count, and tapping a row opens the activity details screen with
 * isEnroll set to false.
 */
package com.sytavel.mine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.mine.schedule.MyActivityDetailsActivity;
import com.sytavel.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyPublishActivityAdapter extends MyBaseRvAdapter<ParkActivityListResp.Item> {


    public MyPublishActivityAdapter(Context context, List<ParkActivityListResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // This inflates the same layout as the enrollment list, so the views bound below are
        // existing slots given new content, not new views.
        return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_apply_activities, parent, false));
    }

    class ActivityViewHolder extends MyViewHolder {
        private final ImageView ivActivityIcon;
        private final TextView tvActivityTime;
        private final TextView tvActivityAddr;
        private final TextView tvApplyTime;
        private final TextView tvActivityTitle;
        private final TextView tvActivityStatus;
        private final TextView tvLast;
        private View rootView;

        public ActivityViewHolder(View rootView) {
            super(rootView);
            ivActivityIcon = rootView.findViewById(R.id.iv_activity_icon);
            tvActivityTime = rootView.findViewById(R.id.tv_activity_time);
            tvActivityAddr = rootView.findViewById(R.id.tv_activity_addr);
            tvApplyTime = rootView.findViewById(R.id.tv_apply_time);
            tvActivityTitle = rootView.findViewById(R.id.tv_title);
            tvActivityStatus = rootView.findViewById(R.id.tv_activity_status);
            tvLast = rootView.findViewById(R.id.tv_last);
            this.rootView = rootView;
        }

        @Override
        public void updateViewData(int position) {
            final ParkActivityListResp.Item item = mList.get(position);
            ImageLoader.getInstance().displayImage(item.getPhoto(), ivActivityIcon, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default));
            tvActivityAddr.setText(item.getPlace());
            // Times are joined by a double hyphen here, so "09:00" and "11:00" give
            // "09:00--11:00".
            tvActivityTime.setText(item.getBeginTime() + "--" + item.getEndTime());
            tvActivityTitle.setText(item.getTitle());
            // The enroll-time view shows the head count with a people suffix, so a count of 12
            // becomes "12人". tvLast is set to the enrolled label to caption it.
            tvApplyTime.setText(item.getCountPeople()+"人");
            tvLast.setText("已报名");
            // The badge text comes straight from the item's activity status. Its background
            // depends only on whether status is "1" or anything else.
            tvActivityStatus.setText(item.getActivityStatus());
            if (item.getStatus().equals("1")) {
                tvActivityStatus.setBackgroundResource(R.drawable.home_activity_sign_bg);
            } else {
                tvActivityStatus.setBackgroundResource(R.drawable.home_activity_sign_bg05);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyActivityDetailsActivity.class);
                    // Unlike the enrollment list, isEnroll is false and only the item id is sent,
                    // with no activity_id or activityStatus extras.
                    intent.putExtra("isEnroll", false);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
