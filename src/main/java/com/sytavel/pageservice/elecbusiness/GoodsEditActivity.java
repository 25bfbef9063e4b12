/*
 * Shows the activity_goods_edit layout with no views bound, no title set and no data loaded.
 */
package com.sytavel.pageservice.elecbusiness;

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
