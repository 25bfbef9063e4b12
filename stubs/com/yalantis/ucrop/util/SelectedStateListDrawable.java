// Stand-in for uCrop (com.yalantis.ucrop), not the library: a drawable drawn tinted with the
// selection colour while its view is selected, and plain otherwise.
package com.yalantis.ucrop.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectedStateListDrawable extends StateListDrawable {
    private final int mSelectionColor;

    public SelectedStateListDrawable(Drawable drawable, int selectionColor) {
        super();
        mSelectionColor = selectionColor;
        addState(new int[]{android.R.attr.state_selected}, drawable);
        addState(new int[]{}, drawable);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) selected = true;
        }
        if (selected) super.setColorFilter(mSelectionColor, PorterDuff.Mode.SRC_ATOP);
        else super.clearColorFilter();
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
