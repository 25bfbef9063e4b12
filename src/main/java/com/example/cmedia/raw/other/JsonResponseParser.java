/*
 * xUtils ResponseParser that turns the response body string into an instance of the requested
 * class using a single shared Gson. checkResponse performs no check on the request.
 */
package com.example.cmedia.raw.other;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {

    /**
     * Gson instances are thread-safe, so one static instance serves all requests.
     */
    static final Gson gson=new Gson();

    @Override
    public void checkResponse(UriRequest request) {

    }

    @Override
    public Object parse(Type resultType,Class<?> resultClass, String result) {

        return gson.fromJson(result,resultClass); //解析json
    }
}
