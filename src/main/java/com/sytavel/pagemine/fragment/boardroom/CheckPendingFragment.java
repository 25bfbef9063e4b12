/*
 * Shows AllFragment's list restricted to status "0", awaiting review.
 */
package com.sytavel.pagemine.fragment.boardroom;

public class CheckPendingFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "0";
    }

}
