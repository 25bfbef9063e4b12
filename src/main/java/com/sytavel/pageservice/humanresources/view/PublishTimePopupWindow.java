/*
 * A publish-time filter popup that, on a row tap, marks the tapped row as the only selected entry,
 * refreshes the inherited list adapter and reports the entry to an optional listener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

/**
 * 发布时间过滤弹框
 */
public class PublishTimePopupWindow extends BaseFilterPopupWindow {

    private PublishTimeSelectedListener mListener;

    public PublishTimePopupWindow(Context context, View view) {
        super(context, view);
    }

    public void setPublishTimeSelectedListener(PublishTimeSelectedListener l) {
        mListener = l;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every entry is cleared before the tapped one is marked, so exactly one stays selected;
        // the report is skipped when no listener is set.
        KeyValue selected = mList.get(position);
        for (int i=0; i<mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        selected.setSelected(true);
        mAdapter.notifyDataSetChanged();

        if (mListener != null) {
            mListener.onSelected(selected);
        }
    }

    public interface PublishTimeSelectedListener {
        void onSelected(KeyValue item);
    }

}
