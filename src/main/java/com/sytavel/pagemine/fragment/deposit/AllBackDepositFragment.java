/*
 * Deposit list from AllDepositFragment limited to status "3", fully returned.
 */
package com.sytavel.pagemine.fragment.deposit;

public class AllBackDepositFragment extends AllDepositFragment {

    @Override
    protected String getStatus() {
        return "3";
    }
}
