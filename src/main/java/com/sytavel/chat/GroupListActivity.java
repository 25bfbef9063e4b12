/*
 * Lists the chat groups the user belongs to, with each row drawn by GroupListBinder. fetchData
 * first uses the SDK's locally held groups. Only when that list is null or empty does it fetch the
 * joined groups from the server asynchronously. Either path attaches a new adapter to the same
 * RecyclerView.
 */
package com.sytavel.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.GroupListBinder;
import com.sytavel.chat.adapter.ItemViewBinder;
import com.sytavel.chat.section.base.BaseActivity;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表
 */
public class GroupListActivity  extends BaseActivity {
	RecyclerView recyclerView;
	List<ItemViewBinder<EMGroup>> viewBinders;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity_group_list);
		initStatusBar();
		initTitleback();
		initTitle("折叠群聊");
		recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
		// The binder list must be filled before fetchData, because both branches build their
		// adapter from it right away.
		viewBinders = new ArrayList<>();
		viewBinders.add(new GroupListBinder());
		fetchData();
	}

	void fetchData(){
		final List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
		// An empty local list falls back to the server request, so a user who truly has no groups
		// still triggers a network call.
		if (grouplist==null || grouplist.isEmpty()){
			EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
				@Override
				public void onSuccess(List<EMGroup> value) {
					// The server result is shown as given. If onError fires instead, no adapter is
					// attached and the screen stays empty.
					GenericAdapter<EMGroup> adapter = new GenericAdapter<EMGroup>(value, viewBinders);
					recyclerView.setLayoutManager(new LinearLayoutManager(GroupListActivity.this));
					recyclerView.setAdapter(adapter);
				}

				@Override
				public void onError(int error, String errorMsg) {

				}
			});

		} else {
			// Cached groups are shown at once with no server refresh.
			GenericAdapter<EMGroup> adapter = new GenericAdapter<EMGroup>(grouplist, viewBinders);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(adapter);
		}
	}
}
