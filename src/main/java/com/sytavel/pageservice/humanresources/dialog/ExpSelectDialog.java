/*
 * Shows a full-width, bottom-anchored single-choice list of five fixed work-experience ranges and
 * reports the tapped range to a registered listener. It reuses the dialog_edu_select layout; only
 * the title and the entries set in initData and fillListData differ. onCreate configures the
 * window, binds the views, fills mKeyValueList, wraps it in the adapter and wires the clicks, in
 * that order. The item-click handler indexes the same list the adapter shows, marks the tapped
 * range selected, clears the rest, notifies the listener and dismisses; cancel dismisses without
 * reporting.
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

public class ExpSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter, so a ListView position is also an index into this list; selected
     * flags persist across dismissals of the same instance.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    /**
     * May stay null, in which case selection and dismissal still happen but nobody is told.
     */
    private ExpSelectListener mListener;

    public ExpSelectDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    public ExpSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, otherwise Android refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // Full width, content height and bottom gravity turn the dialog into a sheet attached to
        // the bottom edge.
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
        tvTitle.setText("工作经验");
        // Filled before the adapter is built so the initial layout already contains all ranges.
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
        // Five iterations, one per case; each value is its index as a string, e.g. i = 3 gives
        // value "3", matching the entry's list position.
        for (int i=0; i<5; i++){
            switch (i) {
                case 0:
                    item = new KeyValue();
                    item.setText("应届生");
                    item.setValue("0");
                    break;
                case 1:
                    item = new KeyValue();
                    item.setText("1～3年");
                    item.setValue("1");
                    break;
                case 2:
                    item = new KeyValue();
                    item.setText("3～5年");
                    item.setValue("2");
                    break;
                case 3:
                    item = new KeyValue();
                    item.setText("5～10年");
                    item.setValue("3");
                    break;
                case 4:
                    item = new KeyValue();
                    item.setText("10年以上");
                    item.setValue("4");
                    break;
            }
            mKeyValueList.add(item);
        }
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList){
        // Adds to the existing entries rather than replacing them; anything added before first
        // show precedes the fixed ranges appended in onCreate.
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        // Only cancel is handled here; other view ids fall through silently.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Exactly one entry ends up selected: the tapped position is set, all others are cleared.
        // The listener is called inside the loop, before the adapter refresh and the dismissal.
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

        ExpSelectDialog.this.dismiss();
    }

    public void setExpSelectListener(ExpSelectListener listener) {
        mListener = listener;
    }

    public interface ExpSelectListener {
        void onSelect(String text, String value);
    }
}
