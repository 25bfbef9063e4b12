package com.sytavel.mine.fragment.adv;

/**
 * The AllFragment advertisement list, with the request status set to "1".
 */
public class CheckedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "1";
    }
}
