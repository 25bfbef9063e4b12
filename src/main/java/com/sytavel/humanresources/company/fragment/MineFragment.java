/*
 * Acts as the company's personal menu screen. initView binds the back button and five row layouts.
 * initData sets the title and registers this fragment as the click listener for all six views, and
 * onClick routes each tap by view id. The back button finishes the hosting activity. Each row
 * starts its own activity (base info, introduction, mail, collection or job management) with a
 * plain intent and no extras.
 */
package com.sytavel.humanresources.company.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.humanresources.company.CompanyIntroduceActivity;
import com.sytavel.humanresources.company.HrCompanyBaseInfoActivity;
import com.sytavel.humanresources.company.HrJobMgtActivity;
import com.sytavel.humanresources.company.MailingMeActivity;
import com.sytavel.humanresources.company.MyCollectActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llBaseInfo;
    private LinearLayout llCompanyIntro;
    private LinearLayout llMailingMe;
    private LinearLayout llMyCollection;
    private LinearLayout llJobMgt;

    @Override
    protected void initView(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        llBaseInfo = view.findViewById(R.id.ll_base_info);
        llCompanyIntro = view.findViewById(R.id.ll_company_intro);
        llMailingMe = view.findViewById(R.id.ll_mailing_me);
        llMyCollection = view.findViewById(R.id.ll_my_collection);
        llJobMgt = view.findViewById(R.id.ll_job_mgt);

    }

    @Override
    protected void initData() {
        tvTitle.setText("我的人才");

        // Listeners are attached only after initView has bound every field; a field still null
        // here would throw when its listener is set.
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llBaseInfo.setOnClickListener(this);
        llCompanyIntro.setOnClickListener(this);
        llMailingMe.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llJobMgt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id that no case matches does nothing, and each
        // matching row starts a new activity.
        switch (v.getId()) {
            case R.id.iv_back:
                // Back ends the hosting activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.ll_base_info:
                startActivity(new Intent(getActivity(), HrCompanyBaseInfoActivity.class));
                break;
            case R.id.ll_company_intro:
                startActivity(new Intent(getActivity(), CompanyIntroduceActivity.class));
                break;
            case R.id.ll_mailing_me:
                startActivity(new Intent(getActivity(), MailingMeActivity.class));
                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_job_mgt:
                startActivity(new Intent(getActivity(), HrJobMgtActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_company_mine;
    }
}
