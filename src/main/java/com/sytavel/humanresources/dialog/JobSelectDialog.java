/*
 * Shows a two-column picker of job types, with first-level parents on the left and the tapped
 * parent's second-level children on the right. The data comes from a job-type dictionary request
 * sent from the constructor. A successful response replaces the parent list and stores each
 * parent's children in a map keyed by the parent's index as a string. Tapping a parent marks it
 * selected and fills the child column from that map. Tapping a child passes its name and id to the
 * listener and closes the dialog.
 */
package com.sytavel.humanresources.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.JobTypeChildAdapter;
import com.sytavel.humanresources.adapter.JobTypeParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lvParent, lvChild;
    private JobTypeParentAdapter mParentAdapter;
    private JobTypeChildAdapter mChildAdapter;
    private List<JobTypeResp.Parent> mParentList = new ArrayList<>();//父职位(一级)列表
    private List<JobTypeResp.Parent.Child> mChildList = new ArrayList<>();//子职位(二级)列表
    /**
     * Keys are parent positions written as strings, so the third parent's children sit under "2".
     * A parent whose children list is null gets no key.
     */
    private Map<String, List<JobTypeResp.Parent.Child>> mParentPositionMap = new HashMap<>();
    private OnSelectListener mOnSelectListener;

    public JobSelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public JobSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The adapter is created before the request is sent, so the success callback can always
        // call notifyDataSetChanged, even if the response arrives before onCreate. onCreate later
        // attaches this same adapter.
        mParentAdapter = new JobTypeParentAdapter(mContext, mParentList);
        httpGetJobTypeDictionary();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_job_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lvParent = findViewById(R.id.lv_parent);
        lvChild = findViewById(R.id.lv_child);
    }

    private void initData() {
        tvTitle.setText("职位类型");
        lvParent.setAdapter(mParentAdapter);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);

        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
    }

    /**
     * 更新父职位（一级）选择状态
     */
    private void updateParentSelectStatus(int position) {
        for (JobTypeResp.Parent parent : mParentList) {
            parent.setSelected(false);
        }
        // The parent adapter wraps mParentList, so a position from the parent list view is in
        // range here.
        mParentList.get(position).setSelected(true);
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * 更新子职位(二级)选择状态
     */
    private void updateChildSelectStatus(int position) {
        for (JobTypeResp.Parent.Child fatherJobType : mChildList) {
            fatherJobType.setSelected(false);
        }
        mChildList.get(position).setSelected(true);
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 职位类别字典
     */
    private void httpGetJobTypeDictionary() {
        JobTypeReq request = new JobTypeReq();
        retrofit2.Call<Result<JobTypeResp>> callback = RetrofitFactory.getInstance().create(RequestService.class).getJobTypeDictionary(request);
        callback.enqueue(new MyCallback<Result<JobTypeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<JobTypeResp> data) {
                // Only a non-null Result that carries non-null data is used. Otherwise the current
                // list stays as it is and no message appears.
                if (null != data && null != data.getData()) {
                    JobTypeResp resp = data.getData();
                    onHttpGetJobTypeDictionarySuccess(resp);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 职位类别字典请求成功
     */
    private void onHttpGetJobTypeDictionarySuccess(JobTypeResp resp) {
        if (resp.getJobTypes() == null) {
            return;
        }
        List<JobTypeResp.Parent> list = resp.getJobTypes();

        // Clearing and refilling keeps the same list object the parent adapter holds, so
        // notifyDataSetChanged shows the new contents.
        mParentList.clear();
        mParentList.addAll(list);
        // Indexes match display positions because mParentList was just filled from list in the
        // same order. For three parents where only index 1 has null children, the keys are "0" and
        // "2".
        for (int ii = 0; ii < list.size(); ii++) {
            List<JobTypeResp.Parent.Child> childList = mParentList.get(ii).getChildren();
            if (childList != null) {
                mParentPositionMap.put(String.valueOf(ii), childList);
            }
        }
        mParentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String name, String id);
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);
            // A parent with no map entry shows an empty child column, so the previous parent's
            // children do not stay visible.
            List<JobTypeResp.Parent.Child> positionChild =
                    mParentPositionMap.get(String.valueOf(position));
            if (positionChild == null) {
                positionChild = new ArrayList<>();
            }
            mChildList.clear();
            // mChildList is a separate copy used to resolve child taps by position. The new
            // adapter receives positionChild itself, and both hold the same elements in the same
            // order.
            mChildList.addAll(positionChild);
            // Each parent tap creates a fresh child adapter and attaches it to the right-hand
            // column.
            mChildAdapter = new JobTypeChildAdapter(mContext, positionChild);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    private class OnChildClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // If no listener is set, tapping a child neither reports anything nor closes the
            // dialog.
            if (mOnSelectListener != null) {
                String name = mChildList.get(position).getChildName();
                String jobId = mChildList.get(position).getChildId();
                mOnSelectListener.onSelect(name, jobId);
                dismiss();
            }
        }
    }
}
