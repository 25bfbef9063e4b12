/*
 * Binds the order execution screen's views to fields of OrderExecuteActivity, including an
 * ExpandableListView. It sends clicks on five views to the activity's onClick, which must tell
 * them apart by view id. Binding happens in the constructor and fails at once if a required id is
 * absent or has the wrong widget type. unbind() nulls every bound field, detaches each click
 * listener, and throws if called a second time.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;

public class OrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() checks it to detect a repeated call.
   */
  private OrderExecuteActivity target;

  /**
   * Every view that gets a listener is stored so unbind() can remove it; the names follow the
   * layout ids, not the activity's field names.
   */
  private View ivBackView;
  private View tvSaveView;
  private View tvOkView;
  private View tvBsView;
  private View rlPjView;

  public OrderExecuteActivity_ViewBinding(OrderExecuteActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public OrderExecuteActivity_ViewBinding(final OrderExecuteActivity target, View source) {
    this.target = target;

    View view;
    target.myExpandableListView = Utils.findRequiredViewAsType(source, R.id.myExpandableListView, "field 'myExpandableListView'", ExpandableListView.class);
    // Typed only as View, so this lookup does not constrain the widget class used in the layout.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvWorkname = Utils.findRequiredViewAsType(source, R.id.tv_workname, "field 'tvWorkname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.llXh = Utils.findRequiredViewAsType(source, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    // The same view instance becomes the field and the click source; castView fails if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing keeps rapid repeated taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id tv_save is bound to the field tvQb, while the stored view keeps the id-based
    // name tvSaveView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvQb' and method 'onClick'");
    target.tvQb = Utils.castView(view, R.id.tv_save, "field 'tvQb'", TextView.class);
    tvSaveView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_bs, "field 'tvBs' and method 'onClick'");
    target.tvBs = Utils.castView(view, R.id.tv_bs, "field 'tvBs'", TextView.class);
    tvBsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rl_pj container is itself clickable and is also kept as the rlPj field.
    view = Utils.findRequiredView(source, R.id.rl_pj, "field 'rlPj' and method 'onClick'");
    target.rlPj = Utils.castView(view, R.id.rl_pj, "field 'rlPj'", RelativeLayout.class);
    rlPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderExecuteActivity target = this.target;
    // Guards against running unbind() twice, because the views and listeners were already cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myExpandableListView = null;
    target.line = null;
    target.tvWorkname = null;
    target.tvTime = null;
    target.etBz = null;
    target.tvQb = null;
    target.tvOk = null;
    target.tvBs = null;
    target.ivBack = null;
    target.rlPj = null;
    target.llXh = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvBsView.setOnClickListener(null);
    tvBsView = null;
    rlPjView.setOnClickListener(null);
    rlPjView = null;
  }
}
