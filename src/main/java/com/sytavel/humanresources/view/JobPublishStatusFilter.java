/*
 * Compound view holding a job review-status label that opens a drop-down list of statuses. The
 * constructor inflates the layout, builds a JobPublishStatusPw with four fixed options and wires
 * the click. Callers read choices by registering a listener on getJobPublishStatusPw() and update
 * the label through setCurrentText. The label's selected state tracks whether the drop-down is
 * open.
 */
package com.sytavel.humanresources.view;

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

public class JobPublishStatusFilter extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private TextView tvJobStatus;
    private LinearLayout llJobStatus;
    private JobPublishStatusPw mJobPublishStatusPw;

    public JobPublishStatusFilter(Context context) {
        this(context, null);
    }

    public JobPublishStatusFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_job_publish_status_filter, this);
        tvJobStatus = (TextView) findViewById(R.id.tv_job_status);
        llJobStatus = (LinearLayout) findViewById(R.id.ll_job_status);

        initJobPublishStatusPw();
        initListener();
    }

    public void setCurrentText(String text) {
        tvJobStatus.setText(text);
    }

    /**
     * Exposes the label view itself, so callers can change more than its text.
     */
    public TextView getJobStatusTv() {
        return tvJobStatus;
    }

    private void initListener() {
        llJobStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_job_status:
                // Example: with the popup closed and the label not selected, a tap shows the list
                // and flips the label to selected. A touch outside then dismisses the focusable
                // popup, and the dismiss listener sets the label back to false.
                mJobPublishStatusPw.showAsDropDown(v);
                tvJobStatus.setSelected(!tvJobStatus.isSelected());
                break;
        }
    }

    private void initJobPublishStatusPw() {
        View jobPublishStatusPaddingView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_job_publish_status_filter, null);
        mJobPublishStatusPw = new JobPublishStatusPw(mContext, jobPublishStatusPaddingView);

        List<KeyValue> jobPublishStatusList = new ArrayList<>();
        // Index 0 is "all" and gets no value; indices 1 to 3 are pending, approved and rejected,
        // with values "0", "1" and "2".
        for (int i = 0; i < 4; i++) {
            KeyValue keyValue = new KeyValue();
            switch (i) {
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
            jobPublishStatusList.add(keyValue);
        }
        mJobPublishStatusPw.setDataList(jobPublishStatusList);
        // Resets the label however the popup closes, whether by an outside touch, the bottom strip
        // or a caller's dismiss.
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
