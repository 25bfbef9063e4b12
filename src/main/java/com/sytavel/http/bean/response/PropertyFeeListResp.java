/*
 * Declares an outer class and a static nested Item, and neither holds any fields.
 */
package com.sytavel.http.bean.response;

public class PropertyFeeListResp {
    public static class Item {
    }
}
