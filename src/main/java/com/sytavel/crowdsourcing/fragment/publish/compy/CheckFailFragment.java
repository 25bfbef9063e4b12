/*
 * Narrows the inherited company demand list to demand status "7".
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

public class CheckFailFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "7";
    }
}
