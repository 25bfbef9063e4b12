/*
 * Reuses RentalDepositFragment's four status tabs for deposit type "2", renovation.
 */
package com.sytavel.pagemine.fragment.deposit;

/**
 * 点击 装修保证金
 */
public class DecorationDepositFragment extends RentalDepositFragment {
    @Override
    protected String getDepositType() {
        return "2";
    }

}
