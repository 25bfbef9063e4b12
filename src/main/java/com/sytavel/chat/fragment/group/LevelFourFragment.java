/*
 * Lists the departments and people of one level with DepartmentAndPersonalAdapter and tracks in
 * cuurentLevel how deep the user has gone. fetchData starts the screen empty. Content only arrives
 * through onClick or refreshData, which push the chosen Organ into the adapter and report it, with
 * the level, to both listeners.
 */
package com.sytavel.chat.fragment.group;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.chat.adapter.DepartmentAndPersonalAdapter;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 第四级 部门和人员
public class LevelFourFragment extends BaseGroupSelectionFragment<Organ> implements DepartmentAndPersonalAdapter.ClickListener {
    private static final String TAG = "LevelFourFragment";

    private int cuurentLevel = 1; // 第几集组织 注：以此点击的item为准

    private DepartmentAndPersonalAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity(), 40);
        recyclerView.addItemDecoration(decoration);

        adapter = new DepartmentAndPersonalAdapter(requireContext(), data, this);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected List<Organ> fetchData() {
        return new ArrayList<>();
    }


    @Override
    public void onClick(Organ data) {
        // The level rises by one before the adapter and listeners see it, so the first click from
        // the starting value 1 reports level 2.
        cuurentLevel = cuurentLevel + 1;
        if (adapter != null && data != null) {
            adapter.setListBussniess(data);
        }
        if (mListener != null) {
            mListener.onDataPassed(cuurentLevel, data);
        }
        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(cuurentLevel, data);
        }
    }

    @Override
    public void onCheck(Organ data, int postion) {
        // data must be non-null here, because isSelected is called on it for the log.
        Log.e(TAG, "onItemCheck enter " + data.isSelected());


        if (mListener != null) {
            mListener.onCheckPassed(data, cuurentLevel, postion); // 传递给 Activity
        }
    }

    public void refreshData(Organ data, int level) {
        if (adapter != null) {
            // The level is stored one lower because onClick adds one back: refreshData(d, 3)
            // stores 2 and reports level 3. Nothing happens before createAdapter has run.
            this.cuurentLevel = level - 1;
            onClick(data);
        }
    }
}
