/*
 * Builds a quantity stepper from an inflated layout: a number field between minus and plus labels.
 * Clicks parse the field, step it by one and write it back, and every text change, typed or set,
 * passes through the watcher, which forces empty or non-positive input back to 1 before reporting
 * the text to the registered listener.
 */
package com.sytavel.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 加减器自定义组合控件
 */
public class AdderSubtracterView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText etNum;

    private TextView tvSub;

    private TextView tvAdd;

    public interface OnNumChangedListener {
        void onNumChange(String num);
    }

    private OnNumChangedListener mOnNumChangedListener;

    public AdderSubtracterView(Context context) {
        this(context, null);
    }

    public AdderSubtracterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_adder_subtracter, this);
        etNum = findViewById(R.id.et_num);
        tvSub = findViewById(R.id.tv_sub);
        tvAdd = findViewById(R.id.tv_add);
        initListener();
    }

    private void initListener() {
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        etNum.addTextChangedListener(this);
    }

    public void setNum(String num) {
        etNum.setText(num);
    }

    public String getNum() {
        return etNum.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int num = 0;
        int id = v.getId();
        if (id == R.id.tv_sub) {
            num = Integer.parseInt(etNum.getText().toString());
            num -= 1;
            // Reaching 1 disables minus, so from 2 one click gives 1 and blocks further
            // decrements.
            if (num == 1) {
                tvSub.setEnabled(false);
            } else {
                tvSub.setEnabled(true);
            }
            etNum.setText(String.valueOf(num));
        } else if (id == R.id.tv_add) {
            num = Integer.parseInt(etNum.getText().toString());
            num += 1;
            // Any step up from 1 or more gives at least 2, re-enabling minus after it was disabled
            // at 1.
            if (num > 1) {
                tvSub.setEnabled(true);
            }
            etNum.setText(String.valueOf(num));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Resetting to "1" fires this watcher again, so the listener is notified by the nested
        // call and then again by this one.
        if (TextUtils.isEmpty(s) || Integer.parseInt(s.toString()) <= 0) {
            etNum.setText("1");
            etNum.setSelection(etNum.length());
        }

        if (mOnNumChangedListener != null) {
            mOnNumChangedListener.onNumChange(etNum.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        mOnNumChangedListener = listener;
    }
}
