/*
 * Binds job search results into a recycler list of item_job rows, and each holder looks up its
 * child views once, when it is created. On each bind the holder reads the item at the given
 * position from the shared list. It then attaches two taps: the whole row opens job details by job
 * id, and the company block opens the company page by company id. Display text is built from
 * several optional fields, where an empty value falls back to a default label, drops a suffix or
 * shows zero.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class JobsRvListAdapter extends MyBaseRvAdapter<JobListResp.Item> {

    public JobsRvListAdapter(Context context, List<JobListResp.Item> list) {
        super(context, list);
    }

    /**
     * Inflates without attaching to the parent, so the list can attach the row itself.
     */
    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_job, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {

        private LinearLayout llCompany;

        private TextView tvJobName;
        private TextView tvJobSalary;
        private TextView tvJobDemand;
        private TextView tvTime;
        private TextView tvCompany;
        private TextView tvCompanyDescribe;
        private TextView tvCollectNum;

        private ImageView ivPhoto;


        public NormalViewHolder(View itemView) {
            super(itemView);

            llCompany = (LinearLayout) itemView.findViewById(R.id.ll_company);

            tvJobName = (TextView) itemView.findViewById(R.id.tv_job_name);
            tvJobSalary = (TextView) itemView.findViewById(R.id.tv_job_salary);
            tvJobDemand = (TextView) itemView.findViewById(R.id.tv_job_demand);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            tvCompanyDescribe = (TextView) itemView.findViewById(R.id.tv_company_describe);
            tvCollectNum = (TextView) itemView.findViewById(R.id.tv_collect_num);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);

        }

        /**
         * Listeners are replaced on every bind, and each captures the final item, so a reused row
         * opens whatever item now sits at this position.
         */
        @Override
        public void updateViewData(final int position) {

            final JobListResp.Item item = mList.get(position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });

            // The company block has its own listener, so taps on it open the company page instead
            // of the row's job details.
            llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                    intent.putExtra("id", item.getCompanyId());
                    mContext.startActivity(intent);
                }
            });

            tvJobName.setText(item.getName());
            tvJobSalary.setText(item.getSalary());
            // Example: experience "3年" with empty education gives "3年 | 学历不限"; with education "本科"
            // it gives "3年 | 本科".
            if (TextUtils.isEmpty(item.getEducation())) {
                tvJobDemand.setText(item.getExperience() + " | " + "学历不限");
            } else {
                tvJobDemand.setText(item.getExperience() + " | " + item.getEducation());
            }
            tvTime.setText(item.getPublishTime());
            // The city is added in brackets only when present, so name "ABC" with city "XY" shows
            // "ABC[XY]".
            if (TextUtils.isEmpty(item.getCity())) {
                tvCompany.setText(item.getCompanyName());
            } else {
                tvCompany.setText(item.getCompanyName() + "[" + item.getCity() + "]");
            }

            // The nature name follows the industry only when present; otherwise the industry name
            // is shown alone.
            if (TextUtils.isEmpty(item.getNatureName())) {
                tvCompanyDescribe.setText(item.getIndustryName());
            } else {
                tvCompanyDescribe.setText(item.getIndustryName() + " | " + item.getNatureName());
            }

            // A null or empty collected count is shown as "0" instead of blank.
            if (TextUtils.isEmpty(item.getCollectedCount())) {
                tvCollectNum.setText("0");
            } else {
                tvCollectNum.setText(item.getCollectedCount());
            }

            // Passes the HR company default options from ImageUtils along with the logo address.
            ImageUtils.displayImage(item.getLogo(), ivPhoto, ImageUtils.getHRCompanyDefault());


        }
    }
}
