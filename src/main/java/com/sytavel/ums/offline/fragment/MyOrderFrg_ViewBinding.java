/*
 * Binds the order screen's refresh layout, empty-data text, list and order-total views into a
 * MyOrderFrg, after the base fragment binder has bound its own fields. Unbinding runs in the
 * reverse order: this class's fields are cleared first, then the base binder's fields. A second
 * unbind call throws.
 */
package com.sytavel.ums.offline.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.fragment.BaseCommFrg_ViewBinding;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class MyOrderFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private MyOrderFrg target;

  public MyOrderFrg_ViewBinding(MyOrderFrg target, View source) {
    // Base fields are bound first. findRequiredViewAsType throws if any id below is missing from
    // source or belongs to a view of another type.
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_order_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mTxtNoData = Utils.findRequiredViewAsType(source, R.id.id_no_data_txt, "field 'mTxtNoData'", TextView.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_order_listv, "field 'mListV'", ListView.class);
    target.mShowOrderTotal = Utils.findRequiredViewAsType(source, R.id.id_show_order_total_linear, "field 'mShowOrderTotal'", LinearLayout.class);
    target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.id_order_title_txt, "field 'mTxtOrderTitle'", TextView.class);
    target.mTxtOrderTotal = Utils.findRequiredViewAsType(source, R.id.id_order_total_txt, "field 'mTxtOrderTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mTxtNoData = null;
    target.mListV = null;
    target.mShowOrderTotal = null;
    target.mTxtOrderTitle = null;
    target.mTxtOrderTotal = null;

    // Called last, so the base binding is cleared only after this class's own already-cleared
    // check has passed.
    super.unbind();
  }
}
