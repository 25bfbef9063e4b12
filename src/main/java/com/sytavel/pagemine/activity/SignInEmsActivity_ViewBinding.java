/*
 * Binds a SignInEmsActivity's fields to views from its layout and routes five views' taps to the
 * activity's single onClick. The constructor searches a source view, by default the window's decor
 * view, and looks up each required id, casts it and stores it on the target. For clickable views
 * it also keeps the View in one of its own fields and attaches a DebouncingOnClickListener. unbind
 * reverses both steps and may run only once; a second call throws IllegalStateException.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sytavel.R;

public class SignInEmsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SignInEmsActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the other four View fields
   * serve the same purpose for their own views.
   */
  private View view7f0a086e;

  private View view7f0a0722;

  private View view7f0a08d3;

  private View view7f0a1454;

  private View view7f0a0723;

  public SignInEmsActivity_ViewBinding(SignInEmsActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignInEmsActivity_ViewBinding(final SignInEmsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted description is only used in that error message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    // For clickable views, lookup and cast are separate steps so the same View object can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a086e = view;
    // Filters taps that come in quick succession, then forwards to the activity's one onClick,
    // which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view7f0a1454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelaPopWindow = Utils.findRequiredViewAsType(source, R.id.id_show_popwindow_rela, "field 'mRelaPopWindow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qd, "field 'ivQd' and method 'onClick'");
    target.ivQd = Utils.castView(view, R.id.iv_qd, "field 'ivQd'", ImageView.class);
    view7f0a08d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQdcs = Utils.findRequiredViewAsType(source, R.id.tv_qdcs, "field 'tvQdcs'", TextView.class);
    target.tvQdtime = Utils.findRequiredViewAsType(source, R.id.tv_qdtime, "field 'tvQdtime'", TextView.class);
    target.tvQdzt = Utils.findRequiredViewAsType(source, R.id.tv_qdzt, "field 'tvQdzt'", TextView.class);
    target.tvQdaddress = Utils.findRequiredViewAsType(source, R.id.tv_qdaddress, "field 'tvQdaddress'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.mTxtWai = Utils.findRequiredViewAsType(source, R.id.id_wai_sign, "field 'mTxtWai'", TextView.class);
    // Only the first two sign photo images get a listener; mImgWai3 and mImgWai4 are bound further
    // down without one, so taps on them never reach onClick.
    view = Utils.findRequiredView(source, R.id.id_sign_pic_img, "field 'mImgWai' and method 'onClick'");
    target.mImgWai = Utils.castView(view, R.id.id_sign_pic_img, "field 'mImgWai'", ImageView.class);
    view7f0a0722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtWaiRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark_sign, "field 'mTxtWaiRemark'", TextView.class);
    target.tvQdtime2 = Utils.findRequiredViewAsType(source, R.id.tv_qdtime2, "field 'tvQdtime2'", TextView.class);
    target.tvQdzt2 = Utils.findRequiredViewAsType(source, R.id.tv_qdzt2, "field 'tvQdzt2'", TextView.class);
    target.tvQdaddress2 = Utils.findRequiredViewAsType(source, R.id.tv_qdaddress2, "field 'tvQdaddress2'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.mTxtWai2 = Utils.findRequiredViewAsType(source, R.id.id_wai_sign2, "field 'mTxtWai2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_sign_pic_img2, "field 'mImgWai2' and method 'onClick'");
    target.mImgWai2 = Utils.castView(view, R.id.id_sign_pic_img2, "field 'mImgWai2'", ImageView.class);
    view7f0a0723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtWaiRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark_sign2, "field 'mTxtWaiRemark2'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.mTxtWai3 = Utils.findRequiredViewAsType(source, R.id.id_wai_sign3, "field 'mTxtWai3'", TextView.class);
    target.mImgWai3 = Utils.findRequiredViewAsType(source, R.id.id_sign_pic_img3, "field 'mImgWai3'", ImageView.class);
    target.mTxtWaiRemark3 = Utils.findRequiredViewAsType(source, R.id.tv_remark_sign3, "field 'mTxtWaiRemark3'", TextView.class);
    target.tvQdtime4 = Utils.findRequiredViewAsType(source, R.id.tv_qdtime4, "field 'tvQdtime4'", TextView.class);
    target.tvQdtime3 = Utils.findRequiredViewAsType(source, R.id.tv_qdtime3, "field 'tvQdtime3'", TextView.class);
    target.tvQdzt3 = Utils.findRequiredViewAsType(source, R.id.tv_qdzt3, "field 'tvQdzt3'", TextView.class);
    target.tvQdzt4 = Utils.findRequiredViewAsType(source, R.id.tv_qdzt4, "field 'tvQdzt4'", TextView.class);
    target.tvQdaddress4 = Utils.findRequiredViewAsType(source, R.id.tv_qdaddress4, "field 'tvQdaddress4'", TextView.class);
    target.tvQdaddress3 = Utils.findRequiredViewAsType(source, R.id.tv_qdaddress3, "field 'tvQdaddress3'", TextView.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.mTxtWai4 = Utils.findRequiredViewAsType(source, R.id.id_wai_sign4, "field 'mTxtWai4'", TextView.class);
    target.mImgWai4 = Utils.findRequiredViewAsType(source, R.id.id_sign_pic_img4, "field 'mImgWai4'", ImageView.class);
    target.mTxtWaiRemark4 = Utils.findRequiredViewAsType(source, R.id.tv_remark_sign4, "field 'mTxtWaiRemark4'", TextView.class);
    target.mTxtRemind = Utils.findRequiredViewAsType(source, R.id.id_sign_remind_txt, "field 'mTxtRemind'", TextView.class);
    target.tv_work_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_work_time_1, "field 'tv_work_time_1'", TextView.class);
    target.tv_work_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_work_time_2, "field 'tv_work_time_2'", TextView.class);
    target.tv_today_date = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'tv_today_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInEmsActivity target = this.target;
    // this.target is cleared before the fields, so any later call to unbind fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled here, so a field added there needs a
    // matching line here or the activity keeps that view.
    target.tvAddress = null;
    target.mMapView = null;
    target.ivBack = null;
    target.tvHistory = null;
    target.mRelaPopWindow = null;
    target.ivQd = null;
    target.tvQd = null;
    target.tvTime = null;
    target.tvQdcs = null;
    target.tvQdtime = null;
    target.tvQdzt = null;
    target.tvQdaddress = null;
    target.ll1 = null;
    target.mTxtWai = null;
    target.mImgWai = null;
    target.mTxtWaiRemark = null;
    target.tvQdtime2 = null;
    target.tvQdzt2 = null;
    target.tvQdaddress2 = null;
    target.ll2 = null;
    target.mTxtWai2 = null;
    target.mImgWai2 = null;
    target.mTxtWaiRemark2 = null;
    target.ll3 = null;
    target.mTxtWai3 = null;
    target.mImgWai3 = null;
    target.mTxtWaiRemark3 = null;
    target.tvQdtime4 = null;
    target.tvQdtime3 = null;
    target.tvQdzt3 = null;
    target.tvQdzt4 = null;
    target.tvQdaddress4 = null;
    target.tvQdaddress3 = null;
    target.ll4 = null;
    target.mTxtWai4 = null;
    target.mImgWai4 = null;
    target.mTxtWaiRemark4 = null;
    target.mTxtRemind = null;
    target.tv_work_time_1 = null;
    target.tv_work_time_2 = null;
    target.tv_today_date = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listeners; then the stored views are released.
    view7f0a086e.setOnClickListener(null);
    view7f0a086e = null;
    view7f0a1454.setOnClickListener(null);
    view7f0a1454 = null;
    view7f0a08d3.setOnClickListener(null);
    view7f0a08d3 = null;
    view7f0a0722.setOnClickListener(null);
    view7f0a0722 = null;
    view7f0a0723.setOnClickListener(null);
    view7f0a0723 = null;
  }
}
