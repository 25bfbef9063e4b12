/*
 * Binds HomeFragmentV2's views from the fragment's root view. It fills the fragment's fields for
 * the refresh layout, scroll view, user card, inner and outer header tabs, report panel and other
 * containers, and wires three views to the fragment's onClick. ai_tv is both a field and a click
 * target, while search_ll and setting_iv are only click targets. The references to those three
 * views are kept so unbind can detach their listeners. unbind nulls every bound field and the
 * target, and throws if it is called again after bindings are cleared.
 */
package com.sytavel.homev2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.homev2.widget.XCardInfoHeaderView;
import com.sytavel.homev2.widget.XReportButtonPanel;
import com.solmedex.ovucomponents.XCardUserInfoView;
import com.solmedex.ovucomponents.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  private HomeFragmentV2 target;

  private View aiTvClickView;

  private View searchLlClickView;

  private View settingIvClickView;

  /**
   * The only constructor takes an explicit source view, so the caller must pass the fragment's
   * inflated root; there is no window-based variant here.
   */
  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ai_tv field and its click listener; the view is cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.ai_tv, "field 'ai_tv' and method 'onClick'");
    target.ai_tv = Utils.castView(view, R.id.ai_tv, "field 'ai_tv'", ImageView.class);
    aiTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.x_card_user = Utils.findRequiredViewAsType(source, R.id.x_card_user, "field 'x_card_user'", XCardUserInfoView.class);
    // The field name scrollView differs from the id scroll_view; the description string uses the
    // field name.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.card_list_fl = Utils.findRequiredViewAsType(source, R.id.card_list_fl, "field 'card_list_fl'", FrameLayout.class);
    target.container_layout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container_layout'", LinearLayout.class);
    target.outside_bg = Utils.findRequiredViewAsType(source, R.id.outside_bg, "field 'outside_bg'", LinearLayout.class);
    // The outside and inside header tabs share one view type, and each has its own background
    // layout and background image fields.
    target.outside_tab = Utils.findRequiredViewAsType(source, R.id.outside_tab, "field 'outside_tab'", XCardInfoHeaderView.class);
    target.outside_tab_bg_iv = Utils.findRequiredViewAsType(source, R.id.outside_tab_bg_iv, "field 'outside_tab_bg_iv'", ImageView.class);
    target.inside_bg = Utils.findRequiredViewAsType(source, R.id.inside_bg, "field 'inside_bg'", LinearLayout.class);
    target.inside_tab = Utils.findRequiredViewAsType(source, R.id.inside_tab, "field 'inside_tab'", XCardInfoHeaderView.class);
    target.inside_tab_bg_iv = Utils.findRequiredViewAsType(source, R.id.inside_tab_bg_iv, "field 'inside_tab_bg_iv'", ImageView.class);
    target.info_layout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'info_layout'", FrameLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.no_more_rl = Utils.findRequiredViewAsType(source, R.id.no_more_rl, "field 'no_more_rl'", RelativeLayout.class);
    target.red_dot_iv = Utils.findRequiredViewAsType(source, R.id.red_dot_iv, "field 'red_dot_iv'", ImageView.class);
    target.x_report_panel = Utils.findRequiredViewAsType(source, R.id.x_report_panel, "field 'x_report_panel'", XReportButtonPanel.class);
    // search_ll and setting_iv have no field in the fragment, so the only reference kept to them
    // is for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    searchLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'onClick'");
    settingIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentV2 target = this.target;
    // A second unbind, or one after bindings are cleared, throws here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ai_tv = null;
    target.refresh_layout = null;
    target.x_card_user = null;
    target.scrollView = null;
    target.card_list_fl = null;
    target.container_layout = null;
    target.outside_bg = null;
    target.outside_tab = null;
    target.outside_tab_bg_iv = null;
    target.inside_bg = null;
    target.inside_tab = null;
    target.inside_tab_bg_iv = null;
    target.info_layout = null;
    target.content_layout = null;
    target.no_more_rl = null;
    target.red_dot_iv = null;
    target.x_report_panel = null;

    // Listeners are detached because they capture the fragment through target.
    aiTvClickView.setOnClickListener(null);
    aiTvClickView = null;
    searchLlClickView.setOnClickListener(null);
    searchLlClickView = null;
    settingIvClickView.setOnClickListener(null);
    settingIvClickView = null;
  }
}
