/*
 * Shows a group's members page by page so one can be picked as the new group owner, then confirms
 * and submits the ownership transfer. A load starts from the initial data call, a refresh, the
 * search box or the clear button. Each goes through fetchData, which requests a page of members
 * from the server. Each page then goes to setAttribute and requestGroupMemberAttribute, which
 * apply cached or freshly fetched group nicknames and drop the current user before the adapter
 * replaces or extends its list. Shared paging fields (pageIndex, current, pages) decide whether a
 * result replaces the list and whether load-more asks for another page. Tapping a row moves the
 * selected flag, and the exchange button then opens a confirmation dialog whose confirm button
 * posts the transfer.
 */
package com.sytavel.chat.section.group.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.adapter.ChatMasterExchangerAdapter;
import com.sytavel.chat.adapter.GroupTransferAdapter;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.utils.GsonTools;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.widget.CircleTransform;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.widget.EaseRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GroupTransferActivity extends GroupMemberAuthorityActivity {

    TextView exchange;
    EaseRecyclerView listView;
    LinearLayout search;
    EditText editText;
    ImageView delete;
    List<EaseUser> allList;
    ChatMasterExchangerAdapter madpter;
    SmartRefreshLayout refreshLayout;
    boolean isLoading = true;
    /**
     * Ten members are requested per page; pageIndex is 1-based, and every new search, refresh or
     * clear resets it to 1 so the result replaces the list instead of being appended.
     */
    int pageSize = 10;
    int pageIndex = 1;

    /**
     * current and pages are copied from the last successful response; load-more only asks for
     * another page while current < pages, e.g. total 25 with pageSize 10 gives pages 3, and once
     * page 3 has loaded load-more just stops the spinner.
     */
    int current = 0;
    int pages = 0;
    GroupTransferAdapter adapter;
    /**
     * The member chosen by the last tap; the exchange button does nothing while it is still null.
     */
    UserInfo muser;
    List<EaseUser> mlist;
    /**
     * preUser and seletedIndex describe the row that was selected before the latest tap, and
     * currentPos is the adapter position of the tapped row, so both rows can be redrawn.
     */
    UserInfo preUser;
    int currentPos;
    int seletedIndex;
    AlertDialog alertDialog;
    int total;

    /**
     * Starts this screen for one group, passing its id in the extra named groupId.
     */
    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupTransferActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the status bar immersive before the layout is
        // inflated.
        StatusBarUtil.setImmersiveStatusBar(this);
        return R.layout.chat_group_master_transfer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.chat_group_authority_transfer));
        listView = (EaseRecyclerView) findViewById(R.id.groupList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row taps arrive in onItemClick with the tapped member and its adapter position.
        adapter = new GroupTransferAdapter(this::onItemClick);
        listView.setAdapter(adapter);
        search = (LinearLayout) findViewById(R.id.search);
        editText = (EditText) findViewById(R.id.searchEdit);
        delete = (ImageView) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the search goes back to page 1 and loads the unfiltered list, so the
                // result replaces what the search had shown.
                pageIndex = 1;
                editText.setText("");
                delete.setVisibility(View.GONE);
                fetchData("");
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.e("GroupTranfer",current+"===111====="+pages);
                // More pages remain, so the next page is requested with the same trimmed search
                // text to keep the filter consistent across pages.
                if(current<pages){
                    pageIndex+=1;
                    fetchData(editText.getText().toString().trim());
                }else{
                    // No further page exists; the indicators are finished here because no request
                    // will arrive to finish them.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                    if(refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always reloads page 1 without a name filter, even if the
                // search box still holds text.
                isLoading = true;
                pageIndex = 1;
                fetchData("");
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        exchange = (TextView) findViewById(R.id.exchange);
        madpter = new ChatMasterExchangerAdapter(GroupTransferActivity.this, new ChatMasterExchangerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(EaseUser member) {

            }
        });

        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs a chosen member for its avatar, name and request, so nothing
                // happens before a row has been tapped.
                if (muser != null) {
                    showExchangeDialog();
                }
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text schedules a search, 200 ms later; the handler reads the box
                // when it fires, so typing that empties the box does not reload the list (only the
                // delete button does).
                if (s.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    /**
     * Builds the member-list request from the group id and the shared paging fields, adds the name
     * filter only when it is non-empty, and always sends user type -1; a successful page updates
     * the paging state and goes on to setAttribute.
     */
    void fetchData(String userName) {
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(groupId);
        dao.setPageIndex(pageIndex);
        dao.setPageSize(pageSize);
        if(!TextUtils.isEmpty(userName)){
            dao.setUserName(userName);
        }
        dao.setUserType(-1);
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .memberList(dao)
                .enqueue(new MyCallback<Result<Records>>(this) {
                    @Override
                    protected void onSuccess(Result<Records> resp) {
                        // Both indicators are finished on success and on failure, whichever one
                        // started this request.
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                        if(refreshLayout.isLoading()){
                            refreshLayout.finishLoadmore();
                        }

                        // A missing body or data leaves the paging state and the shown list as
                        // they were.
                        if(resp!=null&&resp.getData()!=null){
                          total=resp.getData().getTotal();
                          current=resp.getData().getCurrent();
                          pages=resp.getData().getPages();
                            List<UserInfo> records=resp.getData().getRecords();
                            setAttribute(records);
                        }

                    }


                    @Override
                    protected void onFail(String msg, int errorCode) {
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                        if(refreshLayout.isLoading()){
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    void setAttribute(List<UserInfo> templist) {

        List<String> userList = new ArrayList<>();

        for (UserInfo userInfo : templist) {
            userList.add(userInfo.getWorkNumber());
        }

        requestGroupMemberAttribute(userList, templist);

    }

    @Override
    void requestGroupMemberAttribute(List<String> userList, List<UserInfo> mlist) {
        // Only the nickName attribute is requested from the chat SDK for the given members of this
        // group.
        List<String> keys = new ArrayList<>();
        keys.add("nickName");
        Log.e("PickAtUser", "userList:" + userList);
        ChatHelper.getInstance().getGroupManager().asyncFetchGroupMembersAttributes(groupId, userList, keys, new EMValueCallBack<Map<String, Map<String, String>>>() {
            @Override
            public void onSuccess(Map<String, Map<String, String>> value) {
                if (value != null) {
                    // Walks the requested work numbers, so only members of this page are read from
                    // the result map; members without attributes are skipped.
                    for (String workNumber : userList) {
                        Map<String, String> stringMap = value.get(workNumber);
                        if (stringMap != null) {
                            // The attribute map is turned into JSON text and parsed into a
                            // MemberAttributeBean through GsonTools.
                            JSONObject jsonObject = new JSONObject(stringMap);
                            MemberAttributeBean memberAttributeBean = GsonTools.changeGsonToBean(jsonObject.toString(), MemberAttributeBean.class);
                            Log.e("Group", "nicke:" + memberAttributeBean.getNickName());
                            // Only attributes with a non-empty nickname are stored in the cache at
                            // this point.
                            if (!TextUtils.isEmpty(memberAttributeBean.getNickName())) {
                                ChatHelper.getInstance().saveMemberAttribute(groupId, workNumber, memberAttributeBean);
                            }

                        }
                    }
                }
                // Runs on both fresh and earlier cached attributes, since the cache is read for
                // every member whether or not the fetch returned it.
                for(int i = 0; i < mlist.size(); i++) {
                    UserInfo info=mlist.get(i);
                    MemberAttributeBean memberAttributeBean;

                    memberAttributeBean = ChatHelper.getInstance().getMemberAttribute(groupId, info.getWorkNumber());
                    // The current user cannot receive the ownership, so it is left out of the list
                    if (info.getWorkNumber().equals(EMClient.getInstance().getCurrentUser())) {
                        mlist.remove(i);
                        // Stepping i back keeps the member that shifted into slot i from being
                        // skipped, e.g. [A, me, B] at i = 1 becomes [A, B], i goes to 0 and the
                        // next pass reads B.
                        i--;
                        continue;
                    }

                    // A cached group nickname replaces the server user name shown in the row.
                    if (memberAttributeBean != null && !TextUtils.isEmpty(memberAttributeBean.getNickName())) {
                        Log.e("PickAtUser", "name----" + memberAttributeBean.getNickName());
                        mlist.get(i).setUserName(memberAttributeBean.getNickName());
                    } else if (memberAttributeBean != null) {
                        memberAttributeBean.setNickName(info.getUserName());
                        ChatHelper.getInstance().saveMemberAttribute(groupId, info.getWorkNumber(), memberAttributeBean);
                    }
                }
                // The adapter is changed on the UI thread; page 1 replaces the list and later
                // pages are appended.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(pageIndex==1){
                            adapter.setData(mlist);
                        }else{
                            adapter.addData(mlist);
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                // On failure no nicknames are applied, but the current user is still removed;
                // walking backwards keeps removals from shifting members not yet checked.
                for (int i = mlist.size() - 1; i >= 0; i--) {
                    if (mlist.get(i).getWorkNumber().equals(EMClient.getInstance().getCurrentUser())) {
                        mlist.remove(i);
                    }
                }
                runOnUiThread(() -> {
                    ToastUtil.showToast(GroupTransferActivity.this, errorMsg);
                    if(pageIndex==1){
                        adapter.setData(mlist);
                    }else{
                        adapter.addData(mlist);
                    }
                });
            }
        });
    }

    /**
     * Stores the tapped member and position, clears the selected flag of the first selected row on
     * the IO thread, then marks the tapped member and redraws both rows on the UI thread.
     */
    public void onItemClick(UserInfo item, int pos) {
        muser = item;
        currentPos = pos;
        EaseThreadManager.getInstance().runOnIOThread(() -> {

            List<UserInfo> data = GroupTransferActivity.this.adapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    UserInfo info = data.get(i);
                    if (info.isSelected()) {
                        preUser = info;
                        info.setSelected(false);
                        seletedIndex = i;
                        // At most one previous selection is cleared, because the loop stops at the
                        // first selected row.
                        break;
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        muser.setSelected(true);
                        // muser is passed as the change payload for the tapped row; the earlier
                        // row is redrawn only if one was found.
                        adapter.notifyItemChanged(currentPos, muser);
                        if(preUser!=null){
                            adapter.notifyItemChanged(seletedIndex, preUser);
                        }
                    }
                }
            });
        });

    }

    /**
     * Builds a confirmation dialog showing the chosen member's avatar and name; confirming sends
     * the transfer for that member's work number, and the dialog is kept in alertDialog so the
     * cancel button and the request callbacks can dismiss it.
     */
    void showExchangeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.chat_dialog_exchange, null);
        ImageView avater = (ImageView) dialogView.findViewById(R.id.avatar);
        TextView name = (TextView) dialogView.findViewById(R.id.name);
        // Loads the avatar with a default placeholder and a circle transform drawing a 1-unit
        // border in color_F5.
        Glide.with(mContext).load(muser.getUserIcon()).placeholder(R.drawable.chat_icon_default_avater).transform(new CircleTransform(mContext, 1, mContext.getResources().getColor(R.color.color_F5))).into(avater);
        name.setText(muser.getUserName());
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        TextView sure = (TextView) dialogView.findViewById(R.id.sure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupManagementDao dao = new GroupManagementDao();
                dao.setGroupId(groupId);
                dao.setUserId(muser.getWorkNumber());
                exchange(dao);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        int measuredHeight = dialogView.getMeasuredHeight();
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(-1, measuredHeight);
        dialogView.measure(0, 0);
        // The last layout call sets the final size: full width (-1 is MATCH_PARENT) and a height
        // of 800 pixels.
        alertDialog.getWindow().setLayout(-1, 800);
    }

    /**
     * Posts the transfer and dismisses the dialog on any response or network failure; on code 200
     * the member is removed from the list, an INTENT_ACTION_BACK broadcast is sent and the screen
     * finishes.
     */
    private void exchange(GroupManagementDao dao) {
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .transferGroupOwner(dao)
                .enqueue(new retrofit2.Callback<Result<Void>>() {
                    @Override
                    public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                        alertDialog.dismiss();
                        Log.e("Group", "=========333====");
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                Log.e("Group", "=========444====");
                                if (adapter != null) {
                                    Log.e("Group", "=========2222====");
                                    List<UserInfo> data = adapter.getData();
                                    // Removes the chosen member from the adapter's data before the
                                    // broadcast and finish.
                                    data.remove(muser);
                                    adapter.setData(data);
                                    Intent intent = new Intent();
                                    intent.setAction("INTENT_ACTION_BACK");
                                    GroupTransferActivity.this.sendBroadcast(intent);
                                    GroupTransferActivity.this.finish();
                                }
                            }
                            // The server message is shown for every response with a body, whether
                            // or not the transfer succeeded.
                            ToastUtil.showToast(GroupTransferActivity.this, response.body().getMsg());
                        }


                    }

                    @Override
                    public void onFailure(Call<Result<Void>> call, Throwable t) {
                        alertDialog.dismiss();
                    }
                });
    }

    // Runs the member search a short while after the search text changed
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String search = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                searchMessages(search);
            }
        }
    };

    /**
     * Searching restarts at page 1 so the matches replace the current list.
     */
    void searchMessages(String search) {
        pageIndex = 1;
        fetchData(search);
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackPressListener(this);
    }

    @Override
    public void getData() {
       // The first load is page 1 with no name filter.
       fetchData("");
    }

    @Override
    protected void refreshData() {
        // Reloads the group through the view model.
        viewModel.getGroup(groupId);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // A long press counts as handled only when isMember() returns false.
        return !isMember();
    }
}
