/*
 * Connects three views of JDpayH5Activity's layout to its fields by id and type, and unbind clears
 * them again. The one-argument constructor looks the views up in the activity window's decor view.
 */
package com.sytavel.h5;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

public class JDpayH5Activity_ViewBinding implements Unbinder {
  private JDpayH5Activity target;

  public JDpayH5Activity_ViewBinding(JDpayH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JDpayH5Activity_ViewBinding(JDpayH5Activity target, View source) {
    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'webView'", MyProgressWebView.class);
    target.mTxtErrorUrl = Utils.findRequiredViewAsType(source, R.id.id_error_ulr_txt, "field 'mTxtErrorUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    JDpayH5Activity target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.webView = null;
    target.mTxtErrorUrl = null;
  }
}
