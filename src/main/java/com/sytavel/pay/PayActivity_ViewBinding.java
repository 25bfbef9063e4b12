/*
 * ButterKnife view binding for PayActivity: the constructor finds each required view by id under a
 * root view and writes it into the matching PayActivity field. unbind sets every one of those
 * fields back to null and drops its reference to the activity. The constructor must run before
 * PayActivity reads these fields, and unbind may be called only once per binding.
 */
package com.sytavel.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Passes the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class;
   * the quoted field name appears in that error message.
   */
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The field names here must match PayActivity's fields exactly, including ll_wxpay and
    // ll_yunpay, which use a different naming style from the others.
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.ll_wxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'll_wxpay'", LinearLayout.class);
    target.ll_yunpay = Utils.findRequiredViewAsType(source, R.id.ll_yunpay, "field 'll_yunpay'", LinearLayout.class);
    target.tvPayNum1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_num1, "field 'tvPayNum1'", TextView.class);
    target.llPayPage = Utils.findRequiredViewAsType(source, R.id.ll_pay_page, "field 'llPayPage'", LinearLayout.class);
    target.llNoPayPage = Utils.findRequiredViewAsType(source, R.id.ll_no_pay_page, "field 'llNoPayPage'", LinearLayout.class);
    target.llPayJumpPage = Utils.findRequiredViewAsType(source, R.id.ll_pay_jump_page, "field 'llPayJumpPage'", LinearLayout.class);
    target.ivPayPic = Utils.findRequiredViewAsType(source, R.id.iv_pay_pic, "field 'ivPayPic'", ImageView.class);
    target.llPayConfirmPage = Utils.findRequiredViewAsType(source, R.id.ll_pay_confirm_page, "field 'llPayConfirmPage'", LinearLayout.class);
    target.tvPayNum2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_num2, "field 'tvPayNum2'", TextView.class);
    target.llPaySuccessPage = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_page, "field 'llPaySuccessPage'", LinearLayout.class);
    target.llPayFailPage = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail_page, "field 'llPayFailPage'", LinearLayout.class);
    target.rlPayTransitionRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_transition_root, "field 'rlPayTransitionRoot'", RelativeLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvWhaitTips = Utils.findRequiredViewAsType(source, R.id.tv_whait_tips, "field 'tvWhaitTips'", TextView.class);
    target.tvPayLaveTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_lave_time, "field 'tvPayLaveTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvCheckOrder = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
    target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so it no longer holds the activity
    // even though the fields are nulled through the local copy.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so an added binding needs a matching
    // line in both places.
    target.llAlipay = null;
    target.ll_wxpay = null;
    target.ll_yunpay = null;
    target.tvPayNum1 = null;
    target.llPayPage = null;
    target.llNoPayPage = null;
    target.llPayJumpPage = null;
    target.ivPayPic = null;
    target.llPayConfirmPage = null;
    target.tvPayNum2 = null;
    target.llPaySuccessPage = null;
    target.llPayFailPage = null;
    target.rlPayTransitionRoot = null;
    target.tvBack = null;
    target.tvWhaitTips = null;
    target.tvPayLaveTime = null;
    target.tvPayType = null;
    target.tvRepay = null;
    target.tvFinish = null;
    target.tvCheckOrder = null;
    target.tvGoHome = null;
  }
}
