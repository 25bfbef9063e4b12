/*
 * Shows AllFragment's list restricted to status "2", failed review.
 */
package com.sytavel.pagemine.fragment.boardroom;

public class CheckUnqualifiedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "2";
    }

}
