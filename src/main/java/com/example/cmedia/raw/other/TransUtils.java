/*
 * Builds RxJava transformers that map each Retrofit response holding a JSONObject to an instance
 * of the given class, using fastjson on the JSON text. body() turns a failed or empty response
 * into an exception, and map delivers that exception downstream as onError.
 */
package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import io.reactivex.ObservableTransformer;
import retrofit2.Response;

/**
 * Turns the server's JSON answers into typed results with fastjson.
 */
public class TransUtils {

    public static <T> ObservableTransformer<Response<JSONObject>, T> fastJSonTransform(final Class<T> clazz) {
        // The org.json object is turned back into text because fastjson parses from a string.
        return upstream -> upstream.map(response -> JSON.parseObject(body(response).toString(), clazz));
    }

    /**
     * As fastJSonTransform; a result that keeps its source (SetOriginData) also gets the JSON.
     */
    public static <T> ObservableTransformer<Response<JSONObject>, T> fastJSonTransformByWriteOriginData(final Class<T> clazz) {
        return upstream -> upstream.map(response -> {
            JSONObject json = body(response);
            T result = JSON.parseObject(json.toString(), clazz);
            if (result instanceof SetOriginData) {
                ((SetOriginData) result).setOriginData(json);
            }
            return result;
        });
    }

    /**
     * Any non-2xx status or a null body throws, with a message such as "HTTP 404".
     */
    static JSONObject body(Response<JSONObject> response) throws Exception {
        if (!response.isSuccessful() || response.body() == null) {
            throw new Exception("HTTP " + response.code());
        }
        return response.body();
    }
}
