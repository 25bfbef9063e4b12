/*
 * Assigns ChangeThemeActivity's two checkbox fields from views looked up by id. The one-argument
 * constructor searches the activity's decor view, and unbind sets both fields to null and throws
 * IllegalStateException if it is called again.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class ChangeThemeActivity_ViewBinding implements Unbinder {
  private ChangeThemeActivity target;

  public ChangeThemeActivity_ViewBinding(ChangeThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeThemeActivity_ViewBinding(ChangeThemeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a CheckBox, and the
    // quoted text names the field in that error.
    target.cb_or = Utils.findRequiredViewAsType(source, R.id.cb_or, "field 'cb_or'", CheckBox.class);
    target.cb_blue = Utils.findRequiredViewAsType(source, R.id.cb_blue, "field 'cb_blue'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChangeThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_or = null;
    target.cb_blue = null;
  }
}
