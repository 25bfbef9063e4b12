/*
 * Compound view for the job-status filter: a clickable row showing the current status text opens a
 * JobPublishStatusPw drop-down below it. The constructor builds the popup once with four fixed
 * KeyValue entries. The text view's selected state tracks whether the popup is open, and the
 * dismiss listener clears it again. Callers set the displayed label with setCurrentText and reach
 * the popup through getJobPublishStatusPw to register a selection listener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  :     岗位管理 职位状态的（全部、待审核、审核通过、审核不通过） </p>
 */
public class JobPublishStatusFilter extends LinearLayout implements View.OnClickListener {

    private LinearLayout llJobStatus;
    private TextView tvJobStatus;

    private JobPublishStatusPw mJobPublishStatusPw;
    private Context mContext;

    public JobPublishStatusFilter(Context context) {
        this(context, null);
    }

    public JobPublishStatusFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated into this view before the findViewById calls below, because
        // both lookups come from it.
        LayoutInflater.from(context).inflate(R.layout.view_job_publish_status_filter, this);

        tvJobStatus =  findViewById(R.id.tv_job_status);
        llJobStatus =  findViewById(R.id.ll_job_status);

        initJobPublishStatusPw();

        initListener();
    }

    public void setCurrentText(String text){
        tvJobStatus.setText(text);
    }

    public TextView getJobStatusTv() {
        return tvJobStatus;
    }

    private void initListener() {
        llJobStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_job_status:
                mJobPublishStatusPw.showAsDropDown(v);
                // Flips the indicator when the popup opens. The dismiss listener set in
                // initJobPublishStatusPw resets it to false, so it does not stay on after the
                // popup closes.
                tvJobStatus.setSelected(!tvJobStatus.isSelected());
                break;
        }
    }

    private void initJobPublishStatusPw() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_job_publish_status_filter, null);
        mJobPublishStatusPw = new JobPublishStatusPw(mContext, view);
        List<KeyValue> list = new ArrayList<>();

        // Index 0 ("全部") gets text only, so its value stays whatever KeyValue defaults to.
        // Statuses 1 to 3 map to values "0", "1" and "2", and no entry is preselected.
        for(int i=0;i<4;i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setText("全部");
                    break;
                case 1:
                    keyValue.setText("待审核");
                    keyValue.setValue("0");
                    break;
                case 2:
                    keyValue.setText("审核通过");
                    keyValue.setValue("1");
                    break;
                case 3:
                    keyValue.setText("审核不通过");
                    keyValue.setValue("2");
                    break;
            }
            list.add(keyValue);
        }
        mJobPublishStatusPw.setDataList(list);
        mJobPublishStatusPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvJobStatus.setSelected(false);
            }
        });
    }

    public JobPublishStatusPw getJobPublishStatusPw() {
        return mJobPublishStatusPw;
    }
}
