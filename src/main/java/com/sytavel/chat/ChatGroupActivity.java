package com.sytavel.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.fragment.conversation.MyGroupConversationListFragment;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searchable list of folded group chats. The title shows the unread count.
 */
public class ChatGroupActivity extends com.sytavel.chat.section.base.BaseActivity {
    private EditText edit;
    private ImageView delete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_group);
        initStatusBar();
        initTitleback();
        edit = findViewById(R.id.edit);
        delete = findViewById(R.id.delete);
        // Clearing the text also fires afterTextChanged, which sends a request with an empty
        // search. resetData restores the list locally.
        delete.setOnClickListener(v -> {
            delete.setVisibility(View.GONE);
            edit.setText("");
            myGroupConversationListFragment.resetData();
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is only shown here. Every edit, including the programmatic
                // clear, sends a new search request.
                if (!TextUtils.isEmpty(editable)) {
                    delete.setVisibility(View.VISIBLE);
                }
                String s = editable.toString().trim();
                requestData(s);
            }
        });
        findViewById(R.id.add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatGroupActivity.this,AddNewGroupActivity.class);
                startActivity(intent);
            }
        });
        // The fragment is created just above, so the null check below always passes.
        myGroupConversationListFragment = new MyGroupConversationListFragment();
        initTitle("折叠群聊");
        // commit() runs later. The callback is set on the instance, so it is in place before the
        // fragment reports counts.
        replaceFragment(myGroupConversationListFragment);
        if (myGroupConversationListFragment != null) {
            myGroupConversationListFragment.setmCallback(new MyGroupConversationListFragment.MyCallback() {
                @Override
                public void count(int count) {
                    // -1 shows the plain title. Any other value, including 0, is shown as a count,
                    // for example 5 gives "折叠群聊(5未读)".
                    if (count == -1) {
                        initTitle("折叠群聊");
                    } else {
                        initTitle("折叠群聊(" + count + "未读)");
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    MyGroupConversationListFragment myGroupConversationListFragment;
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    void requestData(String search) {
        // Only a non-null body updates the list, and a null data list is passed on unchanged.
        // Failures are ignored, so the list keeps its previous content.
        RetrofitFactory.getInstance(this).create(RequestService.class).myGourpList(-1,0,search).enqueue(new Callback<Result<List<MyGroup>>>() {
            @Override
            public void onResponse(Call<Result<List<MyGroup>>> call, Response<Result<List<MyGroup>>> response) {
                if (response.body() != null) {
                    List<MyGroup> data = response.body().getData();
                    myGroupConversationListFragment.setDatalist(data);
                }
            }

            @Override
            public void onFailure(Call<Result<List<MyGroup>>> call, Throwable t) {

            }
        });
    }
}
