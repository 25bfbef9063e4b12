/*
 * Binds EqumentListAty's refresh layout and ListView from a root view using ButterKnife's lookup
 * helpers, on top of the base screen's bindings. unbind nulls those fields and releases the
 * screen.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class EqumentListAty_ViewBinding extends BaseCommAty_ViewBinding {
  private EqumentListAty target;

  public EqumentListAty_ViewBinding(EqumentListAty target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public EqumentListAty_ViewBinding(EqumentListAty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_order_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_order_listv, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    EqumentListAty target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
