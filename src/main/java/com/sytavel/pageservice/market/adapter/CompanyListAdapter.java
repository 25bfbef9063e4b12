/*
 * Binds company items to RecyclerView rows through the MyBaseRvAdapter base, which supplies
 * mContext and mList and asks this class only for the row holder. Each row shows the company name,
 * registered capital, phone and contact person, and its detail label opens CompanyDetailsActivity
 * for that company.
 */
package com.sytavel.pageservice.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.pageservice.market.CompanyDetailsActivity;

import java.util.List;

public class CompanyListAdapter extends MyBaseRvAdapter<IndustryCompanyResp.Item> {

    public CompanyListAdapter(Context context, List<IndustryCompanyResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        return new NormalViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_industry_company, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {
        private TextView tvCompanyName;
        private TextView tvRegCapital;
        private TextView tvContactMan;
        private TextView tvTel;
        private TextView tvCompanyDetail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvRegCapital = (TextView) itemView.findViewById(R.id.tv_reg_capital);
            tvContactMan = (TextView) itemView.findViewById(R.id.tv_contact_man);
            tvTel = (TextView) itemView.findViewById(R.id.tv_tel);
            tvCompanyDetail = (TextView) itemView.findViewById(R.id.tv_company_detail);
        }


        @Override
        public void updateViewData(final int position) {
            // The item is read by position at bind time, so the list must hold more than position
            // entries when the row binds.
            final IndustryCompanyResp.Item item = mList.get(position);

            tvCompanyName.setText(item.getCompanyName());
            tvRegCapital.setText(item.getRegCapital());
            tvTel.setText(item.getPhone());
            tvContactMan.setText(item.getLinkMan());

            // A new listener replaces the old one on each bind, so a recycled row never opens the
            // company it showed before.
            tvCompanyDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                    // Only the id is passed, under the key "companyId", so the detail screen must
                    // read that same key.
                    intent.putExtra("companyId", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
