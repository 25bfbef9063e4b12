/*
 * Lists the child units of the Organ passed in the "organ" argument, one row per child, using
 * GenericAdapter and LevelOneBinder with this fragment as the row listener. Tapping a row forwards
 * that child to both listeners as level 2. Checking a row forwards the parent organ, not the row,
 * with level 1 and the row position. refreshData replaces the parent and the shown children, but
 * only once the adapter exists.
 */
package com.sytavel.chat.fragment.group;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.LevelOneBinder;
import com.sytavel.chat.bean.Organ;

import java.util.ArrayList;
import java.util.List;

// 第一级 组织
public class LevelOneFragment extends BaseGroupSelectionFragment<Organ> implements BaseGroupSelectionFragment.OnItemClickListener<Organ> {
    private final String TAG = "LevelOneFragment";
    private GenericAdapter<Organ> adapter;
    private List<Organ> list;
    private Organ organ;

    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        // The data argument is not used; fetchData runs again here, so it runs twice per view and
        // reads the arguments each time.
        List<Organ> data1 = fetchData();
        List binderList = new ArrayList<>();
        binderList.add(new LevelOneBinder(this));
        adapter = new GenericAdapter<>(data1, binderList);

        return adapter;
    }

    @Override
    protected List<Organ> fetchData() {


        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }

        if (getArguments() != null) {
            organ = getArguments().getParcelable("organ");
            // Returns the parent's own children list, not the list field; without arguments the
            // empty field list is shown.
            return organ.getChildren();
        }

        Log.e(TAG, "fetchData fail ");
        return list;
    }


    private void onUnitSelected(Organ unit) {
        if (mListener != null) {
            mListener.onDataPassed(1, unit); // 传递给 Activity

        }

        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(1, unit); // 传递给 Fragment

        }
    }

    public void refreshData(Organ data) {
        if (adapter != null) {
            organ = data;
            adapter.setData(data.getChildren());
        }
    }

    @Override
    public void onItemClick(Organ item) {
        if (mListener != null) {
            mListener.onDataPassed(2, item); // 传递给 Activity
        }
        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(2, item); // 传递给 Fragment
        }
    }

    @Override
    public void onItemCheck(Organ item, int postion) {
        if (mListener != null) {
            mListener.onCheckPassed(organ, 1, postion); // 传递给 Activity
        }
    }
}
