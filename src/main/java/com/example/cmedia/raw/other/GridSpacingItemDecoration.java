package com.example.cmedia.raw.other;

import com.sytavel.chat.widget.GridSpaceItemDecoration;

/**
 * The grid spacing of the sub-app's lists: the host's grid decoration under the name the sub-app uses.
 */
public class GridSpacingItemDecoration extends GridSpaceItemDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
