/*
 * Reuses the yard list, but each request sends status "3".
 */
package com.sytavel.mine.fragment.field;

public class RevokedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "3";
    }
}
