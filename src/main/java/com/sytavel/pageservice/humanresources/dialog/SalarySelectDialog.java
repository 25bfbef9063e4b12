/*
 * Shows a bottom sheet listing seven fixed monthly salary ranges. The entries are built in
 * onCreate, with each entry's value set to its index as a string. A tap marks that entry alone as
 * selected, passes its text and value to SalarySelectListener if one is set, and then always
 * closes the dialog. The cancel text closes the dialog without reporting anything.
 */
package com.sytavel.pageservice.humanresources.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 月薪选择Dialog
 */
public class SalarySelectDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

    private Context mContext;
    private ListView lv;
    private TextView tvCancel, tvTitle;
    /**
     * Filled only when onCreate calls fillListData, so it holds none of the seven entries before
     * the dialog is first shown.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private KeyValueAdapter mAdapter;
    private SalarySelectDialog.SalarySelectListener mListener;

    /**
     * Uses the base_dialog style, the same one the themed constructor accepts.
     */
    public SalarySelectDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    public SalarySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);  //添加动画

        // Uses a single-list layout with a view id of lv.
        setContentView(R.layout.dialog_edu_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lv = (ListView) findViewById(R.id.lv);
    }

    private void initData() {
        tvTitle.setText("月薪");
        // Fills the list before the adapter is created, so the adapter starts with all entries.
        fillListData();

        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    private void fillListData() {
        KeyValue keyValue = null;
        // Each index 0 to 6 hits exactly one case, so every entry is newly created. For example, i
        // = 3 gives text "5K～8K" and value "3".
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    keyValue = new KeyValue();
                    keyValue.setText("2K以下");
                    keyValue.setValue("0");
                    break;
                case 1:
                    keyValue = new KeyValue();
                    keyValue.setText("2K～3K");
                    keyValue.setValue("1");
                    break;
                case 2:
                    keyValue = new KeyValue();
                    keyValue.setText("3K～5K");
                    keyValue.setValue("2");
                    break;
                case 3:
                    keyValue = new KeyValue();
                    keyValue.setText("5K～8K");
                    keyValue.setValue("3");
                    break;
                case 4:
                    keyValue = new KeyValue();
                    keyValue.setText("8K～10K");
                    keyValue.setValue("4");
                    break;
                case 5:
                    keyValue = new KeyValue();
                    keyValue.setText("10K～20K");
                    keyValue.setValue("5");
                    break;
                case 6:
                    keyValue = new KeyValue();
                    keyValue.setText("20K以上");
                    keyValue.setValue("6");
                    break;
            }
            mKeyValueList.add(keyValue);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it show in the adapter.
     */
    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    /**
     * Appends to the existing entries. If called before the dialog is shown, these entries appear
     * ahead of the seven built in onCreate.
     */
    public void setKeyValueList(List<KeyValue> keyValueList) {
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One pass clears every flag and sets only the tapped one, so exactly one entry ends up
        // selected.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == position) {
                keyValue.setSelected(true);
                if (mListener != null) {
                    // The listener is called at most once per tap, for the entry at the tapped
                    // position.
                    mListener.onSelect(keyValue.getText(), keyValue.getValue());
                }
            } else {
                keyValue.setSelected(false);
            }
        }

        mAdapter.notifyDataSetChanged();

        // Closes even when no listener is set, unlike the two list pickers.
        dismiss();
    }

    public void setSalarySelectListener(SalarySelectListener mListener) {
        this.mListener = mListener;
    }

    public interface SalarySelectListener {
        void onSelect(String text, String value);
    }
}
