/*
 * A bar of four filter tabs (update time, industry, education, experience), each of which opens a
 * drop-down list popup beneath itself. The constructor inflates the bar, builds the four popups,
 * then wires the click and dismiss listeners. The update-time and experience lists are filled here
 * with fixed entries whose first item, "全部", starts selected. The industry and education lists
 * come from callers through the setters, and callers reach each popup through the getters to
 * attach their own selection listeners.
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
 * 人力资源——找人筛选过滤栏
 */

public class PeopleFilter extends LinearLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private TextView tvTime;
    private TextView tvIndustry;
    private TextView tvEdu;
    private TextView tvExp;

    /**
     * One popup per tab. All four are created in initData and are never null once construction
     * ends.
     */
    private UpdateTimePopupWindow mUpdateTimePopupWindow;
    private IndustryPopupWindow mIndustryPopupWindow;
    private EducationPopupWindow mEducationPopupWindow;
    private ExpPopupWindow mExpPopupWindow;

    // 今天
    public static final String TYPE_TODAY = "1";
    // 3天内
    public static final String TYPE_3_TODAY = "2";
    // 1周内
    public static final String TYPE_WEEK = "3";
    // 1个月内
    public static final String TYPE_MONTH = "4";


    /**
     * The code construction path passes null attributes so that all setup happens in one
     * constructor.
     */
    public PeopleFilter(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initView and initData must run before initListener, which sets listeners on
     * the tab views and the popups, or those calls would hit null fields.
     */
    public PeopleFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as root makes the tabs children of the bar, so findViewById in
        // initView can find them.
        LayoutInflater.from(context).inflate(R.layout.view_human_res_people_filter, this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvEdu = (TextView) findViewById(R.id.tv_edu);
        tvExp = (TextView) findViewById(R.id.tv_exp);
    }

    private void initData() {
        initUpdateTimePopupWindow();
        initIndustryPopupWindow();
        initExpPopupWindow();
        initEducationPopupWindow();
    }

    private void initListener() {
        tvTime.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        tvEdu.setOnClickListener(this);
        tvExp.setOnClickListener(this);

        mUpdateTimePopupWindow.setOnDismissListener(this);
        mIndustryPopupWindow.setOnDismissListener(this);
        mEducationPopupWindow.setOnDismissListener(this);
        mExpPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch flips the tapped tab's selected state, clears the other three so at most one
        // tab is selected, and shows that tab's popup under it. For example, tapping an unselected
        // time tab selects it, unselects the other three and drops down the time list.
        switch (v.getId()) {
            case R.id.tv_time:
                tvTime.setSelected(!tvTime.isSelected());
                tvIndustry.setSelected(false);
                tvEdu.setSelected(false);
                tvExp.setSelected(false);
                mUpdateTimePopupWindow.showAsDropDown(v);
                break;

            case R.id.tv_industry:
                tvIndustry.setSelected(!tvIndustry.isSelected());
                tvTime.setSelected(false);
                tvEdu.setSelected(false);
                tvExp.setSelected(false);
                mIndustryPopupWindow.showAsDropDown(v);
                break;

            case R.id.tv_edu:
                tvEdu.setSelected(!tvEdu.isSelected());
                tvIndustry.setSelected(false);
                tvTime.setSelected(false);
                tvExp.setSelected(false);
                mEducationPopupWindow.showAsDropDown(v);
                break;

            case R.id.tv_exp:
                tvExp.setSelected(!tvExp.isSelected());
                tvEdu.setSelected(false);
                tvIndustry.setSelected(false);
                tvTime.setSelected(false);
                mExpPopupWindow.showAsDropDown(v);
                break;
        }
    }

    // 初始化更新时间列表
    private void initUpdateTimePopupWindow() {
        // Each popup inflates its own copy of the shared list layout with no parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        mUpdateTimePopupWindow = new UpdateTimePopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();
        // Five entries: index 0 is "全部" with no value and starts selected, and indexes 1 to 4 take
        // TYPE_TODAY through TYPE_MONTH. For example, i=2 gives "三天内" with value "2".
        for (int i=0; i<5; i++) {
            KeyValue item = new KeyValue();
            switch (i) {
                case 0:
                    item.setText("全部");
                    item.setSelected(true);
                    break;
                case 1:
                    item.setText("今天");
                    item.setValue(TYPE_TODAY);
                    break;
                case 2:
                    item.setText("三天内");
                    item.setValue(TYPE_3_TODAY);
                    break;
                case 3:
                    item.setText("一周内");
                    item.setValue(TYPE_WEEK);
                    break;
                case 4:
                    item.setText("一个月内");
                    item.setValue(TYPE_MONTH);
                    break;
            }

            list.add(item);
        }
        mUpdateTimePopupWindow.setDataList(list);
    }

    // 初始化行业列表
    private void initIndustryPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        // No list is given here; setIndustryDataList supplies it.
        mIndustryPopupWindow = new IndustryPopupWindow(mContext, view);
    }

    // 初始化经验要求列表
    private void initExpPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        mExpPopupWindow = new ExpPopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();
        // "全部" is added before the loop, so the list holds six entries and loop index i lands at
        // position i+1.
        KeyValue itemFirst = new KeyValue();
        itemFirst.setSelected(true);
        itemFirst.setText("全部");
        list.add(itemFirst);

        // The value is the loop index as a string, so i=2 adds "3～5年" with value "2".
        for (int i=0; i<5; i++) {
            KeyValue item = new KeyValue();
            switch (i) {
                case 0:
                    item.setText("应届生");
                    item.setValue("0");
                    break;
                case 1:
                    item.setText("1～3年");
                    item.setValue("1");
                    break;
                case 2:
                    item.setText("3～5年");
                    item.setValue("2");
                    break;
                case 3:
                    item.setText("5～10年");
                    item.setValue("3");
                    break;
                case 4:
                    item.setText("10年以上");
                    item.setValue("4");
                    break;
            }
            list.add(item);
        }
        mExpPopupWindow.setDataList(list);
    }

    // 初始化学历列表
    private void initEducationPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        // As with industry, the list arrives through setEducationDataList.
        mEducationPopupWindow = new EducationPopupWindow(mContext, view);
    }

    @Override
    public void onDismiss() {
        tvTime.setSelected(false);
        tvIndustry.setSelected(false);
        tvEdu.setSelected(false);
        tvExp.setSelected(false);
    }



    /**
     * The popups exist from construction on, so these setters work at any time after the bar is
     * built.
     */
    public void setIndustryDataList(List<KeyValue> list) {
        mIndustryPopupWindow.setDataList(list);
    }

    public void setEducationDataList(List<KeyValue> list) {
        mEducationPopupWindow.setDataList(list);
    }

    /**
     * Passes a new list to the experience popup after the default one set in initExpPopupWindow.
     */
    public void setExpDataList(List<KeyValue> list) {
        mExpPopupWindow.setDataList(list);
    }


    /**
     * Callers use the getters to register selection listeners on the popups.
     */
    public IndustryPopupWindow getIndustryPopupWindow() {
        return mIndustryPopupWindow;
    }

    public UpdateTimePopupWindow getUpdateTimePopupWindow() {
        return mUpdateTimePopupWindow;
    }

    public EducationPopupWindow getEducationPopupWindow() {
        return mEducationPopupWindow;
    }

    public ExpPopupWindow getExpPopupWindow() {
        return mExpPopupWindow;
    }
}
