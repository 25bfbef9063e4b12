/*
 * Connects the six annotated view fields of OfficePeopleInfoActivity to views found by id, and
 * releases them again. The one-argument constructor searches the activity window's decor view.
 * Each lookup throws an exception naming the field if the id is missing or the view has another
 * type. unbind clears every field and may run only once.
 */
package com.sytavel.pageoffice.people;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.elvivia.lib_comgrids.view.CircleImageView;

public class OfficePeopleInfoActivity_ViewBinding implements Unbinder {
  private OfficePeopleInfoActivity target;

  public OfficePeopleInfoActivity_ViewBinding(OfficePeopleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficePeopleInfoActivity_ViewBinding(OfficePeopleInfoActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.tablayoutTitle = Utils.findRequiredViewAsType(source, R.id.tablayout_title, "field 'tablayoutTitle'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OfficePeopleInfoActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views of its layout.
    target.backImg = null;
    target.iconImg = null;
    target.userNameTv = null;
    target.companyNameTv = null;
    target.tablayoutTitle = null;
    target.vpContainer = null;
  }
}
