package com.sytavel.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.DepartmentAndPersonalAdapter;
import com.sytavel.chat.bean.Organ;

import java.util.ArrayList;
import java.util.List;

public class Level4SelectionFragment extends BaseSelectionFragment<Organ> implements DepartmentAndPersonalAdapter.ClickListener {
    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        return new DepartmentAndPersonalAdapter(requireContext(), data, this);
    }

    @Override
    protected List<Organ> fetchData() {
        List<Organ> data = new ArrayList<>();
        return data;
    }


    @Override
    public void onCheck(Organ unit, int postion) {

    }



    private void onUnitSelected(Organ unit) {
        // Navigate to the next fragment (业务单元 selection) when a 单位 is selected
        navigateToBusinessUnitSelection(unit);
    }

    private void navigateToBusinessUnitSelection(Organ unit) {
        // Pass the selected 单位 name and its hierarchy to the next fragment

        Bundle bundle = new Bundle();
        if (getArguments()!=null)
            bundle.putString("name1", getArguments().getString("name1"));
        bundle.putString("name2", unit.getOrganName());

        // Navigate to the next fragment with the bundle containing the hierarchy information
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onClick(Organ bussniess) {
        navigateToBusinessUnitSelection(bussniess);

    }

}
