/*
 * Looks up HomeSettingActivity's spacer, tip text and list by id from a root view, or from the
 * window's decor view, and assigns them to its fields. There are no click listeners, so only
 * target is kept. unbind nulls the three fields and throws if called again.
 */
package com.sytavel.homev2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class HomeSettingActivity_ViewBinding implements Unbinder {
  private HomeSettingActivity target;

  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSettingActivity_ViewBinding(HomeSettingActivity target, View source) {
    this.target = target;

    // space_view is a plain View, so it is assigned without a typed cast.
    target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.home_setting_rv = Utils.findRequiredViewAsType(source, R.id.home_setting_rv, "field 'home_setting_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space_view = null;
    target.tip_tv = null;
    target.home_setting_rv = null;
  }
}
