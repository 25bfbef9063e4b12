package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSONObject;

/**
 * Pairs a boolean flag with a fastjson JSONObject payload, both public fields.
 */
public  class DataContent {
    public boolean  isChoce;
    public JSONObject data;
}
