/*
 * Connects the four header TextViews of an inflated layout to RentalDepositFragment's fields and
 * clears them again on unbind.
 */
package com.sytavel.pagemine.fragment.deposit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class RentalDepositFragment_ViewBinding implements Unbinder {
    private RentalDepositFragment target;

    public RentalDepositFragment_ViewBinding(RentalDepositFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, naming the field
        // in the message.
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_undo = Utils.findRequiredViewAsType(source, R.id.tv_undo, "field 'tv_undo'", TextView.class);
        target.tv_doing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tv_doing'", TextView.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    }

    @Override
    public void unbind() {
        RentalDepositFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call fails with the exception above.
        this.target = null;

        target.tv_all = null;
        target.tv_undo = null;
        target.tv_doing = null;
        target.tv_done = null;
    }
}
