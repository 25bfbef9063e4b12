/*
 * Declares an empty class, so an instance holds no fields or values.
 */
package com.sytavel.http.bean.response;

public class RegisterResp {
}
