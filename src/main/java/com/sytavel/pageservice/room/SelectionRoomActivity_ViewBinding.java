/*
 * Assigns SelectionRoomActivity's srl, recyclerView and vEmpty by looking up ids under a root
 * view. The one-argument constructor uses the window decor view as that root. If a required view
 * is missing or has the wrong type, ButterKnife throws. unbind() nulls the fields and drops the
 * target.
 */
package com.sytavel.pageservice.room;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Binds SelectionRoomActivity's views. unbind() reverses every assignment made here.
 */
public class SelectionRoomActivity_ViewBinding implements Unbinder {
  private SelectionRoomActivity target;

  public SelectionRoomActivity_ViewBinding(SelectionRoomActivity target) {
    // The decor view holds the layout only after setContentView, so binding has to happen after
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectionRoomActivity_ViewBinding(SelectionRoomActivity target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectionRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() call fails at the check above.
    this.target = null;

    target.srl = null;
    target.recyclerView = null;
    target.vEmpty = null;
  }
}
