/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.sytavel.http.bean.response;

public class HotTopicResp {
}
