/*
 * ButterKnife view binding for OwnerHouseLebitAty. The constructor runs the base binding first and
 * then finds the tab strip and pager under the given root view, assigning them to the activity's
 * fields. unbind clears those fields before the base class clears its own.
 */
package com.sytavel.ums.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class OwnerHouseLebitAty_ViewBinding extends BaseCommAty_ViewBinding {
  private OwnerHouseLebitAty target;

  public OwnerHouseLebitAty_ViewBinding(OwnerHouseLebitAty target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OwnerHouseLebitAty_ViewBinding(OwnerHouseLebitAty target, View source) {
    super(target, source);

    this.target = target;

    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_comm_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_comm_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
  }

  @Override
  public void unbind() {
    OwnerHouseLebitAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTab = null;
    target.mCricleVp = null;

    // Subclass fields are cleared before the base binding is released.
    super.unbind();
  }
}
