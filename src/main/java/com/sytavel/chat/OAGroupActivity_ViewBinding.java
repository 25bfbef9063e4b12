/*
 * Binds an OAGroupActivity's views and click handlers under a root view, and later releases them.
 * The constructor looks up each required view by id. It keeps the three views that get click
 * listeners so unbind can detach them, and it sends all three clicks to the activity's onClick.
 * unbind may be called at most once.
 */
package com.sytavel.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class OAGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first so that a second unbind call fails instead of
   * touching stale views.
   */
  private OAGroupActivity target;

  private View checkAllView;

  private View backIvView;

  private View rightTvView;

  public OAGroupActivity_ViewBinding(OAGroupActivity target) {
    // Searches from the window's decor view, so the window content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public OAGroupActivity_ViewBinding(final OAGroupActivity target, View source) {
    this.target = target;

    View view;
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    // Fetched as a plain View first because the same view both fills check_all and gets a
    // listener; castView then checks that it is a ViewGroup.
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onClick'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", ViewGroup.class);
    checkAllView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_all_cb = Utils.findRequiredViewAsType(source, R.id.check_all_cb, "field 'check_all_cb'", ImageView.class);
    target.person_lv = Utils.findRequiredViewAsType(source, R.id.person_lv, "field 'person_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OAGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword_et = null;
    target.check_all = null;
    target.check_all_cb = null;
    target.person_lv = null;

    // back_iv and right_tv have no target field here, so these stored references are the only way
    // to reach their listeners again.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
