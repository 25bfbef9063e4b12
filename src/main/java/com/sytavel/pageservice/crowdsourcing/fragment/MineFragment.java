/*
 * "Mine" menu screen in which each row opens one screen through onClick and the back icon finishes
 * the host activity. Only the publish-management row branches, choosing between two activities
 * from the stored "user_type" value, while every other row always opens a fixed screen.
 */
package com.sytavel.pageservice.crowdsourcing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pagemine.crowds.MyRequirementListActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdSourcingBaseInfoActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsPublishMgtActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsStaffPersonalPublishMgtActivity;
import com.sytavel.pageservice.crowdsourcing.activity.myattention.MyAttentionActivity;
import com.sytavel.pageservice.crowdsourcing.activity.order.MyCrowdsOrderActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyCommunicationActivity;
import com.sytavel.utils.SPUtils;

/**
 * “我的”页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Menu rows are looked up in initView and given this fragment as click listener in
     * initListener. initView must run first, or the registrations would hit null fields.
     */
    private LinearLayout llMyAbutment, llMyDemand, llBaseInfo, llCrowdsPublishMgt,
            llMyAttention, llMyOrder;
    private ImageView ivBack;

    @Override
    protected void initView(View rootView) {
        llMyAbutment = rootView.findViewById(R.id.ll_my_abutment);
        llMyDemand = rootView.findViewById(R.id.ll_my_demand);
        llBaseInfo = rootView.findViewById(R.id.ll_base_info);
        llCrowdsPublishMgt = rootView.findViewById(R.id.ll_crowds_publish_mgt);
        llMyAttention = rootView.findViewById(R.id.ll_my_attention);
        llMyOrder = rootView.findViewById(R.id.ll_my_order);
        ivBack = rootView.findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        // No data is loaded here; setup only wires up the click listeners.
        initListener();
    }

    private void initListener() {
        llMyAbutment.setOnClickListener(this);
        llMyDemand.setOnClickListener(this);
        llBaseInfo.setOnClickListener(this);
        llCrowdsPublishMgt.setOnClickListener(this);
        llMyAttention.setOnClickListener(this);
        llMyOrder.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the whole host activity, not just this fragment.
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.ll_base_info:
                startActivity(new Intent(getContext(), CrowdSourcingBaseInfoActivity.class));
                break;

            case R.id.ll_crowds_publish_mgt:
                // Constant-first equals: a stored "2" opens CrowdsPublishMgtActivity, and any
                // other value, or none at all (null), opens CrowdsStaffPersonalPublishMgtActivity.
                if (("2").equals(SPUtils.get("user_type")))
                    startActivity(new Intent(getContext(), CrowdsPublishMgtActivity.class));
                else
                    startActivity(new Intent(getContext(), CrowdsStaffPersonalPublishMgtActivity.class));
                break;

            // The remaining rows each map to one screen and pass no extras.
            case R.id.ll_my_abutment:
                startActivity(new Intent(getContext(), MyCommunicationActivity.class));
                break;

            case R.id.ll_my_demand:
                startActivity(new Intent(getContext(), MyRequirementListActivity.class));
                break;

            case R.id.ll_my_attention:
                startActivity(new Intent(getContext(), MyAttentionActivity.class));
                break;

            case R.id.ll_my_order:
                startActivity(new Intent(getContext(), MyCrowdsOrderActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_crowsourcing_mine;
    }
}
