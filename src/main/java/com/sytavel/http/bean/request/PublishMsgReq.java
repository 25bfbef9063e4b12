/*
 * Declares an empty request type with no fields, so instances carry no data.
 */
package com.sytavel.http.bean.request;

public class PublishMsgReq {
}
