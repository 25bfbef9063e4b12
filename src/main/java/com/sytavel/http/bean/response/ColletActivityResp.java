/*
 * Declares a response type with no fields, so it holds no data.
 */
package com.sytavel.http.bean.response;

public class ColletActivityResp {
}
