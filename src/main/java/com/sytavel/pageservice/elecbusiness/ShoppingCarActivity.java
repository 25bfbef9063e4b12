/*
 * Shows ShoppingCarFragment in fl_container as the screen's only content, leaving title and views
 * as the base class sets them.
 */
package com.sytavel.pageservice.elecbusiness;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.ShoppingCarFragment;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_car;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A cart fragment restored into the container is reused, so only a new one is added.
        ShoppingCarFragment shoppingCarFragment = (ShoppingCarFragment) fragmentManager.findFragmentById(R.id.fl_container);
        if (shoppingCarFragment == null) {
            shoppingCarFragment = new ShoppingCarFragment();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!shoppingCarFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, shoppingCarFragment);
        }
        fragmentTransaction.show(shoppingCarFragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the change may then be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
