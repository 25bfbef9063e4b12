/*
 * Provides one editable entry for a work or education history list. It inflates a layout with
 * begin and end dates, company name, job name, an industry choice, a description and a delete
 * icon. Tapping either date label opens a year-month-day picker, and the picked date is kept only
 * when it passes the range check against the other date. The industry label opens a dialog whose
 * selection updates both the shown text and a separate id field. Getters and setters let a host
 * screen fill the form or read it back, and delete clicks are passed to a listener the host
 * registers.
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
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.humanresources.dialog.IndustrySelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

/**
 * 工作经历和教育经历Item
 * <br/>
 */
public class ExpView extends LinearLayout implements View.OnClickListener{

    private TextView tvBeginDate;
    private TextView tvEndDate;
    private EditText etCompanyName;
    private EditText etJobName;
    private TextView tvIndustrySelect;
    private EditText etDesp;
    /**
     * Id of the chosen industry, kept apart from the shown label; null until a dialog selection or
     * setIndustry supplies one.
     */
    private String mSelectedIndustryId;

    private Context mContext;
    /**
     * Created once per view in the constructor and reused for every industry click.
     */
    private IndustrySelectDialog mIndustrySelectDialog;
    private OnDelClickListener mOnDelClickListener;

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Inflating into this makes the layout's views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_hr_work_exp_item, this);
        View ivDel = findViewById(R.id.iv_del);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        etCompanyName = (EditText) findViewById(R.id.et_company_name);
        etJobName = (EditText) findViewById(R.id.et_job_name);
        tvIndustrySelect = (TextView) findViewById(R.id.tv_industry_select);
        etDesp = (EditText) findViewById(R.id.et_desp);

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvIndustrySelect.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        // Must follow the lookups above, because the selection callback writes to
        // tvIndustrySelect.
        initIndustryDialog();
    }

    public ExpView(Context context) {
        this(context,null);
    }

    private void initIndustryDialog(){
        mIndustrySelectDialog = new IndustrySelectDialog(mContext);
        mIndustrySelectDialog.setIndustrySelectListener(new IndustrySelectDialog.IndustrySelectListener() {
            @Override
            public void onSelect(KeyValue industry) {
                // The value becomes what getIndustryId returns and the text becomes what
                // getIndustryText returns.
                mSelectedIndustryId = industry.getValue();
                tvIndustrySelect.setText(industry.getText());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_del:
                // The view does not remove itself; removal is left to the registered listener, and
                // without one the click does nothing.
                if (mOnDelClickListener != null){
                    mOnDelClickListener.onDelClick();
                }
                break;
            case R.id.tv_begin_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date, formatted with toDayEn, is checked as the start against
                        // the end label's current text; on rejection the label keeps its previous
                        // value and only a toast appears.
                        if (DateUtils.validateDateRange(DateUtils.toDayEn(date),tvEndDate.getText().toString())) {
                            tvBeginDate.setText(DateUtils.toDayEn(date));
                        }else {
                            ToastUtils.show(mContext,"开始时间必须小于结束时间");
                        }
                    }
                });
                break;
            case R.id.tv_end_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirror of the begin case: the current begin text is the start and the
                        // picked date is the end.
                        if (DateUtils.validateDateRange(tvBeginDate.getText().toString(),DateUtils.toDayEn(date))) {
                            tvEndDate.setText(DateUtils.toDayEn(date));
                        }else {
                            ToastUtils.show(mContext,"开始时间必须小于结束时间");
                        }
                    }
                });
                break;
            case R.id.tv_industry_select:
                mIndustrySelectDialog.show();
                break;
        }
    }

    // ~ 各种数据设置/获取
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

    public String getCompanyName() {
        return etCompanyName.getText().toString();
    }

    public void setCompanyName(String companyName) {
        etCompanyName.setText(companyName);
    }

    /**
     * May return null when no industry was chosen or set.
     */
    public String getIndustryId() {
        return mSelectedIndustryId;
    }

    public String getIndustryText() {
        return tvIndustrySelect.getText().toString();
    }

    /**
     * Sets label and id together so the two stay consistent; a null id leaves getIndustryId
     * returning null.
     */
    public void setIndustry(String industryText, String industryId) {
        tvIndustrySelect.setText(industryText);
        mSelectedIndustryId = industryId;
    }

    public String getJobText() {
        // Trimmed, unlike the company name and dates, so input of only spaces reads back as an
        // empty string.
        return etJobName.getText().toString().trim();
    }

    public void setJobText(String jobText) {
        etJobName.setText(jobText);
    }

    public String getWorkDesp() {
        return etDesp.getText().toString().trim();
    }

    public void setWorkDesp(String desp) {
        etDesp.setText(desp);
    }
    // ~ 各种数据设置/获取 结束

    public interface OnDelClickListener{
        void onDelClick();
    }
    public void setOnDelClickListener( OnDelClickListener onDelClickListener){
        mOnDelClickListener = onDelClickListener;
    }
}
