/*
 * Binds the screen that picks matters for a piece of equipment to
 * SelectMattertForEquipmentActivity: its two text tabs, an indicator image, a NoScrollViewPager, a
 * search box, a bottom bar, and four clickable controls. Every click goes through a debouncing
 * listener to the activity's single onClick, which must tell the views apart by id. The
 * constructor performs every lookup at once and fails on a missing or wrongly typed view. unbind()
 * nulls all eleven bound fields, removes the four listeners, and throws if called again.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sytavel.R;
import com.sytavel.ums.adapter.NoScrollViewPager;

public class SelectMattertForEquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); its null value is the "already cleared" marker.
   */
  private SelectMattertForEquipmentActivity target;

  /**
   * Click-bound views held only so their listeners can be removed in unbind().
   */
  private View ivBackView;
  private View rlNextView;
  private View tvOkView;
  private View tvNextView;

  public SelectMattertForEquipmentActivity_ViewBinding(SelectMattertForEquipmentActivity target) {
    // Binds against the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMattertForEquipmentActivity_ViewBinding(final SelectMattertForEquipmentActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // Typed as NoScrollViewPager, so the layout must use that class for novp; a plain ViewPager
    // there fails the type check.
    target.novp = Utils.findRequiredViewAsType(source, R.id.novp, "field 'novp'", NoScrollViewPager.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", CoordinatorLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.searchKeyEdit = Utils.findRequiredViewAsType(source, R.id.search_key_edit, "field 'searchKeyEdit'", EditText.class);
    // One lookup supplies both the ivBack field and the click target; castView checks the
    // ImageView type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps repeated in quick succession are collapsed into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole rl_next container is clickable and is also kept as the rlNext field.
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_next and rl_next both report to the same onClick, so the handler must switch on the id to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMattertForEquipmentActivity target = this.target;
    // A second unbind() throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.novp = null;
    target.clMain = null;
    target.tvNext = null;
    target.tvOk = null;
    target.rlBottom = null;
    target.rlNext = null;
    target.searchKeyEdit = null;

    // The anonymous listeners capture the activity, so removing them lets the views drop that
    // reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
