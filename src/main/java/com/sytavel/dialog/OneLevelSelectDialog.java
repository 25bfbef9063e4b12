/*
 * A bottom-anchored, full-width list dialog that slides up, for picking one item from a
 * single-level list. The caller must supply both an adapter and the data list behind it before the
 * dialog is shown, because onCreate binds the adapter only once. A tapped row is looked up by
 * position in the data list, so the two must hold the same items in the same order. A selection
 * goes to the optional listener and then closes the dialog, while the cancel view only closes it.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytavel.R;
import com.sytavel.bean.OneLevelItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

public class OneLevelSelectDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    MyBaseAdapter mAdapter;
    List<? extends OneLevelItem> oneLevelItemList;
    Context mContext;
    TextView tvCancel;//取消按钮
    ListView listView;
    private OnItemSelectListener mOnItemSelectListener;

    public OneLevelSelectDialog(@NonNull Context context,
                                int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // Removing the decor padding together with width -1 (MATCH_PARENT) lets the sheet span the
        // screen edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = -1;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.slide_up);
        //加载布局
        setContentView(R.layout.dialog_one_level_select);

        initView();
        initData();
    }

    void initView() {
        /*设置外观*/
        tvCancel = findViewById(R.id.tv_cancel);
        listView = findViewById(R.id.list_view);
    }

    void initData() {
        /*数据绑定*/
        tvCancel.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // mAdapter is read only here, so setAdapter must be called before the dialog is first
        // shown.
        listView.setAdapter(mAdapter);
    }

    /**
     * listView is assigned only in onCreate, so calling this before the dialog is shown throws a
     * NullPointerException.
     */
    public void setSelection(int index) {
        listView.setSelection(index);
    }

    public void setDataList(List<? extends OneLevelItem> oneLevelItemList) {
        this.oneLevelItemList = oneLevelItemList;
    }

    public void setAdapter(MyBaseAdapter baseAdapter) {
        mAdapter = baseAdapter;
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
        // If oneLevelItemList is null this throws, and it also throws if the list is shorter than
        // what the adapter shows.
        OneLevelItem item = oneLevelItemList.get(position);
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelected(item);
        }
        dismiss();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(OneLevelItem oneLevelItem);
    }
}
