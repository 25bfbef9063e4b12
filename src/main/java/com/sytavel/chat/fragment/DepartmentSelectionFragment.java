/*
 * Third level of the drill-down: lists a fixed set of four Department entries. On a tap it opens
 * Level4SelectionFragment with the tapped entry's id as unitId, and it adds the entry's name as
 * name3 after the carried-over name1 and name2. The base class draws this level's breadcrumb from
 * name1 and name2.
 */
package com.sytavel.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.DepartmentAdapter;
import com.sytavel.chat.bean.Department;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectionFragment extends BaseSelectionFragment<Department> {
    @Override
    protected RecyclerView.Adapter createAdapter(List<Department> items) {
        // Item taps reach onUnitSelected through this method reference.
        return new DepartmentAdapter(requireContext(), items, this::onUnitSelected);
    }

    @Override
    protected List<Department> fetchData() {
        // Built in code on every call, so each time this view returns from the back stack it gets
        // a new list.
        List<Department> list = new ArrayList<>();
        Department department1 = new Department();
        department1.setName("红安");
        list.add(department1);
        Department department2 = new Department();
        department2.setName("英山");
        list.add(department2);
        Department department3 = new Department();
        department3.setName("罗田");
        list.add(department3);
        Department department4 = new Department();
        department4.setName("溪水");
        list.add(department4);
        return list;
    }

    private void onUnitSelected(Department unit) {
        navigateToBusinessUnitSelection(unit);
    }
    private void navigateToBusinessUnitSelection(Department unit) {
        // 跳转逻辑
        Bundle result = new Bundle();
        result.putString("unitId", unit.id); // 传递选中的单位ID
        // The values under "name1" and "name2" are passed on under the same keys. The
        // tapped name is then added as "name3".
        Bundle args = getArguments();
        // Without arguments, only unitId and name3 reach the next level.
        if (args != null) {
            String str1 = args.getString("name1");
            String str2 = args.getString("name2");
            result.putString("name1", str1);
            result.putString("name2",str2);
        }
        result.putString("name3", unit.name);
        Level4SelectionFragment level4SelectionFragment = new Level4SelectionFragment();
        level4SelectionFragment.setArguments(result);

        // Added to the back stack, so Back returns to this list with its breadcrumb rebuilt from
        // this fragment's own arguments.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, level4SelectionFragment)
                .addToBackStack(null)
                .commit();
    }
}
