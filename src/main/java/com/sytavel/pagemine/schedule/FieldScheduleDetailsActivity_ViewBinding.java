/*
 * Looks up each view of a FieldScheduleDetailsActivity layout by resource id, stores it in the
 * activity's fields, and wires three of them to the activity's onViewClicked handler. All lookups
 * happen in the constructor, so the layout must already be in place and contain every id. unbind
 * later clears those fields and detaches the three listeners. The three clickable views are also
 * kept in this object's own fields, because unbind still needs them after the activity's
 * references are gone.
 */
package com.sytavel.pagemine.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class FieldScheduleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FieldScheduleDetailsActivity target;

  /**
   * Same view as target.cancleTv, kept here so unbind can remove its click listener.
   */
  private View cancleTvView;

  /**
   * Kept for the same reason as cancleTvView, for payTv.
   */
  private View payTvView;

  /**
   * Kept for the same reason as cancleTvView, for tuikuanTv.
   */
  private View tuikuanTvView;

  public FieldScheduleDetailsActivity_ViewBinding(FieldScheduleDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FieldScheduleDetailsActivity_ViewBinding(final FieldScheduleDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException quoting the field description when
    // the id is absent or the view is not of the given class, so a layout change that drops one of
    // these ids fails here rather than later as a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
    target.parkYyfTv = Utils.findRequiredViewAsType(source, R.id.parkYyfTv, "field 'parkYyfTv'", TextView.class);
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.parkNameTv, "field 'parkNameTv'", TextView.class);
    target.parkAddressTv = Utils.findRequiredViewAsType(source, R.id.parkAddressTv, "field 'parkAddressTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.realTimeTv, "field 'realTimeTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
    // Clickable views are found untyped first so the same View can be cast into the field, kept
    // for unbind and given a listener; the description names both field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.cancleTv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancleTv, "field 'cancleTv'", TextView.class);
    cancleTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been released
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cancleTv, payTv and tuikuanTv all call the same handler with the clicked view, so the
        // activity has to tell them apart itself, for example by the view's id.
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
    target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tuikuanTv, "field 'tuikuanTv' and method 'onViewClicked'");
    target.tuikuanTv = Utils.castView(view, R.id.tuikuanTv, "field 'tuikuanTv'", TextView.class);
    tuikuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    FieldScheduleDetailsActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the check above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.statusImg = null;
    target.statusTv = null;
    target.statusDescTv = null;
    target.parkYyfTv = null;
    target.parkNameTv = null;
    target.parkAddressTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.totalMoneyTv = null;
    target.realTimeTv = null;
    target.realMoneyTv = null;
    target.cancleTv = null;
    target.payTv = null;
    target.optionLinear = null;
    target.tuikuanEdit = null;
    target.tuikuanTv = null;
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

    // Removing the listeners drops the anonymous classes' captured reference to the activity,
    // which the views would otherwise keep reachable.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    tuikuanTvView.setOnClickListener(null);
    tuikuanTvView = null;
  }
}
