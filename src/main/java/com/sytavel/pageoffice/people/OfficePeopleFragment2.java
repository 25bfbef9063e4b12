/*
 * Shows the outward-facing view of a person. It reuses the fragment_office_people layout but hides
 * its bottom bar, the linear3 and linear4 rows and two dividers, so only the company and user name
 * remain. The bean must be set through setBean before initData runs, or both texts keep the
 * layout's defaults.
 */
package com.sytavel.pageoffice.people;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;

public class OfficePeopleFragment2 extends BaseFragment {

    private TextView companyNameTv;
    private TextView userNameTv;
    OfficePeopleInfoBean mBean;

    public void setBean(OfficePeopleInfoBean bean) {
        mBean = bean;
    }

    LinearLayout bottomLinear;
    LinearLayout linear3;
    LinearLayout linear4;
    View view3;
    View view4;

    @Override
    protected void initView(View rootView) {
        companyNameTv = (TextView) rootView.findViewById(R.id.companyNameTv);
        userNameTv = (TextView) rootView.findViewById(R.id.userNameTv);
        bottomLinear = (LinearLayout) rootView.findViewById(R.id.bottomLinear);
        linear3 = (LinearLayout) rootView.findViewById(R.id.linear3);
        linear4 = (LinearLayout) rootView.findViewById(R.id.linear4);

        view3 = rootView.findViewById(R.id.view3);
        view4 = rootView.findViewById(R.id.view4);

        // Hiding happens in initView, so these views stay gone whether or not a bean ever arrives.
        bottomLinear.setVisibility(View.GONE);
        linear3.setVisibility(View.GONE);
        linear4.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (mBean != null) {
            companyNameTv.setText(mBean.getCompanyName());
            userNameTv.setText(mBean.getUserName());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_office_people;
    }
}
