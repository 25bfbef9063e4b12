/*
 * Shows the company's personal menu: a titled page with a back button and five rows, each opening
 * its own activity. initView looks up every view. initData sets the title and registers the
 * fragment itself as the single click listener for all six views, and onClick picks the action by
 * view id. No data is loaded here; each row only starts an activity.
 */
package com.sytavel.pageservice.humanresources.company.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageservice.humanresources.company.CompanyIntroduceActivity;
import com.sytavel.pageservice.humanresources.company.HrCompanyBaseInfoActivity;
import com.sytavel.pageservice.humanresources.company.HrJobMgtActivity;
import com.sytavel.pageservice.humanresources.company.MailingMeActivity;
import com.sytavel.pageservice.humanresources.company.MyCollectActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llBaseInfo;
    private LinearLayout llCompanyIntro;
    private LinearLayout llMailingMe;
    private LinearLayout llMyCollection;
    private LinearLayout llJobMgt;

    @Override
    protected void initView(View rootView) {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        llBaseInfo = (LinearLayout) rootView.findViewById(R.id.ll_base_info);
        llCompanyIntro = (LinearLayout) rootView.findViewById(R.id.ll_company_intro);
        llMailingMe = (LinearLayout) rootView.findViewById(R.id.ll_mailing_me);
        llMyCollection = (LinearLayout) rootView.findViewById(R.id.ll_my_collection);
        llJobMgt = (LinearLayout) rootView.findViewById(R.id.ll_job_mgt);
    }

    @Override
    protected void initData() {
        // Runs after initView, which must already have assigned tvTitle and the row views that
        // initListener uses.
        tvTitle.setText("我的人才");
        initListener();
    }

    private void initListener() {
        // The fragment implements View.OnClickListener, so one onClick handles all six views by
        // their id.
        ivBack.setOnClickListener(this);
        llBaseInfo.setOnClickListener(this);
        llCompanyIntro.setOnClickListener(this);
        llMailingMe.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llJobMgt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id not listed below matches no case and does nothing, so a new row needs both a
        // case here and a setOnClickListener call above.
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity rather than popping a fragment.
                getActivity().finish();
                break;

            case R.id.ll_base_info:
                // Each row launches its activity with a plain Intent that carries no extras.
                startActivity(new Intent(getActivity(), HrCompanyBaseInfoActivity.class));
                break;

            case R.id.ll_company_intro:
                startActivity(new Intent(getActivity(), CompanyIntroduceActivity.class));
                break;

            case R.id.ll_job_mgt:
                startActivity(new Intent(getActivity(), HrJobMgtActivity.class));
                break;

            case R.id.ll_mailing_me:
                startActivity(new Intent(getActivity(), MailingMeActivity.class));
                break;

            case R.id.ll_my_collection:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_company_mine;
    }
}
