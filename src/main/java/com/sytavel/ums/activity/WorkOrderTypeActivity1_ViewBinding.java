/*
 * Connects WorkOrderTypeActivity1's two tag layouts and reason field to their views by id, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.TagFlowLayout;

public class WorkOrderTypeActivity1_ViewBinding implements Unbinder {
    private WorkOrderTypeActivity1 target;

    public WorkOrderTypeActivity1_ViewBinding(WorkOrderTypeActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkOrderTypeActivity1_ViewBinding(WorkOrderTypeActivity1 target, View source) {
        this.target = target;

        //一级工作类型
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
        // 二级工作类型
        target.idFlowlayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout2, "field 'idFlowlayout2'", TagFlowLayout.class);
        //输入纠错原因
        target.mEditReason = Utils.findRequiredViewAsType(source, R.id.id_work_reason_edit, "field 'mEditReason'", EditText.class);

    }

    @Override
    public void unbind() {
        WorkOrderTypeActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the null check above catches a repeated unbind.
        this.target = null;

        target.idFlowlayout = null; // 一级工作类型

        target.idFlowlayout2 = null; // 二级工作类型

        target.mEditReason = null;//输入纠错原因
    }
}
