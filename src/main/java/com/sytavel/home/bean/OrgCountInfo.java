/*
 * Holds one private string, data, with no constructor arguments and no accessors.
 */
package com.sytavel.home.bean;

public class OrgCountInfo {
    private String data;
}
