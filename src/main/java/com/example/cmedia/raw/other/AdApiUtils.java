package com.example.cmedia.raw.other;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The ad (SSP) requests: an ad position's creatives, read into a model. Ads are a service that is not
 * rebuilt here; the requests go to the sub-app's API host, and a page shows no ad when none comes back.
 */
public class AdApiUtils {
    public static final String SSP_ID = "ssp_id";

    public interface AdApi {
        @GET("api/ssp/ad")
        Call<ResponseBody> getImgAdData(@QueryMap Map<String, String> params);
    }

    public static AdApi getAdApi() {
        String host = AppfacNetSDK.ApiHost.endsWith("/") ? AppfacNetSDK.ApiHost : AppfacNetSDK.ApiHost + "/";
        return new Retrofit.Builder().baseUrl(host).build().create(AdApi.class);
    }

    /** The query of an ad request: the position id under the given key. */
    public static Map<String, String> parseSSPParam(String positionId, String key) {
        Map<String, String> params = new HashMap<>();
        params.put(key, positionId);
        return params;
    }

    /** The answer's body as the given model; an unsuccessful answer throws. */
    public static <T> T parseResponse(Response<ResponseBody> response, Class<T> type) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("ad request failed: " + response.code());
        }
        return new Gson().fromJson(response.body().string(), type);
    }
}
