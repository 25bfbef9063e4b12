/*
 * Binds AboutActivity's seven annotated view fields to views found by id, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * any root. Each lookup fails if the id is missing or the view has a different type. unbind nulls
 * its target first, so a second call throws IllegalStateException.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.llServiceTerm = Utils.findRequiredViewAsType(source, R.id.ll_service_term, "field 'llServiceTerm'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.iv_app_logo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'iv_app_logo'", ImageView.class);
    target.tvVersionStatus = Utils.findRequiredViewAsType(source, R.id.tv_version_status, "field 'tvVersionStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.rlVersion = null;
    target.llServiceTerm = null;
    target.llPrivacyPolicy = null;
    target.tvVersion = null;
    target.iv_app_logo = null;
    target.tvVersionStatus = null;
  }
}
