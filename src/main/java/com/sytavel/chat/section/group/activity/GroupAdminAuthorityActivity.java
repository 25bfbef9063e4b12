/*
 * Shows a group's member list, fetched from the server, and opens a profile screen when a member
 * is tapped. Callers start it through actionStart, which puts the group id in the intent; onCreate
 * reads that id before getData builds the request. The request runs asynchronously, and on success
 * the returned records become the list behind a GenericAdapter that uses a single
 * ManagerItemBinder. The binder routes each row tap back to onItemClick. onItemClick chooses the
 * profile mode by comparing the member with the signed-in chat user.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.BaseActivity;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.ItemViewBinder;
import com.sytavel.chat.adapter.ManagerItemBinder;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupAdminAuthorityActivity extends BaseActivity{

    RecyclerView recyclerView;
    GenericAdapter<UserInfo> adapter;
    List<ItemViewBinder<UserInfo>> viewBinders = new ArrayList<>();
    List<UserInfo> mlist;
    String groupId;

    /**
     * The "groupId" extra key must match the one read in onCreate.
     */
    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupAdminAuthorityActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_group_manager_mange);
        // This must run before getData, because the request is built from groupId.
        groupId = getIntent().getStringExtra("groupId");
        initStatusBar();
        initTitleback();
        initTitle(getResources().getString(R.string.chat_group_title));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown on this screen.
        return false;
    }

    public void getData(){
        RequestService service = RetrofitFactory.getInstance(GroupAdminAuthorityActivity.this).create(RequestService.class);
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(groupId);
        // Only the first page is requested, so at most 100 members are listed.
        dao.setPageIndex(1);
        dao.setPageSize(100);
        dao.setUserType(3);
        // The callback runs after onCreate has returned. A reply with no body or no data, which
        // includes HTTP error statuses, leaves the list empty without any message.
        service.memberList(dao).enqueue(new Callback<Result<Records>>() {
            @Override
            public void onResponse(Call<Result<Records>> call, Response<Result<Records>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    mlist = response.body().getData().getRecords();
                    // Each successful load adds one more binder to the shared viewBinders list.
                    viewBinders.add(new ManagerItemBinder(GroupAdminAuthorityActivity.this,GroupAdminAuthorityActivity.this::onItemClick));
                    adapter = new GenericAdapter<UserInfo>(mlist,viewBinders);
                    recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(GroupAdminAuthorityActivity.this));
                    recyclerView.setAdapter(adapter);

                }

            }

            @Override
            public void onFailure(Call<Result<Records>> call, Throwable t) {
                // Only transport failures, such as no network or a parse error, reach this toast.
                Toast.makeText(GroupAdminAuthorityActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void onItemClick(UserInfo member){
        // The tag extra is 1 when the tapped member is the signed-in user and 0 otherwise. All
        // other extras are the same in both branches.
        if(member.getWorkNumber().equals(EMClient.getInstance().getCurrentUser())){
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("userId",member.getWorkNumber());
            intent.putExtra("tag", 1);
            intent.putExtra("icon",member.getUserIcon());
            intent.putExtra("name",member.getUserName());
            intent.putExtra("dept",member.getOrganLongName());
            intent.putExtra("phone",member.getPhone());
            intent.putExtra("sex",member.getSex());
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("userId", member.getWorkNumber());
            intent.putExtra("tag", 0);
            intent.putExtra("icon", member.getUserIcon());
            intent.putExtra("name", member.getUserName());
            intent.putExtra("dept", member.getOrganLongName());
            intent.putExtra("phone", member.getPhone());
            intent.putExtra("sex", member.getSex());
            startActivity(intent);
        }
    }
}
