/*
 * Builds a full-screen drop-down popup with three multi-select chip groups (company scale, company
 * type and industry), each filled from a server list behind a leading "不限" chip. Callers fill each
 * group with its init method, may restore an earlier choice with the matching echo method using
 * the same list, and then call showAsDropDown. Each chip's click listener keeps its group's id set
 * and its highlights in step, and an empty set stands for "不限". Confirm hands the listener the
 * three sets, posts a refresh string on the default EventBus and dismisses. Every dismiss clears
 * the highlights and calls the listener's onDismiss.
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
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.view.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanyFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * After an init call, child 0 of each FlowLayout is the "不限" chip and data item i sits at
     * child i + 1; the echo methods and click listeners rely on this index mapping.
     */
    private FlowLayout flScale;
    private FlowLayout flCompanyType;
    private FlowLayout flIndustry;
    private TextView tvConfirm;

    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Optional: every use is null-checked, so the popup still works when no listener is set.
     */
    private FilterListener mFilterListener;

    /**
     * These sets outlive a dismiss. onDismiss clears only the highlights, so the last ids stay
     * here until an echo call or a "不限" click replaces or empties them.
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();// 可能存在多个id
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Set<String> mSelectedCompanyScaleSet = new HashSet<>();

    /**
     * Inflates the views and wires the confirm button; the chip groups stay empty until the init
     * methods are called.
     */
    public CompanyFilterPw(Context context) {
        this.mContext = context;

        initView();
        initData();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_company, null);
        // MATCH_PARENT in both directions makes the popup cover everything from the anchor down.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mPopupWindow.setTouchable(true);
        // Focusable lets the popup take key input, so a back press reaches it while it is shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Gives the popup an empty but non-null background drawable, which PopupWindow uses to
        // treat outside touches and the back key as requests to close.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Routes every way of closing (confirm, outside touch or back) through onDismiss below.
        mPopupWindow.setOnDismissListener(this);

        flScale = (FlowLayout) contentView.findViewById(R.id.fl_scale);
        flCompanyType = (FlowLayout) contentView.findViewById(R.id.fl_company_type);
        flIndustry = (FlowLayout) contentView.findViewById(R.id.fl_industry);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
    }

    private void initData() {

        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener receives copies of the set fields, so later clicks in this popup do not
            // change what it was handed.
            case R.id.tv_confirm:
                if (mFilterListener != null) {
                    mFilterListener.onSelect(new HashSet<>(mSelectedCompanyScaleSet), new HashSet<>(mSelectedCompanyTypeSet), new HashSet<>(mSelectedIndustryIdSet));
                }
                // The event is the plain string itself, so it reaches subscribers to String events
                // on the default bus. onSelect has already run, so the listener holds the new ids
                // before this refresh is posted.
                EventBus.getDefault().post("event_refresh_job_result_list");
                // Dismissing fires onDismiss, so the listener's onDismiss comes after its
                // onSelect.
                mPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // After these three calls no chip in any group is highlighted, not even "不限", so reopening
        // without an echo call shows unmarked groups.
        clearCompanyScaleSelection();
        clearCompanyTypeSelection();
        clearIndustrySelection();
        if(mFilterListener != null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * Turns off every chip in the group, "不限" included; the id set is not touched.
     */
    public void clearIndustrySelection() {
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            View child = flIndustry.getChildAt(i);
            child.setSelected(false);
        }
    }

    public void clearCompanyScaleSelection() {
        for (int i = 0; i < flScale.getChildCount(); i++) {
            View child = flScale.getChildAt(i);
            child.setSelected(false);
        }
    }

    public void clearCompanyTypeSelection() {
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            View child = flCompanyType.getChildAt(i);
            child.setSelected(false);
        }
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void setOnFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }

    /**
     * 初始化企业类型列表
     */
    public void initCompanyType(List<CompanyTypeResp.CompanyTypeItem> data) {
        // A null list keeps the current chips. An empty list leaves only the "不限" chip.
        if (data == null)
            return;
        flCompanyType.removeAllViews();

        // "不限" has to be added first so that data item i lands at child i + 1.
        initFirstCompanyTypeItem();
        initOtherCompanyTypeItem(data);
    }

    /**
     * 初始化企业规模列表
     */
    public void initCompanyScale(List<CompanyScaleResp.Item> data) {
        if (data == null)
            return;
        flScale.removeAllViews();
        initFirstCompanyScaleItem();
        initOtherCompanyScaleItem(data);
    }

    private void initFirstCompanyTypeItem() {
        // 不限
        TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        itemTxt.setText("不限");
        // A null id is what marks this listener as the "不限" chip's.
        itemTxt.setOnClickListener(new CompanyTypeItemClickListener(null));
        flCompanyType.addView(itemTxt);
    }

    /**
     * Needs initCompanyScale to have run with the same list, so that child 0 exists and data index
     * i matches child i + 1. Example: data [S1, S2, S3] with ids {S2} highlights child 2, and the
     * set becomes {S2}. Ids that are not found in data still go into the set and reach onSelect.
     */
    public void echoCompanyScale(Set<String> lastTimeScaleIds, List<CompanyScaleResp.Item> data) {
        // 回显上次筛选
        if(lastTimeScaleIds == null || lastTimeScaleIds.isEmpty()){
            // With no ids only "不限" is highlighted and mSelectedCompanyScaleSet is emptied.
            mSelectedCompanyScaleSet.clear();
            clearCompanyScaleSelection();
            flScale.getChildAt(0).setSelected(true);
        }else{
            mSelectedCompanyScaleSet.clear();
            mSelectedCompanyScaleSet.addAll(lastTimeScaleIds);

            for (int i = 0; i < data.size(); i++) {
                if(lastTimeScaleIds.contains(data.get(i).getId())){
                    flScale.getChildAt(i+1).setSelected(true);
                }
            }
        }

    }

    /**
     * Restores the type group the same way as echoCompanyScale, after initCompanyType has run with
     * the same list. For example, data [T1, T2] with ids {T1} highlights child 1.
     */
    public void echoCompanyType(Set<String> lastTimeTypeIds, List<CompanyTypeResp.CompanyTypeItem> data) {
        if(lastTimeTypeIds ==null || lastTimeTypeIds.isEmpty()){
            mSelectedCompanyTypeSet.clear();
            clearCompanyTypeSelection();
            flCompanyType.getChildAt(0).setSelected(true);
        }else{
            mSelectedCompanyTypeSet.clear();
            mSelectedCompanyTypeSet.addAll(lastTimeTypeIds);

            for (int i = 0; i < data.size(); i++) {
                if(lastTimeTypeIds.contains(data.get(i).getId())){
                    flCompanyType.getChildAt(i+1).setSelected(true);
                }
            }
        }

    }

    /**
     * Restores the industry group the same way as echoCompanyScale, after initIndustry has run
     * with the same list.
     */
    public void echoIndustry(Set<String> lastTimeIds, List<IndustryInfoResp.Item> data) {
        if(lastTimeIds ==null || lastTimeIds.isEmpty()){
            mSelectedIndustryIdSet.clear();
            clearIndustrySelection();
            flIndustry.getChildAt(0).setSelected(true);
        }else{
            mSelectedIndustryIdSet.clear();
            mSelectedIndustryIdSet.addAll(lastTimeIds);

            for (int i = 0; i < data.size(); i++) {
                if(lastTimeIds.contains(data.get(i).getId())){
                    flIndustry.getChildAt(i+1).setSelected(true);
                }
            }
        }
    }

    private void initFirstCompanyScaleItem() {
        // 不限
        TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        itemTxt.setText("不限");
        itemTxt.setOnClickListener(new ScaleItemClickListener(null));
        flScale.addView(itemTxt);
    }

    private void initOtherCompanyTypeItem(List<CompanyTypeResp.CompanyTypeItem> data) {
        // 其它选项
        for (int i = 0; i < data.size(); i++) {

            CompanyTypeResp.CompanyTypeItem item = data.get(i);
            TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            itemTxt.setText(item.getDicItem());
            itemTxt.setOnClickListener(new CompanyTypeItemClickListener(item.getId()));
            flCompanyType.addView(itemTxt);
        }
    }

    private void initOtherCompanyScaleItem(List<CompanyScaleResp.Item> data) {
        // 其它选项
        for (int i = 0; i < data.size(); i++) {

            CompanyScaleResp.Item item = data.get(i);
            TextView itemTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            itemTxt.setText(item.getDicItem());
            itemTxt.setOnClickListener(new ScaleItemClickListener(item.getId()));
            flScale.addView(itemTxt);
        }
    }

    /**
     * 规模item点击事件
     */
    private class ScaleItemClickListener implements View.OnClickListener {

        /**
         * Null for the "不限" chip; otherwise the scale id that this chip adds or removes.
         */
        String mSelectedScaleId;

        public ScaleItemClickListener(String mSelectedScaleId) {
            super();
            this.mSelectedScaleId = mSelectedScaleId;
        }

        @Override
        public void onClick(View v) {
            // The "不限" chip resets the group: every highlight goes off, child 0 comes back on and
            // the set is emptied.
            if (mSelectedScaleId == null) {
                clearCompanyScaleSelection();
                flScale.getChildAt(0).setSelected(true);
                mSelectedCompanyScaleSet.clear();
            } else {
                // Toggles the chip. A highlighted chip is switched off and its id dropped;
                // otherwise it is switched on, its id added and "不限" unmarked. Example: clicking
                // S1 gives {S1}, and clicking S1 again gives {}, after which the check below
                // re-marks "不限".
                if (v.isSelected()) {
                    v.setSelected(false);
                    mSelectedCompanyScaleSet.remove(mSelectedScaleId);
                } else {
                    v.setSelected(true);
                    mSelectedCompanyScaleSet.add(mSelectedScaleId);
                    flScale.getChildAt(0).setSelected(false);
                }
                // Keeps "不限" marked whenever no specific id is chosen.
                if(mSelectedCompanyScaleSet.size() == 0){
                    flScale.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    /**
     * 初始化行业列表
     */
    public void initIndustry(List<IndustryInfoResp.Item> data) {
        if (data == null)
            return;
        flIndustry.removeAllViews();
        initFirstIndustryItem();
        initOtherIndustryItem(data);
    }

    private void initFirstIndustryItem() {
        TextView typeItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        typeItem.setText("不限");
        typeItem.setOnClickListener(new IndustryItemClickListener(null));
        flIndustry.addView(typeItem);
    }

    private void initOtherIndustryItem(List<IndustryInfoResp.Item> data) {
        for (int i = 0; i < data.size(); i++) {
            IndustryInfoResp.Item type = data.get(i);

            TextView typeItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            typeItem.setText(type.getDicItem());
            typeItem.setOnClickListener(new IndustryItemClickListener(type.getId()));
            flIndustry.addView(typeItem);
        }
    }


    /**
     * 行业item的点击事件
     */
    private class IndustryItemClickListener implements View.OnClickListener {
        String mSelectedIndustryId;

        public IndustryItemClickListener(String mSelectedIndustryId) {
            super();
            this.mSelectedIndustryId = mSelectedIndustryId;
        }

        @Override
        public void onClick(View v) {

            // Follows the same rules as the scale listener, applied to flIndustry and
            // mSelectedIndustryIdSet.
            if (mSelectedIndustryId == null) {
                clearIndustrySelection();
                flIndustry.getChildAt(0).setSelected(true);
                mSelectedIndustryIdSet.clear();
            } else {
                if (v.isSelected()) {
                    v.setSelected(false);
                    mSelectedIndustryIdSet.remove(mSelectedIndustryId);
                } else {
                    v.setSelected(true);
                    mSelectedIndustryIdSet.add(mSelectedIndustryId); // 添加所选择的item
                    flIndustry.getChildAt(0).setSelected(false);
                }
                if (mSelectedIndustryIdSet.size() == 0) { // 当前一个未选时，直接设置选中初始值
                    flIndustry.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    /**
     * 公司类型点击事件
     */
    private class CompanyTypeItemClickListener implements View.OnClickListener {

        String mSelectedTypeId;

        public CompanyTypeItemClickListener(String mSelectedTypeId) {
            super();
            this.mSelectedTypeId = mSelectedTypeId;
        }

        @Override
        public void onClick(View v) {
            // Follows the same rules as the scale listener, applied to flCompanyType and
            // mSelectedCompanyTypeSet.
            if (mSelectedTypeId == null) {
                clearCompanyTypeSelection();
                flCompanyType.getChildAt(0).setSelected(true);
                mSelectedCompanyTypeSet.clear();
            } else {
                if (v.isSelected()) {
                    v.setSelected(false);
                    mSelectedCompanyTypeSet.remove(mSelectedTypeId);
                } else {
                    v.setSelected(true);
                    mSelectedCompanyTypeSet.add(mSelectedTypeId);
                    flCompanyType.getChildAt(0).setSelected(false);
                }
                if(mSelectedCompanyTypeSet.size() == 0){
                    flCompanyType.getChildAt(0).setSelected(true);
                }
            }
        }
    }

    /**
     * Called on confirm and on every dismiss. onSelect gets copies of the sets, and an empty set
     * means that group is "不限".
     */
    public interface FilterListener {
        /**
         * Invoked only from the confirm click, before the popup is dismissed.
         */
        void onSelect(Set<String> scaleIds, Set<String> typeIds, Set<String> industryIds);
        /**
         * Invoked from this popup's own onDismiss, after the highlights are cleared, on every
         * close.
         */
        void onDismiss();
    }
}
