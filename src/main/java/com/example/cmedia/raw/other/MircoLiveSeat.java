package com.example.cmedia.raw.other;

import com.google.gson.JsonObject;

/**
 * A page of a micro live's seats (api/micro/live/seat/findPage), each record as the server sends it.
 */
public class MircoLiveSeat extends BaseDataListBean<JsonObject> {
}
