/*
 * Connects the check-house add-question screen's views to fields on the activity and sends clicks
 * on its three images and two buttons to one handler. The constructor looks up each view by id
 * with Butterknife, casts it to the field's type and stores it in the activity. The five clickable
 * views also get a listener, and each listener calls the activity's onViewClicked with the clicked
 * view. Those views are kept here as well, so that unbind can clear the activity's fields, detach
 * every listener and drop its own references.
 */
package com.sytavel.pagemine.checkhouse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class CheckHouseAddQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CheckHouseAddQuestionActivity target;

  /**
   * This field and the four below hold the clickable views so unbind can still reach them after
   * the activity's fields are set to null.
   */
  private View clickedImg1;

  private View clickedImg2;

  private View clickedImg3;

  private View clickedSaveBtn;

  private View clickedConfirmBtn;

  public CheckHouseAddQuestionActivity_ViewBinding(CheckHouseAddQuestionActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckHouseAddQuestionActivity_ViewBinding(final CheckHouseAddQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first because the same instance both fills the field and receives the
    // listener; the lookup fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    clickedImg1 = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this one method, which must tell the views apart by the View it
        // is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    clickedImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    clickedImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    clickedSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    clickedConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckHouseAddQuestionActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.edit = null;
    target.saveBtn = null;
    target.confirmBtn = null;
    target.rootView = null;

    // Each anonymous listener captures the activity, so it is removed from the view before the
    // reference is dropped.
    clickedImg1.setOnClickListener(null);
    clickedImg1 = null;
    clickedImg2.setOnClickListener(null);
    clickedImg2 = null;
    clickedImg3.setOnClickListener(null);
    clickedImg3 = null;
    clickedSaveBtn.setOnClickListener(null);
    clickedSaveBtn = null;
    clickedConfirmBtn.setOnClickListener(null);
    clickedConfirmBtn = null;
  }
}
