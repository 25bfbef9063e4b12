/*
 * Shows a full-screen drop-down popup that lets the user pick any number of company types from tag
 * views in a flow layout, with a leading "不限" tag that stands for no filter. The constructor
 * inflates the layout and wires the confirm button and the cover. initCompanyType then builds the
 * tags, and echoCompanyType restores a saved selection onto them. Item clicks keep
 * mSelectedCompanyTypeSet and the tags' selected state in step. Confirming hands a copy of the set
 * to the FilterListener, dismisses the popup and posts a refresh event on the default EventBus,
 * while every dismissal unselects all tags but leaves the set as it was.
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
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe mPopupWindow 弹窗口过滤
 */

public class CompanyTypeFilterPw implements  PopupWindow.OnDismissListener
        , View.OnClickListener{

    private Context mContext;


    private PopupWindow mPopupWindow;      // pw弹窗
    private TextView tvConfirm;
    private View vCover;
    private FlowLayout flCompanyType;

    /**
     * An empty set stands for no filter, which matches the 不限 tag being selected.
     */
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>(); // 已选择的公司类型的id的集合

    public CompanyTypeFilterPw(Context context){
        mContext = context;
        // initView must run first, because initData attaches listeners to the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        initListener();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pw_filter_industry, null);
        // The window is sized to fill the parent, so the cover view spans the area around the
        // tags, and a tap on it dismisses the popup through onClick.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //动画效果
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        mPopupWindow.setOnDismissListener(this);

        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        vCover = contentView.findViewById(R.id.v_cover);
        flCompanyType = (FlowLayout) contentView.findViewById(R.id.fl_industry);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        vCover.setOnClickListener(this);
    }

    /**
     * Http获取公司类型表数据成功的回调
     */
    private void onHttpCompanyTypeListSuccess(List<CompanyTypeResp.CompanyTypeItem> dataSourceList ){
        // Delegates to initCompanyType, which rebuilds every tag from the fetched list.
        initCompanyType(dataSourceList);
    }


    public void showAsDropDown(View v){
        mPopupWindow.showAsDropDown(v);
    }


    @Override
    public void onDismiss() {
        // Only the tag highlight is cleared here; mSelectedCompanyTypeSet keeps its ids, so the
        // next click or echoCompanyType starts from the same set.
        clearCompanyTypeSelection();
        if (mFilterListener != null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * Rebuilds the tags so that child 0 is 不限 and child i + 1 shows dataSourceList item i, the
     * offset echoCompanyType relies on. A null list returns early and keeps the old tags, and an
     * empty list leaves only 不限.
     */
    public void initCompanyType(List<CompanyTypeResp.CompanyTypeItem> dataSourceList) {
        if (dataSourceList == null){
            return;
        }

        flCompanyType.removeAllViews();
        initFirstCompanyTypeItem();
        initOtherCompanyTypeItem(dataSourceList);
    }

    /**
     * 初始化第一个公司类型项    "不限"
     * 其id为 null ，用在过滤器初始化中
     */
    private void initFirstCompanyTypeItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        // A null id marks this tag as 不限 for CompanyTypeItemClickListener.
        tvItem.setOnClickListener(new CompanyTypeItemClickListener(null));
        flCompanyType.addView(tvItem);
    }

    /**
     * 根据选中的列表，重置过滤器上的选中的状态
     * @param selectedSet
     * @param dataSourceList
     */
    public void echoCompanyType(Set<String> selectedSet, List<CompanyTypeResp.CompanyTypeItem> dataSourceList) {
        // Requires initCompanyType to have run, since child 0 is used here without a check.
        if (selectedSet == null || selectedSet.isEmpty()){
            mSelectedCompanyTypeSet.clear();
            clearCompanyTypeSelection();
            flCompanyType.getChildAt(0).setSelected(true);
            return;
        }

        // The set is copied, so later item clicks do not change the caller's set.
        mSelectedCompanyTypeSet = new HashSet<>(selectedSet);

        // Only matching tags are marked, and tags that are already selected stay selected,
        // including 不限. dataSourceList must be the list given to initCompanyType: for items a, b
        // and the selected set {"b"}, item 1 maps to child 2.
        for (int i = 0; i < dataSourceList.size(); i++) {
            if (selectedSet.contains(dataSourceList.get(i).getId())){
                flCompanyType.getChildAt(i + 1).setSelected(true);
            }
        }
    }

    public void clearCompanyTypeSelection(){
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            flCompanyType.getChildAt(i).setSelected(false);
        }
    }

    private void initOtherCompanyTypeItem(List<CompanyTypeResp.CompanyTypeItem> dataSourceList) {
        for (int i = 0; i < dataSourceList.size(); i++) {
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(dataSourceList.get(i).getDicItem());
            tvItem.setOnClickListener(new CompanyTypeItemClickListener(dataSourceList.get(i).getId()));
            flCompanyType.addView(tvItem);
        }
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                if (mFilterListener != null){
                    // The listener receives a copy, so later item clicks do not change what it
                    // holds. It runs before dismiss(), which then calls onDismiss, so the listener
                    // sees onSelect first and then onDismiss.
                    mFilterListener.onSelect(new HashSet<>(mSelectedCompanyTypeSet));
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


    /**
     * @describe 公司类型项的点击监听
     */

    private class CompanyTypeItemClickListener implements View.OnClickListener {

        private String mSelectedCompanyTypeId;

        public CompanyTypeItemClickListener(String industryId){
            mSelectedCompanyTypeId = industryId;
        }

        @Override
        public void onClick(View view) {
            // 不限 resets everything instead of toggling, so the set never receives this tag's null
            // id.
            if (mSelectedCompanyTypeId == null){ //id==null的时候，表示点击的是第一个表项 “不限”
                clear();
                return;
            }
            // Toggle example: tapping A and then B gives {A, B} with 不限 unselected. Tapping A and
            // B again empties the set, and the check below reselects 不限.
            if (view.isSelected()){
                mSelectedCompanyTypeSet.remove(mSelectedCompanyTypeId);
                view.setSelected(false);
            }else {
                mSelectedCompanyTypeSet.add(mSelectedCompanyTypeId);
                view.setSelected(true);
                flCompanyType.getChildAt(0).setSelected(false);
            }
            // 如果没项目被选中，则把“不限”设为选中
            if (mSelectedCompanyTypeSet.size() == 0){
                flCompanyType.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Resets to the no-filter state: every tag is turned off, the set is emptied, and child 0 is
     * turned on. Child 0 must exist, which initCompanyType guarantees.
     */
    private void clear(){
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            flCompanyType.getChildAt(i).setSelected(false);
        }
        mSelectedCompanyTypeSet.clear();
        flCompanyType.getChildAt(0).setSelected(true);
    }


    public interface FilterListener {
        void onSelect(Set<String> selectedIndustryIdSet);

        void onDismiss();
    }
    /**
     * Null until setOnFilterListener is called, and each callback is skipped while it is null.
     */
    private FilterListener mFilterListener;

    public void setOnFilterListener(FilterListener listener) {
        mFilterListener = listener;
    }

}
