/*
 * Renders a row of four fixed text tabs over a matching row of background indicator cells and a
 * content background image. refreshView rebuilds both rows so that child index i in each row
 * belongs to label i, then selects tab 0. selectTab marks index position as selected in both rows,
 * swaps the background drawable and notifies the listener. Because this runs during construction,
 * before any listener can be attached, the initial selection of tab 0 is never reported.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoHeaderView extends LinearLayout {

    public static final String TAG = "wangw";
    private Context mContext;
    private LinearLayout tab_container; // tab列表
    private LinearLayout tab_bg_container; // tab背景指示器
    private ImageView tab_content_bg_iv; // tab切换时的背景图
    /**
     * Starts at -1 so that the first selectTab(0) is not treated as a repeat and actually applies.
     */
    private int mPosition = -1;
    private List<String> tabList = new ArrayList<>();
    private OnTabChangeListener onTabChangeListener;

    public XCardInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardInfoHeaderView(Context context) {
        this(context, null);
    }

    public XCardInfoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_header_view, this, true);
        tab_bg_container = view.findViewById(R.id.tab_bg_container);
        tab_container = view.findViewById(R.id.tab_container);
        tab_content_bg_iv = view.findViewById(R.id.tab_content_bg_iv);
        initData();
    }

    private void initData() {
        tabList.clear();
        tabList.add("动态");
        tabList.add("经营");
        tabList.add("学云");
        tabList.add("知识共享");
        refreshView();
    }

    private void refreshView() {
        tab_container.removeAllViews();
        tab_bg_container.removeAllViews();
        for (int i=0;i<tabList.size();i++){
            // Tabs and backgrounds are added in the same loop so their indices stay aligned, which
            // selectTab relies on.
            addTab(tabList.get(i), i);
            addTabBackground();
        }
        selectTab(0);
    }

    /**
     * 新增tab背景指示器
     */
    private void addTabBackground() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_tab_space, tab_bg_container, false);
        tab_bg_container.addView(view);
    }

    private void addTab(String text, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_tab_item, tab_container, false);
        TextView tv = view.findViewById(R.id.tab_tv);
        tv.setText(text);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the loop index, so each tab always selects its own position.
                selectTab(position);
            }
        });
        tab_container.addView(tv);
    }

    public void selectTab(int position){
        // Re-selecting the current tab does nothing: no state change and no listener call.
        if (mPosition == position ){
            return;
        }
        mPosition = position;
        for (int i=0;i<tab_bg_container.getChildCount();i++){
            View view = tab_bg_container.getChildAt(i);
            view.setSelected(i==position);
        }
        for (int i=0;i<tab_container.getChildCount();i++){
            View view = tab_container.getChildAt(i);
            view.setSelected(i==position);
        }
        // For the four tabs built here, positions 0 to 3 pass through unchanged, so tapping the
        // third tab (position 2) shows x_card_info_tab_content_bg_3 and reports 2.
        int mPos = Math.min(position, 4);
        int[] res = {R.drawable.x_card_info_tab_content_bg_1, R.drawable.x_card_info_tab_content_bg_2, R.drawable.x_card_info_tab_content_bg_3, R.drawable.x_card_info_tab_content_bg_4};
        tab_content_bg_iv.setImageResource(res[mPos]);
        if (onTabChangeListener != null){
            onTabChangeListener.onTabChange(mPos);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener){
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener{
        void onTabChange(int position);
    }
}
