/*
 * Binds the tab strip and the view pager of StopDoorAty from its view tree and releases them on
 * unbind. Both views are required. unbind nulls the fields, and calling it a second time throws.
 */
package com.sytavel.ums.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class StopDoorAty_ViewBinding extends BaseCommAty_ViewBinding {
  private StopDoorAty target;

  public StopDoorAty_ViewBinding(StopDoorAty target) {
    // With no source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StopDoorAty_ViewBinding(StopDoorAty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_comm_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_comm_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
  }

  @Override
  public void unbind() {
    StopDoorAty target = this.target;
    // Clearing target makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTab = null;
    target.mCricleVp = null;

    super.unbind();
  }
}
