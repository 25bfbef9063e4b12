/*
 * Looks up the thirteen views of MyActivityDetailsActivity by resource id and stores them in its
 * fields; unbind sets them back to null. No listeners are attached, so unbind only clears fields.
 * Construction must happen after the layout holding every id is in place, since each lookup is
 * required and throws when its view is absent.
 */
package com.sytavel.pagemine.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class MyActivityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null so a repeat call can be detected.
   */
  private MyActivityDetailsActivity target;

  public MyActivityDetailsActivity_ViewBinding(MyActivityDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivityDetailsActivity_ViewBinding(MyActivityDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw an IllegalStateException naming
    // the field, so layout ids and field types have to stay in step.
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvActivityAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_addr, "field 'tvActivityAddr'", TextView.class);
    target.tvSponerTitle = Utils.findRequiredViewAsType(source, R.id.tv_sponer_title, "field 'tvSponerTitle'", TextView.class);
    target.tvActivitySponer = Utils.findRequiredViewAsType(source, R.id.tv_activity_sponer, "field 'tvActivitySponer'", TextView.class);
    target.tvEnrollTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_enroll_time_title, "field 'tvEnrollTimeTitle'", TextView.class);
    target.tvEnrollTime = Utils.findRequiredViewAsType(source, R.id.tv_enroll_time, "field 'tvEnrollTime'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RecyclerView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivityDetailsActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
