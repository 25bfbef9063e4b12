/*
 * Binds the fragment's refresh layout and list by id, and fails at bind time if either is missing.
 * unbind nulls both fields and throws if run twice, which is why the fragment's network callbacks
 * check mSwipyRefreshLayout for null.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class QrCodeOpenDoorFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private QrCodeOpenDoorFrg target;

  public QrCodeOpenDoorFrg_ViewBinding(QrCodeOpenDoorFrg target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_blue_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_blue_list, "field 'mListV'", ListView.class);
  }

  @Override
  public void unbind() {
    QrCodeOpenDoorFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;

    super.unbind();
  }
}
