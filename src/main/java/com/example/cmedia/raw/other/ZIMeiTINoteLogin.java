package com.example.cmedia.raw.other;

/**
 * zimeiti登录
 */
public class ZIMeiTINoteLogin {

}
