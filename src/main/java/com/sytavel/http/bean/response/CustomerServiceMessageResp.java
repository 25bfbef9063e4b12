/*
 * Holds three String contact values, a mobile number and two URL fields, with plain getters and
 * setters; none is validated, and each stays null until set.
 */
package com.sytavel.http.bean.response;

public class CustomerServiceMessageResp {

    private String mobile;
    private String qqUrl;
    private String wechatUrl;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }
}
