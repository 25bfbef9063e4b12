/*
 * Binds the tab strip and pager views of HouseOrderListAty into its fields, after the base class
 * binds its own views, and sets both fields back to null on unbind.
 */
package com.sytavel.ums.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class HouseOrderListAty_ViewBinding extends BaseCommAty_ViewBinding {
  private HouseOrderListAty target;

  public HouseOrderListAty_ViewBinding(HouseOrderListAty target) {
    // With no root given, views are looked up under the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HouseOrderListAty_ViewBinding(HouseOrderListAty target, View source) {
    super(target, source);

    this.target = target;

    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_comm_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_comm_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
  }

  @Override
  public void unbind() {
    HouseOrderListAty target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTab = null;
    target.mCricleVp = null;

    super.unbind();
  }
}
