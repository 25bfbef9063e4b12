/*
 * Binds BaseH5Fragment's five web-page views by id from the fragment's source view, after the
 * parent binding has bound the fields of the base class. unbind clears these fields first and then
 * hands off to the parent's unbind.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.home.widget.LoadingAnimationView;
import com.sytavel.ums.fragment.BaseCommFrg_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

public class BaseH5Fragment_ViewBinding extends BaseCommFrg_ViewBinding {
  private BaseH5Fragment target;

  public BaseH5Fragment_ViewBinding(BaseH5Fragment target, View source) {
    // The parent binding runs first so that the base-class fields exist before these five are
    // assigned.
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'webView'", MyProgressWebView.class);
    target.mTxtErrorUrl = Utils.findRequiredViewAsType(source, R.id.id_error_ulr_txt, "field 'mTxtErrorUrl'", TextView.class);
    target.loading_animation_view = Utils.findRequiredViewAsType(source, R.id.loading_animation_view, "field 'loading_animation_view'", LoadingAnimationView.class);
    target.failLinear = Utils.findRequiredViewAsType(source, R.id.failLinear, "field 'failLinear'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reloadBtn, "field 'reloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BaseH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTxtErrorUrl = null;
    target.loading_animation_view = null;
    target.failLinear = null;
    target.reloadBtn = null;

    // Clears the parent's bindings last, after this class's own fields.
    super.unbind();
  }
}
