/*
 * Opens a tapped article: the click position picks an ArticleItem from the held list, and
 * NewsItemClickUtils opens it using the item's type and the catalog entry.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class GridItemListener implements AdapterView.OnItemClickListener {
    /**
     * 新闻条目
     */
    protected List<ArticleItem> list;
    /**
     * 目录条目
     */
    protected CatalogItem catalogitem;

    public GridItemListener(List<ArticleItem> list, CatalogItem catalogitem) {
        super();
        this.list = list;
        this.catalogitem = catalogitem;
    }

    /**
     * 事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list directly, so the list must match the adapter's order; a
        // shorter list throws IndexOutOfBoundsException.
        ArticleItem newsitem = list.get(position);
        NewsItemClickUtils.OpenItemNewsHandle(parent.getContext(), newsitem.getType(), newsitem, catalogitem);
    }


}
