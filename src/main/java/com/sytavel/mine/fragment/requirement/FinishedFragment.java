package com.sytavel.mine.fragment.requirement;

/**
 * Reuses the requirement list, but sends demand status "6".
 */
public class FinishedFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "6";
    }
}
