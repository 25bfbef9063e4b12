/*
 * ButterKnife binding for DeleteConversationActivity: it routes the delete button's clicks to the
 * activity's onClick and removes that listener on unbind.
 */
package com.sytavel.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class DeleteConversationActivity_ViewBinding implements Unbinder {
  private DeleteConversationActivity target;

  private View view7f0a03ad;

  /**
   * Uses the window's decor view as the root in which bound views are looked up.
   */
  public DeleteConversationActivity_ViewBinding(DeleteConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteConversationActivity_ViewBinding(final DeleteConversationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if delete_btn is not found under source, so the layout must define
    // it.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onClick'");
    view7f0a03ad = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteConversationActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
  }
}
