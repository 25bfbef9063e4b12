/*
 * Limits the yard list to status "3" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.field;

public class RevokedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "3";
    }
}
