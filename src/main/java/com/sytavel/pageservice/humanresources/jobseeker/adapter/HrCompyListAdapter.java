/*
 * Binds a company card showing the logo (with a default fallback), the name, the job and collected
 * counts, and tag chips built from the slash-separated markers string. Tapping a card opens the
 * company page, passing the company id under the extra key id.
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.pageservice.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class HrCompyListAdapter extends MyBaseAdapter<HrCompyListResp.Item> {

    public HrCompyListAdapter(Context context, List<HrCompyListResp.Item> list) {
        super(context, list, R.layout.item_hr_compy);
    }

    @Override
    protected void convert(ViewHolder holder, final HrCompyListResp.Item item) {
        ImageUtils.displayImage(item.getLogo(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getDefaultCompanyLogo());
        ((TextView) holder.getView(R.id.tv_company_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_job_count)).setText(item.getJobCount());
        ((TextView) holder.getView(R.id.tv_collected_count)).setText(item.getCollectedCount());

        String markers = item.getMarkers();
        ((FlowLayout) holder.getView(R.id.fl_tags)).removeAllViews();
        if (!TextUtils.isEmpty(markers)) {
            // For example, markers "A/B/C" gives three chips A, B and C, while empty or null
            // markers leaves the layout empty. A doubled slash such as "A//B" yields an empty chip
            // between them.
            String[] tagArray = markers.split("/");
            TextView tvTag;
            for (String oneTag : tagArray) {
                // Inflated without a parent, so the chip gets its layout params from FlowLayout's
                // addView defaults instead of the tag layout's root attributes.
                tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_company_tag2, null);
                tvTag.setText(oneTag);
                ((FlowLayout) holder.getView(R.id.fl_tags)).addView(tvTag);
            }
        }

        //点击查看公司
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyMainActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
