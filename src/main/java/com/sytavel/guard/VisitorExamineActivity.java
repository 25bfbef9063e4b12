/*
 * Sets the visitor-application review title and inflates its layout; the view and data hooks are
 * left empty.
 */
package com.sytavel.guard;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class VisitorExamineActivity extends BaseActivity {
    @Override
    protected void initTitle() {
        tvTitle.setText("访客申请审核");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_visitor_examine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
