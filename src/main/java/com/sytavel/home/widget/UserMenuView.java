/*
 * Shows the common service entries in a five-column grid backed by one list that is shared with
 * UserMenuRvAdapter. refresh replaces the list contents in place, so the adapter keeps the same
 * instance. It always appends one empty TopMenu as the last cell.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.adapter.UserMenuRvAdapter;
import com.sytavel.home.bean.UserMenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页常用服务：每行5个，最后一格为"全部"
 */
public class UserMenuView extends LinearLayout {
    private final List<UserMenuInfo.TopMenu> topMenuList = new ArrayList<>();
    private final UserMenuRvAdapter rvAdapter;

    public UserMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.user_menu_view_layout, this);
        RecyclerView userMenuRv = findViewById(R.id.user_menu_rv);
        userMenuRv.setLayoutManager(new GridLayoutManager(context, 5));
        rvAdapter = new UserMenuRvAdapter(context, topMenuList);
        userMenuRv.setAdapter(rvAdapter);
    }

    /**
     * 显示常用服务，并在末尾加上"全部"一格
     */
    public void refresh(List<UserMenuInfo.TopMenu> topMenu) {
        topMenuList.clear();
        // A null list leaves only the appended cell, so the grid is never empty after refresh.
        if (topMenu != null) {
            topMenuList.addAll(topMenu);
        }
        // Example: four menus give five cells, filling exactly one row.
        topMenuList.add(new UserMenuInfo.TopMenu());
        rvAdapter.notifyDataSetChanged();
    }
}
