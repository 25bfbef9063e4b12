/*
 * Binds four views of the fragment into its fields by id and sends clicks on check_all, back_iv
 * and right_tv to the fragment's onClick. Each clicked view is kept so unbind can detach its
 * listener. The source view must hold every listed id. unbind clears the fields and listeners, and
 * a second call throws.
 */
package com.sytavel.chat.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

public class OAGroupInvestFoldFragment_ViewBinding implements Unbinder {
  private OAGroupInvestFoldFragment target;

  private View view446787d0;

  private View viewb40a169c;

  private View view40d79450;

  public OAGroupInvestFoldFragment_ViewBinding(final OAGroupInvestFoldFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field or method in that error.
    target.person_lv = Utils.findRequiredViewAsType(source, R.id.person_lv, "field 'person_lv'", ListView.class);
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onClick'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", ViewGroup.class);
    view40d79450 = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_all_cb = Utils.findRequiredViewAsType(source, R.id.check_all_cb, "field 'check_all_cb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view446787d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    viewb40a169c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OAGroupInvestFoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.person_lv = null;
    target.keyword_et = null;
    target.check_all = null;
    target.check_all_cb = null;

    view446787d0.setOnClickListener(null);
    view446787d0 = null;
    viewb40a169c.setOnClickListener(null);
    viewb40a169c = null;
    view40d79450.setOnClickListener(null);
    view40d79450 = null;
  }
}
