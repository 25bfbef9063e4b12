/*
 * Forwards a notification tap to the page named by the appUrl, title and appH5Url extras, and
 * first asks the user to pick a project when the session has none.
 */
package com.sytavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sytavel.bean.AllService;
import com.sytavel.pagehome.SelectProjectNewActivity2;
import com.sytavel.ums.session.Session;
import com.elvivia.lib_comview.utils.StringUtils;

/**
 * 新消息通知跳转页
 */

public class NoticeForwardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtils.isEmpty(Session.getProjectId())) {  //选择项目
            // The project picker opens after 500 ms under request code 306, while this activity
            // stays open to receive the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent(NoticeForwardActivity.this, SelectProjectNewActivity2.class);
                    intent.putExtra("key_title","视频巡查");
                    startActivityForResult(intent,306);
                }
            },500);

        } else {
            new AllService(this).toNextPageByAppUrl(1, getIntent().getStringExtra("appUrl"), getIntent().getStringExtra("title"), getIntent().getStringExtra("appH5Url"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for 306, a cancel included, forwards with the same extras and then
        // closes this screen.
        if (requestCode == 306) {
            new AllService(this).toNextPageByAppUrl(1, getIntent().getStringExtra("appUrl"), getIntent().getStringExtra("title"), getIntent().getStringExtra("appH5Url"));
            finish();
        }
    }
}
