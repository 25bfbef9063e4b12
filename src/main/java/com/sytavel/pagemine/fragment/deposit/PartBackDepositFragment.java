/*
 * Deposit list from AllDepositFragment limited to status "2", partly returned.
 */
package com.sytavel.pagemine.fragment.deposit;

public class PartBackDepositFragment extends AllDepositFragment {

    @Override
    protected String getStatus() {
        return "2";
    }
}
