package com.sytavel.http.bean.request;

public class CrowdSourceHomeReq {
}
