/*
 * Shows the groups passed under the "data" argument as a vertical list, with a count header above
 * it, using MyGroupBinder rows. Tapping a row opens ChatActivity with that group's id and 2.
 * onViewCreated builds the adapter once, and setData later swaps both the list and the count.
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

//全部
public class AllGroupFragment extends Fragment {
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
        // Arguments must be set. With no "data" list, no adapter is made, the list stays empty and
        // later setData calls are ignored.
        List<MyGroup> list = getArguments().getParcelableArrayList("data");
        if (list != null) {
            // The header reads 共N个群组, so 5 groups give 共5个群组.
            total.setText("共" + list.size() + "个群组");
            MyGroupBinder myGroupBinder = new MyGroupBinder();
            myGroupBinder.setOnItemClick(new MyGroupBinder.onItemClick() {
                @Override
                public void onClick(MyGroup item) {
                    // The group id comes from the tapped row's item. The same constant 2 is passed
                    // for every group.
                    ChatActivity.actionStart(getActivity(), item.getId(), 2);
                }
            });
            List binders = new ArrayList<>();
            binders.add(myGroupBinder);
            adapter = new GenericAdapter<>(list, binders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }


    public void setData(List<MyGroup> groups) {
        if (adapter != null) {
            // groups must not be null, because its size is read before the adapter receives it.
            total.setText("共" + groups.size() + "个群组");
            adapter.setData(groups);
        }
    }
}
