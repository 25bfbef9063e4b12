/*
 * Full-width drop-down popup showing a single-choice list of KeyValue options. The constructor
 * wires the content view's list and bottom strip, binds a KeyValueAdapter to mList, then sets
 * touch behaviour. Callers fill it with setDataList, and subclasses override onItemClick to report
 * the choice.
 */
package com.sytavel.humanresources.view;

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
import com.sytavel.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private ListView mListView;
    private View vBottom;
    protected KeyValueAdapter mAdapter;

    protected List<KeyValue> mList = new ArrayList<>();

    public BaseFilterPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        initView();
        initList();
        initConfig();
    }

    private void initView() {
        // The content view must contain R.id.lv and R.id.v_bottom. initList later uses mListView,
        // so initView has to run first.
        mListView = (ListView) getContentView().findViewById(R.id.lv);
        vBottom = getContentView().findViewById(R.id.v_bottom);
        vBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initConfig() {
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);// PopupWindow以外的区域是否可触摸
        // 0 turns off the show and dismiss animations; the background drawable set next is built
        // with no bitmap.
        setAnimationStyle(0);
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
    }

    private void initList() {
        mAdapter = new KeyValueAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    public void setDataList(List<KeyValue> list) {
        mList.clear();
        // Only references are copied: the KeyValue objects are shared with the caller, so
        // selection flags set here also change the caller's items.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //更新选中状态
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        mList.get(position).setSelected(true);
        mAdapter.notifyDataSetChanged();
    }
}
