/*
 * Shows a fixed list of seven monthly salary ranges along the bottom of the screen and reports the
 * tapped range's text and value. The entries are built locally in fillListData when the dialog is
 * first created, so no request is made. Tapping a row marks only that row selected, calls the
 * listener, refreshes the list and closes the dialog.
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
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalarySelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private SalarySelectListener mListener;

    /**
     * This calls super with the base_dialog style directly. Like the other constructor, it only
     * stores the context.
     */
    public SalarySelectDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    public SalarySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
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
        // The dialog_edu_select layout must contain tv_cancel, tv_title and lv for initView to
        // find.
        setContentView(R.layout.dialog_edu_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lv = findViewById(R.id.lv);
    }

    private void initData() {
        tvTitle.setText("月薪");
        // fillListData runs before the adapter is created, so the adapter starts with the ranges.
        // Because fillListData appends, entries passed to setKeyValueList before the first show
        // appear ahead of the seven ranges.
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
        KeyValue kv = null;
        // Each index i yields one entry whose value is i as a string. For example, i = 3 gives the
        // text 5K～8K and the value "3", so values run from "0" to "6" in display order.
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    kv = new KeyValue();
                    kv.setText("2K以下");
                    kv.setValue("0");
                    break;
                case 1:
                    kv = new KeyValue();
                    kv.setText("2K～3K");
                    kv.setValue("1");
                    break;
                case 2:
                    kv = new KeyValue();
                    kv.setText("3K～5K");
                    kv.setValue("2");
                    break;
                case 3:
                    kv = new KeyValue();
                    kv.setText("5K～8K");
                    kv.setValue("3");
                    break;
                case 4:
                    kv = new KeyValue();
                    kv.setText("8K～10K");
                    kv.setValue("4");
                    break;
                case 5:
                    kv = new KeyValue();
                    kv.setText("10K～20K");
                    kv.setValue("5");
                    break;
                case 6:
                    kv = new KeyValue();
                    kv.setText("20K以上");
                    kv.setValue("6");
                    break;
            }

            // Cases 0 to 6 each assign a new KeyValue, and the loop bound of 7 matches them, so
            // every entry added here is a fresh object.
            mKeyValueList.add(kv);
        }
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    /**
     * This appends the given entries after any already present and does not notify the adapter.
     */
    public void setKeyValueList(List<KeyValue> mKeyValueList) {
        this.mKeyValueList.addAll(mKeyValueList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A single pass clears every other flag and sets the tapped one. The listener receives the
        // text and value strings, so with only the built-in ranges, tapping position 1 reports
        // "2K～3K" and "1".
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue kv = mKeyValueList.get(i);
            if (i == position) {
                kv.setSelected(true);
                if (null != mListener) {
                    mListener.onSelect(kv.getText(), kv.getValue());
                }
            } else {
                kv.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        dismiss();
    }

    public void setSalarySelectListener(SalarySelectListener listener) {
        this.mListener = listener;
    }

    public interface SalarySelectListener {
        void onSelect(String text, String value);
    }
}
