/*
 * Butter Knife binding that, after the base binding runs, finds the refresh layout and list view
 * in the inflated source and assigns them to the fragment's fields. unbind clears those fields and
 * then the base bindings.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class HouseOrderListFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private HouseOrderListFrg target;

  public HouseOrderListFrg_ViewBinding(HouseOrderListFrg target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_order_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_order_listv, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    HouseOrderListFrg target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
