/*
 * Industry filter popup built on BaseFilterPopupWindow. A tap marks the chosen KeyValue as the
 * only selected entry and hands it to the registered IndustrySelectedListener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

public class IndustryPopupWindow extends BaseFilterPopupWindow {
    private IndustrySelectedListener mListener;

    public IndustryPopupWindow(Context context, View contentView) {
        super(context, contentView);
    }

    public interface IndustrySelectedListener {
        void onSelected(KeyValue keyValue);
    }

    public void setOnIndustrySelectedListener(IndustrySelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //更新选中状态
        KeyValue item = mList.get(position);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        item.setSelected(true);
        mAdapter.notifyDataSetChanged();

        // Called without a null check, so setOnIndustrySelectedListener must run before the first
        // item tap.
        mListener.onSelected(item);
    }
}
