/*
 * Shows the companies found by a keyword search when adding to the block list, with each name's
 * keyword highlighted. The check icon depends on shieldFlag. "0" means the company is not yet
 * blocked, so the icon is enabled and its image follows the item's isSelected. "1" means it is
 * already blocked, so the icon shows a fixed image and is disabled. No click handling is set here,
 * so selection is changed elsewhere and shown the next time the row is bound.
 */
package com.sytavel.humanresources.jobseeker.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.SearchCompanyWithShieldResp;
import com.sytavel.utils.AppUtils;

import java.util.List;

/**
 * Description:
 * 点击添加后进到输入框，输入关键字进行联想搜索的公司结果列表
 */

public class PreShieldCompyListAdapter extends MyBaseAdapter<SearchCompanyWithShieldResp.Item> {

    private String mKeyword;

    public PreShieldCompyListAdapter(Context context, List<SearchCompanyWithShieldResp.Item> datas) {
        super(context, datas, R.layout.item_hr_search_company_with_shield);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final SearchCompanyWithShieldResp.Item item) {
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(AppUtils.convertKeywordToColor(mContext, mKeyword, item.getCompanyName()));

        // A shieldFlag other than "0" or "1", including null, changes neither the image nor the
        // enabled state. The row keeps whatever an earlier item set on it.
        if ("0".equals(item.getShieldFlag())) {
            viewHolder.getView(R.id.iv_check).setEnabled(true);
            if (item.isSelected()) {
                ((ImageView) viewHolder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_p1);
            } else {
                ((ImageView) viewHolder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_n2);
            }
        } else if ("1".equals(item.getShieldFlag())) {
            ((ImageView) viewHolder.getView(R.id.iv_check)).setImageResource(R.drawable.home_item_icon_choice_p3);
            // The icon is disabled only after its image is set, and its enabled state stays false
            // until a "0" item is bound to this row again.
            viewHolder.getView(R.id.iv_check).setEnabled(false);
        }
    }

    /**
     * Read when each row is bound, so set it before notifying the adapter of new results.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
