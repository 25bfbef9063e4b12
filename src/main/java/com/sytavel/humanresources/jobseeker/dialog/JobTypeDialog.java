/*
 * Shows a full-height panel on the right edge of the screen that lists third-level job type
 * entries and lets the user pick one. The caller gives the entries through setList and a
 * ThreeLevelItemClickListener through setItemClickListener. onCreate builds the window, the
 * ListView and its JobTypeLeaveAdapter. A row tap moves the selected flag onto that entry, reports
 * it to the listener and closes the panel. The selection is stored on the entries themselves, so
 * the caller's list keeps it between openings.
 */
package com.sytavel.humanresources.jobseeker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.humanresources.adapter.JobTypeLeaveAdapter;

import java.util.List;

public class JobTypeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Context mContext;
    private JobTypeLeaveAdapter mChildAdapter;
    /**
     * Shared with the adapter and the caller; which entry is chosen lives in each entry's selected
     * flag rather than in this dialog.
     */
    private List<JobTypeResp.Parent.Child.Leave> leaves;
    private ThreeLevelItemClickListener mListener;



    private ListView mListView;
    private int mSelectSize;

    private ImageView mIvBack;
    private JobTypeResp.Parent.Child.Leave mSelectLeave;

    public JobTypeDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public JobTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) return;

        window.setWindowAnimations(R.style.slide_right);
        // Clearing the decor padding lets the panel sit flush against the screen edge instead of
        // inside the theme's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width follows the content while height fills the screen; with the right gravity set
        // below, this gives a full-height column on the right side.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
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

        mChildAdapter = new JobTypeLeaveAdapter(mContext, leaves);
        mListView.setAdapter(mChildAdapter);
    }

    private void initData() {
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 关闭窗口与弹出框
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the entry that is already selected does nothing and leaves the panel open.
        // Otherwise every entry is cleared first, so at most one flag is set: picking row 2 while
        // row 0 was selected leaves only row 2 flagged.
        JobTypeResp.Parent.Child.Leave leave = leaves.get(position);
        if (leave.isSelected())return;
        for (JobTypeResp.Parent.Child.Leave leave1 : leaves) {
            leave1.setSelected(false);
        }
        leave.setSelected(true);
        // The listener is optional; the flag change, list refresh and dismissal happen either way.
        if (mListener != null) {
            mListener.itemClick(leave);
        }
        mChildAdapter.notifyDataSetChanged();
        dismiss();
    }


    /**
     * 给职位类型列表赋值
     */
    public void setList(List<JobTypeResp.Parent.Child.Leave> list) {
        // Relies on mChildAdapter, which initView creates during onCreate, so this must be called
        // after the dialog has been shown.
        this.leaves = list;
        mChildAdapter.setList(list);
        mChildAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the entry just picked; it is not called when the tap hits the current selection.
     */
    public interface ThreeLevelItemClickListener {
        void itemClick(JobTypeResp.Parent.Child.Leave leave);
    }

    public void setItemClickListener(ThreeLevelItemClickListener listener) {
        mListener = listener;
    }

    public void setSelectSize(int selectSize) {
        mSelectSize = selectSize;
    }
}
