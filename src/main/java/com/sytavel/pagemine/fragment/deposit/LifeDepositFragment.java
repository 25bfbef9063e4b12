/*
 * Reuses RentalDepositFragment's four status tabs for deposit type "3", living.
 */
package com.sytavel.pagemine.fragment.deposit;

/**
 * 点击 生活保证金
 */
public class LifeDepositFragment extends RentalDepositFragment {
    @Override
    protected String getDepositType() {
        return "3";
    }
}
