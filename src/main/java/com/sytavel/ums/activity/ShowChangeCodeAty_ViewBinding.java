/*
 * Connects ShowChangeCodeAty's four code text views to the layout: after the base class binds its
 * own views, each field is looked up by id in the source view, and unbind clears them before
 * releasing the base bindings.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;

public class ShowChangeCodeAty_ViewBinding extends BaseCommAty_ViewBinding {
  private ShowChangeCodeAty target;

  public ShowChangeCodeAty_ViewBinding(ShowChangeCodeAty target) {
    // Uses the activity window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ShowChangeCodeAty_ViewBinding(ShowChangeCodeAty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, naming
    // the field in the message.
    target.mTxtNum1 = Utils.findRequiredViewAsType(source, R.id.id_num_1_txt, "field 'mTxtNum1'", TextView.class);
    target.mTxtNum2 = Utils.findRequiredViewAsType(source, R.id.id_num_2_txt, "field 'mTxtNum2'", TextView.class);
    target.mTxtNum3 = Utils.findRequiredViewAsType(source, R.id.id_num_3_txt, "field 'mTxtNum3'", TextView.class);
    target.mTxtNum4 = Utils.findRequiredViewAsType(source, R.id.id_num_4_txt, "field 'mTxtNum4'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowChangeCodeAty target = this.target;
    // A second unbind fails, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNum1 = null;
    target.mTxtNum2 = null;
    target.mTxtNum3 = null;
    target.mTxtNum4 = null;

    super.unbind();
  }
}
