/*
 * Binds each activity item to the item_my_activities row layout. One review status string, fixed
 * when the adapter is built, decides both where a row tap goes and whether the status badge shows.
 * A tap opens the details screen with the item's id and a title that matches that review status.
 * When the badge is shown, its color and label come from the item's own run state. Each row also
 * shows the time span, title, creator, capacity and photo.
 */
package com.sytavel.mine.adapter.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.ActivityDetailsActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 个人主页-我的活动 适配器
 */

@Deprecated
public class MyActivitiesAdapter extends MyBaseAdapter<ActivityListResp.ActivityItem> {

    /**
     * Review status passed in by the caller. The code compares it with "0", "1" and "2"; any other
     * value, null included, makes a row tap do nothing.
     */
    private String mStatus;

    public MyActivitiesAdapter(Context context, List<ActivityListResp.ActivityItem> mDatas, String status) {
        super(context, mDatas, R.layout.item_my_activities);
        mStatus = status;
    }

    @Override
    protected void convert(ViewHolder holder, final ActivityListResp.ActivityItem item) {

        holder.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches differ only in the title_name extra, and each passes the item
                // id with hide_bottom set to true. For example, mStatus "1" opens the details
                // screen titled as reviewed.
                if("0".equals(mStatus)){
                    //审核中
                    Intent intent = new Intent(mContext, ActivityDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title_name","活动详情-待审核");
                    intent.putExtra("hide_bottom",true);
                    mContext.startActivity(intent);
                }else if("1".equals(mStatus)){
                    //已通过
                    Intent intent = new Intent(mContext, ActivityDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title_name","活动详情-已审核");
                    intent.putExtra("hide_bottom",true);
                    mContext.startActivity(intent);
                }else if("2".equals(mStatus)){
                    //拒绝
                    Intent intent = new Intent(mContext, ActivityDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title_name","活动详情-已拒绝");
                    intent.putExtra("hide_bottom",true);
                    mContext.startActivity(intent);
                }
            }
        });

        // The badge is visible only when mStatus is "1", and every other value hides it. So the
        // run-state styling below is only seen in the approved list.
        if("0".equals(mStatus)){
            //审核中
            holder.getView(R.id.tv_status).setVisibility(View.GONE);
        }else  if("1".equals(mStatus)){
            //已通过
            holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_status).setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.tv_time_pan)).setText(item.getBeginTime() + "~" + item.getEndTime());
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_creator)).setText(item.getCreatorName());
        ((TextView) holder.getView(R.id.tv_max_contains)).setText(item.getMaxPeople() + "人");

        // The run-state text picks the badge outline, text color and label: not started, in
        // progress or ended. Any other value sets none of the three.
        if ("未开始".equals(item.getActivityStatus())) {
            holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_stroke_ff8f52_r10);
            ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.yellow_ffff8f52));
            ((TextView) holder.getView(R.id.tv_status)).setText("未开始");
        } else if ("进行中".equals(item.getActivityStatus())) {
            holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_stroke_0063f3_r10);
            ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            ((TextView) holder.getView(R.id.tv_status)).setText("进行中");
        } else if ("已结束".equals(item.getActivityStatus())) {
            holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_stroke_ccc_r10);
            ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.divider_ccc));
            ((TextView) holder.getView(R.id.tv_status)).setText("已结束");
        }

        ImageUtils.displayImage(item.getPhoto(), (ImageView) holder.getView(R.id.iv_photo));
    }

}
