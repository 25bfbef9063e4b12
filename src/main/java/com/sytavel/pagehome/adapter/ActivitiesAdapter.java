/*
 * Binds park activity items to list rows. Each row shows the begin time, the title, the photo and
 * a status badge, and a tap on the row opens that activity's H5 page.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class ActivitiesAdapter extends MyBaseAdapter<ParkActivityListResp.Item> {
    public ActivitiesAdapter(Context context, List<ParkActivityListResp.Item> list) {
        super(context, list, R.layout.item_activities);
    }

    /**
     * Runs once per row. Every dash in the begin time is replaced, so a value shaped like
     * yyyy-MM-dd shows as yyyy.MM.dd.
     */
    @Override
    protected void convert(ViewHolder viewHolder, final ParkActivityListResp.Item item) {
        ((TextView)viewHolder.getView(R.id.tv_time_pan)).setText(item.getBeginTime().replace("-","."));
        ((TextView)viewHolder.getView(R.id.tv_title)).setText(item.getTitle());
        // Statuses "2" and "0" share the faded badge background, while "1" uses the normal one.
        // Any other value leaves the badge text and background as they were.
        if (item.getStatus().equals("2")){
            ((TextView)viewHolder.getView(R.id.tv_registered_count)).setText("已结束");
            viewHolder.getView(R.id.tv_registered_count).setBackgroundResource(R.mipmap.home_activity_sign_bg05);
        }else if (item.getStatus().equals("1")){
            ((TextView)viewHolder.getView(R.id.tv_registered_count)).setText("进行中");
            viewHolder.getView(R.id.tv_registered_count).setBackgroundResource(R.mipmap.home_activity_sign_bg);
        }else if (item.getStatus().equals("0")){
            ((TextView)viewHolder.getView(R.id.tv_registered_count)).setText("未开始");
            viewHolder.getView(R.id.tv_registered_count).setBackgroundResource(R.mipmap.home_activity_sign_bg05);
        }
        ImageUtils.displayImage(item.getPhoto(),R.drawable.home_activity_pic_default,(ImageView)viewHolder.getView(R.id.iv_photo));
        viewHolder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is H5_ACTIVITY with the item id appended directly, and the
                // title argument is passed empty.
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_ACTIVITY+item.getId(), "");
            }
        });
    }

}
