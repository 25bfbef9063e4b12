/*
 * Shows job-name suggestions with the current keyword highlighted through
 * AppUtils.convertKeywordToColor. Tapping a row stores the name in job search history and then
 * passes it to the optional listener. The highlight uses whatever keyword is set when each row is
 * bound, so setKeyword has to come before the refresh.
 */
package com.sytavel.humanresources.jobseeker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.humanresources.jobseeker.SearchHistoryBox;
import com.sytavel.utils.AppUtils;

import java.util.List;

public class JobNameMatchAdapter extends MyBaseAdapter<String> {

    /**
     * Null until setKeyword is called, and read afresh on every bind.
     */
    private String mKeyword;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String jobName);
    }

    public JobNameMatchAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_job_name_match);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final String suggestItem) {
        ((TextView) viewHolder.getView(R.id.tv_item)).setText(AppUtils.convertKeywordToColor(mContext, mKeyword, suggestItem));
        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 缓存用户搜索 **/
                new SearchHistoryBox().addJobSearchItem(suggestItem);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(suggestItem);
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
