/*
 * Hosts a single GoodsTypeFragment in the fl_container view of its layout; it adds no title or
 * views of its own.
 */
package com.sytavel.elecbusiness;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.GoodsTypeFragment;

/**
 * 商品分类
 */
public class GoodsTypeActivity extends BaseActivity {
    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Fragment fOrder;
        fOrder = new GoodsTypeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A fragment just created here is not yet added, so this check passes and the fragment is
        // attached.
        if (!fOrder.isAdded()) {
            ft.add(R.id.fl_container, fOrder);
        }
        ft.show(fOrder);
        // This commit form still goes through after the activity's state has been saved; the
        // transaction may then be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_type;
    }
}
