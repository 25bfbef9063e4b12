/*
 * Receives a drag's starting adapter position, then a no-argument end notice.
 */
package com.sytavel.homev2.callback;

public interface OnDragSortListener {
    void onDragStart(int position);
    void onDragEnd();
}
