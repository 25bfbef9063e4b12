/*
 * Offers a fixed list of budget ranges as a single-choice filter. Once the layout is set, onCreate
 * builds six entries: a preselected "全部" with no value, then five entries with values "1" to "5".
 * The text of each of those five is looked up in Constants.budgetMap under the same key as its
 * value. Tapping a row moves the selection there, reports that row's value to the listener and
 * dismisses the dialog.
 */
package com.sytavel.pageservice.crowdsourcing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;
import com.sytavel.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投入预算筛选
 */
public class BudgetDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private KeyValueAdapter mAdapter;
    /**
     * Optional. When it is unset, a tap still updates the highlight and closes the dialog.
     */
    private OnFilterBudgetListener mListener;

    public BudgetDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_filter);

        initView();

        initData();
    }

    private void initView(){
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lv = (ListView) findViewById(R.id.lv);
    }

    private void initData(){
        tvCancel.setOnClickListener(this);
        tvTitle.setText("投入预算");

        // The position doubles as the budget key: index 1 gets value "1" and budgetMap.get("1"),
        // and so on up to index 5. Index 0 is the "全部" entry.
        for (int i = 0, len = 6; i < len; i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setSelected(true);
                    keyValue.setText("全部");
                    break;
                case 1:
                    keyValue.setText(Constants.budgetMap.get("1"));
                    keyValue.setValue("1");
                    break;
                case 2:
                    keyValue.setText(Constants.budgetMap.get("2"));
                    keyValue.setValue("2");
                    break;
                case 3:
                    keyValue.setText(Constants.budgetMap.get("3"));
                    keyValue.setValue("3");
                    break;
                case 4:
                    keyValue.setText(Constants.budgetMap.get("4"));
                    keyValue.setValue("4");
                    break;
                case 5:
                    keyValue.setText(Constants.budgetMap.get("5"));
                    keyValue.setValue("5");
                    break;
            }
            // Entries are added in index order, so list positions match the loop index that
            // onItemClick uses.
            mKeyValueList.add(keyValue);
        }

        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Every flag except the tapped position is cleared. The list is built once per dialog, so
        // reshowing the same dialog keeps the last choice highlighted.
        for (int i = 0, len = mKeyValueList.size(); i < len; i++){
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == index){
                keyValue.setSelected(true);
            }else{
                keyValue.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListener != null){
            // Tapping "全部" passes the value of an entry that never had setValue called.
            mListener.onFilterBudgetSelected(mKeyValueList.get(index).getValue());
        }
        dismiss();
    }

    public void setOnFilterBudgetListener(OnFilterBudgetListener listener){
        mListener = listener;
    }

    public interface OnFilterBudgetListener{
        void onFilterBudgetSelected(String budget);
    }
}
