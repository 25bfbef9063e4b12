/*
 * Binds AroundMap3Aty's views. On construction it copies seven required views into the target's
 * fields and gives three clickable views a debounced listener that forwards to target.onClick.
 * unbind later reverses both steps. The one-argument constructor searches the window's decor view,
 * so it needs the content view already set.
 */
package com.sytavel.ems.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.TagFlowLayout;

public class AroundMap3Aty_ViewBinding extends BaseCommAty_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and treats a null here as a second call.
   */
  private AroundMap3Aty target;
  /**
   * The clickable views, held only so unbind can take their listeners off again.
   */
  private View view0;
  private View view1;
  private View view2;

  public AroundMap3Aty_ViewBinding(AroundMap3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AroundMap3Aty_ViewBinding(final AroundMap3Aty target, View source) {
    // The base binding resolves its own views first, before the fields below.
    super(target, source);

    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class; the quoted text
    // names the field in that error.
    target.mAroundListv = Utils.findRequiredViewAsType(source, R.id.id_around_rule_listv, "field 'mAroundListv'", MyListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.id_drawer_right_linear, "field 'mLeftView'", LinearLayout.class);
    target.mPointTypeTag = Utils.findRequiredViewAsType(source, R.id.id_point_type_tag, "field 'mPointTypeTag'", TagFlowLayout.class);
    target.mAroundTypeTag = Utils.findRequiredViewAsType(source, R.id.id_around_type_tag, "field 'mAroundTypeTag'", TagFlowLayout.class);
    target.mTxtNoAroundType = Utils.findRequiredViewAsType(source, R.id.id_no_around_txt, "field 'mTxtNoAroundType'", TextView.class);
    target.mTxtNoRule = Utils.findRequiredViewAsType(source, R.id.id_no_around_rule_txt, "field 'mTxtNoRule'", TextView.class);
    // @OnClick(id_titlebar_back_txt, id_around_finish_txt, id_around_reset_txt): each view calls target.onClick, which tells them apart by id.
    View view;
    view = Utils.findRequiredView(source, R.id.id_titlebar_back_txt, "method 'onClick'");
    view0 = view;
    // Debouncing ignores further clicks on any debounced view until the main thread resets it, so
    // a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_around_finish_txt, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_around_reset_txt, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AroundMap3Aty target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAroundListv = null;
    target.mDrawerLayout = null;
    target.mLeftView = null;
    target.mPointTypeTag = null;
    target.mAroundTypeTag = null;
    target.mTxtNoAroundType = null;
    target.mTxtNoRule = null;

    // Removing listeners drops the anonymous classes that capture target, so they no longer keep
    // the activity reachable.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    // Base cleanup runs last, the reverse of the constructor order.
    super.unbind();
  }
}
