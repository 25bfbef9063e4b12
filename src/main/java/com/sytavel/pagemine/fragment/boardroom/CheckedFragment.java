/*
 * Shows AllFragment's list restricted to status "1", already reviewed.
 */
package com.sytavel.pagemine.fragment.boardroom;

public class CheckedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "1";
    }

}
