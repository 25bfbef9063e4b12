/*
 * Shows company-name suggestions, each with the current keyword highlighted through
 * AppUtils.convertKeywordToColor. Tapping a row records the name in company search history and
 * then hands it to the listener, if one is set. mKeyword is read when a row is bound. Call
 * setKeyword before refreshing the list, or rows already drawn keep the old highlighting until
 * they are bound again.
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

/**
 * Description:
 * 匹配的公司名称列表
 */

public class CompanyNameMatchAdapter extends MyBaseAdapter<String> {

    /**
     * Null until setKeyword is called.
     */
    private String mKeyword;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String cmpName);
    }

    public CompanyNameMatchAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_company_name_match);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final String companyName) {
        ((TextView) viewHolder.getView(R.id.tv_item)).setText(AppUtils.convertKeywordToColor(mContext, mKeyword, companyName));
        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 缓存用户搜索 **/
                new SearchHistoryBox().addCompanySearchItem(companyName);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(companyName);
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
