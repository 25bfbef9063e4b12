/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.sytavel.http.bean.request;

public class UploadImgReq {
}
