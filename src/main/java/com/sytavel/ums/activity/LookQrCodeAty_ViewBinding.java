/*
 * Binds the QR-code screen's views to its activity. The constructor puts the required image view
 * into the target's field. It then routes clicks on the refresh text view to the target's onClick
 * through a debouncing listener. unbind undoes both steps before the base binding clears its own
 * views.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;

public class LookQrCodeAty_ViewBinding extends BaseCommAty_ViewBinding {
  private LookQrCodeAty target;

  private View view7f0a06f6;

  public LookQrCodeAty_ViewBinding(LookQrCodeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookQrCodeAty_ViewBinding(final LookQrCodeAty target, View source) {
    super(target, source);

    this.target = target;

    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.id_qr_code_img, "field 'mImgCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_refresh_code_txt, "method 'onClick'");
    view7f0a06f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookQrCodeAty target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCode = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view7f0a06f6.setOnClickListener(null);
    view7f0a06f6 = null;

    super.unbind();
  }
}
