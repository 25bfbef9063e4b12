/*
 * Binds four views of FoldGroupActivity's layout to its fields and routes clicks on add_iv to the
 * activity's onClick. The add_iv view is kept in view70303ca2 so that unbind can remove its
 * listener, since the activity has no field for it.
 */
package com.sytavel.home;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FoldGroupActivity_ViewBinding implements Unbinder {
  private FoldGroupActivity target;

  private View view70303ca2;

  public FoldGroupActivity_ViewBinding(FoldGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoldGroupActivity_ViewBinding(final FoldGroupActivity target, View source) {
    this.target = target;

    View view;
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.un_fixed_module_rv = Utils.findRequiredViewAsType(source, R.id.un_fixed_module_rv, "field 'un_fixed_module_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onClick'");
    view70303ca2 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoldGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear_iv = null;
    target.keyword_et = null;
    target.srl = null;
    target.un_fixed_module_rv = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding; a second unbind throws before reaching this point.
    view70303ca2.setOnClickListener(null);
    view70303ca2 = null;
  }
}
