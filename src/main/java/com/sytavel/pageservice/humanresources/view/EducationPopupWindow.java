/*
 * Education filter popup built on BaseFilterPopupWindow. A tap marks the chosen KeyValue as the
 * only selected entry and hands it to the registered EducationSelectedListener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

public class EducationPopupWindow extends BaseFilterPopupWindow {
    private EducationSelectedListener mListener;

    public EducationPopupWindow(Context context, View contentView) {
        super(context, contentView);
    }

    public interface EducationSelectedListener {
        void onSelected(KeyValue keyValue);
    }

    public void setEducationSelectedListener(EducationSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyValue item = mList.get(position);
        //更新选中状态
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        item.setSelected(true);
        mAdapter.notifyDataSetChanged();

        // Called without a null check, so setEducationSelectedListener must run before the first
        // item tap.
        mListener.onSelected(item);
    }
}
