/*
 * Panel with a title and a five-column grid of app nodes. The node list is owned here and handed
 * to WorkbenchesPanelRvAdapter once, so setData copies into it and notifies the adapter instead of
 * swapping lists. The title comes from the panelTitle XML attribute and can be replaced later.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.adapter.WorkbenchesPanelRvAdapter;
import com.sytavel.home.bean.WorkbenchesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台的一组应用：标题与应用宫格（每行5个）；没有应用时不显示
 */
public class WorkbenchesPanel extends LinearLayout {
    private static final int SPAN_COUNT = 5;
    private final TextView titleTv;
    private final List<WorkbenchesInfo.NodeData> data = new ArrayList<>();
    private final WorkbenchesPanelRvAdapter adapter;

    public WorkbenchesPanel(Context context) {
        this(context, null);
    }

    public WorkbenchesPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.workbenches_panel_layout, this);
        titleTv = findViewById(R.id.title_tv);
        RecyclerView rv = findViewById(R.id.panel_rv);
        rv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // With nested scrolling off, the grid does not take part in nested scrolling with an outer
        // scroll container.
        rv.setNestedScrollingEnabled(false);
        adapter = new WorkbenchesPanelRvAdapter(context, data);
        rv.setAdapter(adapter);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkbenchesPanel);
        // getString returns null when the attribute is absent, which leaves the title empty.
        titleTv.setText(a.getString(R.styleable.WorkbenchesPanel_panelTitle));
        a.recycle();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitlePadding(int padding) {
        // Only left and right padding change. Top and bottom keep their current values.
        titleTv.setPadding(padding, titleTv.getPaddingTop(), padding, titleTv.getPaddingBottom());
    }

    public void setData(List<WorkbenchesInfo.NodeData> nodes) {
        data.clear();
        if (nodes != null) {
            data.addAll(nodes);
        }
        adapter.notifyDataSetChanged();
        // GONE removes the panel from layout entirely when there are no nodes, including after
        // setData(null).
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }
}
