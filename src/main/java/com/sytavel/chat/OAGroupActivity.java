/*
 * Lets the user pick people from the member list carried by an OA message and create a group chat
 * with them. initData builds infoList from the intent's MsgInfo. getFilterConfig then
 * asynchronously drops members whose work numbers are on the rule-hide list before showing the
 * list. The keyword box, item taps and the select-all header all work on infoList, and the header
 * icon shows whether all, some or none are checked. Confirming sends the checked work numbers to
 * createSimpleGroup, and on code 200 opens the new group's chat and closes this page.
 */
package com.sytavel.chat;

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
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.MsgInfo;
import com.sytavel.chat.adapter.OAChatPersonLv;
import com.sytavel.chat.bean.OAChatPersonInfo;
import com.sytavel.chat.section.chat.activity.ChatActivity;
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

/**
 * OA录入的群组
 */
public class OAGroupActivity extends BaseActivity {

    @BindView(R.id.person_lv)
    ListView person_lv;
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.check_all)
    ViewGroup check_all;
    @BindView(R.id.check_all_cb)
    ImageView check_all_cb;

    private OAChatPersonLv lvAdapter;
    private MsgInfo msgInfo;
    /**
     * Select-all header state. It flips only on header taps, so after checking every member one by
     * one it is still false, and the next header tap checks all rather than clearing.
     */
    private boolean checkAll;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        lvAdapter = new OAChatPersonLv(this);
        person_lv.setAdapter(lvAdapter);

        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the displayed list: a member is shown when its name contains the
                // keyword, both lower-cased with Locale.CHINA. infoList is unchanged, so checks
                // made while filtered stay on the full list, and an empty keyword matches every
                // name.
                String keyword = s.toString();
                List<OAChatPersonInfo.BizData.MemberData> showList = new ArrayList<>();
                for (OAChatPersonInfo.BizData.MemberData info : infoList) {
                    //过滤显示的人员，不区分大小写
                    if (info.getName().toLowerCase(Locale.CHINA).contains(keyword.toLowerCase(Locale.CHINA))){
                        showList.add(info);
                    }
                }
                lvAdapter.setData(showList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvAdapter.setOnItemClick(new OAChatPersonLv.OnItemClick() {
            @Override
            public void onClick(String workNumber) {
                // Toggles every member with that work number, not just the first, so duplicate
                // entries change together.
                for (OAChatPersonInfo.BizData.MemberData info : infoList) {
                    if (info.getWorkNumber().equals(workNumber)) {
                        info.setChecked(!info.isChecked());
                    }
                }
                lvAdapter.notifyDataSetChanged();

                //勾选全部/部分/不勾选
                if (isAllChecked()) {
                    // Example: with three members, one flagged isFilter, checking the other two
                    // gives the full icon, and checking only one gives the half icon.
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else if (hasChecked()) {
                    check_all_cb.setImageResource(R.drawable.checkbox_half_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }

            }
        });
    }

    /**
     * True if at least one member in infoList is checked, including members flagged isFilter.
     */
    private boolean hasChecked() {
        boolean hasChecked = false;
        for (OAChatPersonInfo.BizData.MemberData info : infoList) {
            if (info.isChecked()) {
                hasChecked = true;
            }
        }
        return hasChecked;
    }

    /**
     * True when every member is either checked or flagged isFilter, so an empty list counts as all
     * checked.
     */
    private boolean isAllChecked() {
        boolean isAllChecked = true;
        for (OAChatPersonInfo.BizData.MemberData info : infoList) {
            if (!info.isChecked() && !info.isFilter()) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }

    /**
     * Work numbers from the rule-hide list. It is cleared before each fetch, and members matching
     * it are removed from infoList.
     */
    private List<String> filterWorkNumberList = new ArrayList<>();

    @Override
    protected void initData() {
        // Each message member becomes an unchecked entry. With no extra or no members, infoList
        // stays empty.
        msgInfo = (MsgInfo) getIntent().getParcelableExtra("msgInfo");
        Log.i(TAG, "msgInfo: " + msgInfo);
        if (msgInfo != null) {
            List<MsgInfo.MemberBean> members = msgInfo.getMembers();
            Log.i(TAG, "members: " + members);
            if (members != null && !members.isEmpty()) {

                for (int i = 0; i < members.size(); i++) {
                    Log.i(TAG, "member: " + members.get(i).getName());
                    MsgInfo.MemberBean bean = members.get(i);
                    infoList.add(new OAChatPersonInfo.BizData.MemberData(bean.getWorkNumber(), bean.getName(), bean.getNodeName(), false));
                }
            }
        }

        getFilterConfig();
    }

    private void getFilterConfig() {
        filterWorkNumberList.clear();
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null) {
                    filterWorkNumberList.addAll(data);
                }

                // Removes hidden members through the iterator, which allows deleting while looping
                // over infoList.
                Iterator<OAChatPersonInfo.BizData.MemberData> iterator = infoList.iterator();
                while (iterator.hasNext()) {
                    OAChatPersonInfo.BizData.MemberData memberData = iterator.next();
                    if (filterWorkNumberList.contains(memberData.getWorkNumber())) {
                        iterator.remove();
                    }
                }

                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int code) {
                //加载失败显示全部
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();

                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Full member list behind selection, the select-all header and group creation, whatever the
     * keyword filter shows.
     */
    private List<OAChatPersonInfo.BizData.MemberData> infoList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_o_a_group;
    }

    @OnClick({R.id.back_iv, R.id.check_all, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                //是否有选中
                boolean hasNoChecked = true;
                for (int index = 0; index < infoList.size(); index++) {
                    if (infoList.get(index).isChecked()) {
                        hasNoChecked = false;
                    }
                }
                if (hasNoChecked) {
                    //如果都没有选中，就直接关闭页面
                    finish();
                } else {
                    new ConfirmDialog(this, new ConfirmDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).setMsg("当前页面尚未保存，是否放弃更改？")
                            .cancelText("继续编辑").confirmText("放弃更改").show();
                }
                break;
            case R.id.check_all:
                // Sets or clears every member not flagged isFilter, including members hidden by
                // the keyword. The icon here is only full or empty, never half.
                checkAll = !checkAll;
                if (checkAll) {
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }

                for (OAChatPersonInfo.BizData.MemberData info : infoList) {
                    if (!info.isFilter()) {
                        info.setChecked(checkAll);
                    }
                }

                lvAdapter.notifyDataSetChanged();

                break;
            case R.id.right_tv:
                // Collects checked work numbers from the full list, so members hidden by the
                // keyword still join the group.
                List<String> checkedWorkNumbers = new ArrayList<>();
                for (int index = 0; index < infoList.size(); index++) {
                    OAChatPersonInfo.BizData.MemberData info = infoList.get(index);
                    if (info.isChecked()){
                        checkedWorkNumbers.add(info.getWorkNumber());
                    }
                }

                // Example: with no msgInfo, infoList is empty, this list is empty and the toast
                // shows, so createGroup is reached only when msgInfo was present.
                if (checkedWorkNumbers.isEmpty()) {
                    ToastUtils.show(this, "请选择人员");
                } else {
                    new ConfirmDialog(this, new ConfirmDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            createGroup(checkedWorkNumbers);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).setMsg("确认后进入聊天，是否确认？").show();
                }

                break;
        }
    }

    /**
     * 根据OA消息创建群组
     * @param checkedWorkNumbers 勾选的成员
     */
    private void createGroup(List<String> checkedWorkNumbers) {
        // The group name and request id come from the message. msgInfo is non-null here because
        // checked members exist only when it was present.
        SimpleGroupReq req = new SimpleGroupReq(msgInfo.getGroupName(), checkedWorkNumbers, msgInfo.getRequestId());
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .createSimpleGroup(req)
                .enqueue(new MyCallback<Result<SimpleGroupInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SimpleGroupInfo> result) {
                        if (result != null) {
                            // Only code 200 opens the chat for the returned group id and closes
                            // the page. Other codes show the server message, and a null result
                            // does nothing.
                            if (result.getCode() == 200) {
                                ChatActivity.actionStart(mContext, result.getData().getGroupId(), 2);

                                //关闭当前页面
                                finish();
                            } else {
                                ToastUtils.show(mContext, result.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }
}
