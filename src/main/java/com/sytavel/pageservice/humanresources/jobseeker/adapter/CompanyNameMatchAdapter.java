/*
 * Lists company name suggestions and colours the current keyword inside each name through
 * AppUtils.convertKeywordToColor. Tapping a row first records the name in the company search
 * history, then hands it to the optional listener.
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.pageservice.humanresources.jobseeker.SearchHistoryBox;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.util.List;

public class CompanyNameMatchAdapter extends MyBaseAdapter<String> {

    /**
     * Read on every bind, so a new keyword only shows on rows bound after setKeyword is called.
     * Until then it is null.
     */
    private String mKeyword;
    private OnItemClickListener mOnItemClickListener; //item监听

    public CompanyNameMatchAdapter(Context mContext, List<String> dataList) {
        super(mContext, dataList, R.layout.item_company_name_match);
    }

    @Override
    protected void convert(ViewHolder holder, final String suggestItem) {
        ((TextView) holder.getView(R.id.tv_item)).setText(AppUtils.convertKeywordToColor(mContext, mKeyword, suggestItem));

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh SearchHistoryBox is made per tap. The name is saved to history whether
                // or not a listener is set.
                new SearchHistoryBox().addCompanySearchItem(suggestItem);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(suggestItem);
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(String compyName);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
