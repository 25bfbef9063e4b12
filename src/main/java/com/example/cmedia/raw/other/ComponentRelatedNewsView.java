package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The related news of a detail page (component widget 1001): the component's title bar over its
 * articles, each drawn as a row of the news list (NewsListItemStyleAdaptor) and opened on a tap.
 * Articles without counters settings take the page's showSwitch. The view shows once some
 * articles arrive.
 */
public class ComponentRelatedNewsView extends BaseComponentRelatedView {

    protected RecyclerView recyclerView;
    protected NewsListItemStyleAdaptor newsAdaptor;
    protected RowAdapter rowAdapter;
    // No initializers here: initOtherViews runs inside the super constructor, before them.
    protected List<ArticleItem> articles;
    /** Width of a row in pixels; 0 fills the width. */
    protected int rowWidth;

    public ComponentRelatedNewsView(@NonNull Context context) {
        super(context);
    }

    public ComponentRelatedNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.detailcomponent_relatednews;
    }

    @Override
    public void initOtherViews() {
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        newsAdaptor = new NewsListItemStyleAdaptor(getContext(), new CatalogItem());
        articles = new ArrayList<>();
        newsAdaptor.setListContentData(articles);
        rowAdapter = new RowAdapter();
        recyclerView.setAdapter(rowAdapter);
    }

    @Override
    public void onDataSuccess(ArticleListData data) {
        if (data == null || !data.state || data.articleList == null || data.articleList.isEmpty()) {
            onDataFault(null);
            return;
        }
        articles.clear();
        for (ArticleItem item : data.articleList) {
            if (item.mShowSwitch == null) {
                item.mShowSwitch = showSwitch;
            }
            articles.add(item);
        }
        newsAdaptor.notifyDataSetChanged();
        rowAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
        mRootView.setVisibility(VISIBLE);
    }

    @Override
    public void onDataFault(Object reason) {
        // Nothing to show: the component stays hidden.
        setVisibility(GONE);
    }

    protected void onArticleClick(ArticleItem item) {
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, newsAdaptor.catalogItem);
    }

    /**
     * Each row holds the news list's view for its article, reused for articles of the same row
     * type.
     */
    protected class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return newsAdaptor.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    rowWidth > 0 ? rowWidth : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout row = (FrameLayout) holder.itemView;
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View view = newsAdaptor.getView(position, old, row);
            if (view != old) {
                row.removeAllViews();
                row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final ArticleItem item = newsAdaptor.getItem(position);
            row.setOnClickListener(v -> onArticleClick(item));
        }

        @Override
        public int getItemCount() {
            return newsAdaptor.getCount();
        }
    }
}
