/*
 * Shows a full-height dialog that slides in from the right and lists third-level job-type entries
 * in a ListView. The list may be supplied before or after the dialog is created: setList stores
 * it, and onCreate builds the adapter from it. Tapping an unselected entry clears every entry's
 * selected flag, marks the tapped one, reports it to the listener and closes the dialog.
 */
package com.sytavel.pageservice.humanresources.jobseeker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.pageservice.humanresources.adapter.JobTypeLeaveAdapter;

import java.util.List;

/**
 * 职位类型三级列表第三级列表
 * 从右侧划出jobTypeDialog(只是因为用的三级列表时，可用它来显示第三级列表)
 */

public class JobTypeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final Context mContext;
    private ImageView mIvBack;
    private ListView mListView;
    private List<JobTypeResp.Parent.Child.Leave> leaves;
    private JobTypeLeaveAdapter mChildAdapter;
    private int mSelectSize;
    private JobTypeResp.Parent.Child.Leave mSelectLeave;
    private ThreeLevelItemClickListener mListener;

    public JobTypeDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public JobTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, which follows further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        // Without a window, onCreate returns before the content and adapter are created, so
        // mChildAdapter stays null and setList only stores the list.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.slide_right);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content width, full height and right gravity together produce a side panel pinned
        // to the right edge.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
        setContentView(R.layout.dialog_job_type);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mListView = (ListView) findViewById(R.id.lv);
        // The adapter starts with whatever leaves held when onCreate ran, which is null if setList
        // has not been called yet.
        mChildAdapter = new JobTypeLeaveAdapter(mContext, leaves);
        mListView.setAdapter(mChildAdapter);
    }

    private void initData() {

    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the entry that is already selected returns early, with no callback and no
        // dismissal.
        JobTypeResp.Parent.Child.Leave leave = leaves.get(position);
        if (leave.isSelected()) return;
        //设置之前选中的item selected为false
        for (JobTypeResp.Parent.Child.Leave l : leaves) {
            l.setSelected(false);
        }
        leave.setSelected(true);
        if (mListener != null) {
            mListener.itemClick(leave);
        }
        // The adapter is refreshed before dismiss so it reflects the new flags the next time the
        // dialog is shown.
        mChildAdapter.notifyDataSetChanged();
        this.dismiss();
    }

    /**
     * May be called before the dialog has been created; the list is then stored and used when
     * mChildAdapter is assigned in onCreate.
     */
    public void setList(List<JobTypeResp.Parent.Child.Leave> list) {
        // Stores the reference without copying it, so selection changes made in onItemClick appear
        // in the caller's list.
        leaves = list;
        if (mChildAdapter == null) return;
        mChildAdapter.setList(list);
        mChildAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ThreeLevelItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 已经选择过了多少个children
     */
    public void setSelectSize(int selectSize) {
        mSelectSize = selectSize;
    }

    /**
     * 监听第三级被选中的选项
     */
    public interface ThreeLevelItemClickListener {

        void itemClick(JobTypeResp.Parent.Child.Leave leave);
    }
}
