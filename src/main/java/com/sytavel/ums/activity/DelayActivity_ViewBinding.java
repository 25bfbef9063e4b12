/*
 * Binds the delay screen's date text, remark field and reason tag layout by looking each one up by
 * id in a source view and assigning it to the activity's field. unbind clears those fields and
 * drops the target, so calling unbind a second time throws.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.TagFlowLayout;

/**
 * 延期申请
 */
public class DelayActivity_ViewBinding extends BaseCommAty_ViewBinding {
    private DelayActivity target;

    public DelayActivity_ViewBinding(DelayActivity target) {
        // With no view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DelayActivity_ViewBinding(DelayActivity target, View source) {
        // The base binding runs first, then this class's three views are looked up.
        super(target, source);

        this.target = target;

        target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delaytime, "field 'tvDelayTime'", TextView.class);
        target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);

    }

    @Override
    public void unbind() {
        DelayActivity target = this.target;
        // The target is cleared before the fields are nulled, which makes a repeated unbind fail
        // fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDelayTime=null;
        target.etBz= null;
        target.idFlowlayout = null;
        super.unbind();
    }
}
