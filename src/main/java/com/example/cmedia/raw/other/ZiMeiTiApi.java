/*
 * Declares the Retrofit requests of the sub-app's server for content, search, politics
 * interaction, membership, spider public numbers and account actions. Each method's annotations
 * build the path, query string or form body. Its return type decides how the answer reaches the
 * caller. Observable<Response<JSONObject>> hands over the HTTP status with the body. A bare
 * Observable<JSONObject> gives only the body and ends in onError on a non-2xx status.
 * Call<JSONObject> does nothing until the caller executes or enqueues it.
 */
package com.example.cmedia.raw.other;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The sub-app's content, user and interaction requests (see DataInvokeUtil.getZiMeiTiApi). Answers
 * come as org.json objects; Response keeps the HTTP status beside the body.
 */
public interface ZiMeiTiApi {

    /**
     * Both int flags go out as decimal text, so isContent 1 becomes is_content=1.
     */
    @GET("api/content/detail")
    Observable<Response<JSONObject>> getArticleById(@Query("id") String id, @Query("client") String client,
                                                    @Query("site_id") String siteId, @Query("is_content") int isContent,
                                                    @Query("is_relation") int isRelation);

    /**
     * The catalog id fills the {id} path segment, while page, perPage and client go into the query
     * string.
     */
    @GET("api/content/list/{id}")
    Observable<Response<JSONObject>> getContentList(@Path("id") String catalogId, @Query("page") int page,
                                                    @Query("perPage") int perPage, @Query("client") String client);

    /**
     * have_own is an int flag sent as its decimal text; the bare JSONObject means a non-2xx reply
     * arrives as an error, not a value.
     */
    @GET("api/navigate/children")
    Observable<JSONObject> getSecondNav(@Query("navigate_id") String navigateId, @Query("have_own") int haveOwn);

    /**
     * Only the body comes back, so a caller cannot read the status of a failed lookup.
     */
    @GET("api/catalog/detail")
    Observable<JSONObject> getCatalogById(@Query("catalog_id") String catalogId);

    @GET("api/search/content")
    Observable<Response<JSONObject>> searchNews(@Query("keyword") String keyword, @Query("page") int page,
                                                @Query("perPage") int perPage);

    /**
     * Same path as the three-argument search, plus user_id, with only the body returned.
     */
    @GET("api/search/content")
    Observable<JSONObject> searchNews(@Query("keyword") String keyword, @Query("page") int page,
                                      @Query("perPage") int perPage, @Query("user_id") String userId);

    @GET("api/search/app")
    Observable<Response<JSONObject>> searchApp(@Query("keyword") String keyword, @Query("page") int page,
                                               @Query("perPage") int perPage);

    @GET("api/search/spider")
    Observable<Response<JSONObject>> getSpiderArticle(@QueryMap Map<String, Object> params);

    @GET("api/search/byes")
    Observable<Response<JSONObject>> getSearchByes(@QueryMap Map<String, Object> params);

    /**
     * Same path and parameter shape as getSearchCMS below; both build the identical request from
     * the map given.
     */
    @GET("api/search/cms")
    Observable<Response<JSONObject>> getArticleCmsList(@QueryMap Map<String, Object> params);

    @GET("api/search/cms")
    Observable<Response<JSONObject>> getSearchCMS(@QueryMap Map<String, Object> params);

    @GET("api/search/user")
    Observable<Response<JSONObject>> getSearchUser(@QueryMap Map<String, Object> params);

    /**
     * Map values are Strings here, unlike the Object maps of the other search requests.
     */
    @GET("api/search/public_number_type")
    Call<JSONObject> searchPublicNumberType(@QueryMap Map<String, String> params);

    /**
     * ids is one string holding every id to look up; is_batch and type are int flags sent as their
     * decimal text.
     */
    @GET("api/support/status")
    retrofit2.Call<JSONObject> getArticleSupport(@Query("ids") String ids, @Query("user_id") String userId,
                                                       @Query("type") int type, @Query("is_batch") int isBatch);

