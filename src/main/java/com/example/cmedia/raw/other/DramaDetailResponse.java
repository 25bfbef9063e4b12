package com.example.cmedia.raw.other;

import com.google.gson.JsonObject;

/**
 * A series article (api/article/getSeriseArticleDetail), as the server sends it.
 */
public class DramaDetailResponse extends BaseDataBean<JsonObject> {
}
