/*
 * Reuses the yard list, but each request sends status "1".
 */
package com.sytavel.mine.fragment.field;

public class CheckedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "1";
    }
}
