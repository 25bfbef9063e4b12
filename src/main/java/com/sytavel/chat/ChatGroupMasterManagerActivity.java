/*
 * Loads a group's member list, requested with user type 1, into a list view and removes a member
 * when their row is clicked. fetchData asks the server for the first 100 members. On success it
 * builds the adapter over the shared mlist and binder list. onItemClick only becomes reachable
 * after that, because the clickable ManagerBinder is added there. exchange sends a "remove"
 * request and, on a 200 code, drops the member from mlist and re-attaches a fresh adapter.
 */
package com.sytavel.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.ItemViewBinder;
import com.sytavel.chat.adapter.ManagerBinder;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.section.base.BaseActivity;
import com.sytavel.chat.section.group.viewmodels.GroupMemberAuthorityViewModel;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatGroupMasterManagerActivity  extends BaseActivity {

	RecyclerView recyclerView;
	List<ItemViewBinder<UserInfo>> viewBinders = new ArrayList<>();
	List<UserInfo> mlist;//易聊成员列表
	GenericAdapter<UserInfo> adapter;
	String groupId;

	protected GroupMemberAuthorityViewModel viewModel;

	public static void actionStart(Context context, String groupId) {
		Intent intent = new Intent(context, ChatGroupMasterManagerActivity.class);
		intent.putExtra("groupId",groupId);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_manager_mange);
		this.groupId = getIntent().getStringExtra("groupId");
		initStatusBar();
		initTitleback();
		initTitle(getResources().getString(R.string.chat_master));
		// The intent extra read above must be in groupId before this call, because the request and
		// every later removal use it.
		fetchData();
	}

	void fetchData(){
		RequestService workCircleService= RetrofitFactory.getInstance(this).create(RequestService.class);
		MemberListDao memberListDao = new MemberListDao();
		memberListDao.setGroupId(groupId);
		// Only one page is fetched, at index 0 with size 100, so a group with more members shows
		// at most 100 of them.
		memberListDao.setPageIndex(0);
		memberListDao.setPageSize(100);
		memberListDao.setUserType(1);
		workCircleService.memberList(memberListDao).enqueue(new Callback<Result<Records>>() {
			@Override
			public void onResponse(Call<Result<Records>> call, Response<Result<Records>> response) {
				// A missing body or data ends the call silently, so the list is never attached and
				// rows cannot be clicked.
				if (response.body()==null || response.body().getData()==null){
					return;
				}
				mlist = response.body().getData().getRecords();
				// The binder is added on each successful load, and onCreate loads once, so the
				// adapter gets one binder that forwards clicks to onItemClick.
				viewBinders.add(new ManagerBinder(ChatGroupMasterManagerActivity.this, ChatGroupMasterManagerActivity.this::onItemClick));
				adapter = new GenericAdapter<UserInfo>(mlist, viewBinders);
				recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
				recyclerView.setLayoutManager(new LinearLayoutManager(ChatGroupMasterManagerActivity.this));
				recyclerView.setAdapter(adapter);
			}

			@Override
			public void onFailure(Call<Result<Records>> call, Throwable t) {

			}
		});
	}
	void onItemClick(UserInfo easeUser) {
		GroupManagementDao groupManagementDao = new GroupManagementDao();
		groupManagementDao.setGroupId(groupId);
		// The server identifies the member by work number, not by a chat user id.
		groupManagementDao.setUserId(easeUser.getWorkNumber());
		groupManagementDao.setType("remove");
		exchange(groupManagementDao, easeUser);
	}
	private void exchange(GroupManagementDao groupManagementDao,UserInfo easeUser) {
		RequestService workCircleService= RetrofitFactory.getInstance(this).create(RequestService.class);
		workCircleService.groupManagement(groupManagementDao).enqueue(new Callback<Result<Void>>() {
			@Override
			public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
				if (response.isSuccessful()){
					// An HTTP success alone is not enough. Only a body code of 200 changes the
					// local list, and any other code just shows the server's message.
					if (response.body().getCode()==200){
						mlist.remove(easeUser);
						// A new adapter is built over the same mlist and binders so the removed
						// row disappears.
						adapter = new GenericAdapter<UserInfo>(mlist, viewBinders);
						recyclerView.setAdapter(adapter);
					}
					// The message toast is shown for both accepted and rejected requests whenever
					// the HTTP call itself succeeded.
					ToastUtil.showToast(ChatGroupMasterManagerActivity.this, response.body().getMsg());
					Log.e("ChatGroupActivity",response.body().getMessage()+"  mlist:"+mlist);
				}

			}
			@Override
			public void onFailure(Call<Result<Void>> call, Throwable t) {
				// Network or parsing failures show the exception text, or a fixed fallback when it
				// has none.
				ToastUtil.showToast(ChatGroupMasterManagerActivity.this, t.getMessage() != null ? t.getMessage() : "Network error");

			}
		});

	}
}
