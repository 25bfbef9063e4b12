/*
 * Binds the views of an order-progress screen to fields of MyOrderProgressAty and routes clicks on
 * its four action text views to the activity's onClick. The constructor resolves each view by id
 * from one root, fills the target's fields and attaches debounced listeners. unbind reverses this
 * and then hands over to the base binding, and it may run only once per instance.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;

public class MyOrderProgressAty_ViewBinding extends BaseCommAty_ViewBinding {
    /**
     * Holds the bound screen from construction until unbind; a null here is how a repeated unbind
     * is detected.
     */
    private MyOrderProgressAty target;

    /**
     * The binding keeps its own references to the clickable views so unbind can still detach their
     * listeners after the target's fields are nulled.
     */
    private View mLeftActionView;
    private View mLeftAction2View;
    private View mRightActionView;
    private View mRightAction2View;

    public MyOrderProgressAty_ViewBinding(MyOrderProgressAty target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderProgressAty_ViewBinding(final MyOrderProgressAty target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes this throw IllegalStateException, with the
        // quoted field description in the message.
        target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.id_content_linear, "field 'mLinearContent'", LinearLayout.class);
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.id_bottom_linear, "field 'mLinearBottom'", LinearLayout.class);

        View leftActionView = Utils.findRequiredView(source, R.id.id_left_action_txt, "field 'mTxtLeftAction' and method 'onClick'");
        // The view is looked up once and then cast, so the same instance fills the field and
        // receives the listener below.
        target.mTxtLeftAction = Utils.castView(leftActionView, R.id.id_left_action_txt, "field 'mTxtLeftAction'", TextView.class);
        mLeftActionView = leftActionView;
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs its
        // re-enable step, so a fast double tap reaches onClick once.
        leftActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four action views call the same target.onClick, which has to tell them apart
                // by the clicked view.
                target.onClick(clickedView);
            }
        });
        View leftAction2View = Utils.findRequiredView(source, R.id.id_left_action_2_txt, "field 'mTxtLeftAction2' and method 'onClick'");
        target.mTxtLeftAction2 = Utils.castView(leftAction2View, R.id.id_left_action_2_txt, "field 'mTxtLeftAction2'", TextView.class);
        mLeftAction2View = leftAction2View;
        leftAction2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View rightActionView = Utils.findRequiredView(source, R.id.id_right_action_txt, "field 'mTxtRightAction' and method 'onClick'");
        target.mTxtRightAction = Utils.castView(rightActionView, R.id.id_right_action_txt, "field 'mTxtRightAction'", TextView.class);
        mRightActionView = rightActionView;
        rightActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View rightAction2View = Utils.findRequiredView(source, R.id.id_right_action_2_txt, "field 'mTxtRightAction2' and method 'onClick'");
        target.mTxtRightAction2 = Utils.castView(rightAction2View, R.id.id_right_action_2_txt, "field 'mTxtRightAction2'", TextView.class);
        mRightAction2View = rightAction2View;
        rightAction2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderProgressAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step so that a second call fails at the check above.
        this.target = null;

        target.mLinearContent = null;
        target.mLinearBottom = null;

        target.mTxtLeftAction = null;
        target.mTxtLeftAction2 = null;

        target.mTxtRightAction = null;
        target.mTxtRightAction2 = null;

        // Removing each listener releases the anonymous listener, which holds the activity through
        // the captured final target.
        mLeftActionView.setOnClickListener(null);
        mLeftActionView = null;
        mLeftAction2View.setOnClickListener(null);
        mLeftAction2View = null;
        mRightActionView.setOnClickListener(null);
        mRightActionView = null;
        mRightAction2View.setOnClickListener(null);
        mRightAction2View = null;

        super.unbind();
    }
}
