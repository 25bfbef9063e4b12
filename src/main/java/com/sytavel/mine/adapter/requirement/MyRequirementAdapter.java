/*
 * Renders the user's requirement list, picking one of four row layouts from each item's demand
 * status and wiring taps to detail screens. getItemViewType parses the status string into an int,
 * getView picks a layout from that int, and convert switches on the same status string to fill
 * that layout's views and attach listeners. Statuses 3 to 6 each have their own fields and row-tap
 * screen. In statuses 4 to 6, the solver name also opens a company or personal solver page. Each
 * listener keeps the item it was built with and passes that item's ids to the next screen through
 * the intent.
 */
package com.sytavel.mine.adapter.requirement;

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
import com.sytavel.http.bean.response.MyRequirementResp;
import com.sytavel.mine.crowds.BidDetailsListActivity;
import com.sytavel.mine.crowds.DevingDetailsActivity;
import com.sytavel.mine.crowds.FinishedDetailsActivity;
import com.sytavel.mine.crowds.MyLinkingDetailsActivity;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;

import java.util.List;

/**
 * @ClassName: MyRequirementAdapter
 * @Description:我的需求列表适配器
 */

public class MyRequirementAdapter extends MyBaseAdapter<MyRequirementResp.MyRequirementItem> {

    /**
     * Field initializers run after the superclass constructor returns, so this lookup needs
     * mContext to be set already by MyBaseAdapter's constructor; the string then serves as the
     * format pattern in fillPrice.
     */
    private String money = mContext.getString(R.string.money);
    //多类型itemType
    private final int VIEW_TYPE_COUNT = Integer.parseInt("6") + 1;

