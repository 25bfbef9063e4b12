/*
 * Shows a user's own demands in a list whose row layout depends on demandStatus: 3 is bidding, 4
 * linking, 5 in development and 6 finished. getView maps the status to a layout and ViewHolder,
 * then convert switches on the same status to fill that layout's fields and attach click
 * listeners. Row taps open the detail screen for that stage. In stages 4 to 6, tapping the solver
 * name opens a company or personal solver page chosen by solverType. Every item must carry one of
 * these four numeric strings, because other values get no layout.
 */
package com.sytavel.pagemine.adapter.requirement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyRequirementResp;
import com.sytavel.pagemine.crowds.BidDetailsListActivity;
import com.sytavel.pagemine.crowds.DevingDetailsActivity;
import com.sytavel.pagemine.crowds.FinishedDetailsActivity;
import com.sytavel.pagemine.crowds.MyLinkingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

/**
 * 我的需求列表（招投标、在链中、研发中、成果物）
 */

public class MyRequirementAdapter extends MyBaseAdapter<MyRequirementResp.MyRequirementItem> {

    /**
     * Format pattern for the budget text in fillPrice. It is read during field initialisation,
     * which Java runs after the super constructor has received the context.
     */
    private String money = mContext.getString(R.string.money);
    //最大需求状态值（成果物）+1
    private final int VIEW_TYPE_COUNT = Integer.parseInt("6") + 1;

    /**
     * The base class receives the bidding layout, but getView below picks the layout for each row
     * itself.
     */
    public MyRequirementAdapter(Context context, List<MyRequirementResp.MyRequirementItem> mList) {
        super(context, mList, R.layout.item_my_requirement_bidding);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The status string doubles as the view type, so "5" gives type 5. A null or non-numeric
        // status throws NumberFormatException.
        return Integer.parseInt(mList.get(position).getDemandStatus());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each status is its own view type, so ListView only hands back a convertView inflated for
        // the same status, and the recycled layout always matches the one requested here.
        switch (String.valueOf(getItemViewType(position))) {
            case "3"://招投标
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_bidding, position);
                break;
            case "4"://在链中
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_linking, position);
                break;
            case "6"://成果物
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_finished, position);
                break;
            case "5"://研发中
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_deving, position);
                break;
        }
        // Filling happens only after the layout is chosen, because convert looks up ids that exist
        // only in the matching layout.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    protected void convert(ViewHolder holder, final MyRequirementResp.MyRequirementItem item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());

        // Switches on the raw string again, so each case touches only ids from the layout getView
        // picked for that status.
        switch (item.getDemandStatus()) {

            case "3"://招投标
                // The budget is stored as a key. fillPrice looks it up in Constants.budgetMap and
                // inserts the resulting text into the money pattern.
                fillPrice(holder, item);

                ((TextView) holder.getView(R.id.tv_apply_count)).setText(item.getApplyCount() + "人");
                ((TextView) holder.getView(R.id.tv_attention_count)).setText(item.getAttendedCount());
                ((TextView) holder.getView(R.id.tv_time)).setText(item.getExpiryDate());
                // A new listener is created on every bind, so a recycled row opens the item it
                // currently shows rather than an earlier one.
                holder.getView(R.id.ll_item).setOnClickListener(new OnBidClickListener(item));
                break;

            case "4"://在链中

                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getDockDate()));
                // The solver name has its own listener, so tapping it opens the solver page
                // instead of the row's target.
                holder.getView(R.id.ll_item).setOnClickListener(new OnLinkingClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;

            case "5"://研发中

                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(item.getOrderAmount() + "元");
                ((TextView) holder.getView(R.id.tv_sign_date)).setText(item.getSigningTime());
                ((TextView) holder.getView(R.id.tv_plan_date)).setText(item.getPlanCompletionTime());
                // Development and finished rows pass only the id, whereas the bidding and linking
                // screens also receive demandTitle.
                holder.getView(R.id.ll_item).setOnClickListener(new OnDevingClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;

            case "6"://成果物

                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(item.getOrderAmount() + "元");
                ((TextView) holder.getView(R.id.tv_sign_date)).setText(item.getSigningTime());
                ((TextView) holder.getView(R.id.tv_actual_date)).setText(DateUtils.toDayEn(item.getActualCompletionTime()));
                holder.getView(R.id.ll_item).setOnClickListener(new OnFinishedClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;

        }
    }

    /**
     * 填充招标预算
     */
    private void fillPrice(ViewHolder holder, MyRequirementResp.MyRequirementItem item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(money, Constants.budgetMap.get(item.getBudget())));
    }


    /**
     * Each listener keeps the item it was built for; these classes differ only in the target
     * activity and its extras.
     */
    private class OnBidClickListener implements View.OnClickListener {

        private MyRequirementResp.MyRequirementItem item;

        public OnBidClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, BidDetailsListActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("demandTitle", item.getTitle());
            mContext.startActivity(intent);
        }
    }


    private class OnLinkingClickListener implements View.OnClickListener {

        private MyRequirementResp.MyRequirementItem item;

        public OnLinkingClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, MyLinkingDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("demandTitle", item.getTitle());
            mContext.startActivity(intent);
        }
    }


    private class OnDevingClickListener implements View.OnClickListener {

        private MyRequirementResp.MyRequirementItem item;

        public OnDevingClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, DevingDetailsActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        }
    }


    private class OnFinishedClickListener implements View.OnClickListener {

        private MyRequirementResp.MyRequirementItem item;

        public OnFinishedClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, FinishedDetailsActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        }
    }

    private class OnSolverClickListener implements View.OnClickListener {

        private MyRequirementResp.MyRequirementItem item;

        public OnSolverClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // A solverType of "2" opens the company page, and "1" or "3" open the personal page;
            // any other value, including null, makes the tap do nothing. Both pages receive
            // solverId, not the demand id.
            if ("2".equals(item.getSolverType())) {
                Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                intent.putExtra("id", item.getSolverId());
                mContext.startActivity(intent);
            } else if ("3".equals(item.getSolverType()) || "1".equals(item.getSolverType())) {
                Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                intent.putExtra("id", item.getSolverId());
                mContext.startActivity(intent);
            }
        }
    }
}
