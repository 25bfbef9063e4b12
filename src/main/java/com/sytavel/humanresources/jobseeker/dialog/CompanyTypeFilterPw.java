/*
 * Shows a full-screen drop-down popup holding one multi-select company-type chip group, built from
 * a server list behind a leading "不限" chip. Callers fill it with initCompanyType, may restore an
 * earlier choice with echoCompanyType, and then call showAsDropDown. Chip clicks keep
 * mSelectedCompanyTypeSet and the highlights in step, and an empty set stands for "不限". Confirm
 * passes the set to the FilterListener, dismisses and posts a refresh string on the default
 * EventBus. A tap on the cover view only dismisses.
 */
package com.sytavel.humanresources.jobseeker.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.view.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanyTypeFilterPw implements PopupWindow.OnDismissListener, View.OnClickListener {

    private FilterListener mFilterListener;
    private PopupWindow mPopupWindow;
    private TextView tvConfirm;
    private View vCover;
    private FlowLayout flCompanyType;

    /**
     * Holds the chosen type ids. It survives a dismiss and is handed to the listener as this same
     * object, not a copy.
     */
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Context mContext;

    public CompanyTypeFilterPw(Context context) {
        this.mContext = context;
        initView();
        initData();
    }

    private void initData() {

        initListener();
    }

    private void initView() {
        // Reuses the industry popup layout, so the type chips live in the view whose id is
        // fl_industry.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pw_filter_industry, null);
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(this);

        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        vCover = contentView.findViewById(R.id.v_cover);
        flCompanyType = (FlowLayout) contentView.findViewById(R.id.fl_industry);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);
    }


    private void onHttpCompanyTypeListSuccess(List<CompanyTypeResp.CompanyTypeItem> data) {
        initCompanyType(data); // 企业类型初始化
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {
        // Clears only the highlights; the set keeps its ids until echoCompanyType or a "不限" click
        // resets it.
        clearCompanyTypeSelection();
        if(mFilterListener != null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * 初始化企业类型列表
     */
    public void initCompanyType(List<CompanyTypeResp.CompanyTypeItem> data) {
        // A null list keeps the current chips. An empty list leaves only "不限".
        if (data == null)
            return;
        flCompanyType.removeAllViews();
        // "不限" is added first so that data item i lands at child i + 1, as echoCompanyType
        // expects.
        initFirstCompanyTypeItem();
        initOtherCompanyTypeItem(data);
    }

    private void initFirstCompanyTypeItem() {
        // 不限
        TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        itemTxt.setText("不限");
        itemTxt.setOnClickListener(new CompanyTypeItemClickListener(null));
        // Added without a highlight; echoCompanyType or a chip click marks it.
        flCompanyType.addView(itemTxt);
    }

    /**
     * 用于筛选之后回显之前的筛选条件
     * @param data
     */
    public void echoCompanyType(Set<String> lastTimeTypeIds, List<CompanyTypeResp.CompanyTypeItem> data) {
        // Requires initCompanyType with this same list, or getChildAt(0) is null and indices
        // shift. Example: data [A, B, C] with ids {C} highlights child 3. Empty ids empty the set.
        if(lastTimeTypeIds ==null || lastTimeTypeIds.isEmpty()){
            mSelectedCompanyTypeSet.clear();
            clearCompanyTypeSelection();
            flCompanyType.getChildAt(0).setSelected(true);
        }else{
            // Ids that are not in data still enter the set and so reach onSelect.
            mSelectedCompanyTypeSet.clear();
            mSelectedCompanyTypeSet.addAll(lastTimeTypeIds);

            for (int i = 0; i < data.size(); i++) {
                if(lastTimeTypeIds.contains(data.get(i).getId())){
                    flCompanyType.getChildAt(i+1).setSelected(true);
                }
            }
        }

    }

    public void clearCompanyTypeSelection(){
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            View child = flCompanyType.getChildAt(i);
            child.setSelected(false);
        }
    }

    private void initOtherCompanyTypeItem(List<CompanyTypeResp.CompanyTypeItem> data) {
        // 其它选项
        for (int i = 0; i < data.size(); i++) {

            TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            itemTxt.setText(data.get(i).getDicItem());
            itemTxt.setOnClickListener(new CompanyTypeItemClickListener(data.get(i).getId()));
            flCompanyType.addView(itemTxt);
        }
    }

    /**
     * 点击事件
     */
    private class CompanyTypeItemClickListener implements View.OnClickListener {

        private String mSelectedCompanyTypeId;

        public CompanyTypeItemClickListener(String mSelectedCompanyTypeId) {
            super();
            this.mSelectedCompanyTypeId = mSelectedCompanyTypeId;
        }

        @Override
        public void onClick(View v) {
            // A null id marks the "不限" chip, whose click runs clear().
            if (mSelectedCompanyTypeId == null) {
                clear();
            } else {
                // Example: clicking T1 and then T2 gives {T1, T2} with "不限" unmarked. Clicking
                // both off again empties the set, and the check below re-marks "不限".
                if (v.isSelected()) {
                    mSelectedCompanyTypeSet.remove(mSelectedCompanyTypeId);
                    v.setSelected(false);
                } else {
                    mSelectedCompanyTypeSet.add(mSelectedCompanyTypeId);
                    v.setSelected(true);
                    flCompanyType.getChildAt(0).setSelected(false);
                }
                if(mSelectedCompanyTypeSet.size() == 0){
                    flCompanyType.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mFilterListener != null) {
                    // Passes the set field itself, so clicks made after confirm change the set the
                    // listener was given unless the listener copies it.
                    mFilterListener.onSelect(mSelectedCompanyTypeSet);
                }
                // Dismissing triggers onDismiss, which clears the highlights and calls the
                // listener's onDismiss.
                mPopupWindow.dismiss();

                EventBus.getDefault().post("event_refresh_compy_result_list");
                break;
            // Closes the popup without calling onSelect; the chosen ids stay in the set.
            case R.id.v_cover:
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Turns every highlight off, empties the set and then re-marks child 0. It needs the "不限" chip
     * to exist, so initCompanyType must have run.
     */
    private void clear(){
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            View child = flCompanyType.getChildAt(i);
            child.setSelected(false);
        }
        mSelectedCompanyTypeSet.clear();
        flCompanyType.getChildAt(0).setSelected(true);
    }

    public void setOnFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }

    /**
     * onSelect fires only on confirm. onDismiss fires on every close, a cover tap included.
     */
    public interface FilterListener {
        void onSelect(Set<String> companyTypeIds);
        void onDismiss();
    }
}
