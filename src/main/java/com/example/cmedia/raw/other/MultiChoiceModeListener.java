/*
 * Extends ActionMode.Callback with a callback that reports each item's position, id and checked
 * state.
 */
package com.example.cmedia.raw.other;

import android.view.ActionMode;

public interface MultiChoiceModeListener extends ActionMode.Callback {

    void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);

}
