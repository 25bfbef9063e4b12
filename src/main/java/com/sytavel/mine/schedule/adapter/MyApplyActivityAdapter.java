/*
 * Drives a recycler list of the user's activity enrollments. The base recycler adapter gets
 * holders from getNormalViewHolder, and each holder's updateViewData reads its item from the
 * inherited list by position. It shows the photo, place, time range, title, enroll time and an
 * enrolled or cancelled badge. Its click listener either shows a toast or opens the activity
 * details screen with the enrollment's ids.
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
import com.sytavel.http.bean.response.MyEnrollListResp;
import com.sytavel.mine.schedule.MyActivityDetailsActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyApplyActivityAdapter extends MyBaseRvAdapter<MyEnrollListResp.Item> {


    public MyApplyActivityAdapter(Context context, List<MyEnrollListResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // The row is inflated against the parent with attachToRoot false. It takes its layout
        // params from the RecyclerView, which attaches it later.
        return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_apply_activities, parent, false));
    }

    /**
     * Finds its views once at construction, so rebinding a recycled row only sets values.
     */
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
            final MyEnrollListResp.Item item = mList.get(position);
            // Loads the photo into the icon asynchronously, using options built from the default
            // activity picture.
            ImageLoader.getInstance().displayImage(item.getPhoto(), ivActivityIcon, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default));
            tvActivityAddr.setText(item.getPlace());
            // Begin and end are joined by a single hyphen, so "09:00" and "11:00" give
            // "09:00-11:00".
            tvActivityTime.setText(item.getBeginTime() + "-" + item.getEndTime());
            tvActivityTitle.setText(item.getTitle());
            tvApplyTime.setText(item.getEnrollTime());
            // Data status "1" shows the enrolled badge on the normal background. Any other value
            // shows the cancelled badge on the alternate background.
            if (item.getDataStatus().equals("1")) {
                tvActivityStatus.setText("已报名");
                tvActivityStatus.setBackgroundResource(R.drawable.home_activity_sign_bg);
            } else {
                tvActivityStatus.setText("已取消");
                tvActivityStatus.setBackgroundResource(R.drawable.home_activity_sign_bg05);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The activity's own status is checked before navigating. "2" shows a
                    // withdrawn toast and "3" a deleted toast, and both return without opening the
                    // details screen.
                    if ("2".equals(item.getStatus())){
                        ToastUtils.show(mContext, "此活动已撤销");
                        return;
                    }else if ("3".equals(item.getStatus())){
                        ToastUtils.show(mContext, "此活动已删除");
                        return;
                    }

                    Intent intent = new Intent(mContext, MyActivityDetailsActivity.class);
                    // The details screen receives the enrollment's data status, isEnroll set to
                    // true, the enrollment id and the separate activity id.
                    intent.putExtra("activityStatus", item.getDataStatus());
                    intent.putExtra("isEnroll", true);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("activity_id", item.getActivityId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
