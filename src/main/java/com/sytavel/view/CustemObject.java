/*
 * Holds one string, starting empty, that toString returns as is.
 */
package com.sytavel.view;

public class CustemObject {
    public String data = "";

    @Override
    public String toString() {
        return data;
    }
}
