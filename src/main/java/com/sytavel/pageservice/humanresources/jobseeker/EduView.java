/*
 * A self-contained form row for one education entry: start date, end date, school, education level
 * and an optional profile text. A parent form creates it, fills it through the setters and reads
 * it back through the getters. The row only reports a tap on its delete icon through
 * OnDelClickListener, so the parent decides how to remove it. Each date pick is checked against
 * the other date before it is shown, and the level dialog records a value code and toggles the
 * profile section.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.pageservice.humanresources.dialog.EduSelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

public class EduView extends LinearLayout implements View.OnClickListener {
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private EditText etSchool;
    private EditText etProfile;
    /**
     * Optional; a tap on delete does nothing while it is unset.
     */
    private OnDelClickListener mOnDelClickListener;
    private TextView tvEduSelect;
    /**
     * Value code of the chosen education level, as opposed to the label shown in tvEduSelect; it
     * stays null until a pick or setEdu.
     */
    private String mSelectedEduVal;
    private EduSelectDialog mEduSelectDialog;
    private Context mContext;
    private LinearLayout llProfile;

    public interface OnDelClickListener {
        void onDelClick();
    }

    public EduView(Context context) {
        this(context, null);
    }

    public EduView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The dialog is created before the layout is inflated, but its callback only touches
        // llProfile and tvEduSelect once the user picks, by which time both views exist.
        initEduSelectDialog();
        LayoutInflater.from(context).inflate(R.layout.layout_hr_edu_item, this);
        View ivDel = findViewById(R.id.iv_del);
        tvBeginDate = findViewById(R.id.tv_begin_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        etSchool = findViewById(R.id.et_school);
        etProfile = findViewById(R.id.et_profile);
        tvEduSelect = findViewById(R.id.tv_edu_select);
        llProfile = findViewById(R.id.ll_profile);
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvEduSelect.setOnClickListener(this);
        ivDel.setOnClickListener(this);
    }

    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {
            @Override
            public void onSelect(String displayName, String value) {
                // Value codes "0" and "1" hide the profile section; any other code shows it.
                if ("0".equals(value) || "1".equals(value)) {
                    llProfile.setVisibility(GONE);
                } else {
                    llProfile.setVisibility(VISIBLE);
                }
                tvEduSelect.setText(displayName);
                mSelectedEduVal = value;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del: {
                if (mOnDelClickListener != null) {
                    mOnDelClickListener.onDelClick();
                }
                break;
            }
            case R.id.tv_begin_date: {
                // The picked start date is checked against the end date's current text and shown
                // only if the range is valid; otherwise a toast appears and the old date stays.
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        boolean validate = DateUtils.validateDateRange(DateUtils.toDayEn(date), tvEndDate.getText().toString());
                        if (validate) {
                            tvBeginDate.setText(DateUtils.toDayEn(date));
                        } else {
                            ToastUtils.show(mContext, "入学时间必须小于毕业时间");
                        }
                    }
                });
                break;
            }
            case R.id.tv_end_date: {
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same check in reverse: the start date's current text is paired with the
                        // newly picked end date.
                        boolean validate = DateUtils.validateDateRange(tvBeginDate.getText().toString(), DateUtils.toDayEn(date));
                        if (validate) {
                            tvEndDate.setText(DateUtils.toDayEn(date));
                        } else {
                            ToastUtils.show(mContext, "入学时间必须小于毕业时间");
                        }
                    }
                });
                break;
            }
            case R.id.tv_edu_select: {
                mEduSelectDialog.show();
                break;
            }
        }
    }

    public String getBeginDate() {
        return tvBeginDate.getText().toString();
    }

    public void setBeginDate(String value) {
        tvBeginDate.setText(value);
    }

    public String getEndDate() {
        return tvEndDate.getText().toString();
    }

    public void setEndDate(String value) {
        tvEndDate.setText(value);
    }

    public String getSchool() {
        return etSchool.getText().toString();
    }

    public void setSchool(String value) {
        etSchool.setText(value);
    }

    public String getEdu() {
        // Returns the value code rather than the shown label, and may be null.
        return mSelectedEduVal;
    }

    /**
     * Unlike a dialog pick, this leaves the profile section's visibility as it was.
     */
    public void setEdu(String text, String val) {
        tvEduSelect.setText(text);
        mSelectedEduVal = val;
    }

    public String getProfile() {
        return etProfile.getText().toString();
    }

    public void setProfile(String value) {
        etProfile.setText(value);
    }

    public void setOnDelClickListener(OnDelClickListener listener) {
        mOnDelClickListener = listener;
    }
}
