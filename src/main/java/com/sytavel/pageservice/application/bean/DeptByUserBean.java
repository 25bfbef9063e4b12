/*
 * Both the outer class and its nested DataBean declare no fields or methods.
 */
package com.sytavel.pageservice.application.bean;

public class DeptByUserBean {
    public static class DataBean {
    }
}
