/*
 * Finds the views of BaseCommFrg's refresh-status, failure and GIF areas inside a source view and
 * stores them in the fragment's fields, using Butter Knife's Utils, which fail when a required id
 * is absent. The failure layout also gets a click listener that forwards to the fragment's
 * onClick. unbind reverses this by clearing every field, removing that listener and dropping the
 * target, so one binding lasts from construction to a single unbind.
 */
package com.sytavel.ums.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyGifView;

public class BaseCommFrg_ViewBinding implements Unbinder {
  private BaseCommFrg target;

  /**
   * Kept only so unbind can remove the click listener set on the failure layout.
   */
  private View view2131296726;

  public BaseCommFrg_ViewBinding(final BaseCommFrg target, View source) {
    this.target = target;

    View view;
    target.mRefreshErrorLL = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'", RelativeLayout.class);
    target.mTxtRefreshError = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'onClick'");
    target.mErrorNetOrData = view;
    view2131296726 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps on
    // the failure layout reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_img, "field 'mImgError'", ImageView.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_txt, "field 'mTxtError'", TextView.class);
    target.mShowGifView = Utils.findRequiredViewAsType(source, R.id.id_show_gif, "field 'mShowGifView'", RelativeLayout.class);
    target.myGifView = Utils.findRequiredViewAsType(source, R.id.id_gif_view, "field 'myGifView'", MyGifView.class);
  }

  @Override
  public void unbind() {
    BaseCommFrg target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshErrorLL = null;
    target.mTxtRefreshError = null;
    target.mErrorNetOrData = null;
    target.mImgError = null;
    target.mTxtError = null;
    target.mShowGifView = null;
    target.myGifView = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
