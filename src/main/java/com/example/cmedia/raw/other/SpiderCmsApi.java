/*
 * Builds, on first use, two Retrofit clients for the spider_cms base address from the app server
 * config, and exposes both through the one ISpiderCmsApi interface. The first converts bodies with
 * Gson and adds a tenant header interceptor. The second uses JSONObjectConvertFactory instead and
 * has no tenant header interceptor. Both sign requests through SignInterceptor, log full bodies,
 * time out after 10 seconds, accept RxJava2 Observable return types and post Call callbacks to the
 * main thread. Each getter uses double-checked locking on the class. When spider_cms is empty,
 * init returns without setting the field, so the getter returns null and the next call tries
 * again.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.cmedia.R;
import com.fenralia.app.user.net.JSONObjectConvertFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 蜂云
 */
public class SpiderCmsApi {
    private static ISpiderCmsApi spiderCmsApi;
    private static ISpiderCmsApi spiderCmsApiJson;

    /**
     * The Context from the first successful call is captured by the tenant header interceptor and
     * kept for the life of the client.
     */
    public static ISpiderCmsApi getSpiderCmsApi(Context context){
        if( spiderCmsApi == null){
            synchronized (SpiderCmsApi.class){
                if( spiderCmsApi == null) {
                    initSpiderCmsApi(context);
                }
            }
        }
        return spiderCmsApi;
    }

    private static void initSpiderCmsApi(Context context){

        String api = AppFactoryGlobalConfig.getAppServerConfigInfo(context).spider_cms;

        if(TextUtils.isEmpty(api)){
            Log.e("DataInvokeUtil","initSpiderCmsApi failed spider_cms is null");
            return;
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new SignInterceptor());
        builder.addInterceptor(interceptor);

        builder.readTimeout(10000, TimeUnit.MILLISECONDS);//设置读超时
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);//设置连接超时

        //添加请求头
        builder.addInterceptor(chain -> {
            String tenantId = context.getResources().getString(R.string.tenantid);
            Request request = chain.request();
            Request newRequest = request.newBuilder()
                    .header("tenantId", tenantId)
                    .build();
            return chain.proceed(newRequest);
        });

        // Retrofit requires a base URL ending in a slash, and relative paths such as
        // api/liveAudit/findPage resolve beneath it. The callback executor posts each enqueued
        // Call callback to the main looper through a new Handler.
        Retrofit retrofit = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .baseUrl(api + '/')
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        spiderCmsApi = retrofit.create(ISpiderCmsApi.class);
    }
    //-------------------------------返回类型是json的retrofit------------------------------------
    public static ISpiderCmsApi getSpiderCmsApiJson(Context context){
        if( spiderCmsApiJson == null){
            synchronized (SpiderCmsApi.class){
                if( spiderCmsApiJson == null){
                    initSpiderCmsApiJson(context);
                }
            }
        }
        return spiderCmsApiJson;
    }

    private static void initSpiderCmsApiJson(Context context){

        String api = AppFactoryGlobalConfig.getAppServerConfigInfo(context).spider_cms;

        if(TextUtils.isEmpty(api)){
            Log.e("DataInvokeUtil","initSpiderCmsApi failed spider_cms is null");
            return;
        }

        // No tenant header interceptor is added to this client, so the tenantId argument of
        // interface methods is not replaced here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new SignInterceptor());

        //设置 Debug Log 模式
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);

        builder.readTimeout(10000, TimeUnit.MILLISECONDS);//设置读超时
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);//设置连接超时

        Retrofit retrofit = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .baseUrl(api + '/')
                .addConverterFactory(new JSONObjectConvertFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        spiderCmsApiJson = retrofit.create(ISpiderCmsApi.class);
    }

    //------------------------------请求接口-----------------------------------------------------
    public interface ISpiderCmsApi {

        @GET("api/article/findSeriesPageForApp")
        Observable<JSONObject> findSeriesPageForApp(@Header("tenantId") String tenantName, @QueryMap Map<String ,Object> params);

        @POST("api/tipoff/findShortVideoList")
        Observable<SearchTiktokData> findShortVideoList(@Header("tenantId") String tenantName, @Body RequestBody header);

        @POST("api/liveAudit/findPage")
        Call<BaseDataListBean<LiveAuditMod>> getLiveAuditFindPage(@Body RequestBody body, @Header("tenantId") String tenantName);

        @GET("api/liveAudit/getLiveAuditById/{id}")
        Call<BaseDataBean<LiveAuditMod>> getLiveAuditById(@Path("id") String id, @Header("tenantId") String tenantName);


        @POST("api/liveAudit/save")
        Call<BaseDataBean<String>> liveAuditSave(@Body RequestBody body, @Header("tenantId") String tenantName);

        @POST("api/liveAudit/batchDelete")
        Call<BaseDataBean<String>> batchDelete(@Body RequestBody body, @Header("tenantId") String tenantName);

        @Multipart
        @POST("api/image/uploadImage")
        Call<BaseDataBean<UploadImageData>> uploadImage(@Part MultipartBody.Part file, @Header("tenantId") String tenantName);

        @POST("api/audience/heartCheck")
        Call<HeartCheckData> heartCheck(@Body RequestBody body);

        @POST("api/live/liveShowSet/findNoPage")
        Call<ProgramNew> getProgramList(@Body RequestBody body);


        /**
         * In this multipart upload, the PartMap entries become named text parts and each element
         * of files is sent as its own part.
         */
        @Multipart
        @POST("api/politics/uploadImages")
        Call<PoliticsSubmitImageReturnData> uploadImages(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files, @Header("tenantId") String tenantName);

        @POST("api/micro/live/article/findPage")
        Call<HeBeiLiveImageTextListData>getLiveArticleList(@Body RequestBody requestBody);

        @GET("api/micro/live/seat/live")
        Call<HeBeiLiveDetail>getLiveDetail(@Query("articleId") String articleId);

        @POST("api/micro/live/seat/findPage")
        Call<MircoLiveSeat>getLiveSeat(@Body RequestBody requestBody);

        @POST("api/comment/findMicroCommentList")
        Call<BaseDataListBean<MSG_Comment>> getCommentList(@Body RequestBody requestBody, @Header("tenantId") String tenantName);


        @GET("api/series/getSeriesType")
        Observable<CategoryData> getCategory(@Header("tenantId") String tenantName, @QueryMap Map<String ,Object> params);

        @GET("api/article/getRecommendPageList")
        Call<DramaListResponse> getRecommendPageList(@QueryMap HashMap<String, String> params, @Header("tenantId") String tenantName);

        @GET("api/article/getSeriseArticleDetail")
        Call<DramaDetailResponse> getDramaDetail(@Query("articleId") String articleId, @Header("tenantId") String tenantName);
    }

}
