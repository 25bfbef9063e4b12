/*
 * Shows the user's own applications in a list, using one of five row layouts picked by the item's
 * apply status "0" to "4". getView reads the status through getItemViewType to choose the layout.
 * convert then switches on the same status string to fill that layout's fields and set its click
 * handlers, so each status case may only touch view ids its own layout contains. For statuses 0 to
 * 3, tapping the row opens a status-specific detail screen with the same four extras. In statuses
 * 1 to 4, tapping the demander's name routes by demander type to a company or personal profile
 * screen. Prices come from a budget code looked up in Constants.budgetMap and formatted with the
 * money string resource.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyRequirementApplyListResp;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyApplyingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyCommunicatingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyDevingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyFinishedDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

/**
 * 我的行应的adapter
 */

public class MyAllApplyAdapter extends MyBaseAdapter<MyRequirementApplyListResp.ApplyItem> {
    /**
     * The number of row types reported to the list. Android requires every getItemViewType result
     * to lie in 0 to getViewTypeCount()-1, so the default of 5 covers statuses "0" to "4".
     */
    private int mViewTypeCount = 5;
    /**
     * The money format string is read from resources once in the constructor and reused for every
     * price and order amount.
     */
    private String mFormatMoney;

    /**
     * No layout id is passed to the base constructor because getView below picks a layout for each
     * row.
     */
    public MyAllApplyAdapter(Context context, List list) {
        super(context, list);
        // This must run after super, which sets mContext.
        mFormatMoney = mContext.getString(R.string.money);
    }

    /**
     * Overrides the base getView so each row can inflate the layout that matches its status
     * instead of one shared layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The numeric type is turned back into a string to match the case labels. Only types 0 to
        // 4 have a layout here.
        switch (String.valueOf(getItemViewType(position))) {
            case "0":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_applying, position);
                break;
            case "1":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_abutting, position);
                break;
            case "2":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_deving, position);
                break;
            case "3":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_finish, position);
                break;
            case "4":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_apply_demand_refused, position);
                break;
        }
        // convert runs only after the layout is chosen, because the view ids it looks up depend on
        // which layout was inflated.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    /**
     * Parses the status text directly, so "3" gives type 3, the finished layout. Text that is not
     * a number makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(mList.get(position).getApplyStatus());
    }

    /**
     * Fills the row for one item. The title is common to every layout, and the rest depends on the
     * status.
     */
    @Override
    protected void convert(ViewHolder holder, final MyRequirementApplyListResp.ApplyItem item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());

        // Uses the same status strings as getItemViewType, so the fields filled here always belong
        // to the layout chosen for that row.
        switch (item.getApplyStatus()) {
            case "0":
                // Status 0 (applying) shows the budget price, the apply count with a 人 suffix, the
                // attention count and the creation date.
                fillPrice(holder, item);
                ((TextView) holder.getView(R.id.tv_apply_count)).setText(item.getApplyCount() + "人");//申请人数
                ((TextView) holder.getView(R.id.tv_attention_count)).setText(item.getAttendedCount());//关注人数
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()));
                // Passes demandId, demanderId, solverId and the item id to the applying-details
                // screen. Cases 1 to 3 send the same four extras to their own screens.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, MyApplyingDetailsActivity.class);
                        i.putExtra("demandId", item.getDemandId());
                        i.putExtra("demanderId", item.getDemanderId());
                        i.putExtra("solverId", item.getSolverId());
                        i.putExtra("id", item.getId());
                        mContext.startActivity(i);
                    }
                });
                break;
            case "1":
                // Status 1 shows the price plus demander name and industry, and takes its date
                // from the dock date instead of the creation time.
                fillPrice(holder, item);
                //公有方式实现
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName());
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getDockDate()));
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, MyCommunicatingDetailsActivity.class);
                        i.putExtra("demandId", item.getDemandId());
                        i.putExtra("demanderId", item.getDemanderId());
                        i.putExtra("solverId", item.getSolverId());
                        i.putExtra("id", item.getId());
                        mContext.startActivity(i);
                    }
                });
                break;
            // Status 2 shows no budget price. Instead it shows the formatted order amount and the
            // signing and planned completion times as raw text.
            case "2":
                //公有方式实现
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName());
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(String.format(mFormatMoney, item.getOrderAmount()));
                ((TextView) holder.getView(R.id.tv_sign_time)).setText(item.getSigningTime());
                ((TextView) holder.getView(R.id.tv_plan_time)).setText(item.getPlanCompletionTime());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, MyDevingDetailsActivity.class);
                        i.putExtra("demandId", item.getDemandId());
                        i.putExtra("demanderId", item.getDemanderId());
                        i.putExtra("solverId", item.getSolverId());
                        i.putExtra("id", item.getId());
                        mContext.startActivity(i);
                    }
                });
                break;
            // Status 3 fills exactly the same fields as status 2. Only the target screen of the
            // row click differs.
            case "3":
                //公有方式实现
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName());
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(String.format(mFormatMoney, item.getOrderAmount()));
                ((TextView) holder.getView(R.id.tv_sign_time)).setText(item.getSigningTime());
                ((TextView) holder.getView(R.id.tv_plan_time)).setText(item.getPlanCompletionTime());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, MyFinishedDetailsActivity.class);
                        i.putExtra("demandId", item.getDemandId());
                        i.putExtra("demanderId", item.getDemanderId());
                        i.putExtra("solverId", item.getSolverId());
                        i.putExtra("id", item.getId());
                        mContext.startActivity(i);
                    }
                });
                break;
            // Status 4 (refused) sets no row click listener, so only the demander name is
            // tappable.
            case "4":
                //公有方式实现
                holder.getView(R.id.tv_name).setOnClickListener(new OnDemanderClickListener(item.getDemanderId(), item.getDemanderType()));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getDemanderName());
                ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());
                fillPrice(holder, item);
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getApplyTime()));
                break;
        }

    }

    /**
     * Any new count must still exceed the largest status that getItemViewType can return.
     */
    public void setViewTypeCount(int viewTypeCount) {
        mViewTypeCount = viewTypeCount;
    }

    /**
     * Converts the item's budget code to display text through Constants.budgetMap, then inserts
     * that text into the money format string.
     */
    private void fillPrice(ViewHolder holder, MyRequirementApplyListResp.ApplyItem item) {
        String budget = item.getBudget();
        ((TextView) holder.getView(R.id.tv_price)).setText(String.format(mFormatMoney, Constants.budgetMap.get(budget)));
    }

    /**
     * 处理点击发布方的事件的类
     */
    private class OnDemanderClickListener implements View.OnClickListener {
        /**
         * The id and type are captured when the row is bound, so a click uses the values of the
         * item shown at that time.
         */
        private String mDemanderId;
        private String mDemanderType;

        public OnDemanderClickListener(String demanderId, String demanderType) {
            mDemanderId = demanderId;
            mDemanderType = demanderType;
        }

        /**
         * Type "2" opens the company profile, and "1" or "3" open the personal profile, each with
         * the demander id as "id". Any other type, including null, opens nothing.
         */
        @Override
        public void onClick(View v) {
            if ("2".equals(mDemanderType)) {//公司
                Intent i = new Intent(mContext, CompanySolverDetailsActivity.class);
                i.putExtra("id", mDemanderId);
                mContext.startActivity(i);
            } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {//个人vip||个人
                Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                i.putExtra("id", mDemanderId);
                mContext.startActivity(i);
            }
        }
    }
}
