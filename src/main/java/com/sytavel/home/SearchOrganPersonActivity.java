/*
 * Lets the user search people by keyword and mark them for a new group, keeping the selection in
 * JSON files shared with SelectedPersonActivity. On start, initData reads organ_select.json into
 * the working selection lists, fetches a hide list of work numbers, and then runs a search.
 * refreshView gives each search result its selected and can-cancel flags from those lists. Taps on
 * results update the working list by work number and redraw the counter and avatar row. Opening
 * the selected-person screen writes the current selection first and merges that screen's reply on
 * return; confirming writes both the selected subset and the full working lists, then finishes
 * with RESULT_OK.
 */
package com.sytavel.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.chat.SelectedPersonActivity;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.chat.util.IMAuthUtil;
import com.sytavel.home.adapter.SearchOrganPersonRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchOrganPersonActivity extends BaseActivity {

    @BindView(R.id.navigationBarView)
    View navigationBarView;

    @BindView(R.id.keyword_et)
    EditText keyword_et;

    @BindView(R.id.clear_iv)
    ImageView clear_iv;

    @BindView(R.id.layer_ll)
    View layer_ll;

    @BindView(R.id.select_num_tv)
    TextView select_num_tv;

    @BindView(R.id.avatar1)
    ImageView avatar1;
    @BindView(R.id.avatar2)
    ImageView avatar2;
    @BindView(R.id.avatar3)
    ImageView avatar3;
    @BindView(R.id.avatar4)
    ImageView avatar4;
    @BindView(R.id.avatar5)
    ImageView avatar5;
    @BindView(R.id.tvMore)
    TextView tvMore;


    @BindView(R.id.search_organ_person_rv)
    RecyclerView search_organ_person_rv;


    /**
     * Trimmed text of keyword_et; getListData compares it with the keyword captured at request
     * time to drop stale responses.
     */
    private String mKeyword = "";

    private SearchOrganPersonRvAdapter rvAdapter;
    /**
     * Rows shown by rvAdapter; the adapter holds this same list, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<UserInfo> userInfoList = new ArrayList<>();
    /**
     * Work numbers from the hide list; any search result whose work number is here is removed
     * before display.
     */
    private List<String> filterWorkNumberList = new ArrayList<>();  //过滤的列表


    /**
     * 已选中的成员列表
     */
    private List<UserInfo> tempUserList = new ArrayList<>();
    /**
     * Users read from organ_select.json at start; refreshView copies each one's can-cancel flag
     * onto matching search rows, and later taps do not change this list.
     */
    private List<UserInfo> defUserList = new ArrayList<>();


    /**
     * 已选中的群组列表
     */
    private List<Organ> tempOrganList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_search_organ_person;
    }

    @Override
    protected void initView() {
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the search, so fast typing can leave several requests in
                // flight; getListData discards all but the one for the latest text.
                mKeyword = s.toString().trim();
                clear_iv.setVisibility(TextUtils.isEmpty(mKeyword) ? View.GONE : View.VISIBLE);

                // An empty box clears the results without sending a request.
                if (TextUtils.isEmpty(mKeyword)) {
                    userInfoList.clear();
                    rvAdapter.notifyDataSetChanged();
                } else {
                    getListData();
                }
            }
        });

        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword_et.setText("");
            }
        });

        rvAdapter = new SearchOrganPersonRvAdapter(this, userInfoList, new SearchOrganPersonRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Records the tapped row's current selected flag in the working list; only the
                // counter and avatars are redrawn, not the result list.
                UserInfo item = userInfoList.get(position);

                handleUserSelect(item);

                refreshSelectedView();
            }
        });
        search_organ_person_rv.setLayoutManager(new LinearLayoutManager(this));
        search_organ_person_rv.setAdapter(rvAdapter);


    }

    /**
     * Merges one user into tempUserList by work number. A match only has its selected flag
     * overwritten, so there is one entry per work number; with no match the given object itself is
     * appended and shared with the list it came from. If several entries matched, the loop would
     * keep the last index.
     */
    private void handleUserSelect(UserInfo item) {
        int findIndex = -1; //-1没找到,否则是找到的索引(在已选中的列表中的原始数据)
        for (int i = 0; i < tempUserList.size(); i++) {
            UserInfo userInfo = tempUserList.get(i);
            if (userInfo.getWorkNumber().equals(item.getWorkNumber())) { //相同
                findIndex = i;
            }
        }

        if (findIndex != -1) {
            tempUserList.get(findIndex).setSelected(item.isSelected());
        } else {
            tempUserList.add(item);
        }
    }

    /**
     * Same merge as handleUserSelect but for organs, matched by organ name instead of work number.
     */
    private void handleOrganListSelect(Organ item) {
        int findIndex = -1; //-1没找到,否则是找到的索引(在已选中的列表中的原始数据)
        for (int i = 0; i < tempOrganList.size(); i++) {
            Organ userInfo = tempOrganList.get(i);
            if (userInfo.getOrganName().equals(item.getOrganName())) { //相同
                findIndex = i;
            }
        }

        if (findIndex != -1) {
            tempOrganList.get(findIndex).setSelected(item.isSelected());
        } else {
            tempOrganList.add(item);
        }
    }

    @OnClick({R.id.layer_ll, R.id.confirm_tv})
    public void onClick(View v) {
        // Drops the tap when ChatUtils.isFastClick() reports a repeat, so the file is not written
        // twice and the screen is not opened twice.
        if (ChatUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layer_ll:
                try {
                    // Only the selected subset is written, so SelectedPersonActivity sees the
                    // current choice; request code 100 is what onActivityResult checks for. On an
                    // IOException the screen is not opened.
                    ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseBackData()), "organ_select.json");

                    Intent intent = new Intent(this, SelectedPersonActivity.class);
                    startActivityIfNeeded(intent, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.confirm_tv:  //确认
                try {
                    // organ_select.json gets only selected entries, while organ_select_back.json
                    // gets the full working lists including deselected ones. The result is set and
                    // the screen closed only if both writes succeed.
                    ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseBackData()), "organ_select.json");
                    ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseBackData2()), "organ_select_back.json");

                    setResult(RESULT_OK);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void initTitle() {
        tvTitle.setText("新建群组");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.themeColor));

        navigationBarView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The saved selection is loaded before any search, so the first results already carry
        // their flags; refreshView here notifies rvAdapter, so initView must have run first.
        getSelectedData();

        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> hideList) {
                // A null hide list filters nothing; on error a toast is shown and the search still
                // runs unfiltered.
                if (hideList != null) {
                    filterWorkNumberList.addAll(hideList);
                }

                // mKeyword is still empty here, so the first search is sent with an empty keyword,
                // unlike afterTextChanged, which skips empty text.
                getListData();
            }

            @Override
            public void onError(String message, int code) {
                ToastUtils.show(mContext, message);

                getListData();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The other screen's reply is read back from organ_select_back.json and merged entry
            // by entry. Matching local entries take its selected flag and new ones are appended.
            String result = ChatUtils.readJsonFromSdCardFile(this, "organ_select_back.json");
            Log.d(TAG, "onActivityResult: " + result);
            Organ organData = new Gson().fromJson(result, Organ.class);

            List<UserInfo> userList = organData.getUserList();
            for (UserInfo userInfo : userList) {
                handleUserSelect(userInfo);
            }

            List<Organ> children = organData.getChildren();
            if (children != null && children.size() > 0) {
                for (Organ organ : children) {
                    handleOrganListSelect(organ);
                }
            }

            refreshView();
        }
    }

    /**
     * Resets the user lists and the organ list from organ_select.json; a missing user list or
     * children list leaves them empty.
     */
    private void getSelectedData() {
        String result = ChatUtils.readJsonFromSdCardFile(this, "organ_select.json");
        Organ data = new Gson().fromJson(result, Organ.class);

        List<UserInfo> userList = data.getUserList();
        tempUserList.clear();
        defUserList.clear();
        if (userList != null) {
            tempUserList.addAll(userList);

            // addAll copies references, so each user read from the file is the same object in
            // tempUserList and defUserList.
            defUserList.addAll(userList);
        }


        List<Organ> children = data.getChildren();
        tempOrganList.clear();
        if (children != null) {
            tempOrganList.addAll(children);
        }

        refreshView();
    }

    private void getListData() {
        // The list is emptied before the request; since failures are ignored, a failed search
        // leaves it empty.
        userInfoList.clear();
        rvAdapter.notifyDataSetChanged();
        final String keyword = mKeyword;
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .searchUser(keyword)
                .enqueue(new MyCallback<Result<List<UserInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<UserInfo>> resp) {
                        // Drops a response whose keyword no longer matches the box: after typing
                        // "ab" then "abc", a late reply for "ab" is discarded.
                        if (!keyword.equals(mKeyword)) {
                            return;
                        }
                        if (resp != null && resp.getData() != null) {
                            userInfoList.clear();
                            userInfoList.addAll(resp.getData());

                            // An Iterator is used so hidden entries can be removed while walking
                            // the list.
                            for (Iterator<UserInfo> iterator = userInfoList.iterator(); iterator.hasNext(); ) {
                                UserInfo u = iterator.next();
                                if (filterWorkNumberList.contains(u.getWorkNumber())) {
                                    iterator.remove();
                                }
                            }

                            refreshView();
                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {

                    }
                });
    }

    private void refreshView() {
        // For each shown row, copies the selected flag from tempUserList and the can-cancel flag
        // from defUserList by work number; rows with no match keep the flags they arrived with.
        for (UserInfo userInfo : userInfoList) {
            for (UserInfo tempUser : tempUserList) {
                if (userInfo.getWorkNumber().equals(tempUser.getWorkNumber())) {
                    userInfo.setSelected(tempUser.isSelected());
                }
            }

            for (UserInfo defUser : defUserList) {
                if (userInfo.getWorkNumber().equals(defUser.getWorkNumber())) {
                    userInfo.setCanCancel(defUser.isCanCancel());
                }
            }

        }

        rvAdapter.notifyDataSetChanged();

        refreshSelectedView();
    }

    private void refreshSelectedView() {

        // Counts selected users and selected organs together, ignoring deselected entries that
        // stay in the working lists. With 3 selected the text reads "3 / 2000" and avatar1 to
        // avatar3 show; with 6 or more, all five avatars and tvMore show.
        int sel = getSelUserList().size() + getSelOrganList().size();
        select_num_tv.setText(String.format(Locale.getDefault(), "%d / 2000", sel));  //显示个数

        avatar1.setVisibility(sel > 0 ? View.VISIBLE : View.GONE);
        avatar2.setVisibility(sel > 1 ? View.VISIBLE : View.GONE);
        avatar3.setVisibility(sel > 2 ? View.VISIBLE : View.GONE);
        avatar4.setVisibility(sel > 3 ? View.VISIBLE : View.GONE);
        avatar5.setVisibility(sel > 4 ? View.VISIBLE : View.GONE);
        tvMore.setVisibility(sel > 5 ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the payload from fresh lists holding only the selected users and organs.
     */
    private Organ parseBackData() {
        Organ organ = new Organ();
        organ.setUserList(getSelUserList());
        organ.setChildren(getSelOrganList());

        return organ;
    }


    private List<Organ> getSelOrganList() {
        List<Organ> organList = new ArrayList<>();
        for (Organ organ : tempOrganList) {
            if (organ.isSelected()) {
                organList.add(organ);
            }
        }

        return organList;
    }

    private List<UserInfo> getSelUserList() {
        List<UserInfo> userInfoList = new ArrayList<>();
        for (UserInfo userInfo : tempUserList) {
            if (userInfo.isSelected()) {
                userInfoList.add(userInfo);
            }
        }

        return userInfoList;
    }


    /**
     * Unlike parseBackData, passes the working lists themselves, deselected entries included.
     */
    private Organ parseBackData2() {
        Organ organ = new Organ();
        organ.setUserList(tempUserList);
        organ.setChildren(tempOrganList);

        return organ;
    }

}
