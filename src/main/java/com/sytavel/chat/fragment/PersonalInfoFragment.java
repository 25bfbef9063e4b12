/*
 * Shows a five-column grid of UserInfo items with even spacing, built on BaseSelectionFragment.
 * onViewCreated takes its list from fetchData, which builds a new empty list, wraps it in a
 * PersonlInfoAdapter and adds the spacing decoration. Item taps reach onUnitSelected through the
 * adapter.
 */
package com.sytavel.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.PersonlInfoAdapter;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends BaseSelectionFragment<UserInfo> {


    @Override
    protected RecyclerView.Adapter createAdapter(List<UserInfo> list) {
        return new PersonlInfoAdapter(getActivity(), list, this::onUnitSelected);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The five columns here must match the span count given to the spacing decoration below,
        // or the gaps will not line up.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));

        List<UserInfo> units = fetchData();

        recyclerView.setAdapter(createAdapter(units));

        // The spacing comes from the chat_12dp dimension, already converted to pixels for the
        // decoration.
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.chat_12dp);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, spaceInPixels, true));


    }


    @Override
    protected List<UserInfo> fetchData() {
        List<UserInfo> unitList = new ArrayList<>();

        return unitList;
    }

    private void onUnitSelected(UserInfo unit, int position) {

    }
}
