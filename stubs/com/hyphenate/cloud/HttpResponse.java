// Stand-in for the Easemob IM SDK's HttpResponse (com.hyphenate.cloud), not the vendor SDK.
package com.hyphenate.cloud;

public class HttpResponse {
    public int code;
    public String content;

    public HttpResponse(int code, String content) {
        this.code = code;
        this.content = content;
    }
}
