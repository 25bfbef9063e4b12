/*
 * Binds the booking-details screen's views from the layout into fields of
 * BdroomScheduleDetailsActivity by resource id, and routes clicks on cancleTv, payTv and tuikuanTv
 * to the activity's single onViewClicked handler. The constructor does all lookups and listener
 * wiring at once, so the activity's content view must already be in place. The three clickable
 * views are also kept here, so unbind can detach their listeners after the activity's fields are
 * cleared. Bindings last from construction until one call to unbind; a second call throws.
 */
package com.sytavel.pagemine.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class BdroomScheduleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private BdroomScheduleDetailsActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views to remove their
   * click listeners after those fields are nulled.
   */
  private View cancleTvView;
  private View payTvView;
  private View tuikuanTvView;

  public BdroomScheduleDetailsActivity_ViewBinding(BdroomScheduleDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BdroomScheduleDetailsActivity_ViewBinding(final BdroomScheduleDetailsActivity target,
                                                 View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text only
    // labels the error raised when the view is missing or of the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
    target.bdroomYyfTv = Utils.findRequiredViewAsType(source, R.id.bdroomYyfTv, "field 'bdroomYyfTv'", TextView.class);
    target.bdroomNameTv = Utils.findRequiredViewAsType(source, R.id.bdroomNameTv, "field 'bdroomNameTv'", TextView.class);
    target.bdroomAddressTv = Utils.findRequiredViewAsType(source, R.id.bdroomAddressTv, "field 'bdroomAddressTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    View view;
    // Clickable views are fetched once as a plain View, so the same instance fills the field, the
    // retained reference and the listener registration.
    view = Utils.findRequiredView(source, R.id.cancleTv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancleTv, "field 'cancleTv'", TextView.class);
    cancleTvView = view;
    // The debouncing listener drops rapid repeat clicks; all three buttons call the same
    // onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payTv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.payTv, "field 'payTv'", TextView.class);
    payTvView = view;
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
    view = Utils.findRequiredView(source, R.id.tuikuanTv, "field 'tuikuanTv' and method 'onViewClicked'");
    target.tuikuanTv = Utils.castView(view, R.id.tuikuanTv, "field 'tuikuanTv'", TextView.class);
    tuikuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repealTv = Utils.findRequiredViewAsType(source, R.id.repealTv, "field 'repealTv'", TextView.class);
    target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first and the fields still nulled through
    // the copy.
    BdroomScheduleDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise meet the null views retained below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivBack = null;
    target.tvTitle = null;
    target.statusImg = null;
    target.statusTv = null;
    target.statusDescTv = null;
    target.bdroomYyfTv = null;
    target.bdroomNameTv = null;
    target.bdroomAddressTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.totalMoneyTv = null;
    target.cancleTv = null;
    target.payTv = null;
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
    target.tuikuanTv = null;
    target.repealTv = null;
    target.tuikuanEdit = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the activity reachable.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    tuikuanTvView.setOnClickListener(null);
    tuikuanTvView = null;
  }
}
