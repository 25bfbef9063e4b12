/*
 * Shows a full-width, bottom-anchored list of six fixed education levels and reports the one the
 * user taps to a registered listener. onCreate sets up the window and inflates the layout. Then
 * initView binds the views before initData fills the list, attaches the adapter and wires the
 * click handlers, so every view exists before it is used. The adapter and the item-click handler
 * share mKeyValueList, so a list position maps directly to an entry. Tapping an entry selects it
 * alone, reports its text and value, and closes the dialog; cancel only closes it.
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
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

public class EduSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Backing list shared with the adapter. Entries keep their selected flag after dismissal, so
     * showing the same instance again highlights the last choice.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    /**
     * Optional: when null, a tap still updates the selection and dismisses, but nothing is
     * reported.
     */
    private EduSelectListener mListener;

    public EduSelectDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    public EduSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView further down; Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // Full width, wrap-content height and bottom gravity together make the dialog sit as a
        // sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.slide_up);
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
        tvTitle.setText("学历");
        // Filled before the adapter is created, so the first layout pass already shows the entries
        // without a notifyDataSetChanged call.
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
        KeyValue item = null;
        // Each index creates one entry whose value is the index as a string, e.g. i = 2 gives
        // value "2", so values follow list order from "0" to "5".
        for (int i=0; i<6; i++){
            switch (i) {
                case 0:
                    item = new KeyValue();
                    item.setText("初中");
                    item.setValue("0");
                    break;
                case 1:
                    item = new KeyValue();
                    item.setText("高中");
                    item.setValue("1");
                    break;
                case 2:
                    item = new KeyValue();
                    item.setText("大专");
                    item.setValue("2");
                    break;
                case 3:
                    item = new KeyValue();
                    item.setText("本科");
                    item.setValue("3");
                    break;
                case 4:
                    item = new KeyValue();
                    item.setText("硕士");
                    item.setValue("4");
                    break;
                case 5:
                    item = new KeyValue();
                    item.setText("博士");
                    item.setValue("5");
                    break;
            }
            mKeyValueList.add(item);
        }
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList){
        // Appends instead of replacing. Entries added before the dialog is first shown end up
        // ahead of the six fixed ones that onCreate appends.
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single choice: the tapped entry is marked and every other one is cleared, e.g. tapping
        // position 3 after position 1 leaves only index 3 selected. The listener fires inside the
        // loop, before the list refreshes and the dialog closes.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue item = mKeyValueList.get(i);
            if (i == position) {
                item.setSelected(true);
                if(mListener != null){
                    mListener.onSelect(item.getText(), item.getValue());
                }
            } else {
                item.setSelected(false);
            }
        }

        mAdapter.notifyDataSetChanged();

        EduSelectDialog.this.dismiss();
    }

    public void setEduSelectListener(EduSelectListener listener) {
        mListener = listener;
    }

    public interface EduSelectListener {
        void onSelect(String text, String value);
    }
}
