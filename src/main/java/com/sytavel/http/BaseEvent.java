/*
 * Mutable holder of loosely typed public fields, with flag1 starting at 0.
 */
package com.sytavel.http;

public class BaseEvent {
    public int flag;
    public boolean bl;
    public String data;
    public String id;
    public int flag1 = 0;
    public Object model;
    public Object model1;
    public String desc;
    public String data1;
    public String phone;//电话
}
