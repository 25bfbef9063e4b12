/*
 * Binds the order evaluation screen's views to the Activity's fields through ButterKnife helpers.
 * Clicks on the back icon, the OK text and the photo icon all go to one onClick handler on the
 * Activity. All lookups happen in the constructor, and unbind reverses them; unbind may be called
 * only once.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;
import com.sytavel.ums.view.MyEditext;
import com.sytavel.ums.view.RatingBar;

public class WorkOrderRvaluateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WorkOrderRvaluateActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvOkView;
  private View ivPzView;

  public WorkOrderRvaluateActivity_ViewBinding(WorkOrderRvaluateActivity target) {
    // The window's decor view is the root, so every id must resolve somewhere in the Activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderRvaluateActivity_ViewBinding(final WorkOrderRvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and these field types must change together.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.etMs = Utils.findRequiredViewAsType(source, R.id.et_ms, "field 'etMs'", MyEditext.class);
    target.mPicGLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicGLayout'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps. All three views share target.onClick,
    // which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pz, "field 'ivPz' and method 'onClick'");
    target.ivPz = Utils.castView(view, R.id.iv_pz, "field 'ivPz'", ImageView.class);
    ivPzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderRvaluateActivity target = this.target;
    // A second unbind call fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ratingbar = null;
    target.ivPz = null;
    target.etMs = null;
    target.tvOk = null;
    target.mPicGLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivPzView.setOnClickListener(null);
    ivPzView = null;
  }
}
