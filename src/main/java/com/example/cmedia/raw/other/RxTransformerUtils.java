package com.example.cmedia.raw.other;

import org.json.JSONObject;

import io.reactivex.ObservableTransformer;
import retrofit2.Response;

/**
 * Rx steps shared by the requests.
 */
public class RxTransformerUtils {

    /**
     * The JSON body of a Retrofit response; an unsuccessful response is an error.
     */
    public static ObservableTransformer<Response<JSONObject>, JSONObject> rsj2j() {
        return upstream -> upstream.map(TransUtils::body);
    }
}
