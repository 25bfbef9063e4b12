/*
 * Narrows the inherited company demand list to demand status "2".
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

public class CheckPreFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "2";
    }
}
