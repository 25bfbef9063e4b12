/*
 * Puts the groups from the "data" argument into a vertical list of MyGroupBinder rows, with a
 * header counting them. onViewCreated binds the list and header views before calling fetchData,
 * which builds the adapter from the argument list. Tapping a row starts ChatActivity for that
 * group's id with 2. setData later refreshes the rows and the count, but only once fetchData has
 * created the adapter.
 */
package com.sytavel.chat.fragment.mygroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.MyGroupBinder;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.section.chat.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

//我管理的
public class MyManagerFragment extends Fragment {

    RecyclerView recyclerView;
    TextView total;
    GenericAdapter<MyGroup> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_activity_my_group_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        total = view.findViewById(R.id.total);
        // Runs after the views are found, because fetchData writes to total and recyclerView.
        fetchData();
    }


    void fetchData() {
        // Needs non-null arguments. A missing "data" list leaves adapter null, so the header stays
        // unset and setData is ignored.
        List<MyGroup> list = getArguments().getParcelableArrayList("data");
        if (list != null) {
            // The header shows the list size, for example 共2个群组 for two groups.
            total.setText("共" + list.size() + "个群组");
            List binders = new ArrayList<>();
            MyGroupBinder myGroupBinder = new MyGroupBinder();
            myGroupBinder.setOnItemClick(new MyGroupBinder.onItemClick() {
                @Override
                public void onClick(MyGroup item) {
                    ChatActivity.actionStart(getActivity(), item.getId(), 2);
                }
            });
            binders.add(myGroupBinder);
            adapter = new GenericAdapter<>(list, binders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    public void setData(List<MyGroup> groups) {
        if (adapter != null) {
            // Reads groups.size before handing the list to the adapter, so groups must not be
            // null.
            total.setText("共" + groups.size() + "个群组");
            adapter.setData(groups);
        }
    }
}
