/*
 * Shows the people of one organisation unit, read from the "organ" argument, as a five-column grid
 * of PersonlInfoAdapter cells. The base setup runs first and is then overridden: the layout
 * manager becomes a grid, spacing and divider decorations are added, and a fresh adapter is built
 * from fetchData again. Tapping a person reports the unit held in organ, level 5 and the tapped
 * position to the host's listener. refreshData swaps the adapter's people without changing organ,
 * so later taps still report the unit from the arguments.
 */
package com.sytavel.chat.fragment.group;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.PersonlInfoAdapter;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.GridSpaceItemDecoration;
import com.sytavel.chat.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 第五级 人员
public class LevelFiveFragement extends BaseGroupSelectionFragment<UserInfo> {
    private static final String TAG = "LevelFiveFragement";
    private PersonlInfoAdapter adapter;
    private Organ organ;

    private List<UserInfo> list;

    @Override
    protected RecyclerView.Adapter createAdapter(List<UserInfo> data) {
        adapter = new PersonlInfoAdapter(getActivity(), data, this::onUnitSelected);
        return adapter;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置 RecyclerView 和 Adapter
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.chat_12dp);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, spacingInPixels, true));

        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity(), -5);
        recyclerView.addItemDecoration(decoration);


        // This second fetch and adapter replace the ones installed by the base onViewCreated, so
        // fetchData runs twice per view.
        List<UserInfo> data = fetchData();
        recyclerView.setAdapter(createAdapter(data));
    }

    @Override
    protected List<UserInfo> fetchData() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }

        if (getArguments() != null) {
            organ = getArguments().getParcelable("organ");
            // The unit's own user list is returned, not the cleared list field; without arguments
            // an empty list is shown.
            return organ.getUserList();
        }

        Log.e(TAG, "fetchData fail ");
        return list;
    }


    private void onUnitSelected(UserInfo unit, int postion) {

        if (mListener != null) {
            mListener.onCheckPassed(organ, 5, postion); // 传递给 Activity
        }
    }

    public void refreshData(Organ data) {
        if (adapter != null) {
            adapter.setData(data.getUserList());
        }
    }
}
