package com.sytavel.ems.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;
import com.kyleduo.switchbutton.SwitchButton;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.view.NoScrollListView;

public class AroundMapTask3Aty_ViewBinding extends BaseCommAty_ViewBinding {
  private AroundMapTask3Aty target;
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  public AroundMapTask3Aty_ViewBinding(AroundMapTask3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AroundMapTask3Aty_ViewBinding(final AroundMapTask3Aty target, View source) {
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
    // @OnClick(id_task_next_txt, id_save_txt, id_save_exit_txt, btn_add): each view calls target.onClick, which tells them apart by id.
    View view;
    view = Utils.findRequiredView(source, R.id.id_task_next_txt, "method 'onClick'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_save_txt, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_save_exit_txt, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}
