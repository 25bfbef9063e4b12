/*
 * Declares no fields or methods; instances hold no data.
 */
package com.sytavel.http.bean.response;

public class BaseResp {
}
