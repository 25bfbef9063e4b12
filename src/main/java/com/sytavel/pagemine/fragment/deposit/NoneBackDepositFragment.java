/*
 * Deposit list from AllDepositFragment limited to status "1", not returned.
 */
package com.sytavel.pagemine.fragment.deposit;

public class NoneBackDepositFragment extends AllDepositFragment {

    @Override
    protected String getStatus() {
        return "1";
    }
}
