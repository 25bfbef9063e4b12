/*
 * Serves fragments and tab titles by position, so the title list must be at least as long as the
 * fragment list. FragmentPagerAdapter finds fragments it has already added by getItemId, so
 * setFragments shifts every id beyond those already used. This stops the new list's pages from
 * being matched to old fragments at the same positions. getItemPosition reports fragments missing
 * from the new list as gone, and only those are destroyed.
 */
package com.sytavel.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments with one tab title each. Pages in the current list are never
 * destroyed, so every such fragment keeps its state while the pager lives.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTabTitle;
    private List<Fragment> mFragments;
    private long mIdOffset;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment> fragments) {
        super(fm);
        mTabTitle = tabTitles;
        mFragments = fragments;
    }

    @Override
    public String getPageTitle(int position) {
        return mTabTitle.get(position);
    }

    public void setFragments(List<String> tabTitle, List<Fragment> fragments) {
        // Example: replacing a list of three fragments moves the offset from 0 to 3, so the new
        // list's position 0 gets id 3.
        mIdOffset += mFragments.size();
        mTabTitle = tabTitle;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return mIdOffset + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (!mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }
}
