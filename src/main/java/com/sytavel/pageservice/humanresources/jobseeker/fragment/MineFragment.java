/*
 * Shows the job seeker's personal menu: a title bar with a back button and five entries. Each
 * entry opens its own activity. Views are looked up in initView and click handlers are attached in
 * initData, and every click goes through the single onClick switch.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageservice.humanresources.jobseeker.HrMyMsgActivity;
import com.sytavel.pageservice.humanresources.jobseeker.HrPersonalBaseInfoActivity;
import com.sytavel.pageservice.humanresources.jobseeker.HrPersonalMyCollectActivity;
import com.sytavel.pageservice.humanresources.jobseeker.NoResumeActivity;
import com.sytavel.pageservice.humanresources.jobseeker.SecretSettingActivity;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener{

    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout llBaseInfo;
    private LinearLayout llResume;
    private LinearLayout llMyMsg;
    private LinearLayout llMyCollection;
    /**
     * Menu rows found in initView and wired to this fragment in initListener.
     */
    private LinearLayout llSecretSetting;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hr_mine;
    }

    @Override
    protected void initView(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The title is set at view lookup time, because nothing else in this fragment changes it.
        tvTitle.setText("人才共享");

        llBaseInfo = (LinearLayout) view.findViewById(R.id.ll_base_info);
        llResume = (LinearLayout) view.findViewById(R.id.ll_resume);
        llMyMsg = (LinearLayout) view.findViewById(R.id.ll_my_msg);
        llMyCollection = (LinearLayout) view.findViewById(R.id.ll_my_collection);
        llSecretSetting = (LinearLayout) view.findViewById(R.id.ll_secret_setting);

    }

    @Override
    protected void initData() {
        // initListener uses the views from initView, so it only works once initView has assigned
        // them.
        initListener();
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass behaviour.
        super.onResume();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llBaseInfo.setOnClickListener(this);
        llResume.setOnClickListener(this);
        llMyMsg.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llSecretSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity. Every other known id starts a new activity without
        // finishing this one, and unmatched ids do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_base_info:
                startActivity(new Intent(getContext(), HrPersonalBaseInfoActivity.class));
                break;
            // The resume entry always opens NoResumeActivity, because no resume check is made
            // here.
            case R.id.ll_resume:
                // 无简历
                startActivity(new Intent(getContext(), NoResumeActivity.class));
                break;
            case R.id.ll_my_msg:
                startActivity(new Intent(getContext(), HrMyMsgActivity.class));
                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getContext(), HrPersonalMyCollectActivity.class));
                break;
            case R.id.ll_secret_setting:
                startActivity(new Intent(getContext(), SecretSettingActivity.class));
                break;
        }
    }

}
