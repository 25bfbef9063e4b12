/*
 * Renders one first-level group as a title above a single-column list of its second-level items.
 * The view inflates its own layout and builds a TwoLevelAdapter once, at construction. setItemData
 * then copies the bean's service name into the title and its children into the adapter's list. The
 * adapter keeps the same list object for the whole life of the view.
 */
package com.sytavel.pageservice.application.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.pageservice.application.bean.OneLevelItemBean;
import com.sytavel.pageservice.application.bean.TwoLevelItemBean;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级展示View：标题 + 二级列表
 */
public class OneLevelView extends LinearLayout {

    private TextView itemTitleTv;
    private RecyclerView itemRecyclerView;

    /**
     * The adapter is built on this same list instance, so later updates clear and refill it in
     * place and never replace it.
     */
    private List<TwoLevelItemBean> twoLevelItemBeans = new ArrayList<>();
    private TwoLevelAdapter twoLevelAdapter;

    public OneLevelView(Context context) {
        this(context, null);
    }

    public OneLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot set to true attaches the layout's children to this
        // LinearLayout, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_level_item, this, true);

        itemTitleTv = view.findViewById(R.id.itemTitleTv);
        itemRecyclerView = view.findViewById(R.id.itemRecyclerView);

        // Nested scrolling is off and the grid has one column, so rows lay out one per line and
        // scrolling is left to an enclosing parent.
        itemRecyclerView.setNestedScrollingEnabled(false);
        twoLevelAdapter = new TwoLevelAdapter(context, twoLevelItemBeans);
        itemRecyclerView.setAdapter(twoLevelAdapter);
        itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        itemRecyclerView.addItemDecoration(new CommonItemDecoration(0, 0));
    }

    public void setItemData(OneLevelItemBean oneLevelItemBean) {
        setItemTitle(oneLevelItemBean.getMap().getServiceName());
        setRecyclerData(oneLevelItemBean.getChildren());
    }

    private void setItemTitle(String title) {
        itemTitleTv.setText(title);
    }

    private void setRecyclerData(List<TwoLevelItemBean> items) {
        // A null children list leaves the adapter empty, and the full notify then redraws every
        // row.
        twoLevelItemBeans.clear();
        if (items != null) {
            twoLevelItemBeans.addAll(items);
        }
        twoLevelAdapter.notifyDataSetChanged();
    }


}
