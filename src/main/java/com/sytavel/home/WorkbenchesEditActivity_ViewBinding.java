/*
 * Binds the save button and the container list of the activity into its fields and sends clicks on
 * save to onClick. unbind clears those fields and the listener, and a second unbind call throws.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class WorkbenchesEditActivity_ViewBinding implements Unbinder {
  private WorkbenchesEditActivity target;

  private View saveBtnView;

  public WorkbenchesEditActivity_ViewBinding(WorkbenchesEditActivity target) {
    // The one-argument form uses the window's decor view as the source, so lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WorkbenchesEditActivity_ViewBinding(final WorkbenchesEditActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This list only gets a field, so no view reference is kept for it here.
    target.workbenches_edit_container_rv = Utils.findRequiredViewAsType(source, R.id.workbenches_edit_container_rv, "field 'workbenches_edit_container_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkbenchesEditActivity target = this.target;
    // target being null means unbind already ran, so the call fails instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_btn = null;
    target.workbenches_edit_container_rv = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
