package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * The adapter of catalogs in the big-picture style (catalog style 51): every article is a
 * picture across the row with its title below, without dividers; videos play inside it.
 */
public class BigImageNoSliceLineAdaptor extends NewsListItemStyleAdaptor {

    public BigImageNoSliceLineAdaptor(Context context, CatalogItem catalogItem, PlayClickListener listener) {
        super(context, catalogItem, listener);
    }

    @Override
    public int getLayoutResID(ArticleItem item) {
        return R.layout.news_list_extra_bigimg;
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        Object tag = convertView.getTag();
        ExtraBaseStyleViewHolderTag holder;
        if (tag instanceof ExtraBaseStyleViewHolderTag) {
            holder = (ExtraBaseStyleViewHolderTag) tag;
        } else {
            holder = new ExtraBaseStyleViewHolderTag(convertView, playClickListener);
            convertView.setTag(holder);
        }
        setExtraStyleNewsItemData(convertView, holder, item);
    }
}
