/*
 * Binds TheMatterCustomerFrg's views by id: tvAddress and rlGdlx become fields, and three views
 * pass their clicks to the fragment's single onClick, which must branch on the clicked view.
 * Required lookups fail at bind time if an id is missing. unbind clears the fields, detaches each
 * listener, and throws if called a second time.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class TheMatterCustomerFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private TheMatterCustomerFrg target;

  /**
   * Kept only so unbind can remove the click listeners; rlTjView holds rl_chose_address.
   */
  private View rlGdlxView;
  private View rlTjView;
  private View idSaveBaoshiImgView;

  public TheMatterCustomerFrg_ViewBinding(final TheMatterCustomerFrg target, View source) {
    super(target, source);

    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_, "field 'tvAddress'", TextView.class);
    View view;
    // rl_gdlx is both stored in a field and wired for clicks. rl_chose_address and id_save_baoshi_img only
    // get click handlers.
    view = Utils.findRequiredView(source, R.id.rl_gdlx, "field 'rlGdlx' and method 'onClick'");
    target.rlGdlx = Utils.castView(view, R.id.rl_gdlx, "field 'rlGdlx'", RelativeLayout.class);
    rlGdlxView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous one has
    // finished dispatching, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chose_address, "method 'onClick'");
    rlTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_save_baoshi_img, "method 'onClick'");
    idSaveBaoshiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TheMatterCustomerFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.rlGdlx = null;

    // Removing each listener drops the view's reference to the fragment.
    rlGdlxView.setOnClickListener(null);
    rlGdlxView = null;
    rlTjView.setOnClickListener(null);
    rlTjView = null;
    idSaveBaoshiImgView.setOnClickListener(null);
    idSaveBaoshiImgView = null;

    super.unbind();
  }
}
