/*
 * Works as a menu page of e-commerce entries. initView finds the rows, initData sets the title and
 * makes this fragment the click listener for every row and the back icon, and onClick dispatches
 * by view id. The order, followed-items and address rows each open their own activity, and the
 * back icon finishes the host activity.
 */
package com.sytavel.pageservice.elecbusiness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageservice.elecbusiness.MyConcernActivity;
import com.sytavel.pageservice.elecbusiness.MyOrderActivity;
import com.sytavel.pageservice.elecbusiness.ReceiverAddressMgtListActivity;
import com.sytavel.pageservice.elecbusiness.SellerCenterActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 我的
 *
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvOrder;
    private TextView tvAttention;
    private TextView tvAddress;
    private TextView tvSellerCenter;
    private TextView tvTitle;
    private ImageView ivBack;

    @Override
    protected void initView(View root) {
        tvOrder = (TextView) root.findViewById(R.id.tv_order);
        tvAttention = (TextView) root.findViewById(R.id.tv_attention);
        tvAddress = (TextView) root.findViewById(R.id.tv_address);
        tvSellerCenter = (TextView) root.findViewById(R.id.tv_seller_center);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ivBack = (ImageView) root.findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的电商");
        // initListener relies on the fields that initView assigned, so it must not run before
        // them.
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order: {
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            }
            case R.id.tv_attention: {
                startActivity(new Intent(getContext(), MyConcernActivity.class));
                break;
            }
            case R.id.tv_address: {
                startActivity(new Intent(getContext(), ReceiverAddressMgtListActivity.class));
                break;
            }
            case R.id.tv_seller_center: {
                // The seller center opens only when the stored "user_type" value equals "2". Any
                // other value, including null, shows a toast and stays on this page.
                if ("2".equals(SPUtils.get("user_type"))) {
                    startActivity(new Intent(getContext(), SellerCenterActivity.class));
                } else {
                    ToastUtils.show(getContext(), "该功能只对企业开放");
                }
                break;
            }
            case R.id.iv_back: {
                getActivity().finish();
                break;
            }
            // Clicks from any other view are ignored.
            default:
        }
    }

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
