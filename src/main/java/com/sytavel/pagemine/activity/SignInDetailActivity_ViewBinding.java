/*
 * Wires the sign-in detail screen: each view is looked up in the given source by id, cast to the
 * field's type and stored on the activity. The four clickable views also forward taps to the
 * activity. The constructor runs at bind time and unbind at teardown. All taps reach one onClick,
 * so that method must tell the views apart by their ids.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Binds SignInDetailActivity's views and its onClick handler (add photo, back, sign in, history)
 * by id; unbind releases them and may be called only once.
 */
public class SignInDetailActivity_ViewBinding implements Unbinder {
  private SignInDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can remove the listener set on it.
   */
  private View viewIvBack;

  private View viewIvAddphoto;

  private View viewTvQd;

  private View viewTvHistory;

  public SignInDetailActivity_ViewBinding(SignInDetailActivity target) {
    // Searches the window's root view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignInDetailActivity_ViewBinding(final SignInDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with a message naming the field
    // and the method. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing wrapper drops a repeat click that arrives before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addphoto, "field 'ivAddphoto' and method 'onClick'");
    target.ivAddphoto = Utils.castView(view, R.id.iv_addphoto, "field 'ivAddphoto'", ImageView.class);
    viewIvAddphoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound for reading only and get no listener.
    target.mPicGLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicGLayout'", GridLayout.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onClick'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    viewTvQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimedetail = Utils.findRequiredViewAsType(source, R.id.tv_timedetail, "field 'tvTimedetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInDetailActivity target = this.target;
    // Clearing target first makes a second call throw here, before it can touch the
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAddphoto = null;
    target.mPicGLayout = null;
    target.etBz = null;
    target.tvAddress = null;
    target.tvQd = null;
    target.tvTimedetail = null;
    target.tvHistory = null;

    // Removing the listeners means the views no longer hold inner classes that reference the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddphoto.setOnClickListener(null);
    viewIvAddphoto = null;
    viewTvQd.setOnClickListener(null);
    viewTvQd = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
  }
}
