/*
 * Holds the title TextView of a group header row, looked up from the given root view at
 * construction.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.TextView;

import com.example.cmedia.R;

public class LBSGroupTitleHolder extends BaseViewHolder {
    public final TextView locationGroupTitle;

    public LBSGroupTitleHolder(View root) {
        super(root);
        locationGroupTitle = (TextView) Utility.findViewById(root,
                R.id.locationGroupTitle);
    }
}
