package com.example.cmedia.raw.other;

import com.google.gson.JsonObject;

/**
 * A page of tip-off short videos (api/tipoff/findShortVideoList), each record as the server
 * sends it.
 */
public class SearchTiktokData extends BaseDataListBean<JsonObject> {
}
