package com.example.cmedia.raw.other;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The study-points ("云福通") requests of the sub-app's server.
 */
public interface YunFuTongApi {

    /**
     * The organisations the user belongs to.
     */
    @GET("api/yft/my_org")
    Observable<Response<JSONObject>> getMyOrg(@Query("user_id") String userId, @Query("page") int page,
                                              @Query("perPage") int perPage);
}
