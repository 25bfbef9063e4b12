/*
 * Displays the groups from the "data" argument in MyGroupBinder rows, with a count header.
 * onViewCreated looks up the views first and then calls fetchData, which needs them to build the
 * adapter. A row tap opens ChatActivity with that group's id and 2, and setData replaces the rows
 * and the count once the adapter exists.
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

//我加入的
public class MyJoinFragment extends Fragment {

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
        // Must follow the findViewById calls, since fetchData writes to total and recyclerView.
        fetchData();
    }

    void fetchData() {

        // Arguments must be present. If "data" is absent, no adapter is created and setData has no
        // effect.
        List<MyGroup> list = getArguments().getParcelableArrayList("data");
        if (list != null) {
            // For example, 4 groups give the header 共4个群组.
            total.setText("共" + list.size() + "个群组");
            List binders = new ArrayList<>();
            MyGroupBinder myGroupBinder = new MyGroupBinder();
            myGroupBinder.setOnItemClick(group -> {
                ChatActivity.actionStart(getActivity(), group.getId(), 2);
            });
            binders.add(myGroupBinder);
            adapter = new GenericAdapter<>(list, binders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    public void setData(List<MyGroup> groups) {
        if (adapter != null) {
            // groups must be non-null, because its size is read before the adapter gets the list.
            total.setText("共" + groups.size() + "个群组");
            adapter.setData(groups);
        }
    }

}
