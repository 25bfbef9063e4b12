/*
 * Binds the equipment location selection screen's views to fields of
 * SelectEquipmentLocationActivity, including a custom RecyclerViewFinal list and
 * SwipeRefreshLayoutFinal. Clicks on three views go to the activity's onViewClicked, which must
 * switch on the clicked view's id. Lookups happen once in the constructor and fail if an id is
 * missing or has an unexpected class. unbind() nulls the fields, detaches the listeners, and may
 * be called only once.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;
import com.sytavel.ums.view.RecyclerViewFinal;
import com.sytavel.ums.view.SwipeRefreshLayoutFinal;

public class SelectEquipmentLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here makes any later unbind() throw.
   */
  private SelectEquipmentLocationActivity target;

  /**
   * Click views are held so unbind() can detach their listeners.
   */
  private View ivBackView;
  private View rlBswzView;
  private View tvOkView;

  public SelectEquipmentLocationActivity_ViewBinding(SelectEquipmentLocationActivity target) {
    // Searches the whole window through the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectEquipmentLocationActivity_ViewBinding(final SelectEquipmentLocationActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.etSbname = Utils.findRequiredViewAsType(source, R.id.et_sbname, "field 'etSbname'", EditText.class);
    target.rvSblist = Utils.findRequiredViewAsType(source, R.id.rv_sblist, "field 'rvSblist'", RecyclerViewFinal.class);
    // The tv_worktype id is bound to the field tvAddress; the field name and the layout id do not
    // match.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tvAddress'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    // The back button is looked up once and used both as the ivBack field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores repeat taps arriving in quick succession before the handler is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_bswz container is clickable as a whole and is also exposed as the rlBswz field.
    view = Utils.findRequiredView(source, R.id.rl_bswz, "field 'rlBswz' and method 'onViewClicked'");
    target.rlBswz = Utils.castView(view, R.id.rl_bswz, "field 'rlBswz'", RelativeLayout.class);
    rlBswzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectEquipmentLocationActivity target = this.target;
    // Prevents a double unbind, since the fields and listeners would already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOk = null;
    target.titleName = null;
    target.rlBswz = null;
    target.etBz = null;
    target.etSbname = null;
    target.rvSblist = null;
    target.tvAddress = null;
    target.refreshLayout = null;

    // Detaching the listeners removes their hold on the activity, which each anonymous listener
    // captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlBswzView.setOnClickListener(null);
    rlBswzView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
