/*
 * Binds the views of an order-progress screen to OrderProgressActivity, with no base binding
 * involved. Six views become plain fields, and seven clickable views are both stored on the target
 * and given debounced listeners that forward to its onClick. The single-argument constructor looks
 * everything up under the window's decor view. unbind nulls every field, detaches all seven
 * listeners and refuses a second call.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

/**
 * Implements Unbinder directly rather than extending a base binding, so every lookup and every
 * cleanup step for this screen happens in this class.
 */
public class OrderProgressActivity_ViewBinding implements Unbinder {
    private OrderProgressActivity target;

    /**
     * The binding keeps each clickable view itself, so it can still detach the listeners after
     * unbind has nulled the matching target fields.
     */
    private View mBackView;
    private View mOrderStatusView;
    private View mDbView;
    private View mCommentView;
    private View mHfjlView;
    private View mCkzpView;
    private View mJiuCuoView;

    public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
        // Lookups run against the decor view, so the activity's layout must be inflated first or
        // findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    public OrderProgressActivity_ViewBinding(final OrderProgressActivity target, View source) {
        this.target = target;

        // One local is reused for every click-bound lookup; each listener captures target, not
        // this variable, so reassigning it leaves earlier listeners unchanged.
        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, and castView throws when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        mBackView = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // clicking, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven clickable views share target.onClick, which must distinguish them by
                // the clicked view.
                target.onClick(clickedView);
            }
        });
        // Views bound only as fields, like this one, get no listener and so need no stored
        // reference for unbind.
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_order_status, "field 'mTxtOrderStatus' and method 'onClick'");
        target.mTxtOrderStatus = Utils.castView(view, R.id.id_order_status, "field 'mTxtOrderStatus'", TextView.class);
        mOrderStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_db, "field 'rlDb' and method 'onClick'");
        target.rlDb = Utils.castView(view, R.id.rl_db, "field 'rlDb'", RelativeLayout.class);
        mDbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'llBootom'", LinearLayout.class);
        target.rlBottomdo = Utils.findRequiredViewAsType(source, R.id.rl_bottomdo, "field 'rlBottomdo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_comment_tx, "field 'commentTxt' and method 'onClick'");
        target.commentTxt = Utils.castView(view, R.id.id_comment_tx, "field 'commentTxt'", TextView.class);
        mCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hfjl, "field 'tvHfjl' and method 'onClick'");
        target.tvHfjl = Utils.castView(view, R.id.tv_hfjl, "field 'tvHfjl'", TextView.class);
        mHfjlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ckzp, "field 'tvCkzp' and method 'onClick'");
        target.tvCkzp = Utils.castView(view, R.id.tv_ckzp, "field 'tvCkzp'", TextView.class);
        mCkzpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The required lookup fails here if tv_right is missing from the layout, even though
        // nothing in this class makes it clickable.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_jiu_cuo_txt, "field 'tvJiuCuo' and method 'onClick'");
        target.tvJiuCuo = Utils.castView(view, R.id.id_jiu_cuo_txt, "field 'tvJiuCuo'", TextView.class);
        mJiuCuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderProgressActivity target = this.target;
        // A second unbind throws here, because the line below has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivBack = null;
        target.llParent = null;
        target.mTxtOrderStatus = null;
        target.rlBottom = null;
        target.rlDb = null;
        target.llBootom = null;
        target.rlBottomdo = null;
        target.commentTxt = null;
        target.tvHfjl = null;
        target.tvCkzp = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.tvJiuCuo = null;

        // Removing each listener releases the anonymous class that holds the activity through the
        // captured target.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mOrderStatusView.setOnClickListener(null);
        mOrderStatusView = null;
        mDbView.setOnClickListener(null);
        mDbView = null;
        mCommentView.setOnClickListener(null);
        mCommentView = null;
        mHfjlView.setOnClickListener(null);
        mHfjlView = null;
        mCkzpView.setOnClickListener(null);
        mCkzpView = null;
        mJiuCuoView.setOnClickListener(null);
        // No super.unbind follows, because this class has no base binding.
        mJiuCuoView = null;
    }
}
