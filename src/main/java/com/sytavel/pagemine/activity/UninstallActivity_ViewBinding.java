/*
 * Binds the logo image and the unregister text of UninstallActivity to their layout ids and nulls
 * them again on unbind.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class UninstallActivity_ViewBinding implements Unbinder {
  private UninstallActivity target;

  public UninstallActivity_ViewBinding(UninstallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either id missing from source, or bound to a view of another class, makes the lookup throw
   * IllegalStateException naming the field.
   */
  public UninstallActivity_ViewBinding(UninstallActivity target, View source) {
    this.target = target;

    target.iv_app_logo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'iv_app_logo'", ImageView.class);
    target.tv_unregister = Utils.findRequiredViewAsType(source, R.id.tv_unregister, "field 'tv_unregister'", TextView.class);
  }

  @Override
  public void unbind() {
    UninstallActivity target = this.target;
    // Calling unbind twice on one binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_app_logo = null;
    target.tv_unregister = null;
  }
}
