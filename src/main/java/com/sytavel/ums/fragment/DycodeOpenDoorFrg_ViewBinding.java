/*
 * Finds the fragment's refresh layout and list view in the inflated view and clears them again on
 * unbind, after the base binding handles its own fields.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class DycodeOpenDoorFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private DycodeOpenDoorFrg target;

  public DycodeOpenDoorFrg_ViewBinding(DycodeOpenDoorFrg target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type.
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_blue_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_blue_list, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    DycodeOpenDoorFrg target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
