/*
 * Binds the three title-bar views of a BaseAty1 into its fields when the binding is constructed,
 * and clears them on unbind. Each binding may be unbound only once.
 */
package com.sytavel.ums.offline.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class BaseAty1_ViewBinding implements Unbinder {
  private BaseAty1 target;

  public BaseAty1_ViewBinding(BaseAty1 target) {
    // Uses the activity window's decor view as the search root, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseAty1_ViewBinding(BaseAty1 target, View source) {
    this.target = target;

    target.mTitleBarBackTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_back_txt, "field 'mTitleBarBackTxt'", Button.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.id_titlebar_right_txt, "field 'mTxtRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAty1 target = this.target;
    // The check runs before anything is cleared, so a second unbind fails here. The target is then
    // dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarBackTxt = null;
    target.mTitleTxt = null;
    target.mTxtRight = null;
  }
}
