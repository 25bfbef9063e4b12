/*
 * Butter Knife binding for ChooseDepAty: the constructors look up the two @BindView views in the
 * given root, or in the activity's decor view by default, and assign them to the activity's
 * fields. unbind nulls those fields, throws if called a second time, then lets the base binding
 * clear its own fields.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;

public class ChooseDepAty_ViewBinding extends BaseCommAty_ViewBinding {
  private ChooseDepAty target;

  public ChooseDepAty_ViewBinding(ChooseDepAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseDepAty_ViewBinding(ChooseDepAty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.id_dept_linear, "field 'mLinearContent'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reloadBtn, "field 'reloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseDepAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind reaches the IllegalStateException above.
    this.target = null;

    target.mLinearContent = null;
    target.reloadBtn = null;

    super.unbind();
  }
}
