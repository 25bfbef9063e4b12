package com.sytavel.mine.fragment.adv;

/**
 * The AllFragment advertisement list, with the request status set to "3".
 */
public class RevokedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "3";
    }
}
