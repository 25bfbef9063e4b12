/*
 * Shows the user's activity enrollments in a RecyclerView through MyBaseRvAdapter, which asks
 * getNormalViewHolder for each new row holder. ActivityViewHolder looks up its views once when it
 * is built. In updateViewData it fills them from the item at the given position in the base
 * class's mList and sets an enrolled or cancelled badge. It also makes a row tap open the activity
 * details, unless the activity was revoked or deleted.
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
import com.sytavel.http.bean.response.MyEnrollListResp;
import com.sytavel.pagemine.schedule.MyActivityDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 我的报名活动
 */
public class MyApplyActivityAdapter extends MyBaseRvAdapter<MyEnrollListResp.Item>{


    public MyApplyActivityAdapter(Context context, List<MyEnrollListResp.Item> data) {
        super(context, data);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_apply_activities,parent,false));
    }

    class ActivityViewHolder extends MyViewHolder{
        private final ImageView ivActivityIcon;
        private final TextView tvActivityTime;
        private final TextView tvActivityAddr;
        private final TextView tvApplyTime;
        private final TextView tvActivityTitle;
        private final TextView tvActivityStatus;
        private final TextView tvLast;
        private View rootView;
        public ActivityViewHolder(View itemView) {
            super(itemView);
            ivActivityIcon = (ImageView) itemView.findViewById(R.id.iv_activity_icon);
            tvActivityTime = (TextView) itemView.findViewById(R.id.tv_activity_time);
            tvActivityAddr = (TextView) itemView.findViewById(R.id.tv_activity_addr);
            tvApplyTime = (TextView) itemView.findViewById(R.id.tv_apply_time);
            tvActivityTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvActivityStatus = (TextView) itemView.findViewById(R.id.tv_activity_status);
            tvLast = (TextView) itemView.findViewById(R.id.tv_last);
            rootView = itemView;
        }

        @Override
        public void updateViewData(int position) {
            final MyEnrollListResp.Item item = mList.get(position);
            ImageLoader.getInstance().displayImage(item.getPhoto(),ivActivityIcon, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default));
            tvActivityAddr.setText(item.getPlace());
            tvActivityTime.setText(item.getBeginTime() + "-" + item.getEndTime());
            tvActivityTitle.setText(item.getTitle());
            tvApplyTime.setText(item.getEnrollTime());
            // Only data status "1" shows the enrolled badge; any other value, null included, shows
            // the cancelled text and background.
            if ("1".equals(item.getDataStatus())){
                tvActivityStatus.setText("已报名");
                tvActivityStatus.setBackgroundResource(R.mipmap.home_activity_sign_bg);
            }else{
                tvActivityStatus.setText("已取消");
                tvActivityStatus.setBackgroundResource(R.mipmap.home_activity_sign_bg05);
            }
            // The listener is replaced on every bind, so a reused holder acts on the item it was
            // last bound to.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activity status "2" (revoked) and "3" (deleted) only show a toast and open
                    // nothing; any other status, null included, goes on to the details screen.
                    if("2".equals(item.getStatus())){
                        ToastUtils.show(mContext,"此活动已撤销");
                        return;
                    }else if ("3".equals(item.getStatus())){
                        ToastUtils.show(mContext,"此活动已删除");
                        return;
                    }
                    // The details screen receives the item's data status, isEnroll set to true,
                    // the item's id and its activity id.
                    Intent intent = new Intent(mContext, MyActivityDetailsActivity.class);
                    intent.putExtra("activityStatus", item.getDataStatus());
                    intent.putExtra("isEnroll",true);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("activity_id", item.getActivityId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
