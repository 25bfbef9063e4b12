/*
 * Holds two ints, current and size, both 0 until set and accepting any value, negatives included.
 */
package com.sytavel.http.bean.request;

public class CompanyNewsReq {
    private int current;
    private int size;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
