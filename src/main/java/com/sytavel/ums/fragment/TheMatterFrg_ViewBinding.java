package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;

/**
 * Binds a fragment's views to its fields and its click handler. The constructor looks up three
 * views, stores one of them in the target's rlGdlx field, and sends clicks on all three to
 * target.onClick. unbind undoes this and then lets the parent class release its own bindings. The
 * parent constructor runs first, so the parent's bindings exist before these are made.
 */
public class TheMatterFrg_ViewBinding extends BaseCommFrg_ViewBinding {
  private TheMatterFrg target;

  private View rlGdlxView;
  private View idSaveBaoshiImgView;
  private View rlTjView;

  public TheMatterFrg_ViewBinding(final TheMatterFrg target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so removing the view breaks
    // binding at runtime; the string only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_gdlx, "field 'rlGdlx' and method 'onClick'");
    target.rlGdlx = Utils.castView(view, R.id.rl_gdlx, "field 'rlGdlx'", RelativeLayout.class);
    rlGdlxView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.rl_tj, "method 'onClick'");
    rlTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TheMatterFrg target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGdlx = null;

    rlGdlxView.setOnClickListener(null);
    rlGdlxView = null;
    idSaveBaoshiImgView.setOnClickListener(null);
    idSaveBaoshiImgView = null;
    rlTjView.setOnClickListener(null);
    rlTjView = null;

    // Called last, so the parent clears its bindings only after these are gone.
    super.unbind();
  }
}
