/*
 * Looks up the pager tab strip, the pager and the two image buttons in the given root view and
 * stores them in the activity's fields. Clicks on either image go to target.onClick through
 * debouncing listeners. unbind clears those fields and listeners, then calls the base unbind, and
 * works only once per binding.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.offline.base.BaseAty1_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class OrderWorkAty_ViewBinding extends BaseAty1_ViewBinding {
  private OrderWorkAty target;

  private View viewUpImg;
  private View viewDownImg;

  public OrderWorkAty_ViewBinding(OrderWorkAty target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderWorkAty_ViewBinding(final OrderWorkAty target, View source) {
    super(target, source);

    this.target = target;

    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_comm_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_comm_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    View view;
    // A required lookup fails with a message naming the field if the id is missing; the view is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.id_order_up_img, "field 'mImgUp' and method 'onClick'");
    target.mImgUp = Utils.castView(view, R.id.id_order_up_img, "field 'mImgUp'", ImageView.class);
    viewUpImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_down_img, "field 'mImgDown' and method 'onClick'");
    target.mImgDown = Utils.castView(view, R.id.id_order_down_img, "field 'mImgDown'", ImageView.class);
    viewDownImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderWorkAty target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mImgUp = null;
    target.mImgDown = null;

    viewUpImg.setOnClickListener(null);
    viewUpImg = null;
    viewDownImg.setOnClickListener(null);
    viewDownImg = null;

    super.unbind();
  }
}
