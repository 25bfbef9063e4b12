/*
 * A two-state drawable. When selected, it shows a selectColor-tinted drawable made from the
 * constant state of selected, or of unSelected if selected is null. Otherwise it shows unSelected
 * as passed.
 */
package com.example.cmedia.raw.other

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class SelectStateDrawable(unSelected: Drawable, selected: Drawable? = null, selectColor:Int = 0) : StateListDrawable() {
    val STATE_UNSELECTED = intArrayOf(-android.R.attr.state_selected)
    val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)

    init {
        if (selected != null) {
            addState(STATE_SELECTED, Utility.tintDrawable(selectColor,selected.constantState?.newDrawable()))
        } else {
            addState(STATE_SELECTED, Utility.tintDrawable(selectColor,unSelected.constantState?.newDrawable()))
        }
        addState(STATE_UNSELECTED, unSelected)
    }

}
