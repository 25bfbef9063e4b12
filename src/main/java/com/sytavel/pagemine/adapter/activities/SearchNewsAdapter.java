/*
 * Shows news search results in item_search_all_news rows: the title with the search key matched
 * through KeysMatchUtils, plus content, creation time and photo. Tapping a row opens
 * NewsDetailsActivity with the item's id.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.pagemine.msg.NewsDetailsActivity;
import com.sytavel.utils.KeysMatchUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class SearchNewsAdapter extends MyBaseAdapter<SearchAllResp.NewsSearchBean.DataBean> {
    private Context context;
    /**
     * Defaults to empty so titles are matched against "" until setSearchKey supplies a key.
     */
    private String searchKey = "";

    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    public SearchNewsAdapter(Context context, List list) {
        super(context, list, R.layout.item_search_all_news);
        this.context = context;
    }

    /**
     * This overload does nothing; rows are bound by the overload that also receives the position.
     */
    @Override
    protected void convert(ViewHolder holder, SearchAllResp.NewsSearchBean.DataBean item) {

    }

    @Override
    protected void convert(ViewHolder holder, final SearchAllResp.NewsSearchBean.DataBean item, int position) {
        SpannableString titleS = KeysMatchUtils.matcherSearchText(mContext, item.getTitle(), searchKey);
        ((TextView) holder.getView(R.id.titleTv)).setText(titleS);
        ((TextView) holder.getView(R.id.descTv)).setText(item.getContent());
        ((TextView) holder.getView(R.id.timeTv)).setText(item.getCreateTime());
        // The photo is loaded into the icon through Glide with the context field stored by the
        // constructor.
        Glide.with(context).load(item.getPhoto()).into((ImageView) holder.getView(R.id.iconImg));
        // The whole row opens the detail page, passing only the news id under the "id" extra.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDetail = new Intent(mContext, NewsDetailsActivity.class);
                toDetail.putExtra("id", item.getId());
                mContext.startActivity(toDetail);
            }
        });
    }

}
