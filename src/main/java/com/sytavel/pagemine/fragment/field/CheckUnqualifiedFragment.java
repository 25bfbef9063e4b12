/*
 * Limits the yard list to status "2" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.field;

public class CheckUnqualifiedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "2";
    }
}
