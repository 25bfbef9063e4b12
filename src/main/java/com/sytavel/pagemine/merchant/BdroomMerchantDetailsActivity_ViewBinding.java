/*
 * Binds the views of a BdroomMerchantDetailsActivity and wires its two approval buttons using
 * ButterKnife. The constructor looks up each required view by id inside a source view, casts it to
 * the expected widget type and stores it in the matching activity field. The agree and reject text
 * views also get click listeners that forward to the activity's onViewClicked. unbind undoes all
 * of this: it clears the target, nulls every bound field and detaches both listeners. It may be
 * called only once, so binding has to happen after the layout exists and unbinding before the
 * views are dropped.
 */
package com.sytavel.pagemine.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class BdroomMerchantDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; setting it to null marks the bindings as cleared.
   */
  private BdroomMerchantDetailsActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after agreeTv on
   * the target has been nulled.
   */
  private View agreeTvView;

  private View rejectTvView;

  public BdroomMerchantDetailsActivity_ViewBinding(BdroomMerchantDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BdroomMerchantDetailsActivity_ViewBinding(final BdroomMerchantDetailsActivity target,
      View source) {
    this.target = target;

    // A required lookup fails at bind time when the id is missing or the view is not the stated
    // type; the quoted description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
    target.bdroomNameTv = Utils.findRequiredViewAsType(source, R.id.bdroomNameTv, "field 'bdroomNameTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", EditText.class);
    // Found first as a plain View because the same reference is needed for the field, the saved
    // listener view and the click listener; the description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.agreeTv, "field 'agreeTv' and method 'onViewClicked'");
    target.agreeTv = Utils.castView(view, R.id.agreeTv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the reject button after the agree button is fully
    // wired.
    view = Utils.findRequiredView(source, R.id.rejectTv, "field 'rejectTv' and method 'onViewClicked'");
    target.rejectTv = Utils.castView(view, R.id.rejectTv, "field 'rejectTv'", TextView.class);
    rejectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionLinear = Utils.findRequiredViewAsType(source, R.id.optionLinear, "field 'optionLinear'", LinearLayout.class);
    target.linkmanTv = Utils.findRequiredViewAsType(source, R.id.linkmanTv, "field 'linkmanTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.cancelTimeTv = Utils.findRequiredViewAsType(source, R.id.cancelTimeTv, "field 'cancelTimeTv'", TextView.class);
    target.applyTkTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTkTimeTv, "field 'applyTkTimeTv'", TextView.class);
    target.tkReasonTv = Utils.findRequiredViewAsType(source, R.id.tkReasonTv, "field 'tkReasonTv'", TextView.class);
    target.tkApprovalReasonTv = Utils.findRequiredViewAsType(source, R.id.tkApprovalReasonTv, "field 'tkApprovalReasonTv'", TextView.class);
    target.tkTimeTv = Utils.findRequiredViewAsType(source, R.id.tkTimeTv, "field 'tkTimeTv'", TextView.class);
    target.repealTv = Utils.findRequiredViewAsType(source, R.id.repealTv, "field 'repealTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BdroomMerchantDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so any later call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.statusImg = null;
    target.statusTv = null;
    target.statusDescTv = null;
    target.bdroomNameTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.totalMoneyTv = null;
    target.tuikuanEdit = null;
    target.agreeTv = null;
    target.rejectTv = null;
    target.optionLinear = null;
    target.linkmanTv = null;
    target.phoneTv = null;
    target.createTimeTv = null;
    target.payTimeTv = null;
    target.cancelTimeTv = null;
    target.applyTkTimeTv = null;
    target.tkReasonTv = null;
    target.tkApprovalReasonTv = null;
    target.tkTimeTv = null;
    target.repealTv = null;
    target.orderNoTv = null;

    // Listeners are removed through the saved view references, because the activity's own fields
    // were nulled just above.
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    rejectTvView.setOnClickListener(null);
    rejectTvView = null;
  }
}
