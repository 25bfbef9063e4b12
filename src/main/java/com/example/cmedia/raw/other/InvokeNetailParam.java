/*
 * Mutable bag of three string ids plus an untyped extra object.
 */
package com.example.cmedia.raw.other;

public class InvokeNetailParam {

    public String articleId;
    public String navigateId;
    public String userId;
    public Object otherData;

}
