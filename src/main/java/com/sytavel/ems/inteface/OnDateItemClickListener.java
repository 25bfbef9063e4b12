/*
 * Single-method callback that receives the DayMarker of a clicked date item.
 */
package com.sytavel.ems.inteface;

import com.sytavel.view.DayMarker;

public interface OnDateItemClickListener {
    void onDateItemClick(DayMarker dayMarker);
}
