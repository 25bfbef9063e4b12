package com.sytavel.ums.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavel.base.BaseFragment;

/**
 * BaseFragment with a listener step: once the view is built and initView/initData have run,
 * initListener wires the page's listeners.
 */
public abstract class BaseWrapFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    protected abstract void initListener();
}
