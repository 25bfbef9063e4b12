/*
 * Reuses the boardroom list, but each request sends status "2".
 */
package com.sytavel.mine.fragment.boardroom;

public class CheckUnqualifiedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "2";
    }
}
