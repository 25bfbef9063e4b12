/*
 * Reuses the boardroom list, but each request sends status "0".
 */
package com.sytavel.mine.fragment.boardroom;

public class CheckPendingFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "0";
    }
}
