/*
 * Shows a full-screen popup with a single FlowLayout row of company scale chips. Child 0 is a 不限
 * chip and child i+1 is list entry i, taken from a layout whose row id is fl_industry.
 * initCompanyScale builds the row, echoCompanyScale restores a saved choice, and chip clicks keep
 * the highlights and mSelectedCompanyScaleSet in step. Confirm passes a copy of the set to
 * FilterListener, dismisses and then posts a refresh event, while tapping the cover view only
 * dismisses. Every dismissal clears the chip highlights and calls the listener's onDismiss.
 */
package com.sytavel.pageservice.humanresources.jobseeker.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CompanyScaleFilterPw implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private TextView tvConfirm;
    private View vCover;
    private FlowLayout flScale;
    private FilterListener mFilterListener;
    /**
     * An empty set is the state in which the 不限 chip is highlighted.
     */
    private Set<String> mSelectedCompanyScaleSet = new HashSet<>();

    public CompanyScaleFilterPw(Context context) {
        mContext = context;
        initView();
        initData();
    }

    private void initData() {
        initListener();
    }

    private void initView() {
        // The scale row lives in the pw_filter_industry layout, which is why flScale is looked up
        // under the id fl_industry below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pw_filter_industry, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(this);

        tvConfirm = view.findViewById(R.id.tv_confirm);
        // The cover view is a second click target that dismisses without calling onSelect.
        vCover = view.findViewById(R.id.v_cover);

        flScale = view.findViewById(R.id.fl_industry);
    }


    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);

    }

    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void onDismiss() {
        // Clears only the highlights, 不限 included; mSelectedCompanyScaleSet keeps its ids until
        // reset, a chip click or echoCompanyScale changes it.
        clearCompanyScaleSelection();
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }

    public void initCompanyScale(List<CompanyScaleResp.Item> scaleList) {
        // A null list keeps the current chips. Otherwise the row is rebuilt so that 不限 is child 0.
        if (scaleList == null) return;
        flScale.removeAllViews();
        initFirstScaleItem();
        initOtherScaleItem(scaleList);
    }

    private void initFirstScaleItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        tvItem.setOnClickListener(new ScaleItemClickListener(null));
        // 不限 starts highlighted, matching the empty set before any click or echo.
        tvItem.setSelected(true);
        flScale.addView(tvItem);
    }

    public void clearCompanyScaleSelection() {
        for (int i = 0; i < flScale.getChildCount(); i++) {
            flScale.getChildAt(i).setSelected(false);
        }
    }

    /**
     * sourceList must be the list passed to initCompanyScale, in the same order. A stored id at
     * index 0 selects child 1. An empty or null set leaves only 不限 selected and empties the id
     * set.
     */
    public void echoCompanyScale(Set<String> mSelectedScaleIdSet, List<CompanyScaleResp.Item> sourceList) {
        if (mSelectedScaleIdSet != null && !mSelectedScaleIdSet.isEmpty()) {
            // Copying first keeps the ids if the caller passes the field set itself, which clear
            // would otherwise empty before addAll.
            Set<String> ids = new HashSet<>(mSelectedScaleIdSet);
            mSelectedCompanyScaleSet.clear();
            mSelectedCompanyScaleSet.addAll(ids);
            // 不限 is unselected here so it does not stay highlighted beside the restored chips.
            flScale.getChildAt(0).setSelected(false);
            for (int i = 0; i < sourceList.size(); i++) {
                if (mSelectedScaleIdSet.contains(sourceList.get(i).getId())) {
                    TextView tvItem = (TextView) flScale.getChildAt(i + 1);
                    tvItem.setSelected(true);
                }
            }
        } else {
            mSelectedCompanyScaleSet.clear();
            clearCompanyScaleSelection();
            flScale.getChildAt(0).setSelected(true);
        }
    }


    /**
     * Returns the row to its starting state, with only 不限 highlighted and an empty set. It needs
     * child 0 to exist.
     */
    private void reset() {
        for (int i = 0; i < flScale.getChildCount(); i++) {
            flScale.getChildAt(i).setSelected(false);
        }
        mSelectedCompanyScaleSet.clear();
        flScale.getChildAt(0).setSelected(true);
    }

    private void initOtherScaleItem(List<CompanyScaleResp.Item> industryList) {
        for (int i = 0; i < industryList.size(); i++) {
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(industryList.get(i).getDicItem());
            tvItem.setOnClickListener(new ScaleItemClickListener(industryList.get(i).getId()));
            flScale.addView(tvItem);
        }
    }


    /**
     * Toggles one scale chip and mirrors the change into the set. Example: with set {M}, clicking
     * M removes it, the set becomes empty, and the size check below reselects 不限.
     */
    private class ScaleItemClickListener implements View.OnClickListener {
        private String mSelectedScaleId;

        public ScaleItemClickListener(String id) {
            mSelectedScaleId = id;
        }

        @Override
        public void onClick(View v) {
            if (mSelectedScaleId == null) {//第一项不限
                reset();

            } else {
                if (v.isSelected()) {
                    mSelectedCompanyScaleSet.remove(mSelectedScaleId);
                    v.setSelected(false);
                } else {
                    mSelectedCompanyScaleSet.add(mSelectedScaleId);
                    v.setSelected(true);
                    //取消不限项的选中状态
                    flScale.getChildAt(0).setSelected(false);
                }

                if (mSelectedCompanyScaleSet.size() == 0) {
                    flScale.getChildAt(0).setSelected(true);
                }

            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mFilterListener != null) {
                    // A copy of the field set is passed, so later clicks do not change the instance
                    // the listener holds.
                    mFilterListener.onSelect(new HashSet<>(mSelectedCompanyScaleSet));
                }
                // Dismiss runs before the post, so onDismiss reaches the listener after onSelect
                // and before the refresh event is posted.
                mPopupWindow.dismiss();
                EventBus.getDefault().post("event_refresh_compy_result_list");
                break;
            case R.id.v_cover:
                mPopupWindow.dismiss();
                break;
        }
    }

    public void setOnFilterListener(FilterListener listener) {
        mFilterListener = listener;
    }

    public interface FilterListener {
        /**
         * onSelect gets a copy of the chosen scale ids; an empty set is what it receives when 不限
         * is highlighted.
         */
        void onSelect(Set<String> mScaleIdSet);

        void onDismiss();
    }
}
