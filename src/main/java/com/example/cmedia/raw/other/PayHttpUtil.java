/*
 * Sends one GET to api/pay/content through DataInvokeUtil and turns the answer into a paid flag
 * plus a PaidMetas for the result callback, while the listener hears only about content that is
 * paid.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The paid part of a piece of content: the pay service answers whether the user bought it
 * (data.status) and, if so, the content (data.meta).
 */
public class PayHttpUtil {

    public static void getPayArticleContent(String articleId, String goodsId, String userId, String cpsId,
                                            PaidContentListener paidListener, PaidResult result) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("article_id", articleId);
        // Missing ids are sent as empty strings rather than left out.
        params.put("goods_id", goodsId != null ? goodsId : "");
        params.put("user_id", userId != null ? userId : "");
        params.put("cps_id", cpsId != null ? cpsId : "");
        DataInvokeUtil.request("GET", "api/pay/content", params, new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Success(BaseMessageReciver receiver) {
                JSONObject data = receiver.orginData != null ? receiver.orginData.optJSONObject("data") : null;
                // Paid needs all three: a successful receiver state, a data object, and
                // data.status true; a missing status reads as false.
                boolean paid = receiver.state && data != null && data.optBoolean("status");
                // The meta is parsed even when the content is not paid, and without one an empty
                // PaidMetas is used, so onResult never gets null.
                PaidMetas metas = data != null && data.optJSONObject("meta") != null
                        ? com.alibaba.fastjson.JSON.parseObject(data.optJSONObject("meta").toString(), PaidMetas.class)
                        : new PaidMetas();
                if (paid && paidListener != null) {
                    paidListener.onPaidContent(metas);
                }
                if (result != null) {
                    result.onResult(paid, metas);
                }
            }

            @Override
            public void Failure(Object reason) {
                // A failed request counts as not paid, and paidListener is not called.
                if (result != null) {
                    result.onResult(false, new PaidMetas());
                }
            }

            @Override
            public void otherData(String error) {
            }
        }, new BaseMessageReciver());
    }
}
