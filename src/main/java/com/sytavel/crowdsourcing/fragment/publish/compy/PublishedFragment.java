/*
 * Narrows the inherited company demand list to demand status "3".
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

public class PublishedFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
