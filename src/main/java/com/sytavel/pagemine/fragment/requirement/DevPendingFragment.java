/*
 * Limits the demand list to demand status "5" through getDemandStatus.
 */
package com.sytavel.pagemine.fragment.requirement;

public class DevPendingFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "5";
    }
}
