/*
 * Hosts a SubscribeMoreFragment in R.id.container, titled from the "title" extra or, when that
 * extra is missing or empty, from a fallback string resource. A "fromUserCenter" extra switches
 * the title bar to a white background with a dark title color and a white status bar. Without it,
 * the base activity's colors apply.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.example.cmedia.R;

public class SubscribeMoreActivity extends BaseBackActivity {

    private boolean fromUserCenter=false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_subscribe_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
        }

        // Read after super.onCreate. Both color overrides below branch on this field.
        fromUserCenter=getIntent().getBooleanExtra("fromUserCenter",false);

        setTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.attention_more_public_number) : title);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SubscribeMoreFragment fragment = new SubscribeMoreFragment();
        // A new fragment is added on every onCreate call, with no check for an existing one in the
        // container.
        transaction.add(R.id.container, fragment).commit();
    }

    @Override
    protected String getContent_show_top_color() {
        if(fromUserCenter){
            // Sets the title bar background as a side effect before returning the title color.
            mTitileBar.setBackgroundColor(getResources().getColor(R.color.white));
            return "#333333";
        }else {
            return super.getContent_show_top_color();
        }
    }

    @Override
    public int getStatusBarColor() {
        if(fromUserCenter){
            return Color.WHITE;
        }else {
            return super.getStatusBarColor();
        }
    }

    /**
     * Answers true to the base activity's offline hook for this page.
     */
    @Override
    protected boolean whenOfflineFinishPage() {
        return true;
    }
}
