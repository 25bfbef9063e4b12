/*
 * Connects OAGroupInvestActivity's annotated fields and its onClick handler to views under a given
 * root, and undoes that in unbind. The constructor fills keyword_et, check_all, check_all_cb and
 * person_lv. It wires check_all, back_iv and right_tv to onClick and keeps those three views so
 * their listeners can be removed later.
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

public class OAGroupInvestActivity_ViewBinding implements Unbinder {
  private OAGroupInvestActivity target;

  private View checkAllView;

  private View backIvView;

  private View rightTvView;

  public OAGroupInvestActivity_ViewBinding(OAGroupInvestActivity target) {
    // Binding from the activity alone searches its decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OAGroupInvestActivity_ViewBinding(final OAGroupInvestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id,
    // so the layout and the activity must stay in step.
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onClick'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", ViewGroup.class);
    checkAllView = view;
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
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so one double tap can't run the back logic twice.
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
    OAGroupInvestActivity target = this.target;
    // Guards against a repeated unbind; target is nulled before the fields are cleared, so a
    // second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword_et = null;
    target.check_all = null;
    target.check_all_cb = null;
    target.person_lv = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
