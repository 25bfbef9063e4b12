/*
 * Lists the groups from the "data" argument in MyGroupBinder rows, under a header that shows their
 * count. A tap on a row opens ChatActivity with the group's id and 2. The adapter exists only
 * after onViewCreated has found a non-null list, and setData relies on it to refresh the rows.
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

//我创建的
public class MyCreateFragment extends Fragment {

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
        // getArguments must not be null here. A missing "data" list leaves no adapter, so setData
        // calls later do nothing.
        List<MyGroup> list = getArguments().getParcelableArrayList("data");
        if (list != null) {
            // Header text 共N个群组; for example, 3 groups show 共3个群组.
            total.setText("共" + list.size() + "个群组");
            List binders = new ArrayList<>();
            MyGroupBinder myGroupBinder = new MyGroupBinder();
            myGroupBinder.setOnItemClick(new MyGroupBinder.onItemClick() {
                @Override
                public void onClick(MyGroup item) {
                    // Each row opens the chat for its own group id, always with 2 as the third
                    // argument.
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
            // A null groups list would fail on size before the adapter sees it.
            total.setText("共" + groups.size() + "个群组");
            adapter.setData(groups);
        }
    }
}
