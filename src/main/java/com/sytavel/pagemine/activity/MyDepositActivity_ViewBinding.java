/*
 * Connects MyDepositActivity's fields to views in a layout and sends clicks on three deposit text
 * views to the activity's single onViewClicked method. The constructor looks up each view under a
 * root view and stores it in the activity. It also keeps the three clickable views in its own
 * fields so that unbind can later detach their listeners and clear every bound field. unbind may
 * be called only once.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class MyDepositActivity_ViewBinding implements Unbinder {
    private MyDepositActivity target;

    private View rentalDepositView;
    private View decorationDepositView;
    private View lifeDepositView;

    /**
     * Uses the activity's window decor view as the root. The content view must already be set, or
     * the required lookups below will not find their ids.
     */
    public MyDepositActivity_ViewBinding(MyDepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyDepositActivity_ViewBinding(final MyDepositActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source. The quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_rental_deposit, "field 'tvRentalDeposit' and method 'onViewClicked'");
        target.tvRentalDeposit = Utils.castView(view, R.id.tv_rental_deposit, "field 'tvRentalDeposit'", TextView.class);
        // Kept in a field so unbind can remove this view's click listener later.
        rentalDepositView = view;
        // The debouncing listener ignores rapid repeat taps. All three views call the same
        // onViewClicked, which tells them apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_decoration_deposit, "field 'tvDecorationDeposit' and method 'onViewClicked'");
        target.tvDecorationDeposit = Utils.castView(view, R.id.tv_decoration_deposit, "field 'tvDecorationDeposit'", TextView.class);
        decorationDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_life_deposit, "field 'tvLifeDeposit' and method 'onViewClicked'");
        target.tvLifeDeposit = Utils.castView(view, R.id.tv_life_deposit, "field 'tvLifeDeposit'", TextView.class);
        lifeDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get no click handling, so unbind only clears their fields.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        MyDepositActivity target = this.target;
        // target is cleared before anything else, so a second unbind call fails this check and
        // throws instead of reaching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRentalDeposit = null;
        target.tvDecorationDeposit = null;
        target.tvLifeDeposit = null;
        target.flContainer = null;
        target.vLine = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        rentalDepositView.setOnClickListener(null);
        rentalDepositView = null;
        decorationDepositView.setOnClickListener(null);
        decorationDepositView = null;
        lifeDepositView.setOnClickListener(null);
        lifeDepositView = null;
    }
}
