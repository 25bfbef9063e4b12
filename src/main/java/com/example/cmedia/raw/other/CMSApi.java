/*
 * Calls the content server's tip-off endpoints through Retrofit: loading the catalog list,
 * uploading images as multipart parts and posting a new tip-off as form fields. getBlApi keeps one
 * static proxy together with the host it was built for. It rebuilds the proxy whenever the
 * configured cms host changes, and it is synchronized because both statics are read and written
 * together. The helpers below build the text and file parts that uploadImg takes, and file parts
 * can report upload progress.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The content server's tip-off service ("爆料"): its catalogs, image uploads and new tip-offs.
 * The server is the configured cms host, else the sub-app's own server.
 */
public class CMSApi {
    /**
     * The cached proxy and the host it points at; getBlApi compares blHost with the current host
     * on every call.
     */
    private static BlApi blApi;
    private static String blHost;

    public interface BlApi {
        @GET("api/revelation/catalogs")
        Call<CatalogListBeen> getRevelationCatalogList(@Query("tenantid") String tenantId);

        /**
         * params carries the text parts made by convertToRequestBody, and files the parts made by
         * filesToMultipartBodyParts.
         */
        @Multipart
        @POST("api/revelation/upload_image")
        Call<SubmitImageReturnData> uploadImg(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

        /**
         * Every field is sent as a form-encoded string, so flags such as is_anonymous or is_top
         * and the coordinates must be formatted by the caller.
         */
        @FormUrlEncoded
        @POST("api/revelation/add")
        Call<SubmitRevelationReturnData> addRevelation(@Field("tenantid") String tenantId, @Field("catalog_id") String catalogId,
                                                       @Field("content") String content, @Field("is_anonymous") String anonymous,
                                                       @Field("nickname") String nickname, @Field("name") String name,
                                                       @Field("resource") String resource, @Field("source") String source,
                                                       @Field("status") String status, @Field("mobile") String mobile,
                                                       @Field("avatar") String avatar, @Field("title") String title,
                                                       @Field("platform") String platform, @Field("email") String email,
                                                       @Field("is_public") String isPublic, @Field("phone") String phone,
                                                       @Field("is_top") String isTop, @Field("address") String address,
                                                       @Field("user_id") String userId, @Field("location") String location,
                                                       @Field("latitude") String latitude, @Field("longitude") String longitude);
    }

    public static synchronized BlApi getBlApi() {
        // The config is read on every call, so a changed cms host takes effect on the next request
        // without a restart.
        String host = host(AppFactoryGlobalConfig.getAppServerConfigInfo(DataInvokeUtil.mContext).cms);
        if (blApi == null || !host.equals(blHost)) {
            blHost = host;
            // The callback executor posts each Retrofit callback to the main looper, so enqueue
            // callbacks may touch views directly.
            blApi = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command)).baseUrl(host).client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(BlApi.class);
        }
        return blApi;
    }

    /**
     * The configured host with a trailing slash, or the sub-app's server.
     */
    static String host(String configured) {
        // A null or empty configured host falls back to the sub-app's own API host.
        String host = TextUtils.isEmpty(configured) ? AppfacNetSDK.ApiHost : configured;
        // The trailing slash matters because Retrofit rejects a base URL whose path does not end
        // in '/'.
        return AppfacNetSDK.withSlash(host);
    }

    public static RequestBody convertToRequestBody(String value) {
        // A null value becomes an empty text part instead of being passed on as null.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * One "file" part per file, each reporting its upload progress to its callbacks (if any).
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files,
                                                                     Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> callbacks) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The parts come out in the map's iteration order, one per entry.
        for (Map.Entry<LocalMediaWithState, File> e : files.entrySet()) {
            File file = e.getValue();
            // With no callbacks map, or no entry for this media, the body gets a null callback.
            ProgressRequestBody.UploadCallbacks cb = callbacks != null ? callbacks.get(e.getKey()) : null;
            RequestBody body = new ProgressRequestBody(file, "multipart/form-data", cb);
            // Every part has the same form name "file" and uses the file's own name as its
            // filename.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files) {
        // Builds the same parts without any progress callbacks.
        return filesToMultipartBodyParts(files, null);
    }
}
