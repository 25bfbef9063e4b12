/*
 * Single-tab filter for publish time: tapping the row opens a PublishTimePopupWindow below it with
 * six fixed periods. The label's selected state marks the popup as open until it is dismissed. The
 * constructor creates the popup once, before initListener attaches this view as its dismiss
 * listener. Callers update the label with setText and reach the popup through
 * getPublishTimePopupWindow to handle a choice.
 */
package com.sytavel.pageservice.humanresources.view;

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
 * <p>Description  :  发布时间（全部、 一个月内）    </p>
 */
public class PublishTimeFilter extends LinearLayout implements View.OnClickListener,PopupWindow.OnDismissListener  {

    private LinearLayout llTimeAgo;
    private TextView tvTimeAgo;

    private PublishTimePopupWindow mPublishTimePopupWindow;
    private Context mContext;

    public PublishTimeFilter(Context context) {
        this(context, null);
    }

    public PublishTimeFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_update_time_filter, this);

        // Order matters: views are looked up first, then the popup is built, then listeners are
        // set, since initListener uses both the row and the popup.
        initView();

        initPublishTimePw();

        initListener();
    }


    private void initView() {
        llTimeAgo = (LinearLayout) findViewById(R.id.ll_time_ago);
        tvTimeAgo = (TextView) findViewById(R.id.tv_time_ago);

    }

    public void setText(String text){
        tvTimeAgo.setText(text);
    }

    private void initListener() {
        llTimeAgo.setOnClickListener(this);

        mPublishTimePopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_time_ago:
                mPublishTimePopupWindow.showAsDropDown(v);
                // Toggled after the popup is shown; onDismiss sets it back to false when the popup
                // closes.
                tvTimeAgo.setSelected(!tvTimeAgo.isSelected());
                break;
        }
    }

    private void initPublishTimePw() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        mPublishTimePopupWindow = new PublishTimePopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();

        // Six entries: "全部" with text only and not preselected, then today through three months
        // with values "0" to "4". These codes are separate from PeopleFilter's TYPE_ constants,
        // where today is "1".
        for(int i=0;i< 6;i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setText("全部");
                    break;
                case 1:
                    keyValue.setText("今天");
                    keyValue.setValue("0");
                    break;
                case 2:
                    keyValue.setText("三天内");
                    keyValue.setValue("1");
                    break;
                case 3:
                    keyValue.setText("一周内");
                    keyValue.setValue("2");
                    break;
                case 4:
                    keyValue.setText("一个月内");
                    keyValue.setValue("3");
                    break;
                case 5:
                    keyValue.setText("三个月内");
                    keyValue.setValue("4");
                    break;
            }
            list.add(keyValue);
        }
        mPublishTimePopupWindow.setDataList(list);
    }

    @Override
    public void onDismiss() {
        // Only this filter's own label is reset; other filters on the same screen are untouched.
        tvTimeAgo.setSelected(false);
    }

    public PublishTimePopupWindow getPublishTimePopupWindow() {
        return mPublishTimePopupWindow;
    }
}
