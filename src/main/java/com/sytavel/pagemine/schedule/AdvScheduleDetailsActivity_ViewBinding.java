/*
 * Binds the views of an activity's layout to that activity's fields and connects three clickable
 * text views to the activity's single click handler. The constructor looks up each view by
 * resource id, writes it into a field of the target, and for the clickable views also keeps the
 * raw view here and sets a debouncing listener that forwards the tap to onViewClicked. unbind
 * undoes all of this: it nulls every field it set on the target, detaches the three listeners, and
 * can run only once per instance.
 */
package com.sytavel.pagemine.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class AdvScheduleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks this binding as already cleared
     * and makes a later unbind throw.
     */
    private AdvScheduleDetailsActivity target;

    /**
     * These three views are kept separately from the activity's fields so that unbind can still
     * reach them to remove their listeners after it has nulled the matching fields on the target.
     */
    private View cancleTvView;
    private View payTvView;
    private View tuikuanTvView;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole activity layout;
     * the content view must already be set, or the first required lookup will throw.
     */
    public AdvScheduleDetailsActivity_ViewBinding(AdvScheduleDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException whose message uses the
     * quoted description, and a view of the wrong class fails the cast the same way, so the layout
     * must contain every id below.
     */
    public AdvScheduleDetailsActivity_ViewBinding(final AdvScheduleDetailsActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
        target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.statusDescTv, "field 'statusDescTv'", TextView.class);
        target.adYyfTv = Utils.findRequiredViewAsType(source, R.id.adYyfTv, "field 'adYyfTv'", TextView.class);
        target.adNameTv = Utils.findRequiredViewAsType(source, R.id.adNameTv, "field 'adNameTv'", TextView.class);
        target.adAddressTv = Utils.findRequiredViewAsType(source, R.id.adAddressTv, "field 'adAddressTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
        View view;
        // The view is found first and cast afterwards, because the same object is needed both as
        // the typed field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.cancleTv, "field 'cancleTv' and method 'onViewClicked'");
        target.cancleTv = Utils.castView(view, R.id.cancleTv, "field 'cancleTv'", TextView.class);
        cancleTvView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share one handler, so onViewClicked has to tell them
                // apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payTv, "field 'payTv' and method 'onViewClicked'");
        target.payTv = Utils.castView(view, R.id.payTv, "field 'payTv'", TextView.class);
        payTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.optionLinear = Utils.findRequiredViewAsType(source, R.id.optionLinear, "field 'optionLinear'", LinearLayout.class);
        target.linkmanTv = Utils.findRequiredViewAsType(source, R.id.linkmanTv, "field 'linkmanTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
        target.cancelTimeTv = Utils.findRequiredViewAsType(source, R.id.cancelTimeTv, "field 'cancelTimeTv'", TextView.class);
        target.applyTkTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTkTimeTv, "field 'applyTkTimeTv'", TextView.class);
        target.tkReasonTv = Utils.findRequiredViewAsType(source, R.id.tkReasonTv, "field 'tkReasonTv'", TextView.class);
        target.tkApprovalReasonTv = Utils.findRequiredViewAsType(source, R.id.tkApprovalReasonTv, "field 'tkApprovalReasonTv'", TextView.class);
        target.tkTimeTv = Utils.findRequiredViewAsType(source, R.id.tkTimeTv, "field 'tkTimeTv'", TextView.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
        target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.realTimeTv, "field 'realTimeTv'", TextView.class);
        target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tuikuanTv, "field 'tuikuanTv' and method 'onViewClicked'");
        target.tuikuanTv = Utils.castView(view, R.id.tuikuanTv, "field 'tuikuanTv'", TextView.class);
        tuikuanTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only TextView is required here, so any TextView subclass in the layout, such as an
        // EditText, passes the cast.
        target.tuikuanEdit = Utils.findRequiredViewAsType(source, R.id.tuikuanEdit, "field 'tuikuanEdit'", TextView.class);
        target.orderDetailTv = Utils.findRequiredViewAsType(source, R.id.orderDetailTv, "field 'orderDetailTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvScheduleDetailsActivity target = this.target;
        // A second call throws instead of doing nothing, because the target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so this instance no longer holds the
        // activity even while the remaining steps run.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.statusImg = null;
        target.statusTv = null;
        target.statusDescTv = null;
        target.adYyfTv = null;
        target.adNameTv = null;
        target.adAddressTv = null;
        target.priceTv = null;
        target.timeTv = null;
        target.totalMoneyTv = null;
        target.cancleTv = null;
        target.payTv = null;
        target.optionLinear = null;
        target.linkmanTv = null;
        target.phoneTv = null;
        target.createTimeTv = null;
        target.payTimeTv = null;
        target.cancelTimeTv = null;
        target.applyTkTimeTv = null;
        target.tkReasonTv = null;
        target.tkApprovalReasonTv = null;
        target.tkTimeTv = null;
        target.orderNoTv = null;
        target.realTimeTv = null;
        target.realMoneyTv = null;
        target.tuikuanTv = null;
        target.tuikuanEdit = null;
        target.orderDetailTv = null;

        // The listeners are removed through the saved views because the target's fields for these
        // views were nulled just above.
        cancleTvView.setOnClickListener(null);
        cancleTvView = null;
        payTvView.setOnClickListener(null);
        payTvView = null;
        tuikuanTvView.setOnClickListener(null);
        tuikuanTvView = null;
    }
}
