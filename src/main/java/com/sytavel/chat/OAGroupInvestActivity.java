/*
 * Lets the user pick members from a list, search them by name and confirm a selection. initData
 * reads the message info from the intent and, if it is present, starts the hidden-member lookup.
 * That lookup drops hidden work numbers from infoList before the adapter is filled. infoList is
 * the shared source of truth: search shows a subset of its same objects, and item clicks,
 * select-all and the confirm and back buttons all read or change the checked flags on it.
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

public class OAGroupInvestActivity extends BaseActivity {
   @BindView(R.id.person_lv)
    ListView           person_lv;
    @BindView(R.id.check_all_cb)
    ImageView          check_all_cb;
    @BindView(R.id.check_all)
    ViewGroup          check_all;
    @BindView(R.id.keyword_et)
    EditText           keyword_et;
    private OAChatPersonLv   lvAdapter;
    /**
     * Select-all toggle state; only the check_all button flips it, so item clicks that change the
     * icon leave this flag as it was.
     */
    private boolean          checkAll;
    private MsgInvestInfo    msgInfo;
    /**
     * Work numbers to hide, filled from the rule-hide lookup; it is cleared before each request so
     * stale entries don't carry over.
     */
    private List<String>     filterWorkNumberList         = new ArrayList<>();
    /**
     * Full member list; the search builds new lists of these same objects, so toggling a member's
     * flag shows in whichever list the adapter holds.
     */
    private List<OAChatPersonInfo.BizData.MemberData> infoList         = new ArrayList<>();

    @Override
    protected void initTitle() {
        Log.e(TAG, "initTitle");
    }

    @Override
    protected int getContentView() {
        Log.e(TAG, "getContentView");
        return R.layout.activity_invest_group;
    }

    @Override
    protected void initView() {
        Log.e(TAG, "initView");
        lvAdapter = new OAChatPersonLv(this);
        person_lv.setAdapter(lvAdapter);

        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the name, and an empty keyword matches every
                // member; for example "li" matches both "Lily" and "Ali".
                String keyword = s.toString();
                List<OAChatPersonInfo.BizData.MemberData> filterList = new ArrayList<>();
                for (OAChatPersonInfo.BizData.MemberData memberData : infoList) {
                    if (memberData.getName().toLowerCase(Locale.CHINA).contains(keyword.toLowerCase(Locale.CHINA))) {
                        filterList.add(memberData);
                    }
                }
                // The adapter gets a new list while infoList keeps every member, so clearing the
                // search shows them all again.
                lvAdapter.setData(filterList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvAdapter.setOnItemClick(new OAChatPersonLv.OnItemClick() {
           @Override
           public void onClick(String workId) {
               // Matches by work number, so every member with that number is toggled, including
               // ones the current search hides.
               for (OAChatPersonInfo.BizData.MemberData memberData : infoList) {
                   if (memberData.getWorkNumber().equals(workId)) {
                       memberData.setChecked(!memberData.isChecked());
                   }
               }
               lvAdapter.notifyDataSetChanged();

               // Three icon states: checked when every non-filter member is checked, half-checked
               // when some member is checked, and empty otherwise.
               if (isAllChecked()) {
                   check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
               } else {
                   if (hasChecked()) {
                       check_all_cb.setImageResource(R.drawable.checkbox_half_checked_icon);
                   } else {
                       check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                   }
               }
           }
        });
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData");
        msgInfo = getIntent().getParcelableExtra("msgInfo");
        Log.e(TAG, "msgInfo: " + msgInfo);
        // Without message info the member lookup never starts and the list stays empty.
        if (msgInfo == null) {
            return;
        }
        String projectId = msgInfo.getProjectId();
        Log.e(TAG,"projectId:"+projectId);
        String projectName = msgInfo.getProjectName();
        Log.e(TAG,"projectName:"+projectName);
        String groupName = msgInfo.getGroupName();
        Log.e(TAG,"groupName:"+groupName);
        getMemberList();
    }

    private void getMemberList(){
        Log.e(TAG, "getMemberList");
        filterWorkNumberList.clear();
        // The hide-list result here is not used; success only starts getFilterConfig, which
        // requests the list again and applies it.
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> result) {
                getFilterConfig();
            }

            @Override
            public void onError(String errMsg, int errCode) {

            }
        });
    }


    private void getFilterConfig() {
        filterWorkNumberList.clear();
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> result) {
                if (result != null) {
                    filterWorkNumberList.addAll(result);
                }
                // Removes through the iterator, because calling infoList.remove inside a for-each
                // loop would throw ConcurrentModificationException.
                Iterator<OAChatPersonInfo.BizData.MemberData> it = infoList.iterator();
                while (it.hasNext()) {
                    OAChatPersonInfo.BizData.MemberData memberData = it.next();
                    if (filterWorkNumberList.contains(memberData.getWorkNumber())) {
                        it.remove();
                    }
                }
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // On failure nothing is hidden: the whole list is shown and the error message is
                // shown as a toast.
                lvAdapter.setData(infoList);
                lvAdapter.notifyDataSetChanged();
                ToastUtils.show(mContext, errMsg);
            }
        });
    }

    /**
     * True if any member is checked, whether or not it is marked as filter; an empty list gives
     * false.
     */
    private boolean hasChecked() {
        boolean result = false;
        for (OAChatPersonInfo.BizData.MemberData memberData : infoList) {
            if (memberData.isChecked()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Members marked as filter are skipped and an empty list gives true; for example, one checked
     * member plus one unchecked filter member gives true.
     */
    private boolean isAllChecked() {
        boolean result = true;
        for (OAChatPersonInfo.BizData.MemberData memberData : infoList) {
            if ((!memberData.isChecked()) && (!memberData.isFilter())) {
                result = false;
            }
        }
        return result;
    }

    @OnClick({R.id.check_all, R.id.right_tv, R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Collects checked work numbers in list order; the list is final so the dialog
                // callback can use it.
                final List<String> memberList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    OAChatPersonInfo.BizData.MemberData memberData = infoList.get(i);
                    if (memberData.isChecked()) {
                        memberList.add(memberData.getWorkNumber());
                    }
                }
                // With nothing checked the user gets a prompt to select people and no dialog
                // opens.
                if (memberList.isEmpty()) {
                    ToastUtils.show(this,"请选择人员");
                    return;
                }

                new ConfirmDialog(this, new ConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        createGroup(memberList);
                    }

                    @Override
                    public void cancel() {

                    }
                }).setMsg("确认后进入聊天，是否确认？")
                        .show();
                break;
            case R.id.back_iv:
                // Leaving with nothing selected needs no prompt; any checked member means a
                // discard confirmation is shown first.
                boolean noChecked = true;
                for (int i = 0; i < infoList.size(); i++) {
                    if (infoList.get(i).isChecked()) {
                        noChecked = false;
                    }
                }
                if (noChecked) {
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
                            .cancelText("继续编辑")
                            .confirmText("放弃更改")
                            .show();
                }
                break;
            case R.id.check_all:
                // Only two icon states are set here; the half-checked icon comes only from item
                // clicks.
                checkAll = !checkAll;
                if (checkAll) {
                    check_all_cb.setImageResource(R.drawable.checkbox_checked_icon);
                } else {
                    check_all_cb.setImageResource(R.drawable.checkbox_normal_icon);
                }
                for (OAChatPersonInfo.BizData.MemberData memberData : infoList) {
                    // Members marked as filter keep their current flag, in line with isAllChecked,
                    // which also skips them.
                    if (!memberData.isFilter()) {
                        memberData.setChecked(checkAll);
                    }
                }
                // Refreshes whatever list the adapter holds, which may be a search subset of these
                // same members.
                lvAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void createGroup(List<String> memberList) {
    }
}
