/*
 * Binds and clears the three title-bar views of a BaseAty1 target. bind looks up each required
 * view by id in the source, casts it to its field type and stores it in the target. It returns an
 * InnerUnbinder that later sets those same three fields back to null.
 */
package com.sytavel.base.baseview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sytavel.R;

public class BaseAty1$$ViewBinder<T extends BaseAty1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and each findRequiredView call covers a required
    // view, with the field name passed as its description text.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_titlebar_back_txt, "field 'mTitleBarBackTxt'");
    target.mTitleBarBackTxt = (Button) finder.castView(view, R.id.id_titlebar_back_txt, "field 'mTitleBarBackTxt'");
    view = finder.findRequiredView(source, R.id.id_titlebar_title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = (TextView) finder.castView(view, R.id.id_titlebar_title_txt, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.id_titlebar_right_txt, "field 'mTxtRight'");
    target.mTxtRight = (TextView) finder.castView(view, R.id.id_titlebar_right_txt, "field 'mTxtRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseAty1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is set to null after the first call, so a second call throws
     * IllegalStateException. Subclasses can override unbind(T) to clear more fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleBarBackTxt = null;
      target.mTitleTxt = null;
      target.mTxtRight = null;
    }
  }
}
