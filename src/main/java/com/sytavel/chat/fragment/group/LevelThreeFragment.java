/*
 * Shows the child units of the argument Organ with the same row binder as LevelOneFragment, and
 * forwards events one tier deeper. A tapped row goes to both listeners as level 4. A checked row
 * reports the parent organ with level 3 and the row position.
 */
package com.sytavel.chat.fragment.group;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.LevelOneBinder;
import com.sytavel.chat.bean.Organ;

import java.util.ArrayList;
import java.util.List;

// 第三级 组织
public class LevelThreeFragment extends BaseGroupSelectionFragment<Organ> implements BaseGroupSelectionFragment.OnItemClickListener<Organ> {
    private static final String TAG = "LevelThreeFragment";
    private GenericAdapter<Organ> adapter;
    private Organ organ;

    private List<Organ> list;

    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        // The list comes from a second fetchData call instead of the data argument, so the
        // arguments are read again.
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
            return organ.getChildren();
        }

        Log.e(TAG, "fetchData fail ");
        return list;
    }

    @Override
    public void onItemClick(Organ item) {
        if (mListener != null) {
            mListener.onDataPassed(4, item); // 传递给 Activity
        }
        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(4, item); // 传递给 Fragment
        }
    }

    @Override
    public void onItemCheck(Organ item, int postion) {
        if (mListener != null) {
            mListener.onCheckPassed(organ, 3, postion); // 传递给 Activity
        }
    }

    public void refreshData(Organ data) {
        // organ is replaced even when no adapter exists yet, so later checks report the new parent
        // even if the shown rows have not changed.
        organ = data;
        if (adapter != null) {
            adapter.setData(data.getChildren());
        }
    }
}
