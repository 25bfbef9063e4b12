/*
 * Base for the drop-down filter lists: it wraps a caller-inflated content view that holds a
 * ListView (R.id.lv) and a bottom view (R.id.v_bottom), shows KeyValue rows through a
 * KeyValueAdapter, and highlights only the tapped row. The constructor calls initView before
 * initList because initList reads mListView, which initView sets. Subclasses reuse mList and
 * mAdapter and refill them through setDataList.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  :     所有有下拉选择的都继承此类 </p>
 */

public class BaseFilterPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private View vBottom;
    protected KeyValueAdapter mAdapter;
    /**
     * The same list instance is kept for the popup's lifetime. setDataList refills it in place
     * rather than reassigning it, so the reference handed to the adapter in initList stays the one
     * being changed.
     */
    protected List<KeyValue> mList = new ArrayList<>();
    private Context mContext;

    public BaseFilterPopupWindow(Context context, View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        initView();
        initList();
        initConfig();
    }


    private void initView() {
        mListView = (ListView) getContentView().findViewById(R.id.lv);
        // Tapping the area below the list closes the popup.
        vBottom = getContentView().findViewById(R.id.v_bottom);
        vBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initConfig() {
        // 设置PopupWindow的背景
        setTouchable(true); //设置popupWindow可触摸
        setFocusable(true);  //设置popupWindow可获取焦点
        setOutsideTouchable(true);  //设置popupWindow外部可点击
        setAnimationStyle(0);  //设置加载动画
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));  //*** 设置popupWindow的背景，这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
    }

    private void initList() {
        mAdapter = new KeyValueAdapter(mContext,mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Replaces all rows, including any preset selection flags, with the given ones. A null list
     * makes addAll throw NullPointerException after mList has already been cleared.
     */
    public void setDataList(List<KeyValue> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single choice: every row is cleared first, then only the tapped position is flagged. For
        // example, tapping row 2 of 4 leaves rows 0, 1 and 3 unselected.
        for(int i=0;i<mList.size();i++){
            mList.get(i).setSelected(false);
        }
        mList.get(position).setSelected(true);
        mAdapter.notifyDataSetChanged();
    }

}
