/*
 * Second level of the drill-down: lists a fixed set of four Bussniess entries. On a tap it opens
 * DepartmentSelectionFragment with the tapped entry's id as unitId and its name as name2, and it
 * carries the incoming name1 over. The base class draws this level's breadcrumb from name1.
 */
package com.sytavel.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.BussniessAdapter;
import com.sytavel.chat.bean.Bussniess;

import java.util.ArrayList;
import java.util.List;

public class BusniessSelectionFragment extends BaseSelectionFragment<Bussniess> {
    @Override
    protected RecyclerView.Adapter createAdapter(List<Bussniess> items) {
        // Item taps reach onUnitSelected through this method reference.
        return new BussniessAdapter(requireContext(), items, this::onUnitSelected);
    }

    @Override
    protected List<Bussniess> fetchData() {
        // The list is built in code on every call, in the order added, with only the names set.
        List<Bussniess> list = new ArrayList<>();
        Bussniess bussniess1 = new Bussniess();
        bussniess1.setName("武汉");
        list.add(bussniess1);
        Bussniess bussniess2 = new Bussniess();
        bussniess2.setName("黄冈");
        list.add(bussniess2);
        Bussniess bussniess3 = new Bussniess();
        bussniess3.setName("宜昌");
        list.add(bussniess3);
        Bussniess bussniess4 = new Bussniess();
        bussniess4.setName("襄阳");
        list.add(bussniess4);
        return list;
    }

    private void onUnitSelected(Bussniess unit) {
        navigateToBusinessUnitSelection(unit);
    }
    private void navigateToBusinessUnitSelection(Bussniess unit) {
        // 跳转逻辑
        Bundle result = new Bundle();
        result.putString("unitId", unit.id); // 传递选中的单位ID
        // If the fragment has no arguments, name1 is left out of the next bundle. Example: opened
        // with name1 "A", tapping "B" gives the next level name1 "A" and name2 "B", so its
        // breadcrumb reads root, "  >  A", "  >  B".
        Bundle args = getArguments();
        if (args != null) {
            result.putString("name1", args.getString("name1")); // 恢复 name1
        }
        result.putString("name2", unit.name); // 更新 name2

        DepartmentSelectionFragment businessUnitSelectionFragment = new DepartmentSelectionFragment();
        businessUnitSelectionFragment.setArguments(result);
        // Added to the back stack, so Back returns to this list with its breadcrumb rebuilt from
        // this fragment's own arguments.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, businessUnitSelectionFragment)
                .addToBackStack(null)
                .commit();
    }
}
