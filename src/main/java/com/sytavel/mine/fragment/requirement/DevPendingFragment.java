package com.sytavel.mine.fragment.requirement;

/**
 * Reuses the requirement list, but sends demand status "5".
 */
public class DevPendingFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "5";
    }
}
