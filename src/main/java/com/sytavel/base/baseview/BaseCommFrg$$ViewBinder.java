/*
 * Binds a BaseCommFrg's annotated view fields to views found by id in a source, and later undoes
 * that binding. bind looks up each required view through the Finder, casts it and stores it on the
 * target. It also puts a debounced click listener on the failure panel that calls target.onClick.
 * It returns an InnerUnbinder that keeps that panel, so unbind can detach the listener and then
 * null every bound field.
 */
package com.sytavel.base.baseview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyGifView;

public class BaseCommFrg$$ViewBinder<T extends BaseCommFrg> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshErrorLL = finder.castView(finder.findRequiredView(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'"), R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'");
    target.mTxtRefreshError = finder.castView(finder.findRequiredView(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'"), R.id.id_refresh_status_txt, "field 'mTxtRefreshError'");
    View view;
    // The failure panel is held in a plain View so it can be given to the target, stored in the
    // unbinder for clearing its listener, and given a listener.
    view = finder.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'onClick'");
    target.mErrorNetOrData = view;
    unbinder.errorNetOrDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards a click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImgError = finder.castView(finder.findRequiredView(source, R.id.id_comm_fail_img, "field 'mImgError'"), R.id.id_comm_fail_img, "field 'mImgError'");
    target.mTxtError = finder.castView(finder.findRequiredView(source, R.id.id_comm_fail_txt, "field 'mTxtError'"), R.id.id_comm_fail_txt, "field 'mTxtError'");
    target.mShowGifView = finder.castView(finder.findRequiredView(source, R.id.id_show_gif, "field 'mShowGifView'"), R.id.id_show_gif, "field 'mShowGifView'");
    target.myGifView = finder.castView(finder.findRequiredView(source, R.id.id_gif_view, "field 'myGifView'"), R.id.id_gif_view, "field 'myGifView'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseCommFrg> implements Unbinder {
    private T target;

    View errorNetOrDataView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRefreshErrorLL = null;
      target.mTxtRefreshError = null;
      // The listener is cleared here so the panel no longer calls into the target after unbinding.
      errorNetOrDataView.setOnClickListener(null);
      target.mErrorNetOrData = null;
      target.mImgError = null;
      target.mTxtError = null;
      target.mShowGifView = null;
      target.myGifView = null;
    }
  }
}
