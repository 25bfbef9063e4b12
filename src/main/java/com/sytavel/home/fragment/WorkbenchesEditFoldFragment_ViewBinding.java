/*
 * Butter Knife view binding for WorkbenchesEditFoldFragment: the constructor finds the save button
 * and the container RecyclerView in the inflated view and assigns them to the fragment's fields.
 * It also sends save-button clicks to the fragment's onClick through a debouncing listener, and
 * unbind undoes all of this.
 */
package com.sytavel.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class WorkbenchesEditFoldFragment_ViewBinding implements Unbinder {
  private WorkbenchesEditFoldFragment target;

  private View saveBtnView;

  public WorkbenchesEditFoldFragment_ViewBinding(final WorkbenchesEditFoldFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    saveBtnView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not start two
    // save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workbenches_edit_container_rv = Utils.findRequiredViewAsType(source, R.id.workbenches_edit_container_rv, "field 'workbenches_edit_container_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkbenchesEditFoldFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_btn = null;
    target.workbenches_edit_container_rv = null;

    // Removing the listener drops the view's reference back to the fragment.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
