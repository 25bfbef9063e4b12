/*
 * A single-tab bar that opens a drop-down list of publish-time ranges under the tab and highlights
 * the tab label while the list is open. The constructor inflates the bar, builds the popup with
 * six fixed entries, then registers the listeners, because both the tab view and the popup must
 * exist first. Callers set the label with setText and attach a selection listener through
 * getPublishTimePopupWindow.
 */
package com.sytavel.humanresources.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时间筛选过滤栏
 */

public class PublishTimeFilter extends LinearLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private LinearLayout llTimeAgo;
    private TextView tvTimeAgo;

    // 发布时间筛选弹框
    private PublishTimePopupWindow mPublishTimePopupWindow;

    public PublishTimeFilter(Context context) {
        this(context, null);
    }

    /**
     * initPublishTimePw runs before initListener because the dismiss listener is set on the popup
     * it creates.
     */
    public PublishTimeFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_update_time_filter, this);
        initView();
        initPublishTimePw();
        initListener();
    }

    private void initView() {
        llTimeAgo = (LinearLayout) findViewById(R.id.ll_time_ago);
        tvTimeAgo = (TextView) findViewById(R.id.tv_time_ago);
    }

    /**
     * Lets callers show the chosen range on the tab label.
     */
    public void setText(String s) {
        tvTimeAgo.setText(s);
    }

    private void initListener() {
        llTimeAgo.setOnClickListener(this);
        mPublishTimePopupWindow.setOnDismissListener(this);
    }


    @Override
    public void onClick(View v) {
        // The click is taken on the whole row, while the selected state is toggled on the label
        // inside it.
        if (v.getId() == R.id.ll_time_ago) {
            mPublishTimePopupWindow.showAsDropDown(v);
            tvTimeAgo.setSelected(!tvTimeAgo.isSelected());
        }
    }


    // 初始化发布时间列表
    private void initPublishTimePw() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        mPublishTimePopupWindow = new PublishTimePopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();
        // Six entries: "全部" with no value, then ranges whose value is the index minus one as a
        // string. For example, i=3 gives "一周内" with value "2".
        for (int i=0; i<6; i++) {
            KeyValue item = new KeyValue();
            switch (i) {
                case 0:
                    item.setText("全部");
                    break;
                case 1:
                    item.setText("今天");
                    item.setValue("0");
                    break;
                case 2:
                    item.setText("三天内");
                    item.setValue("1");
                    break;
                case 3:
                    item.setText("一周内");
                    item.setValue("2");
                    break;
                case 4:
                    item.setText("一个月内");
                    item.setValue("3");
                    break;
                case 5:
                    item.setText("三个月内");
                    item.setValue("4");
                    break;
            }

            list.add(item);
        }
        mPublishTimePopupWindow.setDataList(list);
    }

    @Override
    public void onDismiss() {
        // Clears the label highlight that onClick set, whatever closed the popup.
        tvTimeAgo.setSelected(false);
    }

    public PublishTimePopupWindow getPublishTimePopupWindow() {
        return mPublishTimePopupWindow;
    }
}
