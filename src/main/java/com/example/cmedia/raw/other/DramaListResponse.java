package com.example.cmedia.raw.other;

import com.google.gson.JsonObject;

/**
 * A page of recommended series articles (api/article/getRecommendPageList), each record as the
 * server sends it.
 */
public class DramaListResponse extends BaseDataListBean<JsonObject> {
}
