/*
 * Connects the layout views of AdvMerchantDetailsActivity to its fields. The constructor looks up
 * each id under a root view, checks the view's type and assigns it to the matching field. The
 * approve and reject views also get click listeners that forward to onViewClicked. unbind reverses
 * this by clearing the fields, the listeners and the stored target, so a second call throws.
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

public class AdvMerchantDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; it is nulled there, and that marks the binding as
   * used up.
   */
  private AdvMerchantDetailsActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View agreeTvView;
  private View rejectTvView;

  public AdvMerchantDetailsActivity_ViewBinding(AdvMerchantDetailsActivity target) {
    // The window's decor view is used as the root, so ids are searched through the whole window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AdvMerchantDetailsActivity_ViewBinding(final AdvMerchantDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
    target.adNameTv = Utils.findRequiredViewAsType(source, R.id.adNameTv, "field 'adNameTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.realTimeTv, "field 'realTimeTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
    target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", EditText.class);
    // The view is fetched untyped first, so the same instance gets both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.agreeTv, "field 'agreeTv' and method 'onViewClicked'");
    target.agreeTv = Utils.castView(view, R.id.agreeTv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    // Blocks repeat clicks until the main thread re-enables it, so a rapid double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    target.orderDetailTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTv, "field 'orderDetailTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvMerchantDetailsActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.statusImg = null;
    target.statusTv = null;
    target.statusDescTv = null;
    target.adNameTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.totalMoneyTv = null;
    target.realTimeTv = null;
    target.realMoneyTv = null;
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
    target.orderNoTv = null;
    target.orderDetailTv = null;

    // Removing the listeners drops their references to the activity.
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    rejectTvView.setOnClickListener(null);
    rejectTvView = null;
  }
}
