package com.sytavel.elecbusiness;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        Fragment fragment = new ShoppingCarFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is created just above, so isAdded() is always false here and every call to
        // initData adds a new instance.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_container, fragment);
        }
        ft.show(fragment);
        // Allowing state loss avoids an exception when this runs after state is saved, but then
        // the transaction can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_car;
    }
}
