/*
 * Hosts the media sub-app's SubscribeListFragment in a titled page of the main app.
 */
package com.sytavel.cmedia;

import android.os.Bundle;

import com.example.cmedia.raw.other.SubscribeListFragment;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * "我的CMedia": the self-media accounts the user follows in the media sub-app, with their newest
 * posts (the sub-app's subscription list).
 */
public class MyCMediaActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_my_cmedia;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.my_cmedia_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the fragment manager restores the existing fragment, and adding another would stack a
        // second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.my_cmedia_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_cmedia_container, new SubscribeListFragment())
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
