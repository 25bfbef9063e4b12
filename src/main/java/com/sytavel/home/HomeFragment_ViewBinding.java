/*
 * ButterKnife binding for HomeFragment: the constructor looks up each field view under the given
 * source view and assigns it to the fragment, and it routes clicks from eleven views to the
 * fragment's single onClick. Each clickable view is also kept in a private field so unbind can
 * remove its listener. unbind nulls the fragment's twenty-one bound fields and clears the
 * listeners, and it can run only once per binding.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.sytavel.R;
import com.sytavel.home.widget.ObservableScrollView;
import com.sytavel.home.widget.UserMenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private HomeFragment target;

  /**
   * These eleven private fields exist only so unbind can reach each clickable view and remove its
   * listener, including views with no field on the fragment.
   */
  private View view7f0a0c9e;

  private View view7f0a0575;

  private View view7f0a17ca;

  private View view7f0a0dfd;

  private View view7f0a052c;

  private View view7f0a0b90;

  private View view7f0a0618;

  private View view7f0a07e6;

  private View view7f0a0eac;

  private View view7f0a0ee7;

  private View view7f0a181c;

  /**
   * Unlike the activity binding, there is only one constructor, so the caller must supply the root
   * view that holds the fragment's layout.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so binding fails at once rather than leaving a null field.
    target.blur_view = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blur_view'", RealtimeBlurView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.park_ll = Utils.findRequiredViewAsType(source, R.id.park_ll, "field 'park_ll'", LinearLayout.class);
    // Clickable fields are found once, then cast for the field, so the same view instance serves
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.park_name_tv, "field 'park_name_tv' and method 'onClick'");
    target.park_name_tv = Utils.castView(view, R.id.park_name_tv, "field 'park_name_tv'", TextView.class);
    view7f0a0c9e = view;
    // Every listener forwards the clicked view to the same onClick, which must tell the buttons
    // apart by id; the debouncing base ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.indicator_container = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicator_container'", LinearLayout.class);
    // space_view and panel_container are plain View fields, so they need only findRequiredView
    // with no type check.
    target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    target.panel_container = Utils.findRequiredView(source, R.id.panel_container, "field 'panel_container'");
    target.user_auth_menu_umv = Utils.findRequiredViewAsType(source, R.id.user_auth_menu_umv, "field 'user_auth_menu_umv'", UserMenuView.class);
    target.auth_content_layout = Utils.findRequiredViewAsType(source, R.id.auth_content_layout, "field 'auth_content_layout'", LinearLayout.class);
    target.mFloatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'mFloatBtn'", TextView.class);
    // mFloatMenuLl and the buttons below are stored as View, so no cast step is needed before
    // assigning them.
    view = Utils.findRequiredView(source, R.id.float_menu_ll, "field 'mFloatMenuLl' and method 'onClick'");
    target.mFloatMenuLl = view;
    view7f0a0575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_order_btn, "field 'mWorkOrderBtn' and method 'onClick'");
    target.mWorkOrderBtn = view;
    view7f0a17ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_repair_btn, "field 'mReportRepairBtn' and method 'onClick'");
    target.mReportRepairBtn = view;
    view7f0a0dfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onClick'");
    target.mFeedbackBtn = view;
    view7f0a052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_btn, "field 'mMonitor' and method 'onClick'");
    target.mMonitor = view;
    view7f0a0b90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onClick'");
    target.mHelpBtn = view;
    view7f0a0618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction_btn, "field 'mIntroductionBtn' and method 'onClick'");
    target.mIntroductionBtn = view;
    view7f0a07e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scan_iv, search_iv and zhineng_iv bind only their click handler; the fragment gets no field
    // for them, and unbind only clears their listeners.
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onClick'");
    view7f0a0eac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
    view7f0a0ee7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhineng_iv, "method 'onClick'");
    view7f0a181c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call throw instead of
    // acting on released views.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views.
    target.blur_view = null;
    target.title_bar = null;
    target.park_ll = null;
    target.park_name_tv = null;
    target.srl = null;
    target.mScrollView = null;
    target.banner_container = null;
    target.mBanner = null;
    target.indicator_container = null;
    target.space_view = null;
    target.panel_container = null;
    target.user_auth_menu_umv = null;
    target.auth_content_layout = null;
    target.mFloatBtn = null;
    target.mFloatMenuLl = null;
    target.mWorkOrderBtn = null;
    target.mReportRepairBtn = null;
    target.mFeedbackBtn = null;
    target.mMonitor = null;
    target.mHelpBtn = null;
    target.mIntroductionBtn = null;

    // Removing each listener detaches the views from the fragment's onClick; the view fields are
    // then nulled.
    view7f0a0c9e.setOnClickListener(null);
    view7f0a0c9e = null;
    view7f0a0575.setOnClickListener(null);
    view7f0a0575 = null;
    view7f0a17ca.setOnClickListener(null);
    view7f0a17ca = null;
    view7f0a0dfd.setOnClickListener(null);
    view7f0a0dfd = null;
    view7f0a052c.setOnClickListener(null);
    view7f0a052c = null;
    view7f0a0b90.setOnClickListener(null);
    view7f0a0b90 = null;
    view7f0a0618.setOnClickListener(null);
    view7f0a0618 = null;
    view7f0a07e6.setOnClickListener(null);
    view7f0a07e6 = null;
    view7f0a0eac.setOnClickListener(null);
    view7f0a0eac = null;
    view7f0a0ee7.setOnClickListener(null);
    view7f0a0ee7 = null;
    view7f0a181c.setOnClickListener(null);
    view7f0a181c = null;
  }
}
