/*
 * Holds a single name value for a request, with a plain getter and setter.
 */
package com.sytavel.http.bean.request;

public class SearchCompanySuggestReq {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
