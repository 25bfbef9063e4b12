/*
 * Binds ArticleItem entries into horizontal topic cards and sizes each card image so that two
 * cards fit across the screen. All taps go through one shared click listener. onCreateViewHolder
 * registers the adapter as the listener of every item view. onBindViewHolder stores the bound item
 * as the view's tag, and onClick reads that tag back to open the article together with
 * catalogItem.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.List;

/**
 * 水平专题样式适配器
 */
public class HorzionalTopicAdapter extends BaseRecyclerAdapter<ArticleItem> implements View.OnClickListener {

    /**
     * Cached card width in pixels. A value of 0 means it is not computed yet, so the first bind
     * computes it and later binds reuse it.
     */
    public int singleWidth = 0;

    /**
     * Passed to the article-opening handler on click; it stays null unless a caller assigns it.
     */
    public CatalogItem catalogItem;

    public HorzionalTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HorionalTopicItemHolder holder = new HorionalTopicItemHolder(
                LayoutInflater.from(context).inflate(R.layout.horizonaltopicstyleitem, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    public HorzionalTopicAdapter(List<ArticleItem> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorionalTopicItemHolder item = ((HorionalTopicItemHolder) holder);
        if (singleWidth == 0)
            singleWidth = (Utility.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.dimen8) * 2 - context.getResources().getDimensionPixelSize(R.dimen.dimen14) * 2) / 2;
        ViewGroup.LayoutParams lpm = item.itemLogo.getLayoutParams();
        lpm.width = singleWidth;
        // Keeps a 160:107 aspect ratio, so width 496 gives 496×107/160 = 331 after integer
        // division truncates.
        lpm.height = lpm.width * 107 / 160;
        item.itemLogo.setLayoutParams(lpm);
        // The tag must be set here because onClick casts the view's tag to ArticleItem.
        holder.itemView.setTag(getItem(position));
        item.setData(getItem(position));
    }

    @Override
    public void onClick(View view) {
        // Relies on the tag that onBindViewHolder set for this view.
        ArticleItem articleItem  = ((ArticleItem)view.getTag());
        NewsItemClickUtils.OpenItemNewsHandle(context,articleItem.getType(),articleItem,catalogItem);
    }
}
