/*
 * Filter bar with four tabs (update time, industry, education, experience), each opening its own
 * drop-down popup under the tapped tab. Each tab TextView's selected state marks its popup as
 * open: opening one clears the other three, and a shared dismiss listener clears all four when any
 * popup closes. The update-time and experience popups get fixed entries at construction. Industry
 * and education start empty and are filled by callers through the set*DataList methods. Getters
 * expose each popup so callers can react to choices.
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
 * <p>Description  :   人才库、推荐人才的筛选条件          </p>
 */
public class PeopleFilter extends LinearLayout implements View.OnClickListener,PopupWindow.OnDismissListener {

    /**
     * Request values for the update-time choices, stored as KeyValue values; the "全部" entry
     * carries none of them.
     */
    public static final String TYPE_TODAY = "1";
    public static final String TYPE_3_TODAY = "2";
    public static final String TYPE_WEEK = "3";
    public static final String TYPE_MONTH = "4";

    private TextView tvTime;
    private TextView tvIndustry;
    private TextView tvEdu;
    private TextView tvExp;

    private UpdateTimePopupWindow mUpdateTimePopupWindow;
    private IndustryPopupWindow mIndustryPopupWindow;
    private ExpPopupWindow mExpPopupWindow;
    private EducationPopupWindow mEducationPopupWindow;
    private Context mContext;

    public PeopleFilter(Context context) {
        this(context, null);
    }

    public PeopleFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated before initView looks up the tabs. initData must also run
        // before initListener, because initListener registers dismiss listeners on the popups that
        // initData creates.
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

        // These calls must come after initData, since the popup fields are null until then.
        mUpdateTimePopupWindow.setOnDismissListener(this);
        mIndustryPopupWindow.setOnDismissListener(this);
        mEducationPopupWindow.setOnDismissListener(this);
        mExpPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // Toggle this tab, then clear the others, so at most one tab shows as selected.
                // The same pattern repeats in each case below, each with its own popup.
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

    private void initUpdateTimePopupWindow() {
        // Each popup inflates its own copy of the shared layout rather than reusing one view
        // instance.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
         mUpdateTimePopupWindow = new UpdateTimePopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();
        // Five entries: "全部" with no value and preselected, then 今天, 三天内, 一周内 and 一个月内, mapped to
        // TYPE_TODAY through TYPE_MONTH ("1" to "4").
        for(int i=0;i< 5;i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setText("全部");
                    keyValue.setSelected(true);
                    break;
                case 1:
                    keyValue.setText("今天");
                    keyValue.setValue(TYPE_TODAY);
                    break;
                case 2:
                    keyValue.setText("三天内");
                    keyValue.setValue(TYPE_3_TODAY);
                    break;
                case 3:
                    keyValue.setText("一周内");
                    keyValue.setValue(TYPE_WEEK);
                    break;
                case 4:
                    keyValue.setText("一个月内");
                    keyValue.setValue(TYPE_MONTH);
                    break;
            }
            list.add(keyValue);
        }
        mUpdateTimePopupWindow.setDataList(list);
    }

    private void initIndustryPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        // Created with no rows; nothing is shown until setIndustryDataList supplies some.
        mIndustryPopupWindow = new IndustryPopupWindow(mContext, view);
    }

    private void initExpPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        mExpPopupWindow = new ExpPopupWindow(mContext, view);
        List<KeyValue> list = new ArrayList<>();
        // "全部" is added first and preselected, so the five experience levels below take list
        // positions 1 to 5 with values "0" to "4". For example, tapping position 2 picks 1～3年 with
        // value "1".
        KeyValue keyAll = new KeyValue();
        keyAll.setSelected(true);
        keyAll.setText("全部");
        list.add(keyAll);

        for(int i=0;i< 5;i++){
            KeyValue keyValue = new KeyValue();
            switch (i){
                case 0:
                    keyValue.setText("应届生");
                    keyValue.setValue("0");
                    break;
                case 1:
                    keyValue.setText("1～3年");
                    keyValue.setValue("1");
                    break;
                case 2:
                    keyValue.setText("3～5年");
                    keyValue.setValue("2");
                    break;
                case 3:
                    keyValue.setText("5～10年");
                    keyValue.setValue("3");
                    break;
                case 4:
                    keyValue.setText("10年以上");
                    keyValue.setValue("4");
                    break;
            }
            list.add(keyValue);
        }
        mExpPopupWindow.setDataList(list);
    }

    private void initEducationPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_humanres_people_filter, null);
        // Like the industry popup, this one starts empty until setEducationDataList supplies rows.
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
     * Industry and education choices come only from these setters; nothing in this class fills
     * them.
     */
    public void setIndustryDataList(List<KeyValue> list){
        mIndustryPopupWindow.setDataList(list);
    }

    public void setEducationDataList(List<KeyValue> list){
        mEducationPopupWindow.setDataList(list);
    }

    public void setExpDataList(List<KeyValue> list){
        mExpPopupWindow.setDataList(list);
    }

    /**
     * Each getter returns the single popup instance built in the constructor, so listeners set on
     * it persist across openings.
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
