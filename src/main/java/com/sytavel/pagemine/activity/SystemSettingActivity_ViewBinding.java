/*
 * Connects the four view fields of SystemSettingActivity to their ids in the layout and clears
 * them again when unbind is called.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.view.NoScrollListView;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must be present in source with the stated class, or the lookup throws
   * IllegalStateException naming the field.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
    this.target = target;

    target.account_lv = Utils.findRequiredViewAsType(source, R.id.account_lv, "field 'account_lv'", NoScrollListView.class);
    target.main_account_tv = Utils.findRequiredViewAsType(source, R.id.main_account_tv, "field 'main_account_tv'", TextView.class);
    target.enterprise_switch_ll = Utils.findRequiredViewAsType(source, R.id.enterprise_switch_ll, "field 'enterprise_switch_ll'", LinearLayout.class);
    target.enterprise_lv = Utils.findRequiredViewAsType(source, R.id.enterprise_lv, "field 'enterprise_lv'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind throws. The target reference is released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_lv = null;
    target.main_account_tv = null;
    target.enterprise_switch_ll = null;
    target.enterprise_lv = null;
  }
}
