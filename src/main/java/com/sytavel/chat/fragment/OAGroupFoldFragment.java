/*
 * Shows the members carried in a MsgInfo argument as a searchable, checkable list and creates a
 * simple group chat from the checked people. initData turns each MsgInfo member into an unchecked
 * MemberData in infoList, then getFilterConfig drops hidden work numbers and hands the list to the
 * adapter. The search box, the per-item click and the select-all control all read or change the
 * checked flags stored on those same MemberData objects. The "done" button gathers checked work
 * numbers, asks for confirmation and posts them to createSimpleGroup, which opens the new chat on
 * a 200 reply.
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

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.MsgInfo;
import com.sytavel.chat.adapter.OAChatPersonLv;
import com.sytavel.chat.bean.OAChatPersonInfo;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.chat.fragment.ChatFoldFragment;
import com.sytavel.chat.util.IMAuthUtil;
import com.sytavel.home.bean.SimpleGroupInfo;
import com.sytavel.home.bean.SimpleGroupReq;
import com.sytavel.home.widget.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OAGroupFoldFragment extends BaseFoldFragment {

    @BindView(R.id.person_lv)
    ListView person_lv;
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.check_all)
    ViewGroup check_all;
    @BindView(R.id.check_all_cb)
    ImageView check_all_cb;

    /**
     * Flipped only by the select-all control; item clicks change the icon but not this flag, so
     * the next select-all tap applies the negation of this flag's last value.
     */
    private boolean checkAll;

    private OAChatPersonLv lvAdapter;

    private MsgInfo msgInfo;

    /**
     * Work numbers returned by the hide-list rule; members whose work number appears here are
     * removed from infoList.
     */
    private List<String> filterWorkNumberList = new ArrayList<>();
    private List<OAChatPersonInfo.BizData.MemberData> infoList = new ArrayList<>();  // 数据源

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        lvAdapter = new OAChatPersonLv(getContext());
        person_lv.setAdapter(lvAdapter);

        // Filtering builds a new list from infoList on every keystroke, so clearing the box
        // restores the whole list (every name contains the empty string).
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String val = s.toString();
                List<OAChatPersonInfo.BizData.MemberData> dataList = new ArrayList<>();
                for(OAChatPersonInfo.BizData.MemberData data : infoList) {
                    // Both sides are lowercased with the same locale, so a query "li" matches a
                    // name "LiMing"; names without letter case are matched as typed.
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

        // The adapter reports a work number rather than a position, so the toggle works the same
        // whether the full list or a search result is showing.
        lvAdapter.setOnItemClick(new OAChatPersonLv.OnItemClick() {
            @Override
            public void onClick(String workNumber) {
                // Every entry with a matching work number is toggled, so duplicate work numbers
                // flip together.
                for(OAChatPersonInfo.BizData.MemberData data : infoList) {
                    if(data.getWorkNumber().equals(workNumber)) {
                        data.setChecked(!data.isChecked());
                    }
                }
                lvAdapter.notifyDataSetChanged();

                // With A checked, B unchecked and C marked filter, isAllChecked is false and
                // hasChecked is true, so the half-checked icon is shown.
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

    /**
     * 判断是否有选中的人
     */
    private boolean hasChecked() {
        // Filter-marked members count here as well, unlike in isAllChecked.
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
        // Members marked filter are skipped, and an empty infoList returns true.
        boolean all = true;
        for(OAChatPersonInfo.BizData.MemberData data : infoList) {
            if(!data.isChecked() && !data.isFilter()) {
                all = false;
            }
        }

        return all;
    }

    @Override
    protected void initData() {
        // Without a "msgInfo" argument msgInfo stays null and infoList stays empty, but
        // getFilterConfig still runs so the adapter receives a list.
        if (getArguments() != null && getArguments().containsKey("msgInfo")) {
            msgInfo = getArguments().getParcelable("msgInfo");
        }
        Log.i(TAG, "msgInfo: " + msgInfo);
        if(msgInfo != null) {
            List<MsgInfo.MemberBean> members = msgInfo.getMembers();
            Log.i(TAG, "members: " + members);
            if(members != null) {
                for(int i = 0; i < members.size(); i++) {
                    Log.i(TAG, "member: " + members.get(i).getName());
                    MsgInfo.MemberBean memberBean = members.get(i);
                    // Every member starts unchecked, which matches the select-all icon's initial
                    // state.
                    OAChatPersonInfo.BizData.MemberData member =
                            new OAChatPersonInfo.BizData.MemberData(
                                    memberBean.getWorkNumber(), memberBean.getName(), memberBean.getNodeName(), false
                            );
                    infoList.add(member);
                }
            }
        }

        // Runs after infoList is filled so the hide list can prune it before the adapter first
        // gets data.
        getFilterConfig();
    }

    /**
     * 获取过滤配置
     */
    private void getFilterConfig() {
        // Cleared first so a repeated call does not keep work numbers from an earlier reply.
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
                    // Removal goes through the iterator; calling infoList.remove inside the loop
                    // would throw ConcurrentModificationException.
                    if (filterWorkNumberList.contains(member.getWorkNumber())) {
                        iterator.remove();
                    }
                }
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int errorCode) {
                // On failure the unpruned list is shown and the error text is toasted.
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_o_a_group;
    }

    @OnClick({
            R.id.back_iv, R.id.right_tv,R.id.check_all
    })
    public void onClick(View v) {
        switch (v.getId()){
            /**返回*/
            case R.id.back_iv:
                // Any checked member means there are unsaved choices, so leaving asks first;
                // otherwise the back stack is popped at once.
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
                // Work numbers are collected in infoList order and include only checked members.
                List<String> memberList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    OAChatPersonInfo.BizData.MemberData data = infoList.get(i);
                    if (data.isChecked()) {
                        memberList.add(data.getWorkNumber());
                    }
                }
                // The return leaves onClick before the confirm dialog is built.
                if (memberList.isEmpty()) {
                    ToastUtils.show(getContext(), "请选择人员");
                    return;
                }
                new ConfirmDialog(getContext(), new ConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // memberList is effectively final, which lets the anonymous listener
                        // capture it for use after confirmation.
                        createGroup(memberList);
                    }

                    @Override
                    public void cancel() {

                    }
                }).setMsg("确认后进入聊天，是否确认？").show();
                break;
            // 全选
            case R.id.check_all:
                // Only members not marked filter are set, so select-all never checks or clears
                // filter-marked members.
                checkAll = !checkAll;
                if(checkAll) {
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }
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
        // Uses the group name and request id from msgInfo, so this needs the msgInfo argument to
        // have been set in initData.
        SimpleGroupReq reqData = new
                SimpleGroupReq(msgInfo.getGroupName(),
                memberList,
                msgInfo.getRequestId());
        RetrofitFactory.getInstance(mContext).create(RequestService.class).createSimpleGroup(reqData)
                .enqueue(new MyCallback<Result<SimpleGroupInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SimpleGroupInfo> data) {
                        // Only code 200 opens the chat. A null result returns quietly; any other
                        // code shows the server message.
                        if(data == null) {
                            return;
                        }
                        if(data.getCode() == 200) {
                            // Inside an expanded HomeActivity this fragment is popped and the chat
                            // opens as a fold fragment; any other host starts ChatActivity
                            // instead.
                            if (mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                                requireActivity().getSupportFragmentManager().popBackStack();
                                ((HomeActivity) mContext).foldStartFragment(ChatFoldFragment.actionStart(
                                        mContext, data.getData().getGroupId(), 2), true);
                            } else {
                                ChatActivity.actionStart(mContext, data.getData().getGroupId(), 2);
                            }
                        } else {
                            ToastUtils.show(mContext, data.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }
}
