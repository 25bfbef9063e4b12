/*
 * Converts JSON text into plain Java collections with the org.json library. getMap copies one
 * object's top-level keys into a HashMap, and getList parses an array and runs each element back
 * through getMap. Nested values are not converted, and failures are printed rather than thrown.
 */
package com.sytavel.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMap {
    /**
     * 将json字符串转换成map对象，解析失败时返回null
     */
    public static Map<String, Object> getMap(String json) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
            Iterator<String> jsonKeys = jsonObj.keys();
            Map<String, Object> jsonMap = new HashMap<>();
            while (jsonKeys.hasNext()) {
                String jsonKey = jsonKeys.next();
                // get returns the raw value, so nested objects and arrays stay JSONObject or
                // JSONArray, and JSON null stays JSONObject.NULL rather than Java null.
                jsonMap.put(jsonKey, jsonObj.get(jsonKey));
            }
            return jsonMap;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将json字符串转换成list集合，数组解析失败时返回null，
     * 遍历中出错时返回已解析的部分
     */
    public static List<Map<String, Object>> getList(String json) {
        JSONArray jsonArr = null;
        List<Map<String, Object>> list = null;
        try {
            jsonArr = new JSONArray(json);
            list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < jsonArr.length(); i++) {
                list.add(JsonMap.getMap(jsonArr.getJSONObject(i).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
