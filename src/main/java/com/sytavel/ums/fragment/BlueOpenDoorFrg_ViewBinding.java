/*
 * Binds BlueOpenDoorFrg's refresh layout and list after the superclass has bound the shared
 * status, failure and GIF views. unbind clears these two fields before calling the superclass, so
 * both levels are released. A second call throws here, because this class keeps its own target
 * reference.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class BlueOpenDoorFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private BlueOpenDoorFrg target;

  public BlueOpenDoorFrg_ViewBinding(BlueOpenDoorFrg target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_blue_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_blue_list, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    BlueOpenDoorFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
