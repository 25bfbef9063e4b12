package com.sytavel.ems.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;
import com.kyleduo.switchbutton.SwitchButton;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.view.NoScrollListView;

public class AroundMapTask3Aty_ViewBinding extends BaseCommAty_ViewBinding {
  private AroundMapTask3Aty target;

  public AroundMapTask3Aty_ViewBinding(AroundMapTask3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AroundMapTask3Aty_ViewBinding(AroundMapTask3Aty target, View source) {
    super(target, source);

    this.target = target;

    target.mTxtTaskTitle = Utils.findRequiredViewAsType(source, R.id.id_task_title_txt, "field 'mTxtTaskTitle'", TextView.class);
    target.mTxtTaskNum = Utils.findRequiredViewAsType(source, R.id.id_task_num_txt, "field 'mTxtTaskNum'", TextView.class);
    target.mTxtTaskContent = Utils.findRequiredViewAsType(source, R.id.id_task_content_txt, "field 'mTxtTaskContent'", TextView.class);
    target.mTxtTaskPlace = Utils.findRequiredViewAsType(source, R.id.id_task_place_txt, "field 'mTxtTaskPlace'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.id_task_push_switch, "field 'mSwitchBtn'", SwitchButton.class);
    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.id_save_txt, "field 'mTxtSave'", TextView.class);
    target.mTxtSaveExit = Utils.findRequiredViewAsType(source, R.id.id_save_exit_txt, "field 'mTxtSaveExit'", TextView.class);
    target.mTxtTaskTime = Utils.findRequiredViewAsType(source, R.id.id_task_time_txt, "field 'mTxtTaskTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'webView'", MyProgressWebView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.sv_scroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'sv_scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AroundMapTask3Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTaskTitle = null;
    target.mTxtTaskNum = null;
    target.mTxtTaskContent = null;
    target.mTxtTaskPlace = null;
    target.mSwitchBtn = null;
    target.mTxtSave = null;
    target.mTxtSaveExit = null;
    target.mTxtTaskTime = null;
    target.webView = null;
    target.linearLayout = null;
    target.btnAdd = null;
    target.lv = null;
    target.sv_scroll = null;

    super.unbind();
  }
}
