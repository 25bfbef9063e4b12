/*
 * Data source for a flow layout of tags: subclasses build each tag's view in getView, and the
 * adapter holds which positions start out checked. Changes to the selection call
 * notifyDataChanged, which asks the single registered listener to rebuild. The checked set holds
 * positions, not items, so it refers to whatever data sits at those indexes.
 */
package com.sytavel.ums.adapter;

import android.view.View;

import com.sytavel.ums.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：getView 造出每个标签，setSelected 预选，notifyDataChanged 重建标签
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Positions to show as checked; being a set, repeated positions collapse, and the set is never
     * checked against getCount.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        // Keeps the caller's list by reference, so later edits to that list are seen by the
        // adapter.
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // Copies the array into a new ArrayList, so later changes to the array do not affect the
        // adapter.
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Adds to the existing checked positions without clearing them, then notifies; setSelected(1,
     * 3) after setSelected(2) leaves {1, 2, 3}.
     */
    public void setSelected(int... poses) {
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    /**
     * Replaces the whole selection; a null set clears all checks.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Clears without notifying, so the view does not update until a later notifyDataChanged.
     */
    public void clearCheckedPosList() {
        mCheckedPosList.clear();
    }

    public HashSet<Integer> getPreCheckedList() {
        // Returns the live set, so changes made by the caller affect this adapter.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        // Does nothing until a listener is set; only one listener is held, and a new one replaces
        // it.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 是否默认选中（除 setSelected 给出的位置外）
     */
    public boolean setSelected(int position, T t) {
        // Per-item default check that subclasses can override; the base version always returns
        // false.
        return false;
    }
}
