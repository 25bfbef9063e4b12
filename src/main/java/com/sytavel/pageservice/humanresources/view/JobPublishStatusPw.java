/*
 * Job-status drop-down that keeps the base class's single-choice highlighting and also reports the
 * tapped KeyValue to an optional JobPublishStatusSelectedListener.
 */
package com.sytavel.pageservice.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

public class JobPublishStatusPw extends BaseFilterPopupWindow {

    private JobPublishStatusSelectedListener mListener;

    public JobPublishStatusPw(Context context, View content) {
        super(context, content);
    }

    /**
     * The row is read before the reset so that the same object is both flagged and reported. For
     * example, position 2 in the status list passes the entry with value "1". With no listener
     * set, only the highlight changes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyValue keyValue = mList.get(position);
        for(int i=0;i<mList.size();i++){
            mList.get(i).setSelected(false);
        }
        keyValue.setSelected(true);
        mAdapter.notifyDataSetChanged();
        if(mListener != null){
            mListener.onSelected(keyValue);
        }
    }

    public void setJobPublishStatusSelectedListener(JobPublishStatusSelectedListener listener){
        mListener = listener;
    }

    public interface JobPublishStatusSelectedListener{
        void onSelected(KeyValue keyValue);
    }
}
