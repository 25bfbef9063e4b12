/*
 * Plugs org.json into Retrofit: response bodies declared as JSONObject or String are read as text,
 * and JSONObject request bodies are written as JSON. Returning null for any other type lets
 * Retrofit try the next converter factory it was given.
 */
package com.fenralia.app.user.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter for org.json: answers declared as JSONObject are parsed from the body
 * text, and JSONObject bodies are sent as application/json.
 */
public class JSONObjectConvertFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            return (Converter<ResponseBody, JSONObject>) value -> {
                try {
                    String text = value.string();
                    // An empty body gives an empty JSONObject rather than a parse error.
                    return text.isEmpty() ? new JSONObject() : new JSONObject(text);
                } catch (JSONException e) {
                    // Parse errors are rethrown as IOException, the type Converter.convert may
                    // throw.
                    throw new IOException(e);
                } finally {
                    // The body is closed even when reading or parsing fails.
                    value.close();
                }
            };
        }
        if (type == String.class) {
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            return (Converter<JSONObject, RequestBody>) value -> RequestBody.create(JSON, value.toString());
        }
        return null;
    }
}
