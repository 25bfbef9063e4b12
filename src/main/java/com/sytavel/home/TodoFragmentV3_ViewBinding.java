/*
 * Binds the fragment's views from a source view into its fields and sends clicks on four views to
 * the fragment's onClick, then undoes both in unbind. The constructor looks each view up by id,
 * casting it where the target field needs a concrete type. The four clickable views are also kept
 * in fields here so unbind can detach their listeners. unbind works once only, because it clears
 * target first and a second call finds it null.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodoFragmentV3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private TodoFragmentV3 target;

  private View moreIvView;

  private View tvSettingView;

  private View llCloseView;

  private View searchIvView;

  /**
   * Each required lookup fails at once if source has no view with that id, so the layout must
   * contain all eight ids.
   */
  public TodoFragmentV3_ViewBinding(final TodoFragmentV3 target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.fixed_module_rv = Utils.findRequiredViewAsType(source, R.id.fixed_module_rv, "field 'fixed_module_rv'", RecyclerView.class);
    target.un_fixed_module_rv = Utils.findRequiredViewAsType(source, R.id.un_fixed_module_rv, "field 'un_fixed_module_rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.more_iv, "field 'more_iv' and method 'onClick'");
    target.more_iv = Utils.castView(view, R.id.more_iv, "field 'more_iv'", ImageView.class);
    moreIvView = view;
    // The debouncing listener ignores a further click that arrives right after one it has just
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_noti = Utils.findRequiredViewAsType(source, R.id.ll_noti, "field 'll_noti'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'onClick'");
    target.ll_close = Utils.castView(view, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_iv has no field on the fragment, only a click handler, so it is kept solely in
    // searchIvView for unbind.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodoFragmentV3 target = this.target;
    // A second unbind throws instead of repeating the null-outs and listener removals.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.fixed_module_rv = null;
    target.un_fixed_module_rv = null;
    target.more_iv = null;
    target.ll_noti = null;
    target.tv_setting = null;
    target.ll_close = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners after unbind.
    moreIvView.setOnClickListener(null);
    moreIvView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
