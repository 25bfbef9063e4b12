/*
 * Builds every request from key/value pairs through params and build. It then either enqueues the
 * request through request, which hands the outcome to post for the main thread, or runs it inline
 * through requestSync. The OkHttp client and the two Retrofit interfaces are created lazily and
 * share one client. initVariable has to run first: it copies the server settings and clears those
 * cached instances so they are rebuilt against the current host. Each public endpoint method only
 * maps its arguments to a path and parameter names, and any argument passed as null is left out of
 * the request.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenralia.app.user.net.JSONObjectConvertFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The sub-app's requests to its server (AppfacNetSDK.ApiHost). The callback forms run on a worker
 * thread, read the answer into the given result with readFromJson and report it on the main
 * thread: Success when the answer parsed, Failure with the error otherwise. The sys* forms run on
 * the calling thread and return the answer's text ("" on failure). getZiMeiTiApi hands out the
 * Retrofit interface for the newer requests. Every request is signed by SignInterceptor.
 */
public class DataInvokeUtil {
    /**
     * The application context kept by initVariable; it stays null until initVariable has run.
     */
    public static Context mContext;
    /**
     * These ids and versions are copied from AppfacNetSDK by initVariable and stay empty strings
     * until then; build reads the host from AppfacNetSDK directly rather than from these fields.
     */
    public static String TenantId = "";
    public static String Sign = "";
    public static String HTTPInterfaceVersion = "";
    public static String APP_VERSION_CODE = "";
    public static String Cms_App_Id = "";
    public static String VALUE_App_Id = "";
    /**
     * Whether detail pages ask the ad server for an ad position.
     */
    public static boolean OpenAfpAdv = false;

