/*
 * A holder-based variant of JobsListAdapter. MyBaseRvAdapter asks getNormalViewHolder for a
 * holder, whose constructor looks up the item_job views once; updateViewData then fills them from
 * the entry at the given position in mList. The text rules match JobsListAdapter, but tapping
 * ll_company opens the company's main page while tapping elsewhere on the row opens the job
 * details.
 */
package com.sytavel.pageservice.humanresources.adapter;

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
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.pageservice.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class JobsRvListAdapter extends MyBaseRvAdapter<JobListResp.Item> {

    public JobsRvListAdapter(Context context, List<JobListResp.Item> entities) {
        super(context, entities);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_job, parent, false));
    }

    /**
     * Inner rather than static, so it can read the outer adapter's mList and mContext.
     */
    public class NormalViewHolder extends MyViewHolder {
        private TextView tvJobName;
        private TextView tvJobSalary;
        private TextView tvJobDemand;
        private TextView tvTime;
        private TextView tvCompany;
        private TextView tvCompanyDescribe;
        private TextView tvCollectNum;
        private ImageView ivPhoto;
        private LinearLayout llCompany;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder here, so each bind only sets data; ll_company gets
            // its own click listener in updateViewData.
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

        @Override
        public void updateViewData(int position) {
            // position must be a valid index into mList; the entry is read once and captured as
            // final by both listeners.
            final JobListResp.Item item = mList.get(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, JobDetailsActivity.class);
                    it.putExtra("id", item.getId());
                    mContext.startActivity(it);
                }
            });
            // A click on ll_company is handled by its own listener, so it opens
            // CompanyMainActivity with the company id, under the same "id" extra key that the job
            // details use for the job id.
            llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                    intent.putExtra("id",item.getCompanyId());
                    mContext.startActivity(intent);
                }
            });
            tvJobName.setText(item.getName());
            tvJobSalary.setText(item.getSalary());
            // Same fallback as JobsListAdapter: "3 years" with no education shows "3 years |
            // 学历不限".
            if (TextUtils.isEmpty(item.getEducation())) {
                tvJobDemand.setText(item.getExperience() + " | 学历不限");
            } else {
                tvJobDemand.setText(item.getExperience() + " | " + item.getEducation());
            }

            tvTime.setText(item.getPublishTime());

            // Company "X" in city "Y" gives "X[Y]"; without a city only "X" is shown.
            if (TextUtils.isEmpty(item.getCity())) {
                tvCompany.setText(item.getCompanyName());
            } else {
                tvCompany.setText(item.getCompanyName() + "[" + item.getCity() + "]");
            }

            // Industry "I" with nature "N" gives "I | N"; with no nature only "I" is shown.
            if (TextUtils.isEmpty(item.getNatureName())) {
                tvCompanyDescribe.setText(item.getIndustryName());
            } else {
                tvCompanyDescribe.setText(item.getIndustryName() + " | " + item.getNatureName());
            }

            if (TextUtils.isEmpty(item.getCollectedCount())) {
                tvCollectNum.setText("0");
            } else {
                tvCollectNum.setText(item.getCollectedCount());
            }

            ImageUtils.displayImage(item.getLogo(), ivPhoto, ImageUtils.getHRCompanyDefault());
        }
    }
}
