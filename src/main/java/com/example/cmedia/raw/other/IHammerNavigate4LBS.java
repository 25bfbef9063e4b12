/*
 * Swaps in a location-based fragment for a catalog item, given a target fragment and a first
 * fragment.
 */
package com.example.cmedia.raw.other;

import androidx.fragment.app.Fragment;

public interface IHammerNavigate4LBS {
    public void replaceLBSFragment(CatalogItem item, Fragment targetFragment,Fragment firstFragment);
}
