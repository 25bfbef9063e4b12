package com.sytavel.mine.fragment.requirement;

/**
 * Reuses the requirement list, but sends demand status "3".
 */
public class BidPendingFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
