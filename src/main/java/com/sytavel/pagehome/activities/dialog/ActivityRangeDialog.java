/*
 * Shows a bottom-sheet dialog that lists items through an adapter supplied by the caller and
 * reports a single choice. setAdapter must be called before the dialog is first created, because
 * onCreate attaches mAdapter to the list. setDataList must be given the same items the adapter
 * shows, because a tap looks up its item by position in that list. Picking an item unchecks every
 * item, checks the picked one, notifies the listener if one is set, and dismisses.
 */
package com.sytavel.pagehome.activities.dialog;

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

import androidx.annotation.NonNull;

import com.sytavel.R;
import com.sytavel.bean.OneLevelItem;
import com.sytavel.dialog.OneLevelSelectDialog;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

public class ActivityRangeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{

    private OneLevelSelectDialog.OnItemSelectListener mOnItemSelectListener;

    private TextView tvCancel;
    private ListView listView;

    /**
     * Must stay index-aligned with the adapter's rows, and is read only in onItemClick.
     */
    private List<? extends OneLevelItem> oneLevelItemList;

    private MyBaseAdapter mAdapter;

    Context mContext;

    public ActivityRangeDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero padding together with MATCH_PARENT width lets the sheet span the full screen width
        // at the bottom.
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.layout_popwindow_select);
        initView();
        initData();
    }

    void initView() {
        tvCancel=findViewById(R.id.tv_cancel);
        listView=findViewById(R.id.list_view);
    }

    void initData() {
        tvCancel.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // mAdapter is read only here, so calling setAdapter after creation does not change the
        // list.
        listView.setAdapter(mAdapter);
    }

    public void setDataList(List<? extends OneLevelItem> dataList) {
        oneLevelItemList = dataList;
    }
    public void setAdapter(MyBaseAdapter adapter){
      this.mAdapter = adapter;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked item is fetched before the loop and checked after it, so exactly one item
        // ends up checked.
        OneLevelItem bean = oneLevelItemList.get(position);
        for (OneLevelItem data : oneLevelItemList) {
            data.setChecked(false);
        }
        bean.setChecked(true);
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelected(bean);
        }
        // Dismisses whether or not a listener is registered.
        dismiss();
    }

    /**
     * Takes the listener type declared on OneLevelSelectDialog. It is optional, because
     * onItemClick checks it for null.
     */
    public void setOnItemSelectListener(OneLevelSelectDialog.OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(OneLevelItem oneLevelItem);
    }


}
