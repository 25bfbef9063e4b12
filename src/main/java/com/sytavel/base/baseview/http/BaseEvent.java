/*
 * Holds loosely typed event values: two objects, two int flags, several strings and a boolean.
 */
package com.sytavel.base.baseview.http;

public class BaseEvent {
    public  Object model;
    public  Object model1;
    public  int flag;
    public int flag1=0;
    public String id;
    public String data;
    public String data1;
    public String desc;
    public String phone;
    public boolean bl;
}
