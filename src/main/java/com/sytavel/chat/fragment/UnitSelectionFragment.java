/*
 * Lists units through the base selection fragment's adapter. Tapping a unit opens
 * BusniessSelectionFragment in R.id.container. fetchData here supplies an empty list.
 */
package com.sytavel.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.UnitAdapter;
import com.sytavel.chat.bean.Unit;

import java.util.ArrayList;
import java.util.List;

public class UnitSelectionFragment extends BaseSelectionFragment<Unit> {

    @Override
    protected RecyclerView.Adapter createAdapter(List<Unit> items) {
        // 使用 UnitAdapter 来处理单位的显示
        return new UnitAdapter(requireContext(), items, this::onUnitSelected);
    }

    @Override
    protected List<Unit> fetchData() {
        // 返回空列表
        return new ArrayList<>();
    }

    private void onUnitSelected(Unit unit) {
        // 选中单位后跳转到商务单位选择页面
        navigateToBusinessUnitSelection(unit);
    }

    private void navigateToBusinessUnitSelection(Unit unit) {
        // 创建新的 Fragment 实例
        Bundle bundle = new Bundle();
        // The new fragment receives the selected unit's id and name under the keys "unitId" and
        // "name1".
        bundle.putString("unitId", unit.id);
        bundle.putString("name1", unit.name);

        BusniessSelectionFragment businessUnitFragment = new BusniessSelectionFragment();
        businessUnitFragment.setArguments(bundle);

        // 使用 FragmentManager 执行页面跳转
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, businessUnitFragment) // 替换当前的 Fragment
                .addToBackStack(null) // 添加到回退栈，允许返回
                .commit();
    }
}
