/*
 * Finds the meeting-room booking list screen's list, its empty-state layout and two header texts
 * in the source view, and writes them into the activity's fields. Nothing here reacts to clicks,
 * so only the activity reference has to be kept for unbind.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Binds BoardroomOrderListActivity's list, empty view and header texts by id; unbind releases them
 * and may be called only once.
 */
public class BoardroomOrderListActivity_ViewBinding implements Unbinder {
  private BoardroomOrderListActivity target;

  public BoardroomOrderListActivity_ViewBinding(BoardroomOrderListActivity target) {
    // With no source given, the window's decor view is searched, which contains every view of the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public BoardroomOrderListActivity_ViewBinding(BoardroomOrderListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.v_empty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'v_empty'", LinearLayout.class);
    target.hysmcTv = Utils.findRequiredViewAsType(source, R.id.hysmcTv, "field 'hysmcTv'", TextView.class);
    target.fbrqTv = Utils.findRequiredViewAsType(source, R.id.fbrqTv, "field 'fbrqTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BoardroomOrderListActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.v_empty = null;
    target.hysmcTv = null;
    target.fbrqTv = null;
  }
}