    /**
     * The bidding layout given here is only the base default, since getView below picks each row's
     * layout itself.
     */
    public MyRequirementAdapter(Context context, List<MyRequirementResp.MyRequirementItem> list) {
        super(context, list, R.layout.item_my_requirement_bidding);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The int type is turned back into a string so this switch uses the same codes as convert;
        // for example, status "5" gives type 5, then "5", then the deving layout.
        String itemType = String.valueOf(getItemViewType(position));
        // Only statuses 3 to 6 have a layout of their own; any other value uses the status 3 layout.
        switch (itemType) {
            default:
            case "3":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_bidding, position);
                break;
            case "4":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_linking, position);
                break;
            case "5":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_deving, position);
                break;
            case "6":
                holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_my_requirement_finished, position);
                break;
        }
        // convert switches on the raw status string, not the parsed type, so a status such as "03"
        // parses to type 3 and gets the bidding layout but matches no case in convert, leaving
        // only the title set.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    protected void convert(ViewHolder holder, MyRequirementResp.MyRequirementItem item) {

        // 设置标题 及填充数据
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());

        // 根据需求状态动态渲染界面数据
        switch (item.getDemandStatus()) {
            // Statuses other than 3 to 6 match no case, so such rows show only their title and get
            // no click listeners; bidding rows fill the budget through fillPrice and open the bid
            // list on tap.
            case "3":  // 招标中数据填充
                // 预算
                fillPrice(holder, item);
                ((TextView) holder.getView(R.id.tv_apply_count)).setText(item.getApplyCount() + "人");  // 申请人数
                ((TextView) holder.getView(R.id.tv_attention_count)).setText(item.getAttendedCount());  // 关注人数
                ((TextView) holder.getView(R.id.tv_time)).setText(item.getExpiryDate());    // 截止日期
                // setOnClickListener replaces any earlier listener on the view, so if a row view
                // is bound again, a tap goes to the item bound last.
                holder.getView(R.id.ll_item).setOnClickListener(new OnBidClickListener(item));
                break;
            // Linking rows format the dock date through DateUtils.toDayEn; the solver name gets
            // its own listener, so tapping it opens the solver's page instead of the row's detail
            // screen.
            case "4":  // 对接中数据填充
                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());   // 服务商
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());   // 行业类别
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getDockDate()));    // 对接时间
                holder.getView(R.id.ll_item).setOnClickListener(new OnLinkingClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;
            // Deving rows show the signing and planned completion times as they arrive, without
            // DateUtils, and append the yuan sign to the order amount.
            case "5":  //开发中数据填充
                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());   // 服务商
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());   // 行业类别
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(item.getOrderAmount() + "元");    // 订单金额
                ((TextView) holder.getView(R.id.tv_sign_date)).setText(item.getSigningTime());     // 签约日期
                ((TextView) holder.getView(R.id.tv_plan_date)).setText(item.getPlanCompletionTime());  // 计划完成日期
                holder.getView(R.id.ll_item).setOnClickListener(new OnDevingClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;
            // Finished rows fill the same fields as deving rows, except that the actual completion
            // time, formatted through DateUtils.toDayEn, takes the place of the planned one.
            case "6":  //已完成数据填充
                ((TextView) holder.getView(R.id.tv_solver)).setText(item.getSolverName());   // 服务商
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());   // 行业类别
                ((TextView) holder.getView(R.id.tv_order_amount)).setText(item.getOrderAmount() + "元");    // 订单金额
                ((TextView) holder.getView(R.id.tv_sign_date)).setText(item.getSigningTime());     // 签约日期
                ((TextView) holder.getView(R.id.tv_actual_date)).setText(DateUtils.toDayEn(item.getActualCompletionTime()));  //实际完成日期
                holder.getView(R.id.ll_item).setOnClickListener(new OnFinishedClickListener(item));
                holder.getView(R.id.tv_solver).setOnClickListener(new OnSolverClickListener(item));
                break;
        }

    }

    // 招标预算填充
    private void fillPrice(ViewHolder holder, MyRequirementResp.MyRequirementItem item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(money, Constants.budgetMap.get(item.getBudget())));
    }

    /**
     * Seven types cover the parsed statuses 0 through 6, and every value from getItemViewType must
     * fall between 0 and this count minus one.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A status that is null or not a number makes Integer.parseInt throw
        // NumberFormatException; "4" gives type 4.
        return Integer.parseInt(mList.get(position).getDemandStatus());
    }

    /**
     * 开发中进入详情
     */
    private class OnDevingClickListener implements View.OnClickListener {
        private MyRequirementResp.MyRequirementItem item;

        public OnDevingClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The deving detail screen receives only the requirement id, under the key "id".
            Intent intent = new Intent(mContext, DevingDetailsActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * 已完成进入详情
     */
    private class OnFinishedClickListener implements View.OnClickListener {
        private MyRequirementResp.MyRequirementItem item;

        public OnFinishedClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, FinishedDetailsActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * 招标中进入详情
     */
    private class OnBidClickListener implements View.OnClickListener {
        private MyRequirementResp.MyRequirementItem item;

        public OnBidClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The bid and linking screens also receive the title under "demandTitle", while the
            // deving and finished screens get only "id".
            Intent intent = new Intent(mContext, BidDetailsListActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("demandTitle", item.getTitle());
            mContext.startActivity(intent);
        }
    }

    /**
     * 对接中进入详情
     */
    private class OnLinkingClickListener implements View.OnClickListener {
        private MyRequirementResp.MyRequirementItem item;

        public OnLinkingClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, MyLinkingDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("demandTitle", item.getTitle());
            mContext.startActivity(intent);
        }
    }

    /**
     * 查看详情(服务商)
     */
    private class OnSolverClickListener implements View.OnClickListener {
        private MyRequirementResp.MyRequirementItem item;

        public OnSolverClickListener(MyRequirementResp.MyRequirementItem item) {
            this.item = item;

        }

        @Override
        public void onClick(View v) {
            // Solver type "2" opens the company page, and "1" or "3" opens the personal page, both
            // with the solver id rather than the requirement id; any other value, null included,
            // makes the tap do nothing, because the constant is the receiver of equals.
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
