package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;

/**
 * Binds the repair fragment's views. tvAddress is bound as a field only, rlGdlx as a field and a
 * click source, and two more views as click sources only; every click goes to target.onClick.
 * unbind nulls the two fields, removes the three listeners, then calls the parent's unbind. The
 * parent constructor runs before any lookup here.
 */
public class TheMatterRepairFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private TheMatterRepairFrg target;

  private View rlGdlxView;
  private View rlTjView;
  private View idSaveBaoshiImgView;

  public TheMatterRepairFrg_ViewBinding(final TheMatterRepairFrg target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, throwing if the id is absent or the view is not
    // a TextView.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gdlx, "field 'rlGdlx' and method 'onClick'");
    target.rlGdlx = Utils.castView(view, R.id.rl_gdlx, "field 'rlGdlx'", RelativeLayout.class);
    rlGdlxView = view;
    // Each listener holds the final target, so it must be detached in unbind to stop clicks
    // reaching a torn-down fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tj, "method 'onClick'");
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
    TheMatterRepairFrg target = this.target;
    // Guards against a second unbind, which would otherwise reach the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGdlx = null;
    target.tvAddress = null;

    // Listeners are cleared before the parent's unbind runs at the end.
    rlGdlxView.setOnClickListener(null);
    rlGdlxView = null;
    rlTjView.setOnClickListener(null);
    rlTjView = null;
    idSaveBaoshiImgView.setOnClickListener(null);
    idSaveBaoshiImgView = null;

    super.unbind();
  }
}
