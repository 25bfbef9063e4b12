/*
 * Binds the execute screen's views in ButterKnife's generated style: it looks up five required
 * views by id on the source view, assigns them to the activity's fields, and routes clicks on the
 * confirm view through a debouncing listener to the activity's onClick. unbind reverses this,
 * clearing the fields and the listener, and may run only once.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class EmergencyOrderExecuteAty_ViewBinding extends BaseCommAty_ViewBinding {
    private EmergencyOrderExecuteAty target;

    /**
     * Kept so unbind can detach the click listener from the confirm view.
     */
    private View view7f0a14d4;

    public EmergencyOrderExecuteAty_ViewBinding(EmergencyOrderExecuteAty target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public EmergencyOrderExecuteAty_ViewBinding(final EmergencyOrderExecuteAty target, View source) {
        super(target, source);

        this.target = target;

        target.mTxtOrderName = Utils.findRequiredViewAsType(source, R.id.id_order_execute_txt, "field 'mTxtOrderName'", TextView.class);
        target.mTxtOrderTime = Utils.findRequiredViewAsType(source, R.id.id_order_execute_time_txt, "field 'mTxtOrderTime'", TextView.class);
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.id_execute_girdv, "field 'myGridView'", MyGridView.class);
        target.mEditOrder = Utils.findRequiredViewAsType(source, R.id.id_order_edit, "field 'mEditOrder'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTxtSure' and method 'onClick'");
        target.mTxtSure = Utils.castView(view, R.id.tv_ok, "field 'mTxtSure'", TextView.class);
        view7f0a14d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EmergencyOrderExecuteAty target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtOrderName = null;
        target.mTxtOrderTime = null;
        target.myGridView = null;
        target.mEditOrder = null;
        target.mTxtSure = null;

        view7f0a14d4.setOnClickListener(null);
        view7f0a14d4 = null;

        super.unbind();
    }
}
