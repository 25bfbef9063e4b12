/*
 * Full-width dialog anchored to the screen bottom, listing job choices as KeyValue items.
 * setKeyValueList may be called before or after show: it refills the list in place, and onCreate
 * builds the adapter over that same list, so data set earlier appears once the dialog is built.
 * Tapping a row marks only that row as selected, reports it to the listener and dismisses. The
 * cancel text only dismisses.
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

/**
 * 企业邀请面试时选择本公司的职位：列表由 setKeyValueList 给出（text 为职位名，value 为职位id），
 * 点选后通过 OnSelectListener 回传并关闭
 */
public class CompanyJobSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 适配器持有同一个列表，只在原处清空和填充
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    private OnSelectListener mListener;

    public CompanyJobSelectDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removing the decor view padding and setting width to MATCH_PARENT let the sheet span the
        // full screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // Anchors the window to the bottom edge, paired with the slide_up window animation set
        // next.
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_edu_select);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lv = findViewById(R.id.lv);

        tvTitle.setText("职位");
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        tvCancel.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    /**
     * 替换为服务端返回的职位列表；null 视为空列表
     */
    public void setKeyValueList(List<KeyValue> keyValueList) {
        mKeyValueList.clear();
        if (keyValueList != null) {
            mKeyValueList.addAll(keyValueList);
        }
        // mAdapter stays null until onCreate runs, so a call made before show only fills the list.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item's selected flag is rewritten, so only the tapped item stays true and any
        // earlier choice is cleared.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue item = mKeyValueList.get(i);
            item.setSelected(i == position);
            // The listener fires once, with the tapped item's text and value. With no listener
            // set, the row is still marked and the dialog still closes.
            if (i == position && mListener != null) {
                mListener.onSelect(item.getText(), item.getValue());
            }
        }
        mAdapter.notifyDataSetChanged();
        dismiss();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String text, String val);
    }
}
