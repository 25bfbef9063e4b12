/*
 * Butter Knife binding that runs the base binding and then fills the fragment's refresh layout and
 * list view from the source view, failing with the field name if an id is missing. unbind nulls
 * both fields before the base unbind.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class OwnerRelativeFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private OwnerRelativeFrg target;

  public OwnerRelativeFrg_ViewBinding(OwnerRelativeFrg target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_order_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_order_listv, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    OwnerRelativeFrg target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
