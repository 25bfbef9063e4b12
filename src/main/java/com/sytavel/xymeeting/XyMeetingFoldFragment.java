/*
 * Shows the same meeting layout and logic as the phone activity inside a fragment, binding a fresh
 * XyMeetingHelper to the fragment's root view.
 */
package com.sytavel.xymeeting;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;

/**
 * 视频会议（折叠屏展开时在主界面右侧打开）
 */
public class XyMeetingFoldFragment extends BaseFoldFragment {

    @Override
    protected int getContentView() {
        return R.layout.activity_xy_meeting;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("视频会议");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        new XyMeetingHelper(mContext).bind(rootView);
    }

    @Override
    protected void initData() {
    }
}
