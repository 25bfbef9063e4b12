/*
 * Declares an outer class and a static nested DataBean, and neither has any fields.
 */
package com.sytavel.http.bean.response;

public class ParkUserTypeBean {
    public static class DataBean {
    }
}
