/*
 * Binds the fragment's recycler view, spacer view and tip text to views found in the given root,
 * and clears them on unbind.
 */
package com.sytavel.homev2.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Binds three fields and no click handlers, so unbind only clears the fields.
 */
public class HomeSettingFoldFragment_ViewBinding implements Unbinder {
  private HomeSettingFoldFragment target;

  public HomeSettingFoldFragment_ViewBinding(HomeSettingFoldFragment target, View source) {
    this.target = target;

    target.home_setting_rv = Utils.findRequiredViewAsType(source, R.id.home_setting_rv, "field 'home_setting_rv'", RecyclerView.class);
    // space_view is looked up as a plain View, so the lookup only checks that the view exists.
    target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSettingFoldFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_setting_rv = null;
    target.space_view = null;
    target.tip_tv = null;
  }
}
