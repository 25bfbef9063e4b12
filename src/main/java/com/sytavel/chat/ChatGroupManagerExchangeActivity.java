/*
 * Screen where the user picks one member of a group and sends a request to make that member the
 * group's owner. onCreate reads the group id, loads the group through
 * GroupMemberAuthorityViewModel and fills the list adapter with its member names once the observed
 * result arrives. Tapping a row stores the member, the exchange button opens a confirm dialog, and
 * confirming posts the group id and the member's user name through transferGroupOwner; the dialog
 * closes when that call ends. The member, dialog and adapter live in fields shared by these
 * callbacks.
 */
package com.sytavel.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.chat.adapter.ChatMasterExchangerAdapter;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.section.group.activity.GroupTransferActivity;
import com.sytavel.chat.section.group.viewmodels.GroupMemberAuthorityViewModel;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatGroupManagerExchangeActivity extends com.sytavel.chat.section.base.BaseActivity {

    TextView exchange;

    /**
     * Launches GroupTransferActivity with the id under the extra key "groupId", the same key
     * onCreate here reads.
     */
    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupTransferActivity.class);
        // 传入必要的参数
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }
    String groupId;
    protected GroupMemberAuthorityViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_group_master_exchange);
        // A missing extra leaves this null, and that null is what getData and the transfer request
        // then send.
        groupId = getIntent().getStringExtra("groupId");
        // Owned by this activity, so the same view model is handed back when the activity is
        // recreated.
        viewModel = new ViewModelProvider(this).get(GroupMemberAuthorityViewModel.class);
        // Needs the layout set above, since these helpers find their views by id.
        initStatusBar();
        initTitleback();
        initTitle(getResources().getString(R.string.chat_master_exchange));
        ListView groupListView = (ListView) findViewById(R.id.groupList);
        exchange = findViewById(R.id.exchange);
        // A tapped row becomes the new owner to be. The adapter is also kept in adpter.
        groupListView.setAdapter(adpter = new ChatMasterExchangerAdapter(ChatGroupManagerExchangeActivity.this, new ChatMasterExchangerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(EaseUser easeUser) {
                member = easeUser;
            }
        }));

        findViewById(R.id.exchange).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only after a member has been picked from the list.
                if (member != null) {
                    showExchangeDialog();
                }
            }
        });

        // The group's members, from the server, fill the list.
        viewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>() {
            @Override
            public void onSuccess(EMGroup data) {
                // Each member name becomes an EaseUser holding only that username before the list
                // is passed to addData.
                List<EaseUser> members = new ArrayList<>();
                for (String username : data.getMembers()) {
                    members.add(new EaseUser(username));
                }
                adpter.addData(members);
            }
        }));
        // Starts the load; its result reaches the list through the observer registered above.
        getData();
    }

    /** The member picked from the list; null until one is tapped. */
    EaseUser member;

    /**
     * Confirm dialog. "sure" sends the transfer with this group and the picked member's user id.
     */
    void showExchangeDialog() {
        View coupDelivery = LayoutInflater.from(this).inflate(R.layout.chat_dialog_exchange,null);
        TextView cancle = coupDelivery.findViewById(R.id.cancle);
        TextView sure = coupDelivery.findViewById(R.id.sure);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is assigned further down in this method; the listener can only run
                // after show, by which point it is set.
                alertDialog.dismiss();
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // member is non-null here because the dialog only opens once a row has been
                // picked; its username is sent as the user id.
                GroupManagementDao groupManagementDao = new GroupManagementDao();
                groupManagementDao.setGroupId(groupId);
                groupManagementDao.setUserId(member.getUsername());
                exchange(groupManagementDao);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(coupDelivery);
        // Read before any measure call, so for this freshly inflated view the value is 0.
        int groupViewHeight = coupDelivery.getMeasuredHeight();
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, groupViewHeight);
        coupDelivery.measure(0, 0);
        // The last setLayout wins: full width and a fixed height of 800 pixels, replacing the size
        // set from groupViewHeight.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 800);
    }

    /**
     * Shared by showExchangeDialog and the request callbacks; each use of the button builds a new
     * dialog and replaces it.
     */
    AlertDialog alertDialog;

    void getData() {
        viewModel.getGroup(groupId);
    }
    private void exchange(GroupManagementDao groupManagementDao) {
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread by default, so touching views and the dialog there works.
        RetrofitFactory.getInstance(this).create(RequestService.class).transferGroupOwner(groupManagementDao).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                // An HTTP error or empty body shows nothing; a body whose code is not 200 shows
                // its msg as a toast, and code 200 takes no further step here.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 200) {

                    } else {
                        ToastUtil.showToast(ChatGroupManagerExchangeActivity.this, response.body().getMsg());
                    }

                }
                // Dismissed after every response branch and again on failure, so the dialog closes
                // whenever the call ends.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Assigned inline in onCreate when it becomes the list's adapter; the group observer adds
     * members to it.
     */
    ChatMasterExchangerAdapter adpter;


}
