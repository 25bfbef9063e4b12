/*
 * Hosts the video-meeting screen as a full activity: it sets the layout and title, finishes on the
 * back button, and hands the window to XyMeetingHelper for the meeting controls.
 */
package com.sytavel.xymeeting;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 视频会议（手机页面）
 */
public class XyMeetingActivity extends BaseActivity {

    private XyMeetingHelper helper;

    @Override
    protected int getContentView() {
        return R.layout.activity_xy_meeting;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("视频会议");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        helper = new XyMeetingHelper(this);
        // The decor view is passed so the helper can find its views anywhere in the layout.
        helper.bind(getWindow().getDecorView());
    }

    @Override
    protected void initData() {
    }
}
