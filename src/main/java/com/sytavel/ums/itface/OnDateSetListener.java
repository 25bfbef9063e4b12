package com.sytavel.ums.itface;

import com.sytavel.ums.view.TimePickerDialog;

/**
 * A callback interface that is invoked when a date is set.
 */
public interface OnDateSetListener {
    /**
     * @param currentTime Milliseconds since January 1, 1970 00:00:00.0 UTC
     */
    void onDateSet(TimePickerDialog timePickerView, long currentTime);
}
