/*
 * Connects ReturnVisitToRecordActivity's annotated view fields to the views in a source view tree
 * and wires the back button to onViewClicked. The one-argument constructor uses the window's decor
 * view as that source. The two-argument constructor does the lookups, and each lookup fails if the
 * id is missing or the view has the wrong type. unbind reverses all of this: it nulls every field
 * and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class ReturnVisitToRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind sets it to null; a null value here is how a repeated unbind is
   * detected.
   */
  private ReturnVisitToRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View ivBackView;

  public ReturnVisitToRecordActivity_ViewBinding(ReturnVisitToRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnVisitToRecordActivity_ViewBinding(final ReturnVisitToRecordActivity target,
      View source) {
    this.target = target;

    target.tvGdnum = Utils.findRequiredViewAsType(source, R.id.tv_gdnum, "field 'tvGdnum'", TextView.class);
    target.tvGdzt = Utils.findRequiredViewAsType(source, R.id.tv_gdzt, "field 'tvGdzt'", TextView.class);
    target.tvGdname = Utils.findRequiredViewAsType(source, R.id.tv_gdname, "field 'tvGdname'", TextView.class);
    target.tvGdtype = Utils.findRequiredViewAsType(source, R.id.tv_gdtype, "field 'tvGdtype'", TextView.class);
    target.tvBstype = Utils.findRequiredViewAsType(source, R.id.tv_bstype, "field 'tvBstype'", TextView.class);
    target.llBslx = Utils.findRequiredViewAsType(source, R.id.ll_bslx, "field 'llBslx'", LinearLayout.class);
    target.tvJjcd = Utils.findRequiredViewAsType(source, R.id.tv_jjcd, "field 'tvJjcd'", TextView.class);
    target.tvBsdz = Utils.findRequiredViewAsType(source, R.id.tv_bsdz, "field 'tvBsdz'", TextView.class);
    target.tvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMs'", TextView.class);
    target.llParents = Utils.findRequiredViewAsType(source, R.id.ll_parents, "field 'llParents'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llJccd = Utils.findRequiredViewAsType(source, R.id.ll_jccd, "field 'llJccd'", LinearLayout.class);
    // Looked up as a plain View first, so the same instance can be cast into ivBack and also
    // receive the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeat taps
    // do not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llMs = Utils.findRequiredViewAsType(source, R.id.ll_ms, "field 'llMs'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    ReturnVisitToRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGdnum = null;
    target.tvGdzt = null;
    target.tvGdname = null;
    target.tvGdtype = null;
    target.tvBstype = null;
    target.llBslx = null;
    target.tvJjcd = null;
    target.tvBsdz = null;
    target.tvMs = null;
    target.llParents = null;
    target.llMain = null;
    target.llJccd = null;
    target.ivBack = null;
    target.llMs = null;
    target.llDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
