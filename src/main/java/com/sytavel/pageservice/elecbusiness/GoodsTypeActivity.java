/*
 * Hosts a single category fragment in the fl_container frame; the activity's own title and view
 * setup do nothing.
 */
package com.sytavel.pageservice.elecbusiness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.GoodsTypeFragment;

// 分类展示页面
public class GoodsTypeActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_type;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A fragment already restored into the container is reused, so the add only happens
        // when none is there yet.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = new GoodsTypeFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment);
        }
        // show is applied whether the fragment was just added or found already in place, so a
        // hidden restored instance is made visible too.
        transaction.show(fragment);
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, at the cost that this transaction may be absent from that saved state.
        transaction.commitAllowingStateLoss();
    }
}
