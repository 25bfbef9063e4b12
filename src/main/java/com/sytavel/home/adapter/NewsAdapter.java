/*
 * Binds news entries to rows of a base list adapter. convert writes the title, theme, creator,
 * time text and photo into the row, and a tap on the row container opens the news details screen
 * with the entry's id.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.msg.NewsDetailsActivity;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class NewsAdapter extends MyBaseAdapter<HotsResp.HotsItem> {

    public NewsAdapter(Context context, List<HotsResp.HotsItem> list) {
        super(context, list, R.layout.item_news);
    }

    @Override
    protected void convert(ViewHolder holder, final HotsResp.HotsItem item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_theme)).setText(item.getTheme());
        ((TextView) holder.getView(R.id.tv_creator)).setText(item.getCreatorName());
        ((TextView) holder.getView(R.id.tv_time_ago)).setText(item.getCreateTime());
        // No placeholder picture is passed here, unlike the goods and park adapters.
        ImageUtils.displayImage(item.getPhoto(), (ImageView) holder.getView(R.id.iv_photo));
        // The listener goes on the ll_item container and is replaced on every convert, so a reused
        // row opens the entry it currently shows. item is final so the closure can use it.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
