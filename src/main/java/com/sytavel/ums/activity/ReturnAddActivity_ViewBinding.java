/*
 * ButterKnife view binding for ReturnAddActivity. After the base binding runs, it looks up four
 * views under the given root: the date label, the content field, the visitor-name field and the
 * tag flow layout. It assigns each to the activity's field of the same name. unbind nulls those
 * fields and then releases the base binding, and it refuses to run a second time.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.TagFlowLayout;

public class ReturnAddActivity_ViewBinding extends BaseCommAty_ViewBinding {
  private ReturnAddActivity target;

  public ReturnAddActivity_ViewBinding(ReturnAddActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnAddActivity_ViewBinding(ReturnAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delaytime, "field 'tvDelayTime'", TextView.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.etBackName = Utils.findRequiredViewAsType(source, R.id.et_back_name, "field 'etBackName'", EditText.class);
    // The layout must hold a TagFlowLayout with this id, or the binding fails while the activity
    // is being set up.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ReturnAddActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelayTime = null;
    target.etBz = null;
    target.etBackName = null;
    target.idFlowlayout = null;

    // The base binding is released after this class's four fields are cleared.
    super.unbind();
  }
}
