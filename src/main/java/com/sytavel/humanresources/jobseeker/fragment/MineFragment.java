/*
 * Shows the job seeker's personal menu as a row of entries, each opening its own activity. The
 * back button closes the hosting activity. The view lookups run in initView and the click wiring
 * runs in initData, so initView must come first.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.humanresources.jobseeker.HrMyMsgActivity;
import com.sytavel.humanresources.jobseeker.HrPersonalBaseInfoActivity;
import com.sytavel.humanresources.jobseeker.HrPersonalMyCollectActivity;
import com.sytavel.humanresources.jobseeker.NoResumeActivity;
import com.sytavel.humanresources.jobseeker.SecretSettingActivity;

/**
 * One click listener serves all six clickable views and dispatches on the view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llBaseInfo;
    private LinearLayout llResume;
    private LinearLayout llMyMsg;
    private LinearLayout llMyCollection;
    private LinearLayout llSecretSetting;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hr_mine;
    }

    @Override
    protected void initView(View view) {
        // Views come from the inflated layout named by getContentView. The title text is set here,
        // during lookup, not in initData.
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("人才共享");

        llBaseInfo = (LinearLayout) view.findViewById(R.id.ll_base_info);
        llResume = (LinearLayout) view.findViewById(R.id.ll_resume);
        llMyMsg = (LinearLayout) view.findViewById(R.id.ll_my_msg);
        llMyCollection = (LinearLayout) view.findViewById(R.id.ll_my_collection);
        llSecretSetting = (LinearLayout) view.findViewById(R.id.ll_secret_setting);
    }

    @Override
    protected void initData() {
        // Wires the listeners only, because this screen loads no data.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListener() {
        // Every view registered here needs a matching case in onClick. A registered view with no
        // case does nothing when clicked.
        ivBack.setOnClickListener(this);
        llBaseInfo.setOnClickListener(this);
        llResume.setOnClickListener(this);
        llMyMsg.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llSecretSetting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_base_info:
                startActivity(new Intent(getContext(), HrPersonalBaseInfoActivity.class));
                break;
            case R.id.ll_resume:
                // The resume entry always opens NoResumeActivity, whatever the user's data.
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
