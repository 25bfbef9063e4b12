/*
 * An update-time filter popup that, on a row tap, keeps a single selected entry in the inherited
 * list, redraws the list and passes that entry to the listener set through
 * setUpdateTimeSelectedListener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

/**
 * 更新时间过滤弹框
 */
public class UpdateTimePopupWindow extends BaseFilterPopupWindow {

    private UpdateTimeSelectedListener mUpdateTimeSelectedListener;

    public UpdateTimePopupWindow(Context context, View view) {
        super(context, view);

    }

    public void setUpdateTimeSelectedListener(UpdateTimeSelectedListener l) {
        mUpdateTimeSelectedListener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped entry is fetched before the loop clears every flag, then set again, so only
        // it ends up selected.
        KeyValue selected = mList.get(position);
        for (int i=0; i<mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        selected.setSelected(true);
        mAdapter.notifyDataSetChanged();

        mUpdateTimeSelectedListener.onSelected(selected);
    }

    public interface UpdateTimeSelectedListener {
        void onSelected(KeyValue item);
    }

}
