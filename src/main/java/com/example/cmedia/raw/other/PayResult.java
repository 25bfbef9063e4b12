package com.example.cmedia.raw.other;

import cn.beecloud.BCPayResult;

/**
 * A pay result as PayUtils hands it to its IPayCallback: a copy of the SDK's result fields.
 */
public class PayResult extends BCPayResult {

    public PayResult(String result, Integer errCode, String errMsg, String detailInfo, String id, String url,
                     String html) {
        super(result, errCode, errMsg, detailInfo, id, url, html);
    }
}
