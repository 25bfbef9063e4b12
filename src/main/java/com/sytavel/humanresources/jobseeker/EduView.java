/*
 * Renders one editable education entry with a school, start and end dates, an education level and
 * a profile text. Values are read and pre-filled through plain getters and setters. The date
 * pickers accept a new date only when DateUtils.validateDateRange passes for the pair of start and
 * end; otherwise the old date stays and a toast is shown. The level dialog stores a code separate
 * from its label and shows or hides the profile section by that code. Deletion is only reported
 * through OnDelClickListener, and the host decides what to remove.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.humanresources.dialog.EduSelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

/**
 * 教育经历自定义view
 */

public class EduView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for the dialog, the date pickers and the toasts.
     */
    private Context mContext;
    private TextView tvBeginDate, tvEndDate;

    private EditText etSchool;
    private EditText etProfile;
    private TextView tvEduSelect;
    //学历选择dialog
    private EduSelectDialog mEduSelectDialog;
    //学历选中的值
    private String mSelectedEduVal;

    private LinearLayout llProfile;

    public EduView(Context context) {
        this(context, null);
    }

    public EduView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The dialog is created before inflation. Its listener touches llProfile and tvEduSelect
        // only when a level is picked, by which time they are bound.
        initEduSelectDialog();

        LayoutInflater.from(context).inflate(R.layout.layout_hr_edu_item, this);
        View ivDel = findViewById(R.id.iv_del);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        etSchool = (EditText) findViewById(R.id.et_school);
        etProfile = (EditText) findViewById(R.id.et_profile);
        tvEduSelect = (TextView) findViewById(R.id.tv_edu_select);

        llProfile = (LinearLayout) findViewById(R.id.ll_profile);

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvEduSelect.setOnClickListener(this);
        ivDel.setOnClickListener(this);
    }

    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {
            @Override
            public void onSelect(String value, String selectedEduVal) {
                // Codes "0" and "1" hide the profile section; any other code shows it again.
                if ("0".equals(selectedEduVal) || "1".equals(selectedEduVal)) {
                    llProfile.setVisibility(View.GONE);
                }else {
                    llProfile.setVisibility(View.VISIBLE);
                }
                tvEduSelect.setText(value);
                mSelectedEduVal = selectedEduVal;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // Does nothing when no listener is set; the view does not remove itself.
                if (mOnDelClickListener != null) {
                    mOnDelClickListener.onDelClick();
                }
                break;
            case R.id.tv_begin_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The candidate start date is checked against the current end text. When
                        // the check fails, the previous start date is kept.
                        if (DateUtils.validateDateRange(DateUtils.toDayEn(date),tvEndDate.getText().toString())) {//校验入学时间是否早于毕业时间
                            tvBeginDate.setText(DateUtils.toDayEn(date));
                        } else {
                            ToastUtils.show(mContext, "入学时间必须小于毕业时间");
                        }

                    }
                });
                break;
            case R.id.tv_end_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The mirror check: the current start text against the candidate end date.
                        if (DateUtils.validateDateRange(tvBeginDate.getText().toString(),DateUtils.toDayEn(date))) {//校验入学时间是否早于毕业时间
                            tvEndDate.setText(DateUtils.toDayEn(date));
                        } else {
                            ToastUtils.show(mContext, "入学时间必须小于毕业时间");
                        }

                    }
                });
                break;

            case R.id.tv_edu_select:
                mEduSelectDialog.show();
                break;
        }
    }

    public String getBeginDate() {
        return tvBeginDate.getText().toString();
    }

    public void setBeginDate(String beginDate) {
        tvBeginDate.setText(beginDate);
    }

    public String getEndDate() {
        return tvEndDate.getText().toString();
    }

    public void setEndDate(String endDate) {
        tvEndDate.setText(endDate);
    }

    public String getSchool() {
        return etSchool.getText().toString();
    }

    public void setSchool(String school) {
        etSchool.setText(school);
    }

    /**
     * Returns the level code, not the label shown.
     */
    public String getEdu() {
        return mSelectedEduVal;
    }

    /**
     * Sets only the label and code. The profile section's visibility changes only through the
     * dialog.
     */
    public void setEdu(String eduText, String eduValue) {
        tvEduSelect.setText(eduText);
        mSelectedEduVal = eduValue;
    }

    public String getProfile() {
        return etProfile.getText().toString();
    }

    public void setProfile(String profile) {
        etProfile.setText(profile);
    }

    //回调接口对象
    private OnDelClickListener mOnDelClickListener;

    public void setOnDelClickListener(OnDelClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    /**
     * 删除按钮点击事件
     */
    public interface OnDelClickListener {
        public void onDelClick();
    }
}
