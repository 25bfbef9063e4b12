/*
 * Binds the emergency order execution screen's views to fields of EmergencyOrderExecuteActivity
 * and routes clicks on four views to its onClick method. Creating an instance does all the lookups
 * at once, and they fail if the layout lacks any listed id. unbind() reverses this by nulling the
 * activity's fields and removing the click listeners, and it may run only once. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * binding.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.sytavel.R;

public class EmergencyOrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind(), and that null marks the bindings
   * as cleared.
   */
  private EmergencyOrderExecuteActivity target;

  /**
   * Views with click listeners are kept here because unbind() must detach their listeners, and the
   * scan-code image has no field on the activity to reach it through.
   */
  private View ivBackView;
  private View tvOkView;
  private View idScanCodeImgView;
  private View idChooseShebeiRelaView;

  public EmergencyOrderExecuteActivity_ViewBinding(EmergencyOrderExecuteActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyOrderExecuteActivity_ViewBinding(final EmergencyOrderExecuteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view is not of the given class, so a layout change shows up at bind time rather than as
    // a later null.
    target.tvWorkname = Utils.findRequiredViewAsType(source, R.id.tv_workname, "field 'tvWorkname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mLiearShow = Utils.findRequiredViewAsType(source, R.id.id_show_linear, "field 'mLiearShow'", LinearLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_shebei_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtNick = Utils.findRequiredViewAsType(source, R.id.id_shebei_nick_txt, "field 'mTxtNick'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.id_order_switbtn, "field 'mSwitchBtn'", SwitchButton.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.id_shebei_type_txt, "field 'mTxtType'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.showPicRr = Utils.findRequiredViewAsType(source, R.id.show_pic_rr, "field 'showPicRr'", RelativeLayout.class);
    target.mPicGLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicGLayout'", GridLayout.class);
    // One lookup serves both the field and the click handler; castView then checks the same view
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; no activity field receives this view, so it is reachable
    // only through idScanCodeImgView.
    view = Utils.findRequiredView(source, R.id.id_scan_code_img, "method 'onClick'");
    idScanCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ; the view is a RelativeLayout even though the field is
    // named like a LinearLayout.
    view = Utils.findRequiredView(source, R.id.id_choose_shebei_rela, "field 'mLiearType' and method 'onClick'");
    target.mLiearType = Utils.castView(view, R.id.id_choose_shebei_rela, "field 'mLiearType'", RelativeLayout.class);
    idChooseShebeiRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyOrderExecuteActivity target = this.target;
    // Makes a second unbind() fail loudly instead of running again on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkname = null;
    target.tvTime = null;
    target.mLiearShow = null;
    target.mTxtName = null;
    target.mTxtNick = null;
    target.mSwitchBtn = null;
    target.mLiearType = null;
    target.mTxtType = null;
    target.line = null;
    target.etBz = null;
    target.showPicRr = null;
    target.ivBack = null;
    target.tvOk = null;
    target.mPicGLayout = null;

    // Each anonymous listener holds the activity, so clearing it stops the views from keeping the
    // activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    idScanCodeImgView.setOnClickListener(null);
    idScanCodeImgView = null;
    idChooseShebeiRelaView.setOnClickListener(null);
    idChooseShebeiRelaView = null;
  }
}
