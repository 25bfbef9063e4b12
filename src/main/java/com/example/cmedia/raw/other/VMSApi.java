/*
 * Builds and caches a Retrofit client for multipart uploads to the video server, and turns local
 * files into multipart parts. getBlApi reads the vms host from the app server config on every call
 * and returns one shared BlApi, so uploads go to whichever host is configured now. The file
 * helpers pass through to CMSApi, except the List<File> overload, which builds its parts here.
 */
package com.example.cmedia.raw.other;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The video server's uploads (videos and audio of tip-offs and questions). The server is the
 * configured vms host, else the sub-app's own server.
 */
public class VMSApi {
    private static BlApi blApi;
    private static String blHost;

    public interface BlApi {
        @Multipart
        @POST
        Call<SubmitVideoReturnData> uploadVideo(@Url String url, @PartMap Map<String, RequestBody> params,
                                                @Part List<MultipartBody.Part> files);
    }

    /**
     * Synchronized so two threads cannot build clients at the same time. The cached client is
     * rebuilt only when none exists yet or the configured host no longer equals blHost, for
     * example after the config switches hosts.
     */
    public static synchronized BlApi getBlApi() {
        String host = CMSApi.host(AppFactoryGlobalConfig.getAppServerConfigInfo(DataInvokeUtil.mContext).vms);
        if (blApi == null || !host.equals(blHost)) {
            blHost = host;
            // Callbacks of enqueued calls are posted to the main looper, so result handlers may
            // touch views. The full upload URL is given per call through @Url.
            blApi = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command)).baseUrl(host).client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(BlApi.class);
        }
        return blApi;
    }

    public static RequestBody convertToRequestBody(String value) {
        return CMSApi.convertToRequestBody(value);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files,
                                                                     Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> callbacks) {
        return CMSApi.filesToMultipartBodyParts(files, callbacks);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files) {
        return CMSApi.filesToMultipartBodyParts(files, null);
    }

    /**
     * Plain files, each as a "file" part, without progress.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new java.util.ArrayList<>();
        for (File file : files) {
            // Every part uses the field name "file" and a ProgressRequestBody without a callback,
            // so no progress is reported.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(file, "multipart/form-data", null)));
        }
        return parts;
    }
}
