package com.sytavel.ums.offline.activity;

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

/**
 * Binds an activity's views to its fields and its click handler. The one-argument constructor
 * binds against the window's decor view. The two-argument constructor finds eight views, casting
 * each to its field's type, and sends clicks on the back and confirm views to target.onClick.
 * Unlike the fragment bindings it has no parent, so unbind does all the clearing itself.
 */
public class SelectPeopleActivity_ViewBinding implements Unbinder {
  private SelectPeopleActivity target;

  private View ivBackView;
  private View tvOkView;

  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
    // The decor view holds the whole window, so this must run after setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; for example,
    // rv_select must be a RecyclerViewFinal.
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerViewFinal.class);
    target.tvYxz = Utils.findRequiredViewAsType(source, R.id.tv_yxz, "field 'tvYxz'", TextView.class);
    target.flEmptyView = Utils.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'flEmptyView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    target.searchKeyEdit = Utils.findRequiredViewAsType(source, R.id.search_key_edit, "field 'searchKeyEdit'", EditText.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // ivBack and tvOk are both fields and click sources, so their views are also kept here so the
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
  }

  @Override
  public void unbind() {
    SelectPeopleActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds references to its views after unbinding.
    target.rvSelect = null;
    target.tvYxz = null;
    target.tvOk = null;
    target.flEmptyView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.searchKeyEdit = null;
    target.titleName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
