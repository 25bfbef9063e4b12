/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.sytavel.pageservice.application.bean;

public class ResultBean {
}
