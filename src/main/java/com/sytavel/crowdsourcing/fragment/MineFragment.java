/*
 * Shows the crowdsourcing personal menu. initView finds six menu rows and a back button, initData
 * registers this fragment as their click listener, and one onClick switch maps each view id to a
 * screen. The publish-management row picks between two screens by the stored user_type, and the
 * back button finishes the host activity.
 */
package com.sytavel.crowdsourcing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.crowdsourcing.CrowdSourcingBaseInfoActivity;
import com.sytavel.crowdsourcing.CrowdsPublishMgtActivity;
import com.sytavel.crowdsourcing.CrowdsStaffPersonalPublishMgtActivity;
import com.sytavel.crowdsourcing.activity.myattention.MyAttentionActivity;
import com.sytavel.crowdsourcing.activity.order.MyCrowdsOrderActivity;
import com.sytavel.crowdsourcing.communication.MyCommunicationActivity;
import com.sytavel.mine.crowds.MyRequirementListActivity;
import com.sytavel.utils.SPUtils;

/**
 * The fragment holds no data of its own; each field is a tappable view found in initView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout llMyAbutment;
    private LinearLayout llMyDemand;
    private LinearLayout llBaseInfo;
    private LinearLayout llCrowdsPublishMgt;
    private LinearLayout llMyAttention;
    private LinearLayout llMyOrder;
    private ImageView ivBack;

    @Override
    protected void initView(View rootView) {
        llMyAbutment = (LinearLayout) rootView.findViewById(R.id.ll_my_abutment);
        llMyDemand = (LinearLayout) rootView.findViewById(R.id.ll_my_demand);
        llBaseInfo = (LinearLayout) rootView.findViewById(R.id.ll_base_info);
        llCrowdsPublishMgt = (LinearLayout) rootView.findViewById(R.id.ll_crowds_publish_mgt);
        llMyAttention = (LinearLayout) rootView.findViewById(R.id.ll_my_attention);
        llMyOrder = (LinearLayout) rootView.findViewById(R.id.ll_my_order);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
    }

    /**
     * Only listeners are set up here, and this screen loads no data.
     */
    @Override
    protected void initData() {
        initListener();
    }

    /**
     * Every view registered here needs a matching case in onClick; an id without one falls through
     * the switch and nothing happens.
     */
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
            case R.id.iv_back:
                // finish() closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.ll_my_demand:
                startActivity(new Intent(getContext(), MyRequirementListActivity.class));
                break;

            case R.id.ll_my_abutment:
                startActivity(new Intent(getContext(), MyCommunicationActivity.class));
                break;

            // The check is written as "2".equals(...), so a missing stored value takes the else
            // branch instead of throwing.
            case R.id.ll_crowds_publish_mgt:
                // user type "2" gets the company management page
                if ("2".equals(SPUtils.get("user_type")))
                    startActivity(new Intent(getContext(), CrowdsPublishMgtActivity.class));
                else
                    startActivity(new Intent(getContext(), CrowdsStaffPersonalPublishMgtActivity.class));
                break;

            case R.id.ll_my_order:
                startActivity(new Intent(getContext(), MyCrowdsOrderActivity.class));
                break;

            case R.id.ll_my_attention:
                startActivity(new Intent(getContext(), MyAttentionActivity.class));
                break;

            case R.id.ll_base_info:
                startActivity(new Intent(getContext(), CrowdSourcingBaseInfoActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_crowsourcing_mine;
    }
}
