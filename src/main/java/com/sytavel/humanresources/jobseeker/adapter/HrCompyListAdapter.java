/*
 * Binds company summaries: the logo (with a default image), name, job count, collected count, and
 * a row of tag views. Tags come from the markers string split on "/". Each piece is inflated from
 * a tag layout and added to the FlowLayout. Tapping the row opens CompanyMainActivity with the
 * company id passed under the key "id".
 */
package com.sytavel.humanresources.jobseeker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.view.FlowLayout;

import java.util.List;

public class HrCompyListAdapter extends MyBaseAdapter<HrCompyListResp.Item> {
    public HrCompyListAdapter(Context context, List<HrCompyListResp.Item> datas) {
        super(context, datas, R.layout.item_hr_compy);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final HrCompyListResp.Item item) {
        ImageUtils.displayImage(item.getLogo(), (ImageView) viewHolder.getView(R.id.iv_photo), ImageUtils.getDefaultCompanyLogo());
        ((TextView) viewHolder.getView(R.id.tv_company_name)).setText(item.getName());
        ((TextView) viewHolder.getView(R.id.tv_job_count)).setText(item.getJobCount());
        ((TextView) viewHolder.getView(R.id.tv_collected_count)).setText(item.getCollectedCount());
        final String markers = item.getMarkers();
        ((FlowLayout) viewHolder.getView(R.id.fl_tags)).removeAllViews();
        if (!TextUtils.isEmpty(markers)) {
            // For example, "A/B" gives two tags, and "A//B" gives three, the middle one empty. For
            // "A/B/", String.split drops trailing empty strings, so only "A" and "B" appear.
            String tags[] = markers.split("/");
            for (String tag : tags) {
                // Inflating with a null parent means the layout params on the tag layout's root
                // element are not applied.
                TextView v = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_company_tag2, null);
                v.setText(tag);
                ((FlowLayout) viewHolder.getView(R.id.fl_tags)).addView(v);
            }
        }

        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanyMainActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
