/*
 * Assigns eight SupplierDetailActivity view fields by looking up ids under a root view, which is
 * the window decor view when the one-argument constructor is used. If any required view is missing
 * or is not the named type, ButterKnife throws and includes the field description in its message.
 * unbind() nulls every one of those fields and drops the target, so any later unbind() throws
 * IllegalStateException.
 */
package com.sytavel.pageservice.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Binds SupplierDetailActivity's views. unbind() reverses every assignment made here.
 */
public class SupplierDetailActivity_ViewBinding implements Unbinder {
  private SupplierDetailActivity target;

  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // This reads the decor view, so call it only after setContentView; before that, the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
    this.target = target;

    target.ivSupplierPic = Utils.findRequiredViewAsType(source, R.id.iv_supplier_pic, "field 'ivSupplierPic'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyIntro = Utils.findRequiredViewAsType(source, R.id.tv_company_intro, "field 'tvCompanyIntro'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    // ivFeatured is looked up as a LinearLayout, so the activity's field must be a LinearLayout or
    // one of its supertypes.
    target.ivFeatured = Utils.findRequiredViewAsType(source, R.id.iv_featured, "field 'ivFeatured'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SupplierDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so the activity's fields end up cleared even though
    // the binding cannot be reused.
    this.target = null;

    target.ivSupplierPic = null;
    target.tvCompanyName = null;
    target.tvCompanyIntro = null;
    target.tvContacts = null;
    target.tvPhoneNum = null;
    target.ivPhone = null;
    target.tvProduct = null;
    target.ivFeatured = null;
  }
}
