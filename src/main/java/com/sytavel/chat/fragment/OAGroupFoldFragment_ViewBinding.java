/*
 * Wires OAGroupFoldFragment's annotated fields and click handler to views found in a given root
 * view. The constructor looks up four views by id into the target's fields and attaches debouncing
 * listeners that forward clicks on check_all, back_iv and right_tv to target.onClick; unbind
 * reverses this. unbind may run once per binding.
 */
package com.sytavel.chat.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class OAGroupFoldFragment_ViewBinding implements Unbinder {
  private OAGroupFoldFragment target;

  /**
   * The three views with click listeners are kept so unbind can detach them.
   */
  private View view2131362472;

  private View view2131365399;

  private View view2131362147;

  public OAGroupFoldFragment_ViewBinding(final OAGroupFoldFragment target, View source) {
    this.target = target;

    View view;
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    // The check_all view is both stored in a field and given a listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onClick'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", ViewGroup.class);
    view2131362472 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_all_cb = Utils.findRequiredViewAsType(source, R.id.check_all_cb, "field 'check_all_cb'", ImageView.class);
    target.person_lv = Utils.findRequiredViewAsType(source, R.id.person_lv, "field 'person_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131365399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OAGroupFoldFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword_et = null;
    target.check_all = null;
    target.check_all_cb = null;
    target.person_lv = null;

    // Listeners are cleared so the views no longer hold the fragment through the anonymous
    // classes.
    view2131362472.setOnClickListener(null);
    view2131362472 = null;
    view2131365399.setOnClickListener(null);
    view2131365399 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
  }
}
