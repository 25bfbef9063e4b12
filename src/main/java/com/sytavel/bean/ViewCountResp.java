package com.sytavel.bean;

/**
 * Count of the user's applications shown on the Mine page.
 */
public class ViewCountResp {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
