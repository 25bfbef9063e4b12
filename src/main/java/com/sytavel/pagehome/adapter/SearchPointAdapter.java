/*
 * Binds search-point results to list rows, highlighting the current search key inside each keyword
 * and hiding the divider under the last row. The caller sets the key with setSearchKey before the
 * list redraws, and the position-aware convert does all the binding.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.SearchPointResp;
import com.sytavel.utils.KeysMatchUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class SearchPointAdapter extends MyBaseAdapter<SearchPointResp.DataBeanX.DataBean> {

    /**
     * Key highlighted in every row; rows bound after setSearchKey use the new value.
     */
    private String searchKey = "";

    public SearchPointAdapter(Context context, List<SearchPointResp.DataBeanX.DataBean> list) {
        super(context, list, R.layout.item_search_point);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(final ViewHolder holder, final SearchPointResp.DataBeanX.DataBean item) {
    }

    @Override
    protected void convert(ViewHolder holder, final SearchPointResp.DataBeanX.DataBean item, int itemPosition) {
        // Rows are recycled, so the else branch must restore the divider a former last row had
        // hidden; only the row at index size-1 hides it.
        if (itemPosition == mList.size() - 1) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }
        // The matcher builds styled text from the keyword and the key, so the title shows the
        // matching part marked within the full keyword.
        SpannableString spannableString = KeysMatchUtils.matcherSearchText(mContext, item.getKeyword(), searchKey);
        TextView tvName = (TextView) holder.getView(R.id.tv_title);
        tvName.setText(spannableString);
    }
}
