/*
 * Shows a full-screen popup of industry tags in a FlowLayout and lets the user pick several at
 * once. Child 0 is always a fixed "unrestricted" tag with no id, and child i+1 stands for item i
 * of the list given to initIndustry. For that reason initIndustry must run before echoIndustry,
 * which restores earlier picks using the same offset. Tag taps toggle both a view's selected state
 * and the shared id set. Confirm hands that set to the FilterListener and posts a refresh event,
 * tapping the cover view only closes the popup, and every dismissal unmarks all tags and notifies
 * the listener.
 */
package com.sytavel.humanresources.jobseeker.dialog;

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

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 选择行业PopupWindow
 */

public class IndustryFilterPw implements PopupWindow.OnDismissListener, View.OnClickListener{
    private PopupWindow mPopupWindow;

    private TextView tvConfirm;
    private FlowLayout flIndustry;

    private View vCover;

    private Context mContext;

    public interface FilterListener{
        void onSelect(Set<String> selectedIndustryIdSet);
        void onDismiss();
    }

    /**
     * Optional callback; both uses are null-checked, so the popup works with no listener set.
     */
    private FilterListener mFilterListener;

    //存放选中相关行业ID的集合
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();

    public IndustryFilterPw(Context context){
        this.mContext = context;
        initView();
        initData();
    }

    private void initData() {
        initListener();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pw_filter_industry,null,false);
        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A non-null background drawable, even one wrapping no bitmap, is what lets the popup
        // dismiss itself on outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap)null));
        mPopupWindow.setOnDismissListener(this);

        tvConfirm = view.findViewById(R.id.tv_confirm);
        vCover = view.findViewById(R.id.v_cover);
        flIndustry = view.findViewById(R.id.fl_industry);
    }

    /**
     * 选中之前选中的行业选项
     * @param selectedIndustryIdSet
     */
    public void echoIndustry(Set<String> selectedIndustryIdSet, List<IndustryInfoResp.Item> industryList) {
        // A null or empty set means no industry filter: stored ids are dropped and only the
        // "unrestricted" tag is marked, if the layout has been filled yet.
        if (selectedIndustryIdSet == null || selectedIndustryIdSet.isEmpty()){
            mSelectedIndustryIdSet.clear();
            clearIndustrySelection();
            if (flIndustry.getChildAt(0) != null){
                flIndustry.getChildAt(0).setSelected(true);
            }
            return;
        }
        // The ids are copied into this object's own set, so later tag toggles never change the
        // caller's set.
        mSelectedIndustryIdSet.clear();
        mSelectedIndustryIdSet.addAll(selectedIndustryIdSet);
        // industryList must be the same list, in the same order, that was given to initIndustry.
        // Example: with a list [A, B, C] and a set holding B's id, child 2 is marked.
        for (int i = 0; i < industryList.size(); i++) {
            if (selectedIndustryIdSet.contains(industryList.get(i).getId())){
                //第一个位置是不限，并未在industryList中体现，所以需要+1
                flIndustry.getChildAt(i+1).setSelected(true);
            }
        }

    }

    public void clearIndustrySelection(){
        // Unlike clear, this leaves the id set alone and marks no default tag.
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
        }
    }


    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);
    }

    public void showAsDropDown(View view){
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void onDismiss() {
        // Runs after confirm, cover taps and outside touches alike, so on confirm the listener
        // gets onSelect first and then onDismiss.
        clearIndustrySelection();
        if (mFilterListener != null){
            mFilterListener.onDismiss();
        }

    }

    public void initIndustry(List<IndustryInfoResp.Item> itemList) {
        // A null list keeps the current tags. Otherwise every tag is rebuilt with "unrestricted"
        // first, which keeps the child i+1 offset true.
        if (itemList == null){
            return;
        }
        flIndustry.removeAllViews();
        initFirstIndustryItem();
        initOtherIndustryItem(itemList);

    }

    private void initFirstIndustryItem() {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item,null,false);
        textView.setText("不限");
        // The null id is what IndustryItemClickListener uses to recognise the "unrestricted" tag.
        textView.setOnClickListener(new IndustryItemClickListener(null));
        flIndustry.addView(textView);
    }

    private void clear(){
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
        }
        mSelectedIndustryIdSet.clear();
        // This is only reached from the "unrestricted" tag's listener, so child 0 exists here.
        flIndustry.getChildAt(0).setSelected(true);
    }

    private void initOtherIndustryItem(List<IndustryInfoResp.Item> itemList){
        for (int i = 0; i < itemList.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item,null,false);
            textView.setText(itemList.get(i).getDicItem());
            textView.setOnClickListener(new IndustryItemClickListener(itemList.get(i).getId()));
            flIndustry.addView(textView);
        }
    }

    private class IndustryItemClickListener implements View.OnClickListener{
        private String mSelectedIndustryId;
        public IndustryItemClickListener(String selectedIndustryId){
            this.mSelectedIndustryId = selectedIndustryId;
        }
        @Override
        public void onClick(View v) {
            // A null id means "unrestricted" was tapped, so every id is dropped and that tag alone
            // is marked.
            if (mSelectedIndustryId == null){
                clear();
                return;
            }
            // The view's own selected state drives the toggle, and picking a real industry unmarks
            // "unrestricted". Example: with only B picked, tapping B removes its id, the set
            // becomes empty, and "unrestricted" is marked again.
            if (v.isSelected()){
                mSelectedIndustryIdSet.remove(mSelectedIndustryId);
                v.setSelected(false);
            }else {
                mSelectedIndustryIdSet.add(mSelectedIndustryId);
                v.setSelected(true);
                flIndustry.getChildAt(0).setSelected(false);
            }
            if (mSelectedIndustryIdSet.size() == 0){
                flIndustry.getChildAt(0).setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                if (mFilterListener != null){
                    // The listener receives the field itself rather than a copy, and is called
                    // before dismiss so it runs ahead of onDismiss.
                    mFilterListener.onSelect(mSelectedIndustryIdSet);
                }
                mPopupWindow.dismiss();
                EventBus.getDefault().post("event_refresh_compy_result_list");
                break;
          case R.id.v_cover:
                mPopupWindow.dismiss();
                break;
        }
    }

    public void setOnFilterListener(FilterListener filterListener) {
        this.mFilterListener = filterListener;
    }
}
