/*
 * Looks up each view of StaffAccountInfoFoldFragment in the given root view by id and assigns it
 * to the matching field on the fragment, failing if a required view is missing or has the wrong
 * type. All binding happens in the constructor. unbind clears the same fields, drops the target
 * and can succeed only once; a second call throws IllegalStateException.
 */
package com.sytavel.pagemine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.view.EditTextWithDel;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.view.CircleImageView;

/**
 * Holds the fragment from construction until unbind, which is the only place the reference is
 * released.
 */
public class StaffAccountInfoFoldFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private StaffAccountInfoFoldFragment target;

  /**
   * Each lookup uses the layout id and casts to the given class; the quoted text names the field
   * in the error raised when the view is absent.
   */
  public StaffAccountInfoFoldFragment_ViewBinding(StaffAccountInfoFoldFragment target, View source) {
    this.target = target;

    target.root_ll_staff = Utils.findRequiredViewAsType(source, R.id.root_ll_staff, "field 'root_ll_staff'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditTextWithDel.class);
    // Field names don't always follow the ids: tv_tel is bound to the tv_phone view, and
    // tvUsername to an EditTextWithDel with id et_username.
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_tel'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditTextWithDel.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'tvUsername'", EditTextWithDel.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_job_nub = Utils.findRequiredViewAsType(source, R.id.tv_job_nub, "field 'tv_job_nub'", TextView.class);
    target.et_passport_num = Utils.findRequiredViewAsType(source, R.id.et_passport_num, "field 'et_passport_num'", EditTextWithDel.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditTextWithDel.class);
    target.et_live_add = Utils.findRequiredViewAsType(source, R.id.et_live_add, "field 'et_live_add'", EditTextWithDel.class);
    target.tv_ismarry = Utils.findRequiredViewAsType(source, R.id.tv_ismarry, "field 'tv_ismarry'", TextView.class);
    target.tv_phone_sel = Utils.findRequiredViewAsType(source, R.id.tv_phone_sel, "field 'tv_phone_sel'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tv_birth_add = Utils.findRequiredViewAsType(source, R.id.tv_birth_add, "field 'tv_birth_add'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.applyBtn, "field 'applyBtn'", Button.class);
    target.employee_info_layout = Utils.findRequiredViewAsType(source, R.id.employee_info_layout, "field 'employee_info_layout'", LinearLayout.class);
    target.entry_time_tv = Utils.findRequiredViewAsType(source, R.id.entry_time_tv, "field 'entry_time_tv'", TextView.class);
    target.relationship_status_tv = Utils.findRequiredViewAsType(source, R.id.relationship_status_tv, "field 'relationship_status_tv'", TextView.class);
    target.user_rank_tv = Utils.findRequiredViewAsType(source, R.id.user_rank_tv, "field 'user_rank_tv'", TextView.class);
    target.work_date_tv = Utils.findRequiredViewAsType(source, R.id.work_date_tv, "field 'work_date_tv'", TextView.class);
    target.formal_date_tv = Utils.findRequiredViewAsType(source, R.id.formal_date_tv, "field 'formal_date_tv'", TextView.class);
    target.iv_add_contact_person = Utils.findRequiredViewAsType(source, R.id.iv_add_contact_person, "field 'iv_add_contact_person'", ImageView.class);
    // Bound as NoScrollListView, so the layout must declare that exact type under this id.
    target.lv_contact_list = Utils.findRequiredViewAsType(source, R.id.lv_contact_list, "field 'lv_contact_list'", NoScrollListView.class);
    target.ll_staff_num = Utils.findRequiredViewAsType(source, R.id.ll_staff_num, "field 'll_staff_num'", LinearLayout.class);
    target.ll_staff_commit = Utils.findRequiredViewAsType(source, R.id.ll_staff_commit, "field 'll_staff_commit'", LinearLayout.class);
    target.ll_invi_code = Utils.findRequiredViewAsType(source, R.id.ll_invi_code, "field 'll_invi_code'", LinearLayout.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditTextWithDel.class);
    target.ll_auth_phone = Utils.findRequiredViewAsType(source, R.id.ll_auth_phone, "field 'll_auth_phone'", LinearLayout.class);
    target.ll_info_phone = Utils.findRequiredViewAsType(source, R.id.ll_info_phone, "field 'll_info_phone'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so any View type is accepted here.
    target.viewFoot = Utils.findRequiredView(source, R.id.view_foot, "field 'viewFoot'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is reset, so the fields below can still
    // be cleared.
    StaffAccountInfoFoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, which releases the fragment's references
    // to the bound views; a field added to one list must be added to the other.
    target.root_ll_staff = null;
    target.ivHead = null;
    target.et_tel = null;
    target.tv_tel = null;
    target.etEmail = null;
    target.tvUsername = null;
    target.tvAccount = null;
    target.tvUserType = null;
    target.tv_edu = null;
    target.tv_job_nub = null;
    target.et_passport_num = null;
    target.et_car_num = null;
    target.et_live_add = null;
    target.tv_ismarry = null;
    target.tv_phone_sel = null;
    target.tvGender = null;
    target.tv_birth_add = null;
    target.tv_age = null;
    target.tv_birthday = null;
    target.applyBtn = null;
    target.employee_info_layout = null;
    target.entry_time_tv = null;
    target.relationship_status_tv = null;
    target.user_rank_tv = null;
    target.work_date_tv = null;
    target.formal_date_tv = null;
    target.iv_add_contact_person = null;
    target.lv_contact_list = null;
    target.ll_staff_num = null;
    target.ll_staff_commit = null;
    target.ll_invi_code = null;
    target.et_invite_code = null;
    target.ll_auth_phone = null;
    target.ll_info_phone = null;
    target.viewFoot = null;
  }
}
