/*
 * Fills each item_activities row from a park activity item. It sets a status label, the time span
 * written as begin~end, the title, the place and the sign-up count, and passes the photo URL to
 * ImageUtils together with a default drawable.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class ActivitiesAdapter extends MyBaseAdapter<ParkActivityListResp.Item>{

    public ActivitiesAdapter(Context context, List<ParkActivityListResp.Item> list) {
        super(context, list, R.layout.item_activities);
    }

    @Override
    protected void convert(ViewHolder holder, ParkActivityListResp.Item item) {
        // 2 活动已结束
        String str = "";
        // Only status "2" gets a label, the ended text. "1" and every other value set the label to
        // an empty string.
        switch (item.getStatus()){
            case "1": break;
            case "2":
                str = "活动已结束";break;
            default:break;
        }
        ((TextView) holder.getView(R.id.tv_status)).setText(str);

        ((TextView) holder.getView(R.id.tv_time_pan)).setText(item.getBeginTime()
                + "~" + item.getEndTime());

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_place)).setText(item.getPlace());
        ((TextView) holder.getView(R.id.tv_registered_count)).setText("已报名："+item.getCountPeople());
        // The default drawable is handed to ImageUtils alongside the photo URL for the iv_photo
        // view.
        ImageUtils.displayImage(item.getPhoto(), R.drawable.home_activity_pic_default,(ImageView) holder.getView(R.id.iv_photo));
    }
}
