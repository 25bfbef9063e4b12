/*
 * Review-status drop-down used by JobPublishStatusFilter. On a tap it marks the chosen KeyValue as
 * the only selected entry and passes it to the registered listener.
 */
package com.sytavel.humanresources.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.http.bean.response.KeyValue;

public class JobPublishStatusPw extends BaseFilterPopupWindow {

    private JobPublishStatusSelectedListener mListener;

    public JobPublishStatusPw(Context context, View contentView) {
        super(context, contentView);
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
        // A missing listener is tolerated here: the selection still updates and nothing is
        // reported.
        if (null != mListener) mListener.onSelected(item);
    }

    public interface JobPublishStatusSelectedListener{
        void onSelected(KeyValue keyValue);
    }

    public void setJobPublishStatusSelectedListener(JobPublishStatusSelectedListener listener){
        mListener = listener;
    }
}
