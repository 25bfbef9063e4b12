/*
 * Pages a list of fragments in a ViewPager with a matching list of tab titles, and lets both lists
 * be swapped at runtime. Item ids and positions come from fragment identity, so replaced fragments
 * are dropped and kept ones are reused.
 */
package com.sytavel.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Read by index alongside mFragments, so both lists need the same order and length.
     */
    private List<String> mTabTitle;
    private List<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment> fragments) {
        super(fm);
        mTabTitle = tabTitles;
        mFragments = fragments;
    }

    @Override
    public String getPageTitle(int position) {
        return mTabTitle.get(position);
    }

    public void setFragments(List<String> tabTitle,List<Fragment> fragments) {
        mTabTitle = tabTitle;
        mFragments = fragments;
        // Makes the pager call getItemPosition again for its current fragments, so removed ones
        // are dropped.
        notifyDataSetChanged();
    }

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
        // FragmentPagerAdapter tags fragments by this id, so a different fragment object at the
        // same position gets a new tag instead of reusing the old one.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        // A fragment no longer in the list gets POSITION_NONE and is removed. A kept fragment
        // reports its new index, so it moves instead of being recreated.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments still in the list are not passed to the base destroyItem, so they stay with
        // the manager when paged out of range.
        if (!mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }
}
