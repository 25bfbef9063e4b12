package com.sytavel.mine.fragment.adv;

/**
 * The AllFragment advertisement list, with the request status set to "2".
 */
public class CheckUnqualifiedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "2";
    }
}
