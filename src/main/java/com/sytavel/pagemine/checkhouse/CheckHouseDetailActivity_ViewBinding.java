/*
 * Finds each required view of the check-house detail screen inside a source view and writes it
 * into the activity's fields. Taps on the confirm button go through a debouncing listener to the
 * activity's onViewClicked. The one-argument constructor uses the activity's window decor view as
 * the source. The binding holds the activity and the confirm button view for later: unbind nulls
 * every field it set and detaches the listener.
 */
package com.sytavel.pagemine.checkhouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.view.NoScrollListView;

/**
 * Binds CheckHouseDetailActivity's views and its confirm button handler by id; unbind releases them
 * and may be called only once.
 */
public class CheckHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what a second unbind call detects.
   */
  private CheckHouseDetailActivity target;

  /**
   * Kept in its own field because unbind nulls target.confirmBtn but must still remove the click
   * listener from this same view.
   */
  private View viewConfirmBtn;

  public CheckHouseDetailActivity_ViewBinding(CheckHouseDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CheckHouseDetailActivity_ViewBinding(final CheckHouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.sizeTv, "field 'sizeTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.totalNumTv, "field 'totalNumTv'", TextView.class);
    target.dealNumTv = Utils.findRequiredViewAsType(source, R.id.dealNumTv, "field 'dealNumTv'", TextView.class);
    target.remainNumTv = Utils.findRequiredViewAsType(source, R.id.remainNumTv, "field 'remainNumTv'", TextView.class);
    target.completeImg = Utils.findRequiredViewAsType(source, R.id.completeImg, "field 'completeImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    // Fetched as a plain View first so one reference can be cast into the field, stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    viewConfirmBtn = view;
    // The debouncing listener ignores a further tap that comes before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity can tell which view was clicked.
        target.onViewClicked(p0);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckHouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.img = null;
    target.nameTv = null;
    target.sizeTv = null;
    target.totalNumTv = null;
    target.dealNumTv = null;
    target.remainNumTv = null;
    target.completeImg = null;
    target.statusTv = null;
    target.listView = null;
    target.confirmBtn = null;
    target.dateTv = null;
    target.ll_number = null;

    // Removing the listener drops the anonymous class, which holds the final target captured by
    // the constructor.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
