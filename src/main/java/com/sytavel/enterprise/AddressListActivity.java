/*
 * Activity whose BaseActivity hooks are all empty, returning 0 as its layout id.
 */
package com.sytavel.enterprise;

import com.sytavel.base.BaseActivity;

public class AddressListActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
