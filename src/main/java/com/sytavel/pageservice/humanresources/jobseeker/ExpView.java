/*
 * Builds one editable work-experience entry by inflating its item layout into this LinearLayout
 * and sending clicks on the two date fields, the industry field and the delete icon to a single
 * onClick. A picked date is checked against the other date field's current text before it is
 * shown. The industry dialog writes both a display label and a separate id, and a delete click is
 * passed to an optional listener. Callers read and prefill the entry through getter and setter
 * pairs that work on the view text, except for the industry id, which is kept in a field.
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
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.dialog.IndustrySelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

public class ExpView extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private TextView tvBeginDate, tvEndDate, tvIndustrySelect;
    private EditText etCompanyName, etJobName, etDesp;

    private IndustrySelectDialog mIndustrySelectDialog;
    /**
     * Holds the chosen industry's id apart from the visible label; it stays null until the dialog
     * reports a choice or setIndustry is called.
     */
    private String mSelectedIndustryId;

    public ExpView(Context context) {
        this(context,null);
    }

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below search that inflated content.
        LayoutInflater.from(context).inflate(R.layout.layout_hr_work_exp_item,this);
        View ivDel = findViewById(R.id.iv_del);
        tvBeginDate = findViewById(R.id.tv_begin_date);
        tvEndDate = findViewById(R.id.tv_end_date);

        etCompanyName = findViewById(R.id.et_company_name);
        etJobName = findViewById(R.id.et_job_name);

        tvIndustrySelect = findViewById(R.id.tv_industry_select);
        etDesp = findViewById(R.id.et_desp);

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvIndustrySelect.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        // The dialog is built once per view and reused on every industry click.
        initIndustryDialog();
    }

    private void initIndustryDialog() {
        mIndustrySelectDialog = new IndustrySelectDialog(mContext);
        mIndustrySelectDialog.setIndustrySelectListener(new IndustrySelectDialog.IndustrySelectListener() {
            @Override
            public void onSelect(KeyValue selectedKv) {
                // The KeyValue's value becomes the stored id and its text becomes the label, so
                // getIndustryId and getIndustryText stay in step after a selection.
                mSelectedIndustryId = selectedKv.getValue();
                tvIndustrySelect.setText(selectedKv.getText());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked begin date is checked with the end field's current text. Only
                        // if the range check passes is it written; otherwise a toast shows and the
                        // old begin date stays.
                        if(DateUtils.validateDateRange(DateUtils.toDayEn(date),tvEndDate.getText().toString())){
                            tvBeginDate.setText(DateUtils.toDayEn(date));
                        }else{
                            ToastUtils.show(mContext,"开始时间必须小于结束时间");
                        }


                    }
                });
                break;
            case R.id.tv_end_date:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Works like the begin-date case, passing the begin field's current text
                        // and the picked end date to the same check, in begin-then-end order.
                        if(DateUtils.validateDateRange(tvBeginDate.getText().toString(),DateUtils.toDayEn(date))){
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
            case R.id.iv_del:
                // The view removes nothing itself; deleting the entry is left to the listener, if
                // one is set.
                if (mOnDelClickListener != null) {
                    mOnDelClickListener.onDelClick();
                }
                break;
        }
    }


    public String getBeginDate() {
        return tvBeginDate.getText().toString();
    }

    public void setBeginDate(String text) {
        tvBeginDate.setText(text);
    }

    public String getEndDate() {
        return tvEndDate.getText().toString();
    }

    public void setEndDate(String text) {
        tvEndDate.setText(text);
    }

    /**
     * Unlike the job and description getters, the company name, date and industry texts are
     * returned untrimmed.
     */
    public String getCompanyName() {
        return etCompanyName.getText().toString();
    }

    public void setCompanyName(String text) {
        etCompanyName.setText(text);
    }

    public String getIndustryId() {
        return mSelectedIndustryId;
    }

    public String getIndustryText() {
        return tvIndustrySelect.getText().toString();
    }

    /**
     * Used to prefill an entry: it sets the label and id together without opening the dialog, so
     * both can come from stored data.
     */
    public void setIndustry(String text,String industryId) {
        tvIndustrySelect.setText(text);
        mSelectedIndustryId=industryId;
    }

    public String getJobText() {
        return etJobName.getText().toString().trim();
    }

    public void setJobText(String text) {
        etJobName.setText(text);
    }

    public String getWorkDesp() {
        return etDesp.getText().toString().trim();
    }

    public void setWorkDesp(String text) {
        etDesp.setText(text);
    }

    public interface OnDelClickListener {
        void onDelClick();
    }

    private OnDelClickListener mOnDelClickListener;

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        mOnDelClickListener = onDelClickListener;
    }
}