    /**
     * Identifies the user by token instead of user_id; the argument order is perPage before page,
     * unlike most list requests here.
     */
    @GET("api/attention/article_list")
    Observable<JSONObject> attentionArticleList(@Query("token") String token, @Query("perPage") int perPage,
                                                          @Query("page") int page);

    /**
     * Shares its name with the Observable request further down, but hits
     * api/attention/public_number_list and takes its parameters as a map.
     */
    @GET("api/attention/public_number_list")
    Call<JSONObject> getMyAttentionPublicNumberList(@QueryMap Map<String, Object> params);

    @GET("api/author/menu_content")
    Observable<Response<JSONObject>> getAuthorMenuContent(@Query("user_id") String userId, @Query("menu_id") String menuId,
                                                         @Query("page") int page);

    /**
     * The user id fills the path segment and the map adds the remaining query parameters.
     */
    @GET("api/collection/list/{user_id}")
    Observable<JSONObject> getCollectionList(@Path("user_id") String userId, @QueryMap Map<String, Object> params);

    @GET("api/member/gold")
    Observable<JSONObject> getMyGold(@Query("user_id") String userId);

    @GET("api/member/assets")
    Observable<JSONObject> getPayAssets(@Query("user_id") String userId);

    /**
     * The string argument is sent as the meta query parameter.
     */
    @GET("api/member/vip_goods")
    Observable<JSONObject> getVipGoods(@Query("meta") String paramMeta);

    /**
     * status is sent as text, and a null status drops it from the query.
     */
    @GET("api/tipoff/mine")
    Observable<Response<JSONObject>> getMyTipOff(@Query("user_id") String userId, @Query("status") String status,
                                                 @Query("page") int page, @Query("perPage") int perPage);

    /**
     * Lists politics items of an author; the overload below has the same parameters plus title,
     * placed before politic_type.
     */
    @GET("api/politics/list")
    Observable<Response<JSONObject>> getPoliticsList(@Query("author_id") String authorId,
                                                     @Query("operation_status") String operationStatus,
                                                     @Query("page") int page, @Query("perPage") int perPage,
                                                     @Query("order_field") String orderField,
                                                     @Query("politic_type") int politicType);

    @GET("api/politics/list")
    Observable<Response<JSONObject>> getPoliticsList(@Query("author_id") String authorId,
                                                     @Query("operation_status") String operationStatus,
                                                     @Query("page") int page, @Query("perPage") int perPage,
                                                     @Query("order_field") String orderField, @Query("title") String title,
                                                     @Query("politic_type") int politicType);

    /**
     * Filters by the asking user's id rather than by author_id; the other parameters match
     * getPoliticsList.
     */
    @GET("api/politics/mine")
    Observable<Response<JSONObject>> getMyPoliticsList(@Query("user_id") String userId,
                                                       @Query("operation_status") String operationStatus,
                                                       @Query("page") int page, @Query("perPage") int perPage,
                                                       @Query("order_field") String orderField,
                                                       @Query("politic_type") int politicType);

    /**
     * The item id is a long here, though most other ids in these requests are Strings.
     */
    @GET("api/politics/detail")
    Observable<Response<JSONObject>> getPoliticsDetail(@Query("id") long id, @Query("type") int type,
                                                       @Query("user_id") String userId, @Query("author_id") String authorId);

    @GET("api/politics/authors")
    Observable<Response<JSONObject>> getPoliticsAuthorList(@QueryMap Map<String, Object> params);

    @GET("api/politics/types")
    Observable<Response<JSONObject>> getPoliticsType(@Query("politics_type") int politicsType);

    /**
     * The reply list is looked up by both the item id and its interaction id.
     */
    @GET("api/politics/replies")
    Observable<Response<JSONObject>> getPoliticReplyList(@Query("id") String id, @Query("interaction_id") String interactionId,
                                                         @Query("user_id") String userId);

    @FormUrlEncoded
    @POST("api/politics/add")
    Observable<JSONObject> addPolitics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/politics/reply")
    Observable<JSONObject> politicsAddReply(@Field("interaction_id") String interactionId, @Field("rela_id") String relaId,
                                                      @Field("content") String content, @Field("nickname") String nickName,
                                                      @Field("avatar") String avatar, @Field("parent_id") String parentId);

