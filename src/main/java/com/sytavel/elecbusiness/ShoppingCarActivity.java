/*
 * Shows the shopping cart screen by putting a ShoppingCarFragment into the fl_container view of
 * activity_shopping_car. A fragment already attached to that container is reused. The view and
 * title hooks do nothing.
 */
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
        // Looks for a fragment already in the container, as when the activity is recreated, so a
        // second cart fragment is not stacked over the restored one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = new ShoppingCarFragment();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment restored into the container is reused, so only a newly created one is added.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_container, fragment);
        }
        ft.show(fragment);
        // Commits while allowing state loss, so the transaction does not throw if it runs after
        // the activity state was saved; the change may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_car;
    }
}
