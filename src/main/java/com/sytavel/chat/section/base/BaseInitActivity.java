/*
 * Runs fixed init hooks from onCreate after the base setup; subclasses must supply only the layout
 * id.
 */
package com.sytavel.chat.section.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 按固定顺序初始化的界面：布局、Intent 参数、控件、监听、数据
 */
public abstract class BaseInitActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initView can find views, and initIntent runs before initView
        // so intent values are ready for it.
        setContentView(getLayoutId());
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
