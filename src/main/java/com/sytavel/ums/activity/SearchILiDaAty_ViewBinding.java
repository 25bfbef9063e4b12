/*
 * Binds the views of SearchILiDaAty's layout to its fields and sends clicks on four of those views
 * to its onClick method, using ButterKnife's runtime helpers. The constructor looks up every view
 * and attaches the click listeners. unbind undoes that work, and only one unbind call is allowed
 * per binding. The base binding handles its own fields: it binds them before this class does, and
 * unbinds them after this class clears its own.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.TagFlowLayout;

public class SearchILiDaAty_ViewBinding extends BaseCommAty_ViewBinding {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and a null value tells a second
   * unbind that the bindings are already cleared.
   */
  private SearchILiDaAty target;

  /**
   * These four click views are kept only so unbind can detach their listeners later.
   */
  private View startTimeClickView;
  private View endTimeClickView;
  private View orderResetClickView;
  private View orderFinishClickView;

  public SearchILiDaAty_ViewBinding(SearchILiDaAty target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchILiDaAty_ViewBinding(final SearchILiDaAty target, View source) {
    // The base binding runs first, so its fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_search_title_edit, "field 'mEditTitle'", EditText.class);
    View view;
    // The description string is used only in the error that is raised if the id is missing from
    // the layout; the same view becomes both the field and a click source.
    view = Utils.findRequiredView(source, R.id.id_start_time_txt, "field 'mTxtStartTime' and method 'onClick'");
    target.mTxtStartTime = Utils.castView(view, R.id.id_start_time_txt, "field 'mTxtStartTime'", TextView.class);
    startTimeClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_end_time_txt, "field 'mTxtEndTime' and method 'onClick'");
    target.mTxtEndTime = Utils.castView(view, R.id.id_end_time_txt, "field 'mTxtEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinear1 = Utils.findRequiredViewAsType(source, R.id.id_type_linear_1, "field 'mLinear1'", LinearLayout.class);
    target.mTxtType1 = Utils.findRequiredViewAsType(source, R.id.id_type_txt_1, "field 'mTxtType1'", TextView.class);
    target.mTag1 = Utils.findRequiredViewAsType(source, R.id.id_type_tag_1, "field 'mTag1'", TagFlowLayout.class);
    target.mLinear2 = Utils.findRequiredViewAsType(source, R.id.id_type_linear_2, "field 'mLinear2'", LinearLayout.class);
    target.mTxtType2 = Utils.findRequiredViewAsType(source, R.id.id_type_txt_2, "field 'mTxtType2'", TextView.class);
    target.mTag2 = Utils.findRequiredViewAsType(source, R.id.id_type_tag_2, "field 'mTag2'", TagFlowLayout.class);
    // The reset and finish views only forward clicks; they are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_order_reset_txt, "method 'onClick'");
    orderResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_finish_txt, "method 'onClick'");
    orderFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchILiDaAty target = this.target;
    // A second call throws instead of trying to clear views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTitle = null;
    target.mTxtStartTime = null;
    target.mTxtEndTime = null;
    target.mLinear1 = null;
    target.mTxtType1 = null;
    target.mTag1 = null;
    target.mLinear2 = null;
    target.mTxtType2 = null;
    target.mTag2 = null;

    // Detaching the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    orderResetClickView.setOnClickListener(null);
    orderResetClickView = null;
    orderFinishClickView.setOnClickListener(null);
    orderFinishClickView = null;

    // The base class clears its own fields last, the reverse of the binding order.
    super.unbind();
  }
}
