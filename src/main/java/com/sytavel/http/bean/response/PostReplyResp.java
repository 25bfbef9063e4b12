/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package com.sytavel.http.bean.response;

public class PostReplyResp {

}
