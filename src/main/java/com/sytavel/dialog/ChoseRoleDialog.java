package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.pagemine.adapter.RoleListDialogAdapter;

import java.util.List;

/**
 * Bottom list of the enterprises (roles) the user belongs to. Tapping one posts the
 * "event_chose_role" GridsBaseEvent (see RoleListDialogAdapter); the page that receives it
 * dismisses this dialog. isAll also stores the choice as the current enterprise.
 */
public class ChoseRoleDialog extends Dialog implements View.OnClickListener {

    private final List<RoleListRespBean> mRoleList;
    private final boolean mIsAll;
    private RoleListDialogAdapter mAdapter;

    public ChoseRoleDialog(Context context, List<RoleListRespBean> roleList, boolean isAll) {
        super(context, R.style.base_dialog);
        mRoleList = roleList;
        mIsAll = isAll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chose_role);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.slide_up);
        setCanceledOnTouchOutside(true);

        ListView lvRole = findViewById(R.id.lv_role);
        mAdapter = new RoleListDialogAdapter(getContext(), mRoleList, mIsAll);
        lvRole.setAdapter(mAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The role list is the caller's; it may have changed since the last show.
     */
    @Override
    public void show() {
        super.show();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
