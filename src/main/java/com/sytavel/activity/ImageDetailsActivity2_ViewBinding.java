/*
 * Connects ImageDetailsActivity2's views to its fields. The constructor looks up the back button,
 * loading image and toolbar in the given root (the window's decor view by default) and stores them
 * on the target. It also wires the back button's click to onViewClicked through a debouncing
 * listener. unbind clears those fields and the click listener.
 */
package com.sytavel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class ImageDetailsActivity2_ViewBinding implements Unbinder {
  private ImageDetailsActivity2 target;

  private View ivBackClickView;

  public ImageDetailsActivity2_ViewBinding(ImageDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailsActivity2_ViewBinding(final ImageDetailsActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing, so a layout that
    // lacks any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImageDetailsActivity2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLoading = null;
    target.toolbar = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
