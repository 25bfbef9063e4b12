/*
 * Lists company search results for choosing companies to block, highlighting the keyword in each
 * name. Each row's check icon reflects shieldFlag and the item's selected state. This adapter only
 * draws that state and attaches no click handling of its own.
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.SearchCompanyWithShieldResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.util.List;

public class PreShieldCompyListAdapter extends MyBaseAdapter<SearchCompanyWithShieldResp.Item> {


    /**
     * Read on every bind and null until setKeyword is called. A change only shows on rows bound
     * afterwards.
     */
    private String mKeyword;

    public PreShieldCompyListAdapter(Context context, List<SearchCompanyWithShieldResp.Item> list) {
        super(context, list, R.layout.item_hr_search_company_with_shield);
    }

    @Override
    protected void convert(final ViewHolder holder, final SearchCompanyWithShieldResp.Item item) {
        ((TextView)holder.getView(R.id.tv_name)).setText(AppUtils.convertKeywordToColor(mContext, mKeyword, item.getCompanyName()));

        // "0" means the company can still be picked, so the icon is enabled and shows checked or
        // unchecked from isSelected. "1" shows the greyed icon and disables it. Any other flag
        // value leaves the icon as the reused row last had it.
        if ("0".equals(item.getShieldFlag())) { //可选中，勾选按钮显示两种状态
            holder.getView(R.id.iv_check).setEnabled(true);
            if (item.isSelected()) {
                ((ImageView)holder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_p1);
            }else {
                ((ImageView)holder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_n2);
            }
        } else if ("1".equals(item.getShieldFlag())) {//不可选中，勾选按钮显示灰色状态
            ((ImageView)holder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_p3);
            holder.getView(R.id.iv_check).setEnabled(false);
        }


    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
