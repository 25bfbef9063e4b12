/*
 * Shows a full-screen drop-down popup holding one multi-select company-scale chip group, built
 * from a server list behind a leading "不限" chip. Callers fill it with initCompanyScale, may
 * restore an earlier choice with echoCompanyScale, and then call showAsDropDown. Chip clicks keep
 * mSelectedCompanyScaleSet and the highlights in step, and an empty set stands for "不限". Confirm
 * passes the set to the FilterListener, dismisses and posts a refresh string on the default
 * EventBus. Tapping the cover view only dismisses.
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
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.view.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanyScaleFilterPw implements PopupWindow.OnDismissListener, View.OnClickListener {

    private PopupWindow mPopupWindow;
    private TextView tvConfirm;
    private View vCover;
    private FlowLayout flScale;
    private FilterListener mFilterListener;

    private Context mContext;
    /**
     * Holds the chosen scale ids. It survives a dismiss and is handed to the listener as this same
     * object, not a copy.
     */
    private Set<String> mSelectedCompanyScaleSet = new HashSet<>();

    public CompanyScaleFilterPw(Context context) {
        this.mContext = context;

        initView();
        initData();
    }

    private void initData() {

        initListener();
    }

    private void initView() {

        // Reuses the industry popup layout, so the scale chips live in the view whose id is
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
        // Clicking the cover view closes the popup without calling onSelect.
        vCover = contentView.findViewById(R.id.v_cover);
        flScale = (FlowLayout) contentView.findViewById(R.id.fl_industry);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {
        // Clears only the highlights; the set keeps its ids until echoCompanyScale or a "不限" click
        // resets it.
        clearCompanyScaleSelection();

        if(mFilterListener != null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * 初始化企业规模列表
     */
    public void initCompanyScale(List<CompanyScaleResp.Item> data) {
        // A null list keeps the current chips. An empty list leaves only "不限".
        if (data == null)
            return;
        flScale.removeAllViews();
        initFirstScaleItem();
        initOtherScaleItem(data);
    }

    private void initFirstScaleItem() {
        // 不限
        TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        itemTxt.setText("不限");
        itemTxt.setOnClickListener(new ScaleItemClickListener(null));
        // "不限" starts highlighted, which matches the empty set at creation.
        itemTxt.setSelected(true);
        flScale.addView(itemTxt);
    }

    public void clearCompanyScaleSelection(){
        for (int i = 0; i < flScale.getChildCount(); i++) {
            View child = flScale.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * Needs initCompanyScale to have run with this list, or getChildAt(0) is null and indices
     * shift. With no ids only "不限" is highlighted and the set is emptied. Example: data [A,
     * B] with ids {A} highlights child 1.
     */
    public void echoCompanyScale(Set<String> lastTimeScaleIds, List<CompanyScaleResp.Item> data) {
        // 回显上次筛选
        if(lastTimeScaleIds == null || lastTimeScaleIds.isEmpty()){
            clearCompanyScaleSelection();
            mSelectedCompanyScaleSet.clear();
            flScale.getChildAt(0).setSelected(true);
        }else{
            mSelectedCompanyScaleSet.clear();
            mSelectedCompanyScaleSet.addAll(lastTimeScaleIds);
            clearCompanyScaleSelection();

            for (int i = 0; i < data.size(); i++) {
                if(lastTimeScaleIds.contains(data.get(i).getId())){
                    flScale.getChildAt(i+1).setSelected(true);
                }
            }
        }
    }

    /**
     * Runs when the "不限" chip is clicked. It needs at least child 0 to exist, so initCompanyScale
     * must have run.
     */
    private void reset(){
        for (int i = 0; i < flScale.getChildCount(); i++) {
            View child = flScale.getChildAt(i);
            child.setSelected(false);
        }
        mSelectedCompanyScaleSet.clear();
        flScale.getChildAt(0).setSelected(true);
    }

    private void initOtherScaleItem(List<CompanyScaleResp.Item> data) {
        // 其它选项
        for (int i = 0; i < data.size(); i++) {

            TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            itemTxt.setText(data.get(i).getDicItem());
            itemTxt.setOnClickListener(new ScaleItemClickListener(data.get(i).getId()));
            flScale.addView(itemTxt);
        }
    }

    /**
     * item点击事件
     */
    private class ScaleItemClickListener implements View.OnClickListener {

        private String mSelectedScaleId;

        public ScaleItemClickListener(String mSelectedScaleId) {
            super();
            this.mSelectedScaleId = mSelectedScaleId;
        }

        @Override
        public void onClick(View v) {
            // Toggles the chip. Deselecting removes its id; selecting adds the id and unmarks
            // "不限"; an empty set re-marks "不限".
            if (mSelectedScaleId == null) {
                reset();
            } else {
                if (v.isSelected()) {
                    mSelectedCompanyScaleSet.remove(mSelectedScaleId);
                    v.setSelected(false);
                } else {
                    mSelectedCompanyScaleSet.add(mSelectedScaleId);
                    v.setSelected(true);
                    flScale.getChildAt(0).setSelected(false);
                }
                if(mSelectedCompanyScaleSet.size() == 0){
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
                    // Passes the set field itself, so clicks made after confirm change the set the
                    // listener was given unless the listener copies it.
                    mFilterListener.onSelect(mSelectedCompanyScaleSet);
                }
                // Dismissing triggers onDismiss, which clears the highlights and calls the
                // listener's onDismiss.
                mPopupWindow.dismiss();
                EventBus.getDefault().post("event_refresh_compy_result_list");
                break;
            case R.id.v_cover:
                mPopupWindow.dismiss();
                break;
        }
    }

    public void setOnFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }

    public interface FilterListener {
        void onSelect(Set<String> scaleIds);
        void onDismiss();
    }
}
