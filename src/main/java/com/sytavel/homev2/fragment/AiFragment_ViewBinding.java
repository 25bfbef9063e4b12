/*
 * Connects AiFragment to its layout: five required views are looked up into the fragment's fields,
 * and four ids get debouncing click listeners that all call target.onClick. A missing required id
 * makes the lookup throw with the given description. unbind undoes both steps and may run only
 * once.
 */
package com.sytavel.homev2.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class AiFragment_ViewBinding implements Unbinder {
  private AiFragment target;

  /**
   * Each of these four fields keeps a clicked view only so that unbind can detach its listener.
   */
  private View view7f0a00be;

  private View view7f0a00c0;

  private View view7f0a00c3;

  private View view7f0a00c2;

  public AiFragment_ViewBinding(final AiFragment target, View source) {
    this.target = target;

    View view;
    // ai_design is both a field and a click target, so one lookup serves both: the view is cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ai_design, "field 'ai_design' and method 'onClick'");
    target.ai_design = Utils.castView(view, R.id.ai_design, "field 'ai_design'", LinearLayout.class);
    view7f0a00be = view;
    // The debouncing listener ignores a second click that arrives before the main thread runs
    // again, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ai_design_btn = Utils.findRequiredViewAsType(source, R.id.ai_design_btn, "field 'ai_design_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ai_engineering, "field 'ai_engineering' and method 'onClick'");
    target.ai_engineering = Utils.castView(view, R.id.ai_engineering, "field 'ai_engineering'", LinearLayout.class);
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ai_engineering_btn = Utils.findRequiredViewAsType(source, R.id.ai_engineering_btn, "field 'ai_engineering_btn'", TextView.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", GridView.class);
    // ai_planning and ai_investment_promotion have no field, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.ai_planning, "method 'onClick'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_investment_promotion, "method 'onClick'");
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiFragment target = this.target;
    // Clearing target first makes any later unbind hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ai_design = null;
    target.ai_design_btn = null;
    target.ai_engineering = null;
    target.ai_engineering_btn = null;
    target.gv_list = null;

    // Removing the listeners drops the references back to the fragment that the anonymous
    // listeners hold.
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
