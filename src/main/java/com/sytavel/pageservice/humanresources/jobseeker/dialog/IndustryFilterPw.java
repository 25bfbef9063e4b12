/*
 * Shows a full-screen drop-down popup for picking any number of industries as tags in a flow
 * layout, led by a "不限" tag that means no filter. After construction, initIndustry builds the tags
 * and echoIndustry restores a saved selection. Item clicks keep mSelectedIndustryIdSet and the
 * tags' selected state in step. Confirming passes the set object itself to the FilterListener,
 * dismisses the popup and posts a refresh event on the default EventBus. Every dismissal unselects
 * all tags but keeps the set's ids.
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
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe mPopupWindow 弹窗口过滤
 */

public class IndustryFilterPw implements  PopupWindow.OnDismissListener
        , View.OnClickListener{

    private Context mContext;


    private PopupWindow mPopupWindow;      // pw弹窗
    private TextView tvConfirm;
    private View vCover;
    private FlowLayout flIndustry;

    /**
     * Never reassigned: echoIndustry and clear change this set in place, and onSelect hands out
     * this same object.
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>(); // 已选择的行业类型的id的集合

    public IndustryFilterPw(Context context){
        mContext = context;
        // initView must come before initData, whose listeners attach to the views found here.
        initView();
        initData();
    }

    private void initData() {
        initListener();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pw_filter_industry, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //动画效果
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        // Every dismissal, whether from the cover, the confirm button or an outside touch, goes
        // through onDismiss below.
        mPopupWindow.setOnDismissListener(this);

        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        vCover = contentView.findViewById(R.id.v_cover);
        flIndustry = (FlowLayout) contentView.findViewById(R.id.fl_industry);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);
    }


    public void showAsDropDown(View v){
        mPopupWindow.showAsDropDown(v);
    }


    @Override
    public void onDismiss() {
        // Clears only the highlight; the id set is kept, so the next echoIndustry can restore it.
        clearIndustrySelection();
        if (mFilterListener != null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * Child 0 is 不限 and child i + 1 shows dataSourceList item i, the offset echoIndustry depends
     * on. A null list returns early and keeps the old tags.
     */
    public void initIndustry(List<IndustryInfoResp.Item> dataSourceList) {
        if (dataSourceList == null){
            return;
        }

        flIndustry.removeAllViews();
        initFirstIndustryItem();
        initOtherIndustryItem(dataSourceList);
    }

    /**
     * 初始化第一个行业类型项    "不限"
     * 其id为 null ，用在过滤器初始化中
     */
    private void initFirstIndustryItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        // A null id marks this tag as 不限 for IndustryItemClickListener.
        tvItem.setOnClickListener(new IndustryItemClickListener(null));
        flIndustry.addView(tvItem);
    }

    /**
     * 根据选中的列表，重置过滤器上的选中的状态
     * @param selectedSet
     * @param dataSourceList
     */
    public void echoIndustry(Set<String> selectedSet, List<IndustryInfoResp.Item> dataSourceList) {
        if (selectedSet == null || selectedSet.isEmpty()){
            mSelectedIndustryIdSet.clear();
            clearIndustrySelection();
            // Checked because this may run before initIndustry has built any tags.
            if (flIndustry.getChildAt(0) != null){
                flIndustry.getChildAt(0).setSelected(true);
            }
            return;
        }

        // Identity check: when the caller passes back this same set, for example the one onSelect
        // handed out, clearing first would empty the source before addAll copies it.
        if (selectedSet != mSelectedIndustryIdSet){
            mSelectedIndustryIdSet.clear();
            mSelectedIndustryIdSet.addAll(selectedSet);
        }

        // Marks matches only, so other tags keep whatever state they had. dataSourceList must
        // match the list given to initIndustry, or child i + 1 may be missing.
        for (int i = 0; i < dataSourceList.size(); i++) {
            if (selectedSet.contains(dataSourceList.get(i).getId())){
                flIndustry.getChildAt(i + 1).setSelected(true);
            }
        }
    }

    public void clearIndustrySelection(){
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
        }
    }

    private void initOtherIndustryItem(List<IndustryInfoResp.Item> dataSourceList) {
        for (int i = 0; i < dataSourceList.size(); i++) {
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(dataSourceList.get(i).getDicItem());
            tvItem.setOnClickListener(new IndustryItemClickListener(dataSourceList.get(i).getId()));
            flIndustry.addView(tvItem);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                if (mFilterListener != null){
                    // The live set is passed, not a copy, so later clicks, clear and echoIndustry
                    // change what the listener holds. onSelect runs before dismiss triggers
                    // onDismiss.
                    mFilterListener.onSelect(mSelectedIndustryIdSet);
                }
                mPopupWindow.dismiss();
                // -> 刷新列表
                EventBus.getDefault().post("event_refresh_compy_result_list");
                break;

            case R.id.v_cover:
                // The cover closes the popup without onSelect, so the listener only gets
                // onDismiss.
                mPopupWindow.dismiss();
                break;

        }
    }


    public interface FilterListener {
        void onSelect(Set<String> selectedIndustryIdSet);

        void onDismiss();
    }
    private FilterListener mFilterListener;

    public void setOnFilterListener(FilterListener listener) {
        mFilterListener = listener;
    }

    /**
     * @describe 行业项的点击监听
     */

    private class IndustryItemClickListener implements View.OnClickListener {

        private String mSelectedIndustryId;

        public IndustryItemClickListener(String industryId){
            mSelectedIndustryId = industryId;
        }

        @Override
        public void onClick(View view) {
            if (mSelectedIndustryId == null){ //id==null的时候，表示点击的是第一个表项 “不限”
                clear();
                return;
            }
            // Toggle: tapping X adds it and unselects 不限. Tapping X again removes it, and if the
            // set is then empty the check below reselects 不限.
            if (view.isSelected()){
                mSelectedIndustryIdSet.remove(mSelectedIndustryId);
                view.setSelected(false);
            }else {
                mSelectedIndustryIdSet.add(mSelectedIndustryId);
                view.setSelected(true);
                flIndustry.getChildAt(0).setSelected(false);
            }
            // 如果没项目被选中，则把“不限”设为选中
            if (mSelectedIndustryIdSet.size() == 0){
                flIndustry.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Resets to no filter: all tags are turned off, the set is emptied in place, and child 0 is
     * turned on. The tags must already be built, since child 0 is used without a check.
     */
    private void clear(){
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
        }
        mSelectedIndustryIdSet.clear();
        flIndustry.getChildAt(0).setSelected(true);
    }


}
