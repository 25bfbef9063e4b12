/*
 * Binds AiActivity's views by id from a root view, assigns them to the activity's fields and
 * routes clicks on four views to target.onClick. The click views are kept in their own fields so
 * unbind can detach their listeners. unbind also nulls the activity's view fields and clears
 * target, so it can run only once.
 */
package com.sytavel.homev2;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class AiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private AiActivity target;

  private View aiDesignClickView;

  private View aiEngineeringClickView;

  private View aiPlanningClickView;

  private View aiInvestmentPromotionClickView;

  public AiActivity_ViewBinding(AiActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AiActivity_ViewBinding(final AiActivity target, View source) {
    this.target = target;

    View view;
    // ai_design is both a field and a click source, so it is looked up once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ai_design, "field 'ai_design' and method 'onClick'");
    target.ai_design = Utils.castView(view, R.id.ai_design, "field 'ai_design'", LinearLayout.class);
    aiDesignClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ai_design_btn = Utils.findRequiredViewAsType(source, R.id.ai_design_btn, "field 'ai_design_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ai_engineering, "field 'ai_engineering' and method 'onClick'");
    target.ai_engineering = Utils.castView(view, R.id.ai_engineering, "field 'ai_engineering'", LinearLayout.class);
    aiEngineeringClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ai_engineering_btn = Utils.findRequiredViewAsType(source, R.id.ai_engineering_btn, "field 'ai_engineering_btn'", TextView.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", GridView.class);
    // ai_planning and ai_investment_promotion have no field in the activity; only their click-view
    // references are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ai_planning, "method 'onClick'");
    aiPlanningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_investment_promotion, "method 'onClick'");
    aiInvestmentPromotionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.ai_design = null;
    target.ai_design_btn = null;
    target.ai_engineering = null;
    target.ai_engineering_btn = null;
    target.gv_list = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    aiDesignClickView.setOnClickListener(null);
    aiDesignClickView = null;
    aiEngineeringClickView.setOnClickListener(null);
    aiEngineeringClickView = null;
    aiPlanningClickView.setOnClickListener(null);
    aiPlanningClickView = null;
    aiInvestmentPromotionClickView.setOnClickListener(null);
    aiInvestmentPromotionClickView = null;
  }
}
