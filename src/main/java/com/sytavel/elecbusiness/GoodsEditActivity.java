/*
 * Shows the goods edit layout with no title, view binding or data loading of its own, because
 * every setup hook is empty.
 */
package com.sytavel.elecbusiness;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class GoodsEditActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_edit;
    }

}
