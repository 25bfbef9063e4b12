/*
 * Builds a full-screen popup for choosing company scale, company type and industry filters. Each
 * filter is a FlowLayout row of chip TextViews: child 0 is a 不限 chip, and child i+1 stands for
 * list entry i. Callers build the chips with the init methods, may restore a saved choice with the
 * echo methods, and then show the popup. The echo methods need the chips to exist already. Chip
 * clicks keep each row's highlights and its id set in step. Confirm hands copies of the three sets
 * to FilterListener, posts a refresh event on EventBus and dismisses, and dismissal clears the
 * chip highlights and then notifies the listener.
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
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

// 人力资源-找工作 公司筛选pw
public class CompanyFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow mPopupWindow;
    private FlowLayout flIndustry;
    private FlowLayout flScale;
    private FlowLayout flCompanyType;
    private TextView tvConfirm;

    private Context mContext;
    private FilterListener mFilterListener;
    /**
     * Each set holds the ids of the chosen chips in one row; an empty set is the state in which
     * that row's 不限 chip is highlighted.
     */
    private Set<String> mSelectedIndustryIdSet = new HashSet<>();
    private Set<String> mSelectedCompanyTypeSet = new HashSet<>();
    private Set<String> mSelectedCompanyScaleSet = new HashSet<>();

    /**
     * The rows stay empty until the init methods run, so echo and click handling depend on those
     * calls coming first.
     */
    public CompanyFilterPw(Context context) {
        mContext=context;
        initView();
        initData();
    }

    private void initView() {
            // Inflating with a null parent drops the layout root's own params, so the MATCH_PARENT
            // size given to the PopupWindow is what applies.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_company, null);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
            // Outside-touch dismissal needs a background to be set, and an empty BitmapDrawable
            // supplies one without drawing anything.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap) null));
            // Registering this class means every dismissal, whether by confirm or by touching
            // outside, runs onDismiss below.
            mPopupWindow.setOnDismissListener(this);

            flScale = view.findViewById(R.id.fl_scale);
            flCompanyType = view.findViewById(R.id.fl_company_type);
            flIndustry = view.findViewById(R.id.fl_industry);
            tvConfirm = view.findViewById(R.id.tv_confirm);
    }

    private void initData() {
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                if (mFilterListener!=null){
                    // The listener receives copies of the field sets, so later clicks in this
                    // popup do not change what it holds.
                    mFilterListener.onSelect(new HashSet<>(mSelectedCompanyScaleSet),new HashSet<>(mSelectedCompanyTypeSet),new HashSet<>(mSelectedIndustryIdSet));
                }
                // The event goes out after onSelect has returned and before dismiss, so the
                // listener's onDismiss runs after both.
                EventBus.getDefault().post("event_refresh_job_result_list");
                mPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Only chip highlights are cleared here, 不限 included; the three id sets keep their
        // contents until a chip click or an echo call changes them.
        clearCompanyScaleSelection();
        clearCompanyTypeSelection();
        clearIndustrySelection();
        if (mFilterListener!=null){
            mFilterListener.onDismiss();
        }
    }

    /**
     * Unselects every chip including 不限, so callers that want 不限 shown must select child 0
     * afterwards, as the click listeners and the echo methods do.
     */
    public void clearIndustrySelection() {
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
        }
    }

    public void clearCompanyScaleSelection() {
        for (int i = 0; i < flScale.getChildCount(); i++) {
            flScale.getChildAt(i).setSelected(false);
        }
    }

    public void clearCompanyTypeSelection() {
        for (int i = 0; i < flCompanyType.getChildCount(); i++) {
            flCompanyType.getChildAt(i).setSelected(false);
        }
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    public void showAsDropDown(View view){
        mPopupWindow.showAsDropDown(view);
    }

    public void setOnFilterListener(FilterListener listener) {
        mFilterListener = listener;
    }

    /* 公司类型-------------------------------------------------begin*/
    public void initCompanyType(List<CompanyTypeResp.CompanyTypeItem> companyTypeList) {
        // A null list leaves the existing chips untouched, while an empty list still rebuilds the
        // row with only the 不限 chip.
        if (companyTypeList == null) return;
        //清空
        flCompanyType.removeAllViews();
        // 不限 must be added first so that it is child 0 and list entry i lands at child i+1, which
        // the listeners and echoCompanyType rely on.
        initFirstCompanyTypeItem();
        initOtherCompanyTypeItem(companyTypeList);
    }

    //初始化公司类型其他条目
    private void initOtherCompanyTypeItem(List<CompanyTypeResp.CompanyTypeItem> companyTypeList) {
        for (int i = 0; i < companyTypeList.size(); i++) {
            CompanyTypeResp.CompanyTypeItem item = companyTypeList.get(i);
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(item.getDicItem());
            // Each chip's listener captures its item's id, and the 不限 chip gets null, which is how
            // onClick tells the two kinds apart.
            tvItem.setOnClickListener(new CompanyTypeItemClickListener(item.getId()));
            flCompanyType.addView(tvItem);
        }
    }

    //初始化公司类别第一项
    private void initFirstCompanyTypeItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        tvItem.setOnClickListener(new CompanyTypeItemClickListener(null));
        flCompanyType.addView(tvItem);
    }

    //公司类型子条目点击监听器
    private class CompanyTypeItemClickListener implements View.OnClickListener {
        String mSelectedTypeId;

        public CompanyTypeItemClickListener(String id) {
            mSelectedTypeId = id;
        }

        @Override
        public void onClick(View v) {
            if (mSelectedTypeId == null) {//选中第一个条目即不限条目
                //清空所有条目选中状态
                clearCompanyTypeSelection();
                //设置选中不限条目
                flCompanyType.getChildAt(0).setSelected(true);
                //清空集合
                mSelectedCompanyTypeSet.clear();

            } else {
                if (v.isSelected()) {//点击已选中
                    v.setSelected(false);
                    mSelectedCompanyTypeSet.remove(mSelectedTypeId);

                } else {//未选中
                    v.setSelected(true);

                    //取消第一个条目选中状态
                    flCompanyType.getChildAt(0).setSelected(false);
                    mSelectedCompanyTypeSet.add(mSelectedTypeId);
                }

                // Only the deselect branch can reach an empty set here, since an add always leaves
                // at least one id.
                if (mSelectedCompanyTypeSet.size()==0){
                    flCompanyType.getChildAt(0).setSelected(true);
                }
            }
        }
    }
    /* 公司类型-------------------------------------------------end*/

    /* 公司规模-------------------------------------------start*/
    public void initCompanyScale(List<CompanyScaleResp.Item> scaleList) {
        if (scaleList == null) return;
        //移除所有条目
        flScale.removeAllViews();
        //初始化第一条条目
        initFirstCompanyScaleItem();
        //初始化其他

        initOtherCompanyScaleItem(scaleList);

    }
    //初始化第一个公司规模条目
    private void initFirstCompanyScaleItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        tvItem.setOnClickListener(new ScaleItemClickListener(null));
        flScale.addView(tvItem);
    }

    //初始化公司规模其他条目
    private void initOtherCompanyScaleItem(List<CompanyScaleResp.Item> scaleList) {
        for (int i = 0; i < scaleList.size(); i++) {
            CompanyScaleResp.Item item = scaleList.get(i);
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(item.getDicItem());
            tvItem.setOnClickListener(new ScaleItemClickListener(item.getId()));
            flScale.addView(tvItem);
        }
    }
    //公司规模子条目点击监听器
    private class ScaleItemClickListener implements View.OnClickListener {
        String mSelectedScaleId;

        public ScaleItemClickListener(String scaleId) {
            mSelectedScaleId = scaleId;
        }

        @Override
        public void onClick(View v) {

            if (mSelectedScaleId == null) {
                // 选中第一个条目即不限
                //清空所有条目选中状态
                clearCompanyScaleSelection();
                //设置选中不限条目
                flScale.getChildAt(0).setSelected(true);
                //将多选集合清空
                mSelectedCompanyScaleSet.clear();
            } else {

                if (v.isSelected()) {//点击已选中
                    v.setSelected(false);
                    mSelectedCompanyScaleSet.remove(mSelectedScaleId);

                } else {//未选中
                    v.setSelected(true);
                    mSelectedCompanyScaleSet.add(mSelectedScaleId);
                    //取消第一个条目选中状态
                    flScale.getChildAt(0).setSelected(false);
                }

                if (mSelectedCompanyScaleSet.size()==0){
                    flScale.getChildAt(0).setSelected(true);
                }

            }
        }
    }

    /**
     * Restores a saved scale choice. A non-empty set replaces the field set and highlights child
     * i+1 for each sourceList entry i whose id it contains. sourceList must be the list given to
     * initCompanyScale, in the same order, and must be non-null in this branch. Ids absent from
     * sourceList stay in the set with no chip. This branch neither clears earlier highlights nor
     * unselects 不限. Example: with source [S1, S2, S3] and saved {S2}, child 2 is highlighted.
     */
    public void echoCompanyScale(Set<String> mSelectedScaleIdSet, List<CompanyScaleResp.Item> sourceList) {
        if (mSelectedScaleIdSet!=null&&!mSelectedScaleIdSet.isEmpty()){

            mSelectedCompanyScaleSet.clear();

            mSelectedCompanyScaleSet.addAll(mSelectedScaleIdSet);
            for (int i = 0; i < sourceList.size(); i++) {
                if (mSelectedScaleIdSet.contains(sourceList.get(i).getId())){
                    TextView tvItem = (TextView) flScale.getChildAt(i + 1);
                    tvItem.setSelected(true);
                }
             }
        } else {
            // With no stored ids, only 不限 is shown as selected and the id set is emptied.
            mSelectedCompanyScaleSet.clear();
            clearCompanyScaleSelection();
            // Needs at least the 不限 chip to exist, that is, initCompanyScale must have run; with
            // no children, getChildAt(0) returns null.
            flScale.getChildAt(0).setSelected(true);
        }
    }

    /* 公司规模-------------------------------------------end*/

    public void echoCompanyType(Set<String> mCompanyTypeIdSet, List<CompanyTypeResp.CompanyTypeItem> companyTypeList) {
        // Uses the same restore rules as echoCompanyScale for the type row, mapping
        // companyTypeList entry i to child i+1. The list must match what was passed to
        // initCompanyType.
        if (mCompanyTypeIdSet!=null&&!mCompanyTypeIdSet.isEmpty()){
            mSelectedCompanyTypeSet.clear();
            mSelectedCompanyTypeSet.addAll(mCompanyTypeIdSet);
            for (int i = 0; i < companyTypeList.size(); i++) {
                if (mCompanyTypeIdSet.contains(companyTypeList.get(i).getId())){
                    TextView tvItem = (TextView) flCompanyType.getChildAt(i + 1);
                    tvItem.setSelected(true);
                }
            }
        }else {
            mSelectedCompanyTypeSet.clear();
            clearCompanyTypeSelection();
            flCompanyType.getChildAt(0).setSelected(true);
        }
    }

    public void echoIndustry(Set<String> mIndustryIdSet, List<IndustryInfoResp.Item> allIndustryList) {

        // Uses the same restore rules for the industry row. allIndustryList entry i maps to child
        // i+1 and must follow the order given to initIndustry.
        if (mIndustryIdSet!=null&&!mIndustryIdSet.isEmpty()){
            mSelectedIndustryIdSet.clear();
            mSelectedIndustryIdSet.addAll(mIndustryIdSet);
            for (int i = 0; i < allIndustryList.size(); i++) {
                if (mIndustryIdSet.contains(allIndustryList.get(i).getId())){
                    TextView tvItem = (TextView) flIndustry.getChildAt(i + 1);
                    tvItem.setSelected(true);
                }
            }
        }else {
            mSelectedIndustryIdSet.clear();
            clearIndustrySelection();
            flIndustry.getChildAt(0).setSelected(true);
        }
    }

    /* 行业-------------------------------------------begin*/
    public void initIndustry(List<IndustryInfoResp.Item> industryList) {
        // Follows the same null rule as initCompanyType: 不限 becomes child 0 and industryList entry
        // i becomes child i+1.
        if (industryList == null) return;
        flIndustry.removeAllViews();
        initFirstIndustryItem();
        initOtherIndustryItem(industryList);
    }

    //初始化第一个行业条目
    private void initFirstIndustryItem() {
        TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tvItem.setText("不限");
        tvItem.setOnClickListener(new IndustryItemClickListener(null));
        flIndustry.addView(tvItem);
    }

    //初始化其他行业条目
    private void initOtherIndustryItem(List<IndustryInfoResp.Item> industryList) {

        for (int i = 0; i < industryList.size(); i++) {
            IndustryInfoResp.Item item = industryList.get(i);
            TextView tvItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tvItem.setText(item.getDicItem());
            tvItem.setOnClickListener(new IndustryItemClickListener(item.getId()));
            flIndustry.addView(tvItem);
        }
    }

    //行业条目点击监听器
    private class IndustryItemClickListener implements View.OnClickListener {
        String mSelectedIndustryId;

        public IndustryItemClickListener(String industryId) {
            mSelectedIndustryId = industryId;
        }

        @Override
        public void onClick(View v) {
            if (mSelectedIndustryId == null) {//选中第一个条目即不限条目
                //清空所有条目选中状态
                clearIndustrySelection();
                //设置选中不限条目
                flIndustry.getChildAt(0).setSelected(true);
                mSelectedIndustryIdSet.clear();

            } else {
                if (v.isSelected()) {//点击已选中
                    v.setSelected(false);
                    mSelectedIndustryIdSet.remove(mSelectedIndustryId);

                } else {//未选中
                    v.setSelected(true);
                    mSelectedIndustryIdSet.add(mSelectedIndustryId);
                    //取消第一个条目选中状态
                    flIndustry.getChildAt(0).setSelected(false);
                }

                if (mSelectedIndustryIdSet.size()==0){
                    flIndustry.getChildAt(0).setSelected(true);
                }
            }
        }
    }
    /* 行业-------------------------------------------end*/

    public interface FilterListener{
        /**
         * onSelect receives copies of the scale, type and industry id sets, in that order. On
         * confirm it is called before onDismiss, which also fires on every other dismissal.
         */
        void onSelect(Set<String> mScaleIdSet,Set<String> mCompanyTypeSet, Set<String> mSelectedIndustryIdSet);
        void onDismiss();
    }
}
