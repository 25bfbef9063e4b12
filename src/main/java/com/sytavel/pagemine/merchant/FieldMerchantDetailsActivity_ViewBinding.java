/*
 * Connects a FieldMerchantDetailsActivity to its layout using ButterKnife. The constructor looks
 * up each required view by resource ID under a source view, casts it and stores it in a field of
 * the activity. It also wires the agree and reject views to the activity's shared onViewClicked
 * handler. unbind() reverses this once, after binding: it nulls those fields and detaches both
 * click listeners, and a second call throws.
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

/**
 * Holds the bound activity until unbind(). It separately keeps the two clickable views so their
 * listeners can still be removed after unbind() has already cleared the activity's own fields.
 */
public class FieldMerchantDetailsActivity_ViewBinding implements Unbinder {
  private FieldMerchantDetailsActivity target;

  private View agreeTvView;
  private View rejectTvView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view,
   * or the required lookups below fail.
   */
  public FieldMerchantDetailsActivity_ViewBinding(FieldMerchantDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FieldMerchantDetailsActivity_ViewBinding(final FieldMerchantDetailsActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the ID is absent from the layout or the view is not of
    // the given class; the quoted text only feeds that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
    target.fieldNameTv = Utils.findRequiredViewAsType(source, R.id.fieldNameTv, "field 'fieldNameTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.realTimeTv, "field 'realTimeTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
    target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", EditText.class);
    // The clickable views are looked up untyped first so the same View can be cast into the field,
    // remembered for unbind() and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.agreeTv, "field 'agreeTv' and method 'onViewClicked'");
    target.agreeTv = Utils.castView(view, R.id.agreeTv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed through, which is how one handler serves both the
        // agree and the reject view.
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
  }

  @Override
  public void unbind() {
    FieldMerchantDetailsActivity target = this.target;
    // Reading and clearing target first makes unbind() one-shot: a second call finds null and
    // throws instead of touching an already unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, so activity code must
    // not use these fields once unbind() has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.statusImg = null;
    target.statusTv = null;
    target.statusDescTv = null;
    target.fieldNameTv = null;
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

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it. The saved views are used because the activity's agreeTv and rejectTv are already null at
    // this point.
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    rejectTvView.setOnClickListener(null);
    rejectTvView = null;
  }
}
