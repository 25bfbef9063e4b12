/*
 * Shows a list of companies, each row giving the name, registered capital, phone and contact
 * person of one IndustryCompanyResp.Item. The superclass MyBaseRvAdapter supplies mContext and
 * mList and asks getNormalViewHolder for each row. Each NormalViewHolder fills its views in
 * updateViewData. Tapping a row's detail view opens CompanyDetailsActivity, with the item's id
 * passed under the "companyId" extra.
 */
package com.sytavel.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.market.CompanyDetailsActivity;

import java.util.List;

public class CompanyListAdapter extends MyBaseRvAdapter<IndustryCompanyResp.Item> {

    public CompanyListAdapter(Context context, List<IndustryCompanyResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView, and the recycler attaches the row itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_industry_company, parent, false));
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
        public void updateViewData(int position) {
            final IndustryCompanyResp.Item item = mList.get(position);
            tvCompanyName.setText(item.getCompanyName());
            tvRegCapital.setText(item.getRegCapital());
            tvTel.setText(item.getPhone());
            tvContactMan.setText(item.getLinkMan());
            // A new listener is set on every bind and replaces the one left from the row's
            // previous item, so a recycled row opens the item it now shows. The final local item
            // is what the anonymous listener captures.
            tvCompanyDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                    // CompanyDetailsActivity must read the id back under this exact key.
                    intent.putExtra("companyId", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
