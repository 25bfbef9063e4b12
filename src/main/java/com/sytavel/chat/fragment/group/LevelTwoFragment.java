/*
 * Shows the child organs of one Organ, passed in the fragment arguments under "organ", as a list
 * whose rows are bound by LevelOneBinder. This fragment is also the row listener for those rows.
 * Clicks and checks go to the listeners inherited from the base fragment, and refreshData swaps in
 * the children of another organ.
 */
package com.sytavel.chat.fragment.group;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.LevelOneBinder;
import com.sytavel.chat.bean.Organ;

import java.util.ArrayList;
import java.util.List;

public class LevelTwoFragment extends BaseGroupSelectionFragment<Organ> implements BaseGroupSelectionFragment.OnItemClickListener<Organ> {


    private static final String TAG = "LevelTwoFragment";
    /**
     * Scratch list that every fetchData call empties or creates. It is returned only when no
     * arguments are set.
     */
    private List<Organ> list;

    private GenericAdapter<Organ> adapter;
    /**
     * Parent organ read in fetchData. onItemCheck reports this organ, so fetchData must have run
     * before any check arrives.
     */
    private Organ organ;

    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        // The data parameter is ignored; the rows come from a new fetchData call below.
        List binders = new ArrayList<>();
        LevelOneBinder organBinder = new LevelOneBinder(this);
        binders.add(organBinder);
        adapter = new GenericAdapter<>(fetchData(), binders);
        return adapter;
    }


    @Override
    protected List<Organ> fetchData() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        // With arguments, the parent's own children list goes to the adapter. Without them, the
        // empty scratch list is returned and the failure is only logged.
        if (getArguments() != null) {
            organ = getArguments().getParcelable("organ");
            return organ.getChildren();
        } else {
            Log.e(TAG, "fetchData fail ");
            return list;
        }
    }


    @Override
    public void onItemClick(Organ unit) {
        if (mListener != null) {
            // Both listeners receive level 3 with the clicked child.
            mListener.onDataPassed(3, unit);
        }
        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(3, unit);
        }
    }

    @Override
    public void onItemCheck(Organ unit, int postion) {
        if (mListener != null) {
            // Reports the parent organ with level 2 and the row position, not the checked child.
            mListener.onCheckPassed(organ, 2, postion);
        }

    }

    public void refreshData(Organ organ) {
        if (adapter != null) {
            // Does nothing until createAdapter has run and set adapter.
            adapter.setData(organ.getChildren());
        }
    }
}