    /**
     * The score goes out as its decimal text among the form fields.
     */
    @FormUrlEncoded
    @POST("api/politics/score")
    Observable<JSONObject> politicsMarkScore(@Field("id") String id, @Field("score") int score,
                                                       @Field("nickname") String nickname, @Field("user_id") String userId);

    /**
     * Mobile and password travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/inside_injection")
    Observable<Response<JSONObject>> insideInjection(@Field("mobile") String mobile, @Field("password") String password,
                                                     @Field("type") String type);

    /**
     * The code field goes with user_id and mobile in the same form body.
     */
    @FormUrlEncoded
    @POST("api/user/logoff")
    Observable<Response<JSONObject>> logoff(@Field("user_id") String userId, @Field("mobile") String mobile,
                                            @Field("code") String code);

    /**
     * Every entry of the String map becomes one form field of the read-statistics POST.
     */
    @FormUrlEncoded
    @POST("api/statistics/read")
    Observable<Response<JSONObject>> readStatistics(@FieldMap Map<String, String> params);

    /**
     * Token-based paging with int page and perPage; the name matches the Call-returning request
     * above, but this one hits api/spider/my_attention.
     */
    @GET("api/spider/my_attention")
    Observable<Response<JSONObject>> getMyAttentionPublicNumberList(@Query("token") String token, @Query("page") int page,
                                                                    @Query("perPage") int perPage);

    /**
     * page and perPage are Strings here and are sent exactly as given.
     */
    @GET("api/spider/by_tag")
    Observable<Response<JSONObject>> getPublicNumberByTagId(@Query("token") String token, @Query("page") String page,
                                                            @Query("perPage") String perPage, @Query("tag_id") String tagId);

    /**
     * tag_ids is passed through as one string; a null name or tag_ids is left out of the query.
     */
    @GET("api/spider/search")
    Observable<Response<JSONObject>> searchPublicNumber(@Query("token") String token, @Query("page") String page,
                                                        @Query("perPage") String perPage, @Query("name") String name,
                                                        @Query("tag_ids") String tagIds);

    /**
     * Same path as getPublicNumberTypeWithNavigate; this one asks by token and user id, the other
     * by navigate_id.
     */
    @GET("api/spider/tags")
    Observable<Response<JSONObject>> getPublicNumberType(@Query("token") String token, @Query("user_id") String userId);

    @GET("api/spider/tags")
    Observable<Response<JSONObject>> getPublicNumberTypeWithNavigate(@Query("navigate_id") String navigateId);

    /**
     * Fetches one spider account by its id, with user_id sent beside it.
     */
    @GET("api/spider/info")
    Observable<Response<JSONObject>> getSpiderNumberInfo(@Query("spider_id") String spiderId, @Query("user_id") String userId);

    /**
     * The people who rewarded an article (cps_id) with coins, page by page.
     */
    @GET("api/reward/people")
    Observable<Response<JSONObject>> getGivenMoneyPeople(@Query("page") int page, @Query("cps_id") String cpsId);

    /** An appeal (complaint) of the user: its reason and the account it concerns. */
    @FormUrlEncoded
    @POST("api/user/appeal")
    Observable<JSONObject> appeal(@Field("reason") String reason, @Field("account") String account);

    /** A report (jubao) of a user, a self-media author or a tip-off poster, by the signed-in user. */
    @FormUrlEncoded
    @POST("api/user/report")
    Observable<JSONObject> report(@Field("user_id") String userId, @Field("report_user_id") String reportUserId,
                                  @Field("reason") String reason, @Field("content") String content);

    /** The bottom menu of a self-media author's page. */
    @GET("api/author/menu")
    Observable<Response<JSONObject>> getAuthorMenu(@Query("author_id") String authorId);

    /** The signed-in user's account (score, level) for the score card. */
    @GET("api/user/info")
    Observable<JSONObject> getUserInfo(@Query("user_id") String userId, @Query("token") String token);

    /** The groups (types) of government media accounts. */
    @GET("api/politics/author_groups")
    Observable<Response<JSONObject>> getPoliticsMediaNumberTypeGroup();
}