    /**
     * Built lazily by getClient and shared by the plain requests and both Retrofit interfaces;
     * initVariable resets it to null.
     */
    private static OkHttpClient client;
    /**
     * Built lazily by getZiMeiTiApi; initVariable resets it to null so it is rebuilt against the
     * current ApiHost.
     */
    private static ZiMeiTiApi ziMeiTiApi;
    /**
     * Bound to the main looper, so post delivers every callback on the UI thread whatever OkHttp
     * thread the call finished on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the server settings (AppfacNetSDK.init) and keeps the application context.
     */
    public static void initVariable(Context context) {
        // getApplicationContext can return null, and then the given context is kept instead;
        // otherwise the static field holds the application context rather than a possibly
        // short-lived one passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The settings are loaded first so that the copies below and the later reads of
        // AppfacNetSDK.ApiHost see current values.
        AppfacNetSDK.init(mContext, false);
        TenantId = AppfacNetSDK.TenantId;
        Sign = AppfacNetSDK.Sign;
        HTTPInterfaceVersion = AppfacNetSDK.HTTPInterfaceVersion;
        APP_VERSION_CODE = AppfacNetSDK.APP_VERSION_CODE;
        Cms_App_Id = AppfacNetSDK.Cms_App_Id;
        VALUE_App_Id = AppfacNetSDK.APP_ID_VALUE;
        // Dropping the cached client and interfaces makes the next getter rebuild them, so a
        // changed ApiHost also reaches Retrofit's fixed base URL; the plain requests read ApiHost
        // again on every call.
        client = null;
        ziMeiTiApi = null;
        yunFuTongApi = null;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two clients; every request
     * then shares this one client, its connection pool and its 15-second connect and read
     * timeouts.
     */
    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static YunFuTongApi yunFuTongApi;

    public static synchronized YunFuTongApi getYunFuTongApi() {
        if (yunFuTongApi == null) {
            // The callback executor posts each Retrofit callback to the main thread, creating a
            // new main-looper Handler per callback. Only the JSONObject converter is registered,
            // so this interface's methods can use only body and return types that factory
            // converts.
            yunFuTongApi = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .baseUrl(AppfacNetSDK.withSlash(AppfacNetSDK.ApiHost))
                    .client(getClient())
                    .addConverterFactory(new JSONObjectConvertFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(YunFuTongApi.class);
        }
        return yunFuTongApi;
    }

    public static synchronized ZiMeiTiApi getZiMeiTiApi() {
        if (ziMeiTiApi == null) {
            // Unlike getYunFuTongApi, this also adds Gson after the JSONObject converter. Retrofit
            // asks the factories in registration order, so a type the JSONObject factory accepts
            // never reaches Gson, and every other type falls through to Gson.
            ziMeiTiApi = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .baseUrl(AppfacNetSDK.withSlash(AppfacNetSDK.ApiHost))
                    .client(getClient())
                    .addConverterFactory(new JSONObjectConvertFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ZiMeiTiApi.class);
        }
        return ziMeiTiApi;
    }

    // ------------------------------------------------------------------ plumbing

    private static Map<String, String> params(String... keyValues) {
        // A LinkedHashMap keeps the caller's order, so query strings and form bodies list
        // parameters in the order they were passed.
        Map<String, String> map = new LinkedHashMap<>();
        // Reads the arguments as key/value pairs, and a trailing key without a value is ignored;
        // for example, params("a","1","b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its key, so optional arguments can be passed as null and nulls
            // never reach the builders below: params("id","7","user_id",null) gives {id=7}. A
            // repeated key keeps its last value.
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private static Request build(String method, String path, Map<String, String> params) {
        // The endpoint path is appended to the host text; HttpUrl.parse returns null when the
        // joined text is not an http or https URL.
        HttpUrl base = HttpUrl.parse(AppfacNetSDK.withSlash(AppfacNetSDK.ApiHost) + path);
        if (base == null) {
            // Thrown rather than returned, so that request reports it as a Failure and requestSync
            // turns it into "".
            throw new IllegalStateException("no server address for " + path);
        }
        // Only the exact upper-case "GET" builds a query string; every other method string, "get"
        // included, is sent as a POST form.
        if ("GET".equals(method)) {
            HttpUrl.Builder url = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter percent-encodes keys and values, so callers pass raw text such
                // as Chinese keywords or spaces.
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        // Fields are form-URL-encoded into the body; an empty map still sends a POST, with an
        // empty body.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(base).post(form.build()).build();
    }

    /**
     * Sends the request on OkHttp's worker threads and reports on the main thread.
     */
    static <T extends IJsonParsable> void request(String method, String path, Map<String, String> params,
                                                  LoadNetworkBack<T> back, T result) {
        Request request;
        try {
            // A bad host fails here, before any call is made; the failure is still posted, so
            // callers get Failure on the main thread instead of an exception.
            request = build(method, path, params);
        } catch (Exception e) {
            post(back, null, e);
            return;
        }
        // enqueue returns at once, and OkHttp runs the call and the callbacks below on its own
        // dispatcher threads.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation arrive here, and only the
                // IOException's message is passed on.
                post(back, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check; string() consumes it, so it can be
                    // read only once.
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // A non-2xx status reports a message such as "HTTP 500", and result is
                        // left untouched.
                        post(back, null, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body must be a JSON object. An array, empty text or an HTML page throws
                    // a JSONException, which is reported as a Failure with its message.
                    JSONObject json = new JSONObject(text);
                    // With a null result the parsed JSON is discarded and Success(null) is posted.
                    // Headers are handed over before readFromJson, so the parser can already see
                    // them.
                    if (result != null) {
                        result.responseHeader(response.headers());
                        result.readFromJson(json);
                    }
                    // The callback receives the same object the caller passed in, now filled by
                    // readFromJson.
                    post(back, result, null);
                } catch (Exception e) {
                    // Exceptions from responseHeader or readFromJson also land here, so a result
                    // that was only partly filled still reports Failure rather than Success.
                    post(back, null, e);
                } finally {
                    // Closing on every path returns the connection to the client's pool.
                    response.close();
                }
            }
        });
    }

    private static <T> void post(LoadNetworkBack<T> back, T result, Exception error) {
        // A null callback makes the call fire-and-forget: the request is still sent, but nothing
        // is reported.
        if (back == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null) {
                // Only the message reaches the caller, and it can be null for an exception created
                // without one.
                back.Failure(error.getMessage());
            } else {
                back.Success(result);
            }
        });
    }

