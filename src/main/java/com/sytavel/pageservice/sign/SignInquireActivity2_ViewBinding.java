/*
 * Copies views found by id into the fields of a SignInquireActivity2 and later nulls them again,
 * following the ButterKnife Unbinder contract. The one-argument constructor searches the window's
 * decor view, so the activity's layout must already be set. Each lookup throws if its id is absent
 * or the view has the wrong class. unbind may be called only once per binding.
 */
package com.sytavel.pageservice.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.xcalendar.view.XCalendarView;
import com.sytavel.R;
import com.sytavel.view.NoScrollListView;

public class SignInquireActivity2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private SignInquireActivity2 target;

  public SignInquireActivity2_ViewBinding(SignInquireActivity2 target) {
    // The decor view covers the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  public SignInquireActivity2_ViewBinding(SignInquireActivity2 target, View source) {
    this.target = target;

    target.xcv = Utils.findRequiredViewAsType(source, R.id.xcv, "field 'xcv'", XCalendarView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.llNoSign = Utils.findRequiredViewAsType(source, R.id.ll_no_sign, "field 'llNoSign'", LinearLayout.class);
    target.lv_sign_history = Utils.findRequiredViewAsType(source, R.id.lv_sign_history, "field 'lv_sign_history'", NoScrollListView.class);
    target.lv_sign_history2 = Utils.findRequiredViewAsType(source, R.id.lv_sign_history2, "field 'lv_sign_history2'", NoScrollListView.class);
    target.ll_workOn = Utils.findRequiredViewAsType(source, R.id.ll_workOn, "field 'll_workOn'", LinearLayout.class);
    target.ll_workOff = Utils.findRequiredViewAsType(source, R.id.ll_workOff, "field 'll_workOff'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
    // The two divider fields are bound as plain View, so no cast is done.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.iv_workFlag = Utils.findRequiredViewAsType(source, R.id.iv_workFlag, "field 'iv_workFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInquireActivity2 target = this.target;
    // A second unbind call on the same binding fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.xcv = null;
    target.tvSelectDate = null;
    target.tvWorkTime = null;
    target.llNoSign = null;
    target.lv_sign_history = null;
    target.lv_sign_history2 = null;
    target.ll_workOn = null;
    target.ll_workOff = null;
    target.tv_status = null;
    target.tv_status2 = null;
    target.v_line = null;
    target.v_line2 = null;
    target.iv_workFlag = null;
  }
}
