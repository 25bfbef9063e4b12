/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and sends clicks on the search
 * and edit icons to onClick through debouncing listeners. unbind reverses all of this and can run
 * only once.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.home.widget.ObservableScrollView;
import com.sytavel.home.widget.WorkbenchesPanel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkbenchesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the signal used to reject a second unbind.
   */
  private WorkbenchesFragment target;

  /**
   * Keeps the search icon so its listener can be removed in unbind.
   */
  private View view7f0a0ee7;

  /**
   * Keeps the edit icon so its listener can be removed in unbind.
   */
  private View view7f0a0424;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here, during binding.
   */
  public WorkbenchesFragment_ViewBinding(final WorkbenchesFragment target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.common_wp = Utils.findRequiredViewAsType(source, R.id.common_wp, "field 'common_wp'", WorkbenchesPanel.class);
    target.recently_wp = Utils.findRequiredViewAsType(source, R.id.recently_wp, "field 'recently_wp'", WorkbenchesPanel.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    target.auth_content_layout = Utils.findRequiredViewAsType(source, R.id.auth_content_layout, "field 'auth_content_layout'", LinearLayout.class);
    target.inside_tab = Utils.findRequiredViewAsType(source, R.id.inside_tab, "field 'inside_tab'", TabLayout.class);
    target.outside_tab = Utils.findRequiredViewAsType(source, R.id.outside_tab, "field 'outside_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
    view7f0a0ee7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_iv, "method 'onClick'");
    view7f0a0424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkbenchesFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment no longer holds these views after unbinding.
    target.srl = null;
    target.common_wp = null;
    target.recently_wp = null;
    target.scroll_view = null;
    target.auth_content_layout = null;
    target.inside_tab = null;
    target.outside_tab = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    view7f0a0ee7.setOnClickListener(null);
    view7f0a0ee7 = null;
    view7f0a0424.setOnClickListener(null);
    view7f0a0424 = null;
  }
}
