/*
 * Sets the title to "动态密码开门" and inflates its own layout. The view and data setup hooks are left
 * empty, so nothing else is wired up.
 */
package com.sytavel.guard;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class DynamicPwdOpenDoorActivity extends BaseActivity {
    @Override
    protected void initTitle() {
        tvTitle.setText("动态密码开门");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_pwd_open_door;
    }
}
