/*
 * Shows AllFragment's list restricted to status "3", revoked entries.
 */
package com.sytavel.pagemine.fragment.boardroom;

public class RevokedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "3";
    }

}
