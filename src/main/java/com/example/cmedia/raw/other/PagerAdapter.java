/*
 * Serves fragments and titles by index. Only the fragments list decides the page count, so titles
 * may be null or shorter. The resume-only-current behavior lets only the shown page reach resumed;
 * the other pages stop at started.
 */
package com.example.cmedia.raw.other;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen: the fragments and the tab titles, in the same order.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public PagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or an index past its end gives no title instead of an exception; for
        // example, 3 fragments with 2 titles leaves page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
