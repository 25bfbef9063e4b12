/*
 * Binds the activity's view fields to a layout by resource id and later clears them. Each field is
 * found with a required lookup, so a missing id or a view of the wrong widget type fails at bind
 * time rather than later. The single-argument constructor searches the activity's window decor
 * view, so the content view must already be set when it runs. The two constructors bind at once,
 * unbind clears the same fields, and unbind may run only once per binding.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodoApprovalActivityV3_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity, and set to null there, which also marks this binding as
   * already cleared.
   */
  private TodoApprovalActivityV3 target;

  public TodoApprovalActivityV3_ViewBinding(TodoApprovalActivityV3 target) {
    // Searches from the decor view, so any view in the window can be found, not only those inside
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public TodoApprovalActivityV3_ViewBinding(TodoApprovalActivityV3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class; the quoted field name is used in that error message.
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.business_name_tl = Utils.findRequiredViewAsType(source, R.id.business_name_tl, "field 'business_name_tl'", TabLayout.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.list_lv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'list_lv'", ListView.class);
    target.v_empty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'v_empty'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_filter_content = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'll_filter_content'", LinearLayout.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.check_all_container = Utils.findRequiredViewAsType(source, R.id.check_all_container, "field 'check_all_container'", LinearLayout.class);
    target.check_all_ll = Utils.findRequiredViewAsType(source, R.id.check_all_ll, "field 'check_all_ll'", LinearLayout.class);
    target.check_box_iv = Utils.findRequiredViewAsType(source, R.id.check_box_iv, "field 'check_box_iv'", ImageView.class);
    target.submit_check_tv = Utils.findRequiredViewAsType(source, R.id.submit_check_tv, "field 'submit_check_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.filter_tip_rv = Utils.findRequiredViewAsType(source, R.id.filter_tip_rv, "field 'filter_tip_rv'", RecyclerView.class);
    // Bound as a plain View with no cast, so the root_layout element may be any view type.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    TodoApprovalActivityV3 target = this.target;
    // A second unbind throws here rather than passing silently, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity even while the fields
    // below are still being reset.
    this.target = null;

    // Every bound field is set back to null so the activity no longer references these views once
    // unbound.
    target.keyword_et = null;
    target.clear_iv = null;
    target.tab_layout = null;
    target.business_name_tl = null;
    target.refresh_srl = null;
    target.list_lv = null;
    target.v_empty = null;
    target.ll_filter = null;
    target.ll_filter_content = null;
    target.tv_reset = null;
    target.tv_done = null;
    target.gridView = null;
    target.check_all_container = null;
    target.check_all_ll = null;
    target.check_box_iv = null;
    target.submit_check_tv = null;
    target.tip_tv = null;
    target.filter_tip_rv = null;
    target.rootLayout = null;
  }
}
