package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.sytavel.R;

/**
 * Bottom list from which one item is picked; the Select*Dialogs differ only in their item type
 * and listener. Set the adapter and the data list (the same list the adapter shows) before show:
 * a tapped row is looked up in that list by position.
 */
abstract class SelectItemDialog<T> extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private ListAdapter mAdapter;
    private List<T> mDataList;

    SelectItemDialog(Context context, int themeResId) {
        super(context, themeResId);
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
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.layout_popwindow_select);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        listView = findViewById(R.id.list_view);
        tvCancel.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDataList != null && position < mDataList.size()) {
            onSelected(mDataList.get(position));
        }
        dismiss();
    }

    /**
     * Hands the picked item to the dialog's listener.
     */
    abstract void onSelected(T item);
}