    /**
     * The answer's text, or "" when the request fails.
     */
    static String requestSync(String method, String path, Map<String, String> params) {
        // execute blocks the calling thread for up to the 15-second timeouts, and
        // try-with-resources closes the response on every path.
        try (Response response = getClient().newCall(build(method, path, params)).execute()) {
            // A non-2xx status or a missing body gives "", just as a thrown exception does, so
            // callers cannot tell these cases apart.
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ------------------------------------------------------------------ content

    public static <T extends IJsonParsable> void getNavigateChildren(String navigateId, int haveOwn, LoadNetworkBack<T> back, T result) {
        // have_own is sent as its decimal text, so 1 becomes "1".
        request("GET", "api/navigate/children", params("navigate_id", navigateId, "have_own", String.valueOf(haveOwn)), back, result);
    }

    public static <T extends IJsonParsable> void getContentList(String catalogId, int page, int perPage, LoadNetworkBack<T> back, T result) {
        // The catalog id becomes part of the path, not a parameter, so a null id produces the
        // segment "null".
        request("GET", "api/content/list/" + catalogId, params("page", String.valueOf(page), "perPage", String.valueOf(perPage)), back, result);
    }

    /** A page of a catalog's content for a user (their play history and purchases go with it). */
    public static <T extends IJsonParsable> void getContentListWithUid(String catalogId, String uid, int page, int perPage, LoadNetworkBack<T> back, T result) {
        // Same endpoint as getContentList plus user_id; with a null uid the request is identical
        // to getContentList's.
        request("GET", "api/content/list/" + catalogId, params("page", String.valueOf(page), "perPage", String.valueOf(perPage), "user_id", uid), back, result);
    }

    public static <T extends IJsonParsable> void getSpecialEffect(int page, int perPage, String navigateId, LoadNetworkBack<T> back, T result) {
        // Reuses the content list with navigateId as the catalog id; here page and perPage come
        // before the id, while getContentList takes the id first.
        getContentList(navigateId, page, perPage, back, result);
    }

    // callers (NewsDetailInvoker, TopicListDataInvoker) pass the article id, the user id and the navigate id
    public static <T extends IJsonParsable> void getArticleById(String id, String uid, String navigateId, int isContent, int isRelation,
                                                                LoadNetworkBack<T> back, T result) {
        // Sends the same keys as getArticleByIdWithUid and differs only in their order. Here uid
        // is the second argument and navigateId the third, the reverse of getArticleByIdWithUid,
        // so switching between the two without reordering the arguments swaps the ids.
        request("GET", "api/content/detail", params("id", id, "user_id", uid, "navigate_id", navigateId,
                "is_content", String.valueOf(isContent), "is_relation", String.valueOf(isRelation)), back, result);
    }

    // callers pass the article id, the navigate id and the user id, as to sysGetArticleByIdWithUid
    public static <T extends IJsonParsable> void getArticleByIdWithUid(String id, String navigateId, String uid, int isContent, int isRelation,
                                                                       LoadNetworkBack<T> back, T result) {
        request("GET", "api/content/detail", params("id", id, "navigate_id", navigateId, "user_id", uid,
                "is_content", String.valueOf(isContent), "is_relation", String.valueOf(isRelation)), back, result);
    }

    public static String sysGetArticleByIdWithUid(String id, String navigateId, String uid, int isContent, int isRelation) {
        // Blocking form of getArticleByIdWithUid; it returns the raw JSON text for the caller to
        // parse, or "" on any failure.
        return requestSync("GET", "api/content/detail", params("id", id, "navigate_id", navigateId, "user_id", uid,
                "is_content", String.valueOf(isContent), "is_relation", String.valueOf(isRelation)));
    }

    public static <T extends IJsonParsable> void getRelativeVideoList(String articleId, int count, LoadNetworkBack<T> back, T result) {
        // count is sent as perPage, so it caps how many related videos come back in one page.
        request("GET", "api/content/relative", params("article_id", articleId, "perPage", String.valueOf(count)), back, result);
    }

    public static <T extends IJsonParsable> void searchNews(String keyword, int page, int perPage, LoadNetworkBack<T> back, T result) {
        // The keyword goes into the query string, where build percent-encodes it.
        request("GET", "api/search/content", params("keyword", keyword, "page", String.valueOf(page), "perPage", String.valueOf(perPage)), back, result);
    }

    public static <T extends IJsonParsable> void hotSearch(String tag, LoadNetworkBack<T> back, T result) {
        request("GET", "api/search/hot", params("tag", tag), back, result);
    }

    // ------------------------------------------------------------------ statistics

    public static <T extends IJsonParsable> void shareStatistics(String articleId, String articleType, String sharePlatform, String source,
                                                                 LoadNetworkBack<T> back, T result) {
        // articleType and sharePlatform are sent under the names type and platform.
        request("POST", "api/statistics/share", params("article_id", articleId, "type", articleType,
                "platform", sharePlatform, "source", source), back, result);
    }

    public static String sysreadStatisticsCMS(String articleId, int count) {
        // Blocking counterpart of readStatistics on the same endpoint, but without the virtual
        // field.
        return requestSync("POST", "api/statistics/read", params("article_id", articleId, "count", String.valueOf(count)));
    }

    // ------------------------------------------------------------------ account

    public static <T extends IJsonParsable> void signIn(String name, String password, String platform, String version, String code,
                                                        String codeKey, String deviceInfo, LoadNetworkBack<T> back, T result) {
        // The password and codes travel in the POST form body rather than in the URL.
        request("POST", "api/user/login", params("username", name, "password", password, "platform", platform,
                "version", version, "code", code, "code_key", codeKey, "device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void loginBySmsVerificationCode(String deviceInfo, String mobile, String platform, String code,
                                                                            LoadNetworkBack<T> back, T result) {
        // deviceInfo is the first argument but goes out last, as device; a null code or mobile is
        // simply omitted.
        request("POST", "api/user/login_sms", params("mobile", mobile, "platform", platform, "code", code, "device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void refreshLoginInfo(String platform, String token, String openid, LoadNetworkBack<T> back, T result) {
        request("POST", "api/user/refresh", params("platform", platform, "token", token, "openid", openid), back, result);
    }

    public static <T extends IJsonParsable> void findpsw(String mobile, String token, String newPassword, String confirmPassword,
                                                         String deviceInfo, LoadNetworkBack<T> back, T result) {
        // Both password fields are sent as given, and this method does not compare them.
        request("POST", "api/user/find_password", params("mobile", mobile, "token", token, "password", newPassword,
                "confirm_password", confirmPassword, "device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void modifynickname(String userId, String method, String nickname, String token,
                                                                String deviceInfo, LoadNetworkBack<T> back, T result) {
        // The method argument is an ordinary form field and has nothing to do with the HTTP
        // method.
        request("POST", "api/user/modify", params("user_id", userId, "method", method, "nickname", nickname,
                "token", token, "device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void userInfo(String uid, String userName, String avatar, String sex,
                                                          LoadNetworkBack<T> back, T result) {
        // Null profile fields are omitted, so only the fields that are given reach the server.
        request("POST", "api/user/info", params("user_id", uid, "nickname", userName, "avatar", avatar, "sex", sex), back, result);
    }

    public static <T extends IJsonParsable> void SharePop(String snsId, String type, String nickname, String avatar,
                                                          LoadNetworkBack<T> back, T result) {
        // snsId and type name the social account; a null nickname or avatar is left out.
        request("POST", "api/user/social_login", params("sns_id", snsId, "type", type, "nickname", nickname, "avatar", avatar), back, result);
    }

    public static <T extends IJsonParsable> void outwardLoginBind(String snsId, String type, String nickname, String avatar, String accessToken,
                                                                  LoadNetworkBack<T> back, T result) {
        // Same fields as SharePop plus access_token, sent to the bind endpoint.
        request("POST", "api/user/social_bind", params("sns_id", snsId, "type", type, "nickname", nickname,
                "avatar", avatar, "access_token", accessToken), back, result);
    }

    public static <T extends IJsonParsable> void outwardBindMobile(String snsId, String type, String pcode, String mobile, String smsCode,
                                                                   LoadNetworkBack<T> back, T result) {
        // smsCode is sent under the name code.
        request("POST", "api/user/social_bind_mobile", params("sns_id", snsId, "type", type, "pcode", pcode,
                "mobile", mobile, "code", smsCode), back, result);
    }

    // ------------------------------------------------------------------ comments

    public static <T extends IJsonParsable> void submitReplayComment(int type, String moduleId, String content, String articleId,
                                                                     String commentId, String userId, String nickname, String avatar,
                                                                     String code, String toUserId, String ext1, String ext2, String ext3,
                                                                     String ext4, String deviceInfo, LoadNetworkBack<T> back, T result) {
        // type is always sent because it is an int; every string argument that is null, such as
        // unused ext1 to ext4, is left out of the form.
        request("POST", "api/comment/add", params("type", String.valueOf(type), "module_id", moduleId, "content", content,
                "article_id", articleId, "comment_id", commentId, "user_id", userId, "nickname", nickname,
                "avatar", avatar, "code", code, "to_user_id", toUserId, "ext1", ext1, "ext2", ext2, "ext3", ext3,
                "ext4", ext4, "device", deviceInfo), back, result);
    }

    // ------------------------------------------------------------------ live and partners

    public static <T extends IJsonParsable> void getLiveUrlPlayBackUrl(String channelId, String url, long startTime, long endTime,
                                                                       LoadNetworkBack<T> back, T result) {
        // Start and end times are sent as decimal text in whatever unit the caller uses, without
        // conversion.
        request("GET", "api/live/playback", params("channel_id", channelId, "url", url, "start_time", String.valueOf(startTime),
                "end_time", String.valueOf(endTime)), back, result);
    }

    public static <T extends IJsonParsable> void getSubFindPage(String secureKey, String authorizationKey, int position,
                                                                String spiderKey, LoadNetworkBack<T> back, T result) {
        // position is always sent, 0 included, and spiderKey goes out as authorization_spider_key.
        request("GET", "api/spider/find_page", params("secure_key", secureKey, "authorization_key", authorizationKey,
                "position", String.valueOf(position), "authorization_spider_key", spiderKey), back, result);
    }

    public static <T extends IJsonParsable> void getYouZanToken(String openId, LoadNetworkBack<T> back, T result) {
        request("POST", "api/youzan/token", params("open_id", openId), back, result);
    }

    // ------------------------------------------------------------------ comment lists and likes
    public static <T extends IJsonParsable> void getCommentList(int type, String articleId, int page, String uid,
                                                                LoadNetworkBack<T> back, T result) {
        // With a null uid, user_id is omitted, but type and page are always sent.
        request("GET", "api/comment/list", params("type", String.valueOf(type), "article_id", articleId,
                "page", String.valueOf(page), "user_id", uid), back, result);
    }

    public static <T extends IJsonParsable> void getCommunityCommentList(String articleId, int page, LoadNetworkBack<T> back, T result) {
        // Pages are sent as decimal text, and nothing here checks their range.
        request("GET", "api/comment/community_list", params("article_id", articleId, "page", String.valueOf(page)), back, result);
    }

    public static <T extends IJsonParsable> void getReplyCommentList(String uid, int type, String commentId, int page,
                                                                     LoadNetworkBack<T> back, T result) {
        // uid comes first in this signature but maps to user_id, like the other comment calls.
        request("GET", "api/comment/replies", params("user_id", uid, "type", String.valueOf(type), "comment_id", commentId,
                "page", String.valueOf(page)), back, result);
    }

    public static <T extends IJsonParsable> void getCommunityReplyCommentList(String commentId, int page, LoadNetworkBack<T> back, T result) {
        request("GET", "api/comment/community_replies", params("comment_id", commentId, "page", String.valueOf(page)), back, result);
    }

    public static <T extends IJsonParsable> void commentSupport(String commentId, String uid, int type, LoadNetworkBack<T> back, T result) {
        // Support and cancel send the same three fields, and only the path differs.
        request("POST", "api/comment/support", params("comment_id", commentId, "user_id", uid, "type", String.valueOf(type)), back, result);
    }

    public static <T extends IJsonParsable> void commentCancelSupport(String commentId, String uid, int type, LoadNetworkBack<T> back, T result) {
        request("POST", "api/comment/cancel_support", params("comment_id", commentId, "user_id", uid, "type", String.valueOf(type)), back, result);
    }

    public static <T extends IJsonParsable> void deleteComment(String commentId, String uid, LoadNetworkBack<T> back, T result) {
        // A POST carrying just the two ids.
        request("POST", "api/comment/delete", params("comment_id", commentId, "user_id", uid), back, result);
    }

    public static <T extends IJsonParsable> void getTopicDetailById(String topicId, int page, int perPage, LoadNetworkBack<T> back, T result) {
        // The topic id is sent under the plain name id.
        request("GET", "api/topic/detail", params("id", topicId, "page", String.valueOf(page), "perPage", String.valueOf(perPage)), back, result);
    }

    public static <T extends IJsonParsable> void getShanShiPinVideos(String articleId, int page, int perPage, LoadNetworkBack<T> back, T result) {
        // Paged by page and perPage like the content list.
        request("GET", "api/content/short_videos", params("article_id", articleId, "page", String.valueOf(page),
                "perPage", String.valueOf(perPage)), back, result);
    }

    // ------------------------------------------------------------------ weather
    public static <T extends IJsonParsable> void getWeather(double latitude, double longitude, String style, String source,
                                                            LoadNetworkBack<T> back, T result) {
        // Coordinates go through String.valueOf, so 36.62 gives "36.62" while 0.00001 gives
        // "1.0E-5".
        request("GET", "api/weather", params("latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                "style", style, "source", source), back, result);
    }

    // ------------------------------------------------------------------ points
    public static <T extends IJsonParsable> void integralSignStatus(String date, String uid, String platform, LoadNetworkBack<T> back, T result) {
        // date is passed through as text, in whatever format the caller built it.
        request("GET", "api/integral/sign_status", params("date", date, "user_id", uid, "platform", platform), back, result);
    }

    public static <T extends IJsonParsable> void integral(int type, String token, String uid, String platform, LoadNetworkBack<T> back, T result) {
        // A POST, while the other points calls here are GETs.
        request("POST", "api/integral/add", params("type", String.valueOf(type), "token", token, "user_id", uid,
                "platform", platform), back, result);
    }

    public static <T extends IJsonParsable> void integralList(String token, String uid, String platform, int page, int perPage,
                                                              LoadNetworkBack<T> back, T result) {
        // The token travels in the query string because this is a GET.
        request("GET", "api/integral/list", params("token", token, "user_id", uid, "platform", platform,
                "page", String.valueOf(page), "perPage", String.valueOf(perPage)), back, result);
    }

    public static <T extends IJsonParsable> void integraltask(String token, String uid, String username, String platform,
                                                              LoadNetworkBack<T> back, T result) {
        request("GET", "api/integral/tasks", params("token", token, "user_id", uid, "username", username,
                "platform", platform), back, result);
    }

    public static <T extends IJsonParsable> void member_integral(String token, String uid, int type, LoadNetworkBack<T> back, T result) {
        // type is always sent, 0 included.
        request("GET", "api/integral/member", params("token", token, "user_id", uid, "type", String.valueOf(type)), back, result);
    }

    public static <T extends IJsonParsable> void getYftRankList(int page, int perPage, String orgId, LoadNetworkBack<T> back, T result) {
        // orgId is optional and is dropped when null.
        request("GET", "api/yft/rank", params("page", String.valueOf(page), "perPage", String.valueOf(perPage), "org_id", orgId), back, result);
    }

    // ------------------------------------------------------------------ picture captcha
    public static <T extends IJsonParsable> void getPictureCaptcha(String deviceInfo, LoadNetworkBack<T> back, T result) {
        // Only the device is sent; whatever answer the server returns is read into result.
        request("GET", "api/captcha/picture", params("device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void checkPictureCaptcha(String verify, String deviceInfo, LoadNetworkBack<T> back, T result) {
        // The text the user typed is sent as code.
        request("POST", "api/captcha/check", params("code", verify, "device", deviceInfo), back, result);
    }

    public static <T extends IJsonParsable> void getLiveProgramList(String articleId, LoadNetworkBack<T> back, T result) {
        // Just the article id is sent as a query parameter.
        request("GET", "api/live/programs", params("article_id", articleId), back, result);
    }

    public static <T extends IJsonParsable> void readStatistics(String articleId, int count, int virtual, LoadNetworkBack<T> back, T result) {
        // virtual is sent alongside count, unlike sysreadStatisticsCMS.
        request("POST", "api/statistics/read", params("article_id", articleId, "count", String.valueOf(count),
                "virtual", String.valueOf(virtual)), back, result);
    }

    public static <T extends IJsonParsable> void getContentComponent(String componentId, String articleId, String userId, String vid,
                                                                     String catalogId, int page, int perPage, int type,
                                                                     LoadNetworkBack<T> back, T result) {
        // String ids that are null are dropped, while the three ints are always sent, 0 included.
        request("GET", "api/content/component", params("component_id", componentId, "article_id", articleId, "user_id", userId,
                "vid", vid, "catalog_id", catalogId, "page", String.valueOf(page), "perPage", String.valueOf(perPage),
                "type", String.valueOf(type)), back, result);
    }

    public static <T extends IJsonParsable> void getMobileCaptcha(String mobile, String type, LoadNetworkBack<T> back, T result) {
        // type is a free string passed through as given.
        request("POST", "api/user/sms_code", params("mobile", mobile, "type", type), back, result);
    }
}
