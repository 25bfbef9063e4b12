/*
 * Binds the views of an order-execution screen to OrderExecuteAty: seven display views become
 * fields, and four clickable views get debounced listeners that forward to its onClick. After the
 * base binding runs, the constructor does all lookups against a single root view. unbind clears
 * the fields, detaches the listeners and then calls the base unbind, and it may run only once.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyListView;

public class OrderExecuteAty_ViewBinding extends BaseCommAty_ViewBinding {
    private OrderExecuteAty target;

    /**
     * These four views have no field on the target, so these references are the only way unbind
     * can reach them.
     */
    private View mOrderStepView;
    private View mBaoshiView;
    private View mSaveView;
    private View mSubmitView;

    public OrderExecuteAty_ViewBinding(OrderExecuteAty target) {
        // The decor view is the lookup root, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderExecuteAty_ViewBinding(final OrderExecuteAty target, View source) {
        super(target, source);

        this.target = target;

        target.mTxtOrderName = Utils.findRequiredViewAsType(source, R.id.id_order_execute_txt, "field 'mTxtOrderName'", TextView.class);
        target.mTxtOrderTime = Utils.findRequiredViewAsType(source, R.id.id_order_execute_time_txt, "field 'mTxtOrderTime'", TextView.class);
        target.mLinearShowOrderStep = Utils.findRequiredViewAsType(source, R.id.id_order_step_line, "field 'mLinearShowOrderStep'", LinearLayout.class);
        target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.id_order_descript_txt, "field 'mTxtOrderTitle'", TextView.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.id_order_arrow_img, "field 'mImgArrow'", ImageView.class);

        // MyListView is bound like any other view; the cast fails with IllegalStateException if
        // the layout declares another type at this id.
        target.mOrderListV = Utils.findRequiredViewAsType(source, R.id.id_order_listV, "field 'mOrderListV'", MyListView.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_order_edit, "field 'mEditContent'", EditText.class);

        // The description names only the method binding because no target field receives this
        // view; it appears in the exception thrown when the id is missing.
        View orderStepView = Utils.findRequiredView(source, R.id.id_order_step_rela, "method 'onClick'");
        mOrderStepView = orderStepView;
        // The debouncing listener drops a repeat click that comes before the main thread
        // re-enables clicks, so a double tap on save or submit calls onClick once.
        orderStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners forward to the same target.onClick, which must branch on the
                // clicked view.
                target.onClick(clickedView);
            }
        });
        View baoshiView = Utils.findRequiredView(source, R.id.id_order_baoshi_txt, "method 'onClick'");
        mBaoshiView = baoshiView;
        baoshiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View saveView = Utils.findRequiredView(source, R.id.id_order_save_txt, "method 'onClick'");
        mSaveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View submitView = Utils.findRequiredView(source, R.id.id_order_submit_txt, "method 'onClick'");
        mSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderExecuteAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any second unbind throw at the check above.
        this.target = null;

        target.mTxtOrderName = null;

        target.mTxtOrderTime = null;

        target.mLinearShowOrderStep = null;
        target.mTxtOrderTitle = null;
        target.mImgArrow = null;

        target.mOrderListV = null;
        target.mEditContent = null;

        // Detaching the listener frees the anonymous class that captured the activity as a final
        // variable.
        mOrderStepView.setOnClickListener(null);
        mOrderStepView = null;
        mBaoshiView.setOnClickListener(null);
        mBaoshiView = null;
        mSaveView.setOnClickListener(null);
        mSaveView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;

        // The base class releases the views it bound only after this class's own views are
        // cleared.
        super.unbind();
    }
}
