/*
 * Renders news and policy entries in a list through MyBaseAdapter, with one R.layout.item_news row
 * per entry. Each row shows a title, a theme, a type label, a shortened timestamp and a photo. The
 * divider is hidden on the last row, and tapping a row opens NewsDetailsActivity with the entry
 * id.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.pagemine.msg.NewsDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 新闻政策集合
 */
public class NewsAdapter extends MyBaseAdapter<HotsResp.HotsItem> {

    public NewsAdapter(Context context, List<HotsResp.HotsItem> list) {
        super(context, list, R.layout.item_news);
    }

    /**
     * Left empty; all binding is done in the overload below, which also receives the position.
     */
    @Override
    protected void convert(ViewHolder holder, final HotsResp.HotsItem item) {
    }

    @Override
    protected void convert(ViewHolder holder, final HotsResp.HotsItem item, int position) {
        // With 4 entries, only position 3 hides its divider, so the list ends without a trailing
        // line.
        if (position == mList.size() - 1) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_theme)).setText(item.getTheme());
        ((TextView) holder.getView(R.id.tv_news_type)).setText("1".equals(item.getType()) ? "新闻" : "政策");
        ((TextView) holder.getView(R.id.tv_time_ago)).setText(item.getCreateTime().replace("-", ".").substring(0, 16));
        // R.mipmap.index_bg_news is the placeholder image for the photo.
        ImageUtils.displayImage(item.getPhoto(), R.mipmap.index_bg_news, ((ImageView) holder.getView(R.id.iv_photo)));

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
