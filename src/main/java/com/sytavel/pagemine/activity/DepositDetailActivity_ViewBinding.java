/*
 * Binds DepositDetailActivity's six text fields to views found under a root view. It also attaches
 * a debounced click listener on the refund-history row that calls onViewClicked. unbind clears
 * every field and the listener, and may run only once.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DepositDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f0a0a52;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has the wrong type, naming the field in its
    // message.
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvDepositType = Utils.findRequiredViewAsType(source, R.id.tv_deposit_type, "field 'tvDepositType'", TextView.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvDepositStatus = Utils.findRequiredViewAsType(source, R.id.tv_deposit_status, "field 'tvDepositStatus'", TextView.class);
    target.tvDepositBalance = Utils.findRequiredViewAsType(source, R.id.tv_deposit_balance, "field 'tvDepositBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_history, "method 'onViewClicked'");
    view7f0a0a52 = view;
    // Debouncing ignores repeated clicks in quick succession, so a double tap opens the refund
    // history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DepositDetailActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpace = null;
    target.tvDepositType = null;
    target.tvPaySum = null;
    target.tvPayDate = null;
    target.tvDepositStatus = null;
    target.tvDepositBalance = null;

    // Removing the listener stops the row from holding a reference to the activity.
    view7f0a0a52.setOnClickListener(null);
    view7f0a0a52 = null;
  }
}
