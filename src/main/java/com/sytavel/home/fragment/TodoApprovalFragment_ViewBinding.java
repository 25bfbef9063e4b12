/*
 * Wires the fragment's tab_layout and view_pager fields to views found in the given root, and
 * clears them again on unbind. Lookups go through ButterKnife's Utils, which throws when an id is
 * missing or the view has another type, and unbind may run only once per binding.
 */
package com.sytavel.home.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

public class TodoApprovalFragment_ViewBinding implements Unbinder {
  private TodoApprovalFragment target;

  public TodoApprovalFragment_ViewBinding(final TodoApprovalFragment target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TodoApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
  }
}
