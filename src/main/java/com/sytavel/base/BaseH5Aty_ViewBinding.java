/*
 * ButterKnife-style binder that finds five required views by id, either in the activity's decor
 * view or in a given source view, and assigns them to the matching BaseH5Aty fields. unbind clears
 * those fields and throws if the bindings were already cleared.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.home.widget.LoadingAnimationView;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

public class BaseH5Aty_ViewBinding implements Unbinder {
  private BaseH5Aty target;

  public BaseH5Aty_ViewBinding(BaseH5Aty target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseH5Aty_ViewBinding(BaseH5Aty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'webView'", MyProgressWebView.class);
    target.mTxtErrorUrl = Utils.findRequiredViewAsType(source, R.id.id_error_ulr_txt, "field 'mTxtErrorUrl'", TextView.class);
    target.loading_animation_view = Utils.findRequiredViewAsType(source, R.id.loading_animation_view, "field 'loading_animation_view'", LoadingAnimationView.class);
    target.failLinear = Utils.findRequiredViewAsType(source, R.id.failLinear, "field 'failLinear'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reloadBtn, "field 'reloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BaseH5Aty target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTxtErrorUrl = null;
    target.loading_animation_view = null;
    target.failLinear = null;
    target.reloadBtn = null;
  }
}
