package com.sytavel.mine.fragment.requirement;

/**
 * Reuses the requirement list, but sends demand status "4".
 */
public class LinkPendingFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "4";
    }
}
