package com.example.cmedia.raw.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.cmedia.R;

/**
 * Shown after a forgotten password was reset: says so, and its button opens the password login
 * to sign in with the new one.
 */
public class ReSetPasswordSuccessActivity extends BaseSignActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reset_password_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_relogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReSetPasswordSuccessActivity.this, LoginByPasswordActivity.class));
                finish();
            }
        });
    }
}
