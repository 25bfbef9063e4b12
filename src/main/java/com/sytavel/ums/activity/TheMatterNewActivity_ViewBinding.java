/*
 * Binds TheMatterNewActivity's tab strip, its APSTSViewPager, a history label, and a back button
 * to the activity's fields. Clicks on the back button and on the save text go through a debouncing
 * listener to the activity's onClick. Lookups run once in the constructor and fail if an id is
 * missing or mistyped. unbind() nulls the four fields, removes both listeners, and may be called
 * only once.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;

public class TheMatterNewActivity_ViewBinding implements Unbinder {
  private TheMatterNewActivity target;

  /**
   * Both click views are stored so their listeners can be removed in unbind().
   */
  private View ivBackView;
  private View tvSaveView;

  public TheMatterNewActivity_ViewBinding(TheMatterNewActivity target) {
    // Looks up ids across the whole window via the decor view, which requires the content view to
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TheMatterNewActivity_ViewBinding(final TheMatterNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The vp id must hold an APSTSViewPager, or binding fails with an error naming mCricleVp.
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mCricleVp'", APSTSViewPager.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'history'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for tv_save; the activity gets no field for it, so unbind()
    // clears its listener through tvSaveView alone.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TheMatterNewActivity target = this.target;
    // Rejects a repeated unbind(), because the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mCricleVp = null;
    target.ivBack = null;
    target.history = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
