/*
 * Presents a searchable, checkable person list for a MsgInvestInfo argument and lets the user pick
 * people before confirming. initData reads the argument and, when present, starts getMemberList,
 * which on success passes control to getFilterConfig; that method prunes infoList by the hide-list
 * rule and gives it to the adapter. Search, item clicks and select-all all act on the checked
 * flags of the MemberData objects in infoList, and the back and "done" buttons read those flags to
 * decide whether to confirm leaving or to call createGroup.
 */
package com.sytavel.chat.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.MsgInvestInfo;
import com.sytavel.chat.adapter.OAChatPersonLv;
import com.sytavel.chat.bean.OAChatPersonInfo;
import com.sytavel.chat.util.IMAuthUtil;
import com.sytavel.home.widget.ConfirmDialog;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OAGroupInvestFoldFragment extends BaseFoldFragment {
    @BindView(R.id.person_lv)
    ListView person_lv;
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.check_all)
    ViewGroup check_all;
    @BindView(R.id.check_all_cb)
    ImageView check_all_cb;

    /**
     * Changed only by the select-all control, independent of the icon updates done after item
     * clicks.
     */
    private boolean checkAll;

    private OAChatPersonLv lvAdapter;
    private MsgInvestInfo msgInfo;

    private List<String> filterWorkNumberList = new ArrayList<>();
    /**
     * The single source for search, check state and the final member list.
     */
    private List<OAChatPersonInfo.BizData.MemberData> infoList = new ArrayList<>();  // 数据源

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Log.e(TAG, "initView");

        lvAdapter = new OAChatPersonLv(getContext());
        person_lv.setAdapter(lvAdapter);

        // Each keystroke filters infoList into a fresh list; because entries are the same objects,
        // check marks made during a search stay on the full list.
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String val = s.toString();
                List<OAChatPersonInfo.BizData.MemberData> dataList = new ArrayList<>();
                for(OAChatPersonInfo.BizData.MemberData data : infoList) {
                    // Case-insensitive containment with CHINA locale lowercasing; a query "Wang"
                    // matches "wangfang".
                    if(data.getName().toLowerCase(Locale.CHINA).contains(val.toLowerCase(Locale.CHINA))) {
                        dataList.add(data);
                    }
                }
                lvAdapter.setData(dataList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Toggling by work number keeps the click correct when the adapter is showing a filtered
        // subset.
        lvAdapter.setOnItemClick(new OAChatPersonLv.OnItemClick() {
            @Override
            public void onClick(String workNumber) {
                for(OAChatPersonInfo.BizData.MemberData data : infoList) {
                    if(data.getWorkNumber().equals(workNumber)) {
                        data.setChecked(!data.isChecked());
                    }
                }
                lvAdapter.notifyDataSetChanged();

                // Icon order matters: full check is tested first, then partial, then none.
                if(isAllChecked()) {
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else if(hasChecked()){
                    check_all_cb.setImageResource(R.drawable.checkbox_half_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }

            }
        });
    }

    @Override
    protected void initTitle() {
        Log.e(TAG, "initTitle");
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData");
        if (getArguments() != null && getArguments().containsKey("msgInfo")) {
            msgInfo = getArguments().getParcelable("msgInfo");
        }
        Log.e(TAG, "msgInfo: " + msgInfo);
        // Without msgInfo the member request is never started and the adapter is not given data.
        if (msgInfo == null) {
            return;
        }
        // These values are only logged here.
        String projectId = msgInfo.getProjectId();
        Log.e(TAG, "projectId:" + projectId);
        String projectName = msgInfo.getProjectName();
        Log.e(TAG, "projectName:" + projectName);
        String groupName = msgInfo.getGroupName();
        Log.e(TAG, "groupName:" + groupName);

        getMemberList();
    }

    private void getMemberList() {
        Log.e(TAG, "getMemberList");
        filterWorkNumberList.clear();
        // On success this moves on to getFilterConfig; on error only a toast is shown and the
        // adapter is not given data.
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> data) {

                getFilterConfig();

            }

            @Override
            public void onError(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });


    }

    /**
     * 获取过滤配置
     */
    private void getFilterConfig() {
        // Clearing keeps repeated calls from stacking old hidden work numbers.
        filterWorkNumberList.clear();
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> data) {
                if(data != null) {
                    filterWorkNumberList.addAll(data);
                }
                Iterator<OAChatPersonInfo.BizData.MemberData> iterator = infoList.iterator();
                while (iterator.hasNext()) {
                    OAChatPersonInfo.BizData.MemberData member = iterator.next();
                    // Members on the hide list are removed outright, so they also disappear from
                    // search results and from the member list sent on "done".
                    if (filterWorkNumberList.contains(member.getWorkNumber())) {
                        iterator.remove();
                    }
                }
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int errorCode) {
                // The error path still shows infoList unpruned so the screen is not left blank.
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 判断是否有选中的人
     */
    private boolean hasChecked() {
        // Counts every member, including those marked filter.
        boolean hasCheckedMember = false;
        for(OAChatPersonInfo.BizData.MemberData data : infoList) {
            if(data.isChecked()) {
                hasCheckedMember = true;
            }
        }
        return hasCheckedMember;
    }

    /**
     * 判断是否全部都选中
     */
    private boolean isAllChecked() {
        // For A unchecked and not filter, returns false; if A is marked filter instead, it is
        // skipped and the result can be true.
        boolean all = true;
        for(OAChatPersonInfo.BizData.MemberData data : infoList) {
            if(!data.isChecked() && !data.isFilter()) {
                all = false;
            }
        }

        return all;
    }


    @OnClick({
            R.id.back_iv, R.id.right_tv,R.id.check_all
    })
    public void onClick(View v) {
        switch (v.getId()){
            /**返回*/
            case R.id.back_iv:
                // Any checked member triggers the discard-changes dialog before leaving.
                boolean hasChecked = false;
                for (int i = 0; i < infoList.size(); i++) {
                    if (infoList.get(i).isChecked()) {
                        hasChecked = true;
                    }
                }
                if (hasChecked) {
                    new ConfirmDialog(getContext(), new ConfirmDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            requireActivity().getSupportFragmentManager().popBackStack();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).setMsg("当前页面尚未保存，是否放弃更改？")
                            .cancelText("继续编辑")
                            .confirmText("放弃更改")
                            .show();
                } else {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }

                break;
            // 完成, 创建群聊
            case R.id.right_tv:
                // Only checked members' work numbers are collected, in list order.
                List<String> memberList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    OAChatPersonInfo.BizData.MemberData data = infoList.get(i);
                    if (data.isChecked()) {
                        memberList.add(data.getWorkNumber());
                    }
                }
                // Nothing is sent when no one is checked; the user gets a prompt instead.
                if (memberList.isEmpty()) {
                    ToastUtils.show(getContext(), "请选择人员");
                    return;
                }
                new ConfirmDialog(getContext(), new ConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        createGroup(memberList);
                    }

                    @Override
                    public void cancel() {

                    }
                }).setMsg("确认后进入聊天，是否确认？").show();
                break;
            // 全选
            case R.id.check_all:
                checkAll = !checkAll;
                if(checkAll) {
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }
                // Filter-marked members keep their current state when select-all is tapped.
                for(OAChatPersonInfo.BizData.MemberData data : infoList) {
                    if(!data.isFilter()) {
                        data.setChecked(checkAll);
                    }
                }
                lvAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void createGroup(List<String> memberList) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invest_group;
    }
}
