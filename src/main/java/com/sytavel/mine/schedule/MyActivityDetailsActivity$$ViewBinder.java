/*
 * Connects the views of MyActivityDetailsActivity to its fields and clears them again. bind looks
 * up each of the thirteen ids in the given source, casts each view to its field's type and assigns
 * it, then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the
 * same thirteen fields and drops the target reference, so a second unbind call fails.
 */
package com.sytavel.mine.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sytavel.R;

public class MyActivityDetailsActivity$$ViewBinder<T extends MyActivityDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing or has the wrong
    // type, the ButterKnife Finder throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the id and a description of the field, which the finder puts in its error
    // message when the view is absent or cannot be cast.
    target.tvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'"), R.id.tv_activity_title, "field 'tvActivityTitle'");
    target.tvOrderCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'"), R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvActivityTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'"), R.id.tv_activity_time, "field 'tvActivityTime'");
    target.tvDeadLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dead_line, "field 'tvDeadLine'"), R.id.tv_dead_line, "field 'tvDeadLine'");
    target.tvActivityAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_addr, "field 'tvActivityAddr'"), R.id.tv_activity_addr, "field 'tvActivityAddr'");
    target.tvSponerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sponer_title, "field 'tvSponerTitle'"), R.id.tv_sponer_title, "field 'tvSponerTitle'");
    target.tvActivitySponer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_sponer, "field 'tvActivitySponer'"), R.id.tv_activity_sponer, "field 'tvActivitySponer'");
    target.tvEnrollTimeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_enroll_time_title, "field 'tvEnrollTimeTitle'"), R.id.tv_enroll_time_title, "field 'tvEnrollTimeTitle'");
    target.tvEnrollTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_enroll_time, "field 'tvEnrollTime'"), R.id.tv_enroll_time, "field 'tvEnrollTime'");
    target.tvActivityPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_price, "field 'tvActivityPrice'"), R.id.tv_activity_price, "field 'tvActivityPrice'");
    target.rlPersonInfo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_person_info, "field 'rlPersonInfo'"), R.id.rl_person_info, "field 'rlPersonInfo'");
    target.btCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel'"), R.id.bt_cancel, "field 'btCancel'");
    target.tvPersonInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_info, "field 'tvPersonInfo'"), R.id.tv_person_info, "field 'tvPersonInfo'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; setting target to null afterwards is what marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends MyActivityDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: after the first call target is null, so a repeat throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null exactly the fields that bind assigned, in the same order; fields the activity
     * manages itself, such as its adapter and list, are left alone.
     */
    protected void unbind(T target) {
      target.tvActivityTitle = null;
      target.tvOrderCode = null;
      target.tvActivityTime = null;
      target.tvDeadLine = null;
      target.tvActivityAddr = null;
      target.tvSponerTitle = null;
      target.tvActivitySponer = null;
      target.tvEnrollTimeTitle = null;
      target.tvEnrollTime = null;
      target.tvActivityPrice = null;
      target.rlPersonInfo = null;
      target.btCancel = null;
      target.tvPersonInfo = null;
    }
  }
}
