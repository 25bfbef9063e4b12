/*
 * Limits the demand list to demand status "3" through getDemandStatus.
 */
package com.sytavel.pagemine.fragment.requirement;

public class BidPendingFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
