/*
 * Hosts the personal menu of the shopping section. Each text row and the back icon share one click
 * handler, which either opens a destination activity or closes the host activity. initData uses
 * the views bound in initView, so it sets the title and then attaches the listeners.
 */
package com.sytavel.elecbusiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.MyConcernActivity;
import com.sytavel.elecbusiness.MyOrderActivity;
import com.sytavel.elecbusiness.ReceiverAddressMgtListActivity;
import com.sytavel.elecbusiness.SellerCenterActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 我的电商Fragment
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvOrder;

    private TextView tvAttention;

    private TextView tvAddress;

    private TextView tvSellerCenter;

    private TextView tvTitle;

    private ImageView ivBack;

    @Override
    protected void initView(View v) {

        tvOrder = v.findViewById(R.id.tv_order);
        tvAttention = v.findViewById(R.id.tv_attention);
        tvAddress = v.findViewById(R.id.tv_address);
        tvSellerCenter = v.findViewById(R.id.tv_seller_center);
        tvTitle = v.findViewById(R.id.tv_title);
        ivBack = v.findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {

        tvTitle.setText("我的电商");

        initListener();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id, and ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity rather than only leaving this fragment.
                getActivity().finish();
                break;
            case R.id.tv_attention:
                startActivity(new Intent(getContext(), MyConcernActivity.class));
                break;
            case R.id.tv_address:
                startActivity(new Intent(getContext(), ReceiverAddressMgtListActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.tv_seller_center:

                // 只针对企业开放此功能
                String userType = SPUtils.get("user_type");
                if ("2".equals(userType)) {
                    startActivity(new Intent(getContext(), SellerCenterActivity.class));
                } else {
                    ToastUtils.show(getContext(), "该功能只对企业开放");
                }
                break;
        }
    }

    /**
     * Registers this fragment as the listener for all five clickable views; a view left out here
     * would never reach onClick.
     */
    private void initListener() {
        tvOrder.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvSellerCenter.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_elec_biz_mine;
    }
}
