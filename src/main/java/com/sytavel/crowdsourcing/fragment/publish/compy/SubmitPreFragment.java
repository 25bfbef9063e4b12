/*
 * Narrows the inherited company demand list to demand status "1".
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

public class SubmitPreFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "1";
    }
}
