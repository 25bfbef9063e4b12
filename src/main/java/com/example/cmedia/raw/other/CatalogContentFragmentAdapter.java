/*
 * Pages a channel bar: one fragment from list per position, with titles taken from titleList.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds the pages, which
 * is how setItem's replacement gets shown. When needDestory is false, pages that leave the screen
 * are not destroyed.
 */
package com.example.cmedia.raw.other;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a channel bar: one fragment per catalog, titled from titleList. needDestory false
 * keeps the fragments of pages that leave the screen.
 */
public class CatalogContentFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> list;
    public List<? extends IAdapterTitle> titleList;
    public boolean needDestory = true;

    public CatalogContentFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behaviour only the current page is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    public List<Fragment> getList() {
        return list;
    }

    public void setItem(int index, Fragment fragment) {
        list.set(index, fragment);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the pages, gives an empty title.
        return titleList != null && position < titleList.size() ? titleList.get(position).getTitle() : "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skipping super keeps the fragment of a page that leaves the screen instead of destroying
        // it.
        if (needDestory) {
            super.destroyItem(container, position, object);
        }
    }
}
