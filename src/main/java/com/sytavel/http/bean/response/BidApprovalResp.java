package com.sytavel.http.bean.response;

/**
 * 招投标
 */
public class BidApprovalResp {
}
