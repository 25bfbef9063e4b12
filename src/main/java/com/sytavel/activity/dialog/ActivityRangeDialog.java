/*
 * Shows a full-width list picker anchored to the bottom of the screen. It slides up and lets the
 * user choose one OneLevelItem. Before showing it, callers pass in the items with setDataList and
 * a matching adapter with setAdapter, and onCreate then inflates the layout and lets initData
 * attach the adapter and click handlers. A tapped row becomes the only checked item and is passed
 * to the registered listener, and the picker closes; the cancel text only closes it.
 */
package com.sytavel.activity.dialog;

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
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.dialog.OneLevelSelectDialog;

import java.util.List;

public class ActivityRangeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvCancel;
    private ListView listView;
    private List<? extends OneLevelItem> oneLevelItemList;
    /**
     * Read once in initData during onCreate, so an adapter set after the first show is never
     * attached to the list.
     */
    private com.sytavel.base.MyBaseAdapter mAdapter;

    Context mContext;

    public ActivityRangeDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Bottom gravity, full width and zero decor padding make the sheet sit flush against the
        // bottom and side edges.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.layout_popwindow_select);

        initView();
        initData();
    }



    void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        listView = findViewById(R.id.list_view);
    }

    void initData() {
        tvCancel.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    /**
     * Positions in this list must match the adapter's rows, because onItemClick looks up the
     * tapped item by row position.
     */
    public void setDataList(List<? extends OneLevelItem> list) {
        this.oneLevelItemList = list;
    }

    public void setAdapter(com.sytavel.base.MyBaseAdapter adapter) {
        this.mAdapter = adapter;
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
        // Every flag is cleared before the tapped item is set, so exactly one item stays checked.
        // For example, picking row 2 after row 0 leaves only row 2 checked.
        OneLevelItem item = oneLevelItemList.get(position);
        for (OneLevelItem item1 : oneLevelItemList) {
            item1.setChecked(false);
        }
        item.setChecked(true);
        // The listener is optional. Without one, a tap only updates the checked flags before the
        // picker closes.
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelected(item);
        }
        dismiss();
    }

    public void setOnItemSelectListener (OneLevelSelectDialog.OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }

    private OneLevelSelectDialog.OnItemSelectListener mOnItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelected(OneLevelItem item);
    }
}
