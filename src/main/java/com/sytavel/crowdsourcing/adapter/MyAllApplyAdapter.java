/*
 * Binds the current user's applications to requirements into a list, with one of five row layouts
 * chosen by the item's apply status, "0" to "4". The status becomes the view type, so getView
 * picks the layout for that status. convert then fills that layout's fields, switching on the same
 * status string. Rows in statuses 0 to 3 open a matching details screen. In statuses 1 to 4 the
 * publisher name opens a company or personal profile, depending on the demander type.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.communication.MyApplyingDetailsActivity;
import com.sytavel.crowdsourcing.communication.MyCommunicatingDetailsActivity;
import com.sytavel.crowdsourcing.communication.MyDevingDetailsActivity;
import com.sytavel.crowdsourcing.communication.MyFinishedDetailsActivity;
import com.sytavel.http.bean.response.MyRequirementApplyListResp;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;

import java.util.List;

/**
 * 项目名称：sytavel
 * 类描述：我的申请
 */
public class MyAllApplyAdapter extends MyBaseAdapter<MyRequirementApplyListResp.ApplyItem> {
    /**
     * The number of view types reported to the list. It must stay above the largest apply status,
     * because getItemViewType returns the status itself and Android list views expect types from 0
     * to count minus 1.
     */
    private int mViewTypeCount = 5;
    /**
     * Format string read once from the money resource and reused by every budget and order-amount
     * String.format call.
     */
    private String mFormatMoney;

    /**
     * No layout id goes to the base constructor because getView picks one per row; the money
     * format uses mContext, so it is read only after super has returned.
     */
    public MyAllApplyAdapter(Context context, List data) {
        super(context, data);
        mFormatMoney = mContext.getString(R.string.money);
    }

    /**
     * Example: status "2" makes getItemViewType return 2, which becomes "2" here and selects the
     * developing layout. convert then fills that holder with getItem(position), and the holder's
     * convert view is the row returned.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        switch (String.valueOf(getItemViewType(position))) {
            case "0"://申请中
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_applying, position);
                break;
            case "1"://等待对接
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_abutting, position);
                break;
            case "2"://开发中
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_deving, position);
                break;
            // Status 3 uses the finished layout and status 4 the refused layout; there is no
            // default branch, so each status must be one of these five strings.
            case "3":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_finish, position);
                break;
            case "4":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_refused, position);
                break;
        }
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    /**
     * Integer.parseInt turns the status string into the view type, e.g. "4" gives 4, so only rows
     * of the same status share recycled views.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(mList.get(position).getApplyStatus());
    }

    /**
     * The title is set for every status; each case then reads the view ids used by its own status
     * layout, so this switch must agree with the one in getView.
     */
    @Override
    protected void convert(ViewHolder holder, final MyRequirementApplyListResp.ApplyItem item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle()); //我申请的需求
        switch (item.getApplyStatus()) {
            case "0":
                // Applying rows show the budget, the applicant count with the 人 suffix, the
                // attention count and the creation date.
                fillPrice(holder, item);
                ((TextView) holder.getView(R.id.tv_apply_count)).setText(item.getApplyCount() + "人"); //申请人数
                ((TextView) holder.getView(R.id.tv_attention_count)).setText(item.getAttendedCount()); //关注人数
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()));
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击申请中的申请。进入申请中的详情
                        Intent intent = new Intent(mContext, MyApplyingDetailsActivity.class);
                        // All four details screens get the same four extras (demandId, demanderId,
                        // solverId, id), so renaming a key means changing every case.
                        intent.putExtra("demandId", item.getDemandId());
                        intent.putExtra("demanderId", item.getDemanderId());
                        intent.putExtra("solverId", item.getSolverId());
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case "1":
                fillPrice(holder, item);
                // The listener captures this item's demander id and type at bind time, so the name
                // always opens the profile of the item last bound to this view.
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName()); //发布者
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getDockDate())); //对接日期
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击等待对接的申请。进入等待对接的详情
                        Intent intent = new Intent(mContext, MyCommunicatingDetailsActivity.class);
                        intent.putExtra("demandId", item.getDemandId());
                        intent.putExtra("demanderId", item.getDemanderId());
                        intent.putExtra("solverId", item.getSolverId());
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Developing rows show the order amount plus the signing and planned completion times
            // as received, with no date conversion and no budget.
            case "2":
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName()); //发布者
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(String.format(mFormatMoney, item.getOrderAmount())); //订单金额
                ((TextView) holder.getView(R.id.tv_sign_time)).setText(item.getSigningTime()); //签约时间
                ((TextView) holder.getView(R.id.tv_plan_time)).setText(item.getPlanCompletionTime()); //计划完成时间
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击开发中的申请。进入开发中的详情
                        Intent intent = new Intent(mContext, MyDevingDetailsActivity.class);
                        intent.putExtra("demandId", item.getDemandId());
                        intent.putExtra("demanderId", item.getDemanderId());
                        intent.putExtra("solverId", item.getSolverId());
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Finished rows fill the same fields as status 2 and differ only in the details screen
            // they open.
            case "3":
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName()); //发布者
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(String.format(mFormatMoney, item.getOrderAmount())); //订单金额
                ((TextView) holder.getView(R.id.tv_sign_time)).setText(item.getSigningTime()); //签约时间
                ((TextView) holder.getView(R.id.tv_plan_time)).setText(item.getPlanCompletionTime()); //计划完成时间
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击已完成的申请。进入已完成的详情
                        Intent intent = new Intent(mContext, MyFinishedDetailsActivity.class);
                        intent.putExtra("demandId", item.getDemandId());
                        intent.putExtra("demanderId", item.getDemanderId());
                        intent.putExtra("solverId", item.getSolverId());
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Refused rows show the publisher, industry, budget and apply time, but no listener is
            // set on ll_item for this status.
            case "4":
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName()); //发布者
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业
                fillPrice(holder, item);
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getApplyTime()));
                break;
        }
    }

    /**
     * Changes the count getViewTypeCount reports. It must stay above every apply status in the
     * list and is best set before the adapter is attached, since list views read the type count at
     * that point.
     */
    public void setViewTypeCount(int viewTypeCount) {
        this.mViewTypeCount = viewTypeCount;
    }

    /**
     * Demander type "2" opens the company page and "1" or "3" the personal page, each with the
     * demander id as "id"; any other type, null included, does nothing.
     */
    private class OnDemanderClickListener implements View.OnClickListener {
        private String mDemanderId;
        private String mDemanderType;

        public OnDemanderClickListener(String demanderId, String demanderType) {
            mDemanderId = demanderId;
            mDemanderType = demanderType;
        }

        @Override
        public void onClick(View v) {
            if ("2".equals(mDemanderType)) {
                Intent i = new Intent(mContext, CompanySolverDetailsActivity.class);
                i.putExtra("id", mDemanderId);
                mContext.startActivity(i);
            } else if ("3".equals(mDemanderType) ||
                    "1".equals(mDemanderType)) {
                Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                i.putExtra("id", mDemanderId);
                mContext.startActivity(i);
            }
        }
    }

    /**
     * Maps the budget code through Constants.budgetMap and formats the mapped value into tv_price;
     * statuses 0, 1 and 4 call it.
     */
    private void fillPrice(ViewHolder holder, MyRequirementApplyListResp.ApplyItem item) {
        ((TextView) holder.getView(R.id.tv_price)).setText(String.format(mFormatMoney, Constants.budgetMap.get(item.getBudget()))); //预算
    }
}
