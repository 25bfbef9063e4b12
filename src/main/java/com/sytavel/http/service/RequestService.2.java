package com.sytavel.http.service;

import com.sytavel.bean.AttendanceRuleInfo;
import com.sytavel.bean.CityResp;
import com.sytavel.bean.CompanyByCreditCode;
import com.sytavel.bean.OKRResp;
import com.sytavel.bean.OaResp;
import com.sytavel.bean.PayReqInfoNew;
import com.sytavel.bean.PayReqNew;
import com.sytavel.ems.bean.AroundTypeModel;
import com.sytavel.ems.bean.DeptModel;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.OrbitAroundModel;
import com.sytavel.home.bean.AppConfigInfo;
import com.sytavel.home.bean.DynamicsInfo;
import com.sytavel.homev2.bean.CardSetInfo;
import com.sytavel.homev2.bean.CardSetReq;
import com.sytavel.homev2.bean.FollowCardReq;
import com.sytavel.http.EMSResult;
import com.sytavel.http.Result;
import com.sytavel.http.bean.request.ActivityDetailsReq;
import com.sytavel.http.bean.request.ActivityListReq;
import com.sytavel.http.bean.request.AdvDetailsReq;
import com.sytavel.http.bean.request.AdvListReq;
import com.sytavel.http.bean.request.AdvOrderListReq;
import com.sytavel.http.bean.request.AssetAlertListReq;
import com.sytavel.http.bean.request.AssetAuthListReq;
import com.sytavel.http.bean.request.AssetConfirmInfoReq;
import com.sytavel.http.bean.request.AssetManagementListReq;
import com.sytavel.http.bean.request.AuthManageListReq;
import com.sytavel.http.bean.request.BidDetailsReq;
import com.sytavel.http.bean.request.BillboardListsByGridReq;
import com.sytavel.http.bean.request.BlueAuthListReq;
import com.sytavel.http.bean.request.BoardroomDetailsReq;
import com.sytavel.http.bean.request.BoardroomListReq;
import com.sytavel.http.bean.request.BoardroomTimeListReq;
import com.sytavel.http.bean.request.ChainCompanyCountReq;
import com.sytavel.http.bean.request.CheckHouseDetailsReq;
import com.sytavel.http.bean.request.CheckHouseReq;
import com.sytavel.http.bean.request.CommentsReq;
import com.sytavel.http.bean.request.CompanyBaseInfoReq;
import com.sytavel.http.bean.request.CompanyDetailsReq;
import com.sytavel.http.bean.request.CompanyScaleReq;
import com.sytavel.http.bean.request.CompanySolverListReq;
import com.sytavel.http.bean.request.CompanyTypeReq;
import com.sytavel.http.bean.request.CompyJobsReq;
import com.sytavel.http.bean.request.EditUserInfoReq;
import com.sytavel.http.bean.request.EnrollReq;
import com.sytavel.http.bean.request.EvaluateStewardReq;
import com.sytavel.http.bean.request.GetAreaByHouseReq;
import com.sytavel.http.bean.request.GoodsCateReq;
import com.sytavel.http.bean.request.HrCompanyIntroReq;
import com.sytavel.http.bean.request.HrCompyListReq;
import com.sytavel.http.bean.request.MarketCompanyInfoDetailsReq;
import com.sytavel.http.bean.request.MarketProdReq;
import com.sytavel.http.bean.request.ProvinceAndCityReq;
import com.sytavel.http.bean.request.SearchAllReq;
import com.sytavel.http.bean.request.SearchHistoryReq;
import com.sytavel.http.bean.request.SearchPointReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.bean.response.AdvDetailResp;
import com.sytavel.http.bean.response.AdvDetailsResp;
import com.sytavel.http.bean.response.AdvListResp;
import com.sytavel.http.bean.response.AdvOrderListResp;
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.bean.response.AssetAlertListResp;
import com.sytavel.http.bean.response.AssetAuthListResp;
import com.sytavel.http.bean.response.AssetConfirmInfoResp;
import com.sytavel.http.bean.response.AssetManagementListResp;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.bean.response.BillboardListsByGridResp;
import com.sytavel.http.bean.response.BlueAuthListResp;
import com.sytavel.http.bean.response.BoardroomDetailsResp;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.bean.response.BoardroomTimeListResp;
import com.sytavel.http.bean.response.BuildingsItemResp;
import com.sytavel.http.bean.response.ChainCompanyCountResp;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CheckHouseDetailResp;
import com.sytavel.http.bean.response.CheckHouseListResp;
import com.sytavel.http.bean.response.CityParkListBean;
import com.sytavel.http.bean.response.CommentsResp;
import com.sytavel.http.bean.response.CompanyBaseInfoResp;
import com.sytavel.http.bean.response.CompanyDetailsResp;
import com.sytavel.http.bean.response.CompanyParkListResp;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.CompanysResp;
import com.sytavel.http.bean.response.CompyJobsResp;
import com.sytavel.http.bean.response.EditUserInfoResp;
import com.sytavel.http.bean.response.EmsPicUploadResp;
import com.sytavel.http.bean.response.EnrollResp;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.sytavel.http.bean.response.FindGroundResp;
import com.sytavel.http.bean.response.FindHouseResp;
import com.sytavel.http.bean.response.FindStageResp;
import com.sytavel.http.bean.response.FindStagesItemResp;
import com.sytavel.http.bean.response.FindUnitResp;
import com.sytavel.http.bean.response.GetAreaByHouseResp;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.sytavel.http.bean.response.HrCompanyIntroResp;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.MarketCompanyInfoDetailsResp;
import com.sytavel.http.bean.response.MarketProdResp;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.bean.response.SearchHistoryListResp;
import com.sytavel.http.bean.response.SearchPointResp;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.ums.bean.ChargeResp;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.TotalChargeResp;
import com.sytavel.ums.blue.BlueDoorModel;
import com.solmedex.ovucomponents.bean.XCardCEOInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit service interface. Each method maps to one HTTP request, and most responses arrive
 * wrapped in Result, EMSResult or raw ResponseBody. Calls that return Call run only when execute
 * or enqueue is invoked, and each Call instance can be used once.
 */
public interface RequestService {

    /**
     * The Map values are Objects, so each one is sent as its string form. Retrofit rejects a null
     * key or value in a FieldMap, so callers must drop absent entries before calling. The explicit
     * Content-Type header also declares the UTF-8 charset on top of what FormUrlEncoded sets.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("ovu-park/ovupark/web/companyStuff/editStaffInfo")
    Call<Result> editStaffInfo(@FieldMap Map<String, Object> params);

    @POST("ovu-park/app/memberCenter/editUserInfo")
    Call<Result<EditUserInfoResp>> editUserInfo(@Body EditUserInfoReq req);

    /**
     * Each map entry becomes one multipart part named by its key, using the RequestBody's own
     * media type. A null key or value is rejected by Retrofit.
     */
    @Multipart
    @POST("ovu-pcos/api/face/uploadPhoto")
    Call<EMSResult<EmsPicUploadResp>> emsUploadPhoto(@PartMap Map<String, RequestBody> parts);

    @POST("ovu-park/app/operate/activity/saveEnroll")
    Call<Result<EnrollResp>> enroll(@Body EnrollReq req);

    /**
     * Result<Void> means only the envelope is read. Any data field in the response is ignored.
     */
    @POST("ovu-park/ovupark/app/parkSteward/evaluate")
    Call<Result<Void>> evaluateMySteward(@Body EvaluateStewardReq req);

    /**
     * This is the only method here that returns an RxJava Observable. Retrofit can build it only
     * if an RxJava call adapter is registered on the instance that creates this service. A null
     * key or value in the map is rejected.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/evaluateSave.do")
    Observable<DoBean> evaluateSave(@FieldMap Map<String, String> params);

    /**
     * The stageId comes from findStage for the same parkId.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appBuildList")
    Call<Result<FindBuildingResp>> findBuilding(@Field("parkId") String parkId, @Field("stageId") String stageId);

    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getBuilds")
    Call<Result<List<BuildingsItemResp>>> findBuildingsByStageId(@Field("stageId") String stageId);

    /**
     * The floor list is keyed by both building and unit number. Pass the unit number as returned
     * by findUnitNoList for the same buildId.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getGrounds")
    Call<Result<List<String>>> findFloorList(@Field("buildId") String buildId, @Field("unitNo") String unitNo);

    /**
     * The unitId comes from findUnit for the same parkId.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appFloorList")
    Call<Result<FindGroundResp>> findFloors(@Field("parkId") String parkId, @Field("unitId") String unitId);

    /**
     * The floorId comes from findFloors for the same parkId.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appHouseList")
    Call<Result<FindHouseResp>> findHouse(@Field("parkId") String parkId, @Field("floorId") String floorId);

    /**
     * This is the first step of the ovu-park apply chain: stage, then building, unit, floor and
     * house, each narrowed by parkId plus the previous step's id.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appStageList")
    Call<Result<FindStageResp>> findStage(@Field("parkId") String parkId);

    /**
     * This is the first step of the ovu-base lookup chain: stages, then buildings by stageId, then
     * unit numbers and floors by buildId.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getStages")
    Call<Result<List<FindStagesItemResp>>> findStagesByParkId(@Field("parkId") String parkId);

    /**
     * The buildId comes from findBuilding for the same parkId.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appUnitList")
    Call<Result<FindUnitResp>> findUnit(@Field("parkId") String parkId, @Field("buildId") String buildId);

    /**
     * This returns plain unit number strings, which feed the unitNo argument of findFloorList.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getUnits")
    Call<Result<List<String>>> findUnitNoList(@Field("buildId") String buildId);

    @POST("report-miandata/app/card/followCard")
    Call<Result<String>> followCard(@Body FollowCardReq req);

    @POST("ovu-park/app/search/compositeSearch3")
    Call<Result<SearchAllResp>> geCompositeSearch(@Body SearchAllReq req);

    @POST("ovu-park/app/search/pageHis")
    Call<Result<SearchHistoryListResp.DataBeanX>> geSearchHistoryList(@Body SearchHistoryReq req);

    @POST("ovu-park/app/search/pagePoint")
    Call<Result<SearchPointResp.DataBeanX>> geSearchPagePoint(@Body SearchPointReq req);

    /**
     * This reuses AdvDetailsReq, the same request type as getAdvDetails, but returns a list of
     * DataBean items.
     */
    @POST("ovu-park/app/advertisement/getADInfoByIds")
    Call<Result<List<AdvDetailResp.DataBean>>> getADInfoByIds(@Body AdvDetailsReq req);

    /**
     * Every parameter is a String, including page and rows. Retrofit omits a query parameter whose
     * value is null, so optional filters can be passed as null instead of an empty string.
     */
    @GET("ovu-pcos/api/ilidao/getActivity.do")
    Call<Result<ActivityResp>> getActivity(@Query("token") String token,
                                           @Query("communityId") String communityId,
                                           @Query("houseId") String houseId,
                                           @Query("startTime") String startTime,
                                           @Query("endTime") String endTime,
                                           @Query("title") String title,
                                           @Query("page") String page,
                                           @Query("rows") String rows,
                                           @Query("ems") String ems);

    @POST("ovu-park/app/operate/activity/getById")
    Call<Result<ActivityDetailsResp>> getActivityDetails(@Body ActivityDetailsReq req);

    @POST("ovu-park/app/activity/list")
    Call<Result<ActivityListResp>> getActivityList(@Body ActivityListReq req);

    @POST("ovu-park/app/advertisement/getById")
    Call<Result<AdvDetailsResp>> getAdvDetails(@Body AdvDetailsReq req);

    @POST("ovu-park/app/advertisement/list")
    Call<Result<AdvListResp>> getAdvList(@Body AdvListReq req);

    @POST("ovu-park/app/advertisement/getOrderListById")
    Call<Result<AdvOrderListResp>> getAdvOrderListById(@Body AdvOrderListReq req);

    @POST("ovu-park/app/supplychain/productInfo/getAllProductByIndustryCode")
    Call<Result<MarketProdResp>> getAllProductByIndustryCode(@Body MarketProdReq req);

    /**
     * 获取app配置信息
     */
    @GET("/ovu-base/sys/whiteList/sysconfig/get")
    Call<Result<AppConfigInfo>> getAppConfig(@Query("sysKey") String sysKey);

    /**
     * 支付信息
     */
    @GET("ovu-pay/app/billPay/appPay")
    Call<ResponseBody> getAppPay(@Query("billId") String billId,@Query("payType") String payType);

    /**
     * 查询支付信息
     */
    @GET("ovu-pay/app/billPay/appPay/queryStatus")
    Call<Result<AppPayResp>> getAppPayDetail(@Query("billId") String billId,@Query("payType") String payType);

    /**
     * This is the counterpart of getAppPayNew. Results from the two payment paths are not
     * interchangeable with getAppPayDetail, which uses billId and payType query parameters.
     */
    @POST("ovu-netpay/ovu-netpay/api/v1/pay/getResult")
    Call<Result<AppPayResp>> getAppPayDetailNew(@Body PayReqNew req);

    /**
     * Like getAppPay, this returns the raw ResponseBody, which the caller must read and close. The
     * matching status query is getAppPayDetailNew, which does parse into Result.
     */
    @POST("ovu-netpay/ovu-netpay/api/v1/pay/pay")
    Call<ResponseBody> getAppPayNew(@Body PayReqInfoNew req);

    /**
     * This is a login call, so the token is not sent here. umengToken and deviceToken are
     * forwarded as given, and a null value omits the field.
     */
    @FormUrlEncoded
    @POST("ovu-ums/whiteList/app/common/wxLogin")
    Call<Result<LoginResp>> getAppUserInfo(@Field("wxCode") String wxCode,
                                           @Field("appCode") String appCode,
                                           @Field("umengToken") String umengToken,
                                           @Field("deviceToken") String deviceToken,
                                           @Field("deviceType") String deviceType);

    @POST("ovu-park/app/office/getAreaByHouseId")
    Call<Result<GetAreaByHouseResp>> getAreaByHouseId(@Body GetAreaByHouseReq req);

    /**
     * This returns map points for one orbit. getAroundOrbits returns the list form of the same
     * inspection data.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insorbit/showAsMap")
    Call<Result<List<MapPointModel>>> getAroundOrbitAndPic(@Field("token") String token,
                                                           @Field("parkId") String parkId,
                                                           @Field("orbitId") String orbitId,
                                                           @Field("ems") String ems);

    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insorbit/showAsList")
    Call<Result<OrbitAroundModel>> getAroundOrbits(@Field("token") String token,
                                                   @Field("parkId") String parkId,
                                                   @Field("date") String date,
                                                   @Field("deptId") String deptId,
                                                   @Field("ems") String ems);

    @GET("ovu-pcos/api/inspection/insway/listByDept")
    Call<Result<List<DeptModel>>> getAroundRule(@Query("token") String token,
                                                @Query("parkId") String parkId,
                                                @Query("insType") String type,
                                                @Query("deptId") String deptId,
                                                @Query("ems") String ems);

    @GET("ovu-pcos/api/inspection/insitem/findFirst")
    Call<Result<List<AroundTypeModel>>> getAroundType(@Query("token") String token,
                                                      @Query("deptId") String deptId,
                                                      @Query("ems") String ems);

    @POST("ovu-park/app/assetsafety/listAuthorizationLog")
    Call<Result<AssetAlertListResp>> getAssetAlertList(@Body AssetAlertListReq req);

    @POST("ovu-park/app/assetsafety/assetAuthorizationList")
    Call<Result<AssetAuthListResp>> getAssetAuthorizationList(@Body AssetAuthListReq req);

    @POST("ovu-park/app/assetsafety/assetList")
    Call<Result<AssetManagementListResp>> getAssetManagementList(@Body AssetManagementListReq req);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL. Paths without the slash are appended to the base URL's path, so
     * adding or removing the slash changes the target URL if the base URL has a path.
     */
    @GET("/ovu-park/app/attendance/getAttendanceRule")
    Call<Result<AttendanceRuleInfo>> getAttendanceRule(@Query("companyId") String companyId);

    @POST("ovu-park/app/assetsafety/getAsset")
    Call<Result<AssetConfirmInfoResp>> getAuthApplyInfo(@Body AssetConfirmInfoReq req);

    @POST("ovu-park/app/entranceguard/getAuthEquipmentList")
    Call<Result<BlueAuthListResp>> getAuthEquipmentList(@Body BlueAuthListReq req);

    @POST("ovu-park/app/assetsafety/assetAuthorizationListByStatus")
    Call<Result<AuthManageListResp>> getAuthManageList(@Body AuthManageListReq req);

    @POST("ovu-park/app/memberCenter/listDemandApply")
    Call<Result<BidDetailsResp>> getBidDetails(@Body BidDetailsReq req);

    @POST("ovu-park/app/ecommerce/getBillboardListsByGrid")
    Call<Result<BillboardListsByGridResp>> getBillboardListsByGrid(@Body BillboardListsByGridReq req);

    @POST("ovu-park/app/office/getById")
    Call<Result<BoardroomDetailsResp>> getBoardroomDetails(@Body BoardroomDetailsReq req);

    @POST("ovu-park/app/office/list1")
    Call<Result<BoardroomListResp>> getBoardroomList(@Body BoardroomListReq req);

    @POST("ovu-park/app/office/getOrderListByIdAndDay1")
    Call<Result<BoardroomTimeListResp>> getBoardroomOrderListByIdAndDay(@Body BoardroomTimeListReq req);

    @FormUrlEncoded
    @POST("ovu-base/api/park/floor.do")
    Call<Result<List<DecManagerModel>>> getBuilding(@Field("token") String token,
                                                    @Field("stageId") String stageId,
                                                    @Field("ems") String ems);

    @GET("ovu-president/info/hotList")
    Call<Result<List<XCardCEOInfo>>> getCEOList(@Query("token") String token);

    @POST("park-ums/app/getCardSet")
    Call<Result<List<CardSetInfo>>> getCardSet(@Body CardSetReq req);

    @POST("ovu-park/app/ecommerce/productCategory/getCateList")
    Call<Result<List<GoodsCateResp>>> getCateList(@Body GoodsCateReq req);

    @POST("ovu-park/app/supplychain/CompanyCenter/getCompanyDetail")
    Call<Result<MarketCompanyInfoDetailsResp>> getChainCompanyInfoDetails(@Body MarketCompanyInfoDetailsReq req);

    /**
     * params is sent as a single form field string. Any structure inside it has to be encoded by
     * the caller before the call.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/dynPwdOpenDoor")
    Call<Result<BlueDoorModel>> getChangeCode(@Field("token") String token,
                                              @Field("params") String params,
                                              @Field("ems") String ems);

    /**
     * A null value leaves its query parameter out, so filters such as itemName or status can be
     * skipped by passing null.
     */
    @GET("ovu-pcos/api/ilidao/getCharge.do")
    Call<Result<ChargeResp>> getCharge(@Query("token") String token,
                                       @Query("communityId") String communityId,
                                       @Query("houseId") String houseId,
                                       @Query("startTime") String startTime,
                                       @Query("endTime") String endTime,
                                       @Query("itemName") String itemName,
                                       @Query("status") String status,
                                       @Query("page") String page,
                                       @Query("rows") String rows,
                                       @Query("ems") String ems);

    /**
     * This uses the same filters as getCharge but sends them as form fields. Retrofit leaves out a
     * form field whose value is null, so unset filters can be passed as null.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/ilidao/getChargeTotal")
    Call<Result<TotalChargeResp>> getChargeTotal(@Field("token") String token,
                                                 @Field("houseId") String houseId,
                                                 @Field("startTime") String startTime,
                                                 @Field("endTime") String endTime,
                                                 @Field("itemName") String itemName,
                                                 @Field("status") String status,
                                                 @Field("communityId") String communityId,
                                                 @Field("ems") String ems);

    @POST("ovu-park/app/checkHouse/view")
    Call<Result<CheckHouseDetailResp>> getCheckHouseDetails(@Body CheckHouseDetailsReq req);

    @POST("ovu-park/app/checkHouse/selectByPage")
    Call<Result<CheckHouseListResp>> getCheckHouseList(@Body CheckHouseReq req);

    /**
     * 查询地市信息表
     */
    @GET("/ovu-base/system/park/city")
    Call<Result<List<CityResp>>> getCity(@Query("code") String code);

    @FormUrlEncoded
    @POST("ovu-base/api/user/getCityParkList")
    Call<Result<List<CityParkListBean>>> getCityParkList(@Field("token") String token, @Field("ems") String ems);

    @POST("ovu-park/app/talentShare/personal/getCityTypeDictionary")
    Call<Result<ProvinceAndCityResp>> getCityTypeDictionary(@Body ProvinceAndCityReq req);

    /**
     * cache is sent as a query string value, and a null value leaves it out.
     */
    @GET("ovu-oa/ovu-oa/oaFlow/waiting/getCnt")
    Call<Result<OaResp>> getCnt(@Query("parkId") String parkId, @Query("cache") String cache);

    /**
     * The path is a full URL, so Retrofit ignores the base URL for this call and sends it to
     * another host. Its body is OKRResp directly, not wrapped in Result like the other endpoints,
     * so the usual Result code checks do not apply to it.
     */
    @GET("https://tencentlink.rishiqing.com/task/yuanqutong/notificationCount")
    Call<OKRResp> getCntOKR(@Query("teamKey") String teamKey, @Query("token") String token);

    @POST("ovu-park/app/posting/list")
    Call<Result<CommentsResp>> getCommentList(@Body CommentsReq req);

    @POST("ovu-park/app/talentShare/memberCenter/getCompanyBaseInfo")
    Call<Result<CompanyBaseInfoResp>> getCompanyBaseInfo(@Body CompanyBaseInfoReq req);

    @GET("ovu-base/ovupark/web/customer/getCompanyByCreditCode")
    Call<Result<CompanyByCreditCode>> getCompanyByCreditCode(@Query("uniformSocialCreditCode") String uniformSocialCreditCode);

    @GET("ovu-base/ovupark/web/customer/getCompanyById")
    Call<Result<CheckCompConfirmResp>> getCompanyById(@Query("companyId") String companyId);

    @POST("ovu-park/app/supplychain/productInfo/getCompanyCountData")
    Call<Result<ChainCompanyCountResp>> getCompanyCountData(@Body ChainCompanyCountReq req);

    @POST("ovu-park/app/talentShare/personal/getCompanyBaseInfo")
    Call<Result<CompanyDetailsResp>> getCompanyDetails(@Body CompanyDetailsReq req);

    @POST("ovu-park/app/talentShare/memberCenter/companyIntroduce")
    Call<Result<HrCompanyIntroResp>> getCompanyIntroduceInfo(@Body HrCompanyIntroReq req);

    @POST("ovu-park/app/talentShare/personal/getCompanyJobList")
    Call<Result<CompyJobsResp>> getCompanyJobList(@Body CompyJobsReq req);

    @POST("ovu-park/app/talentShare/company/getCompanyList")
    Call<Result<HrCompyListResp>> getCompanyList(@Body HrCompyListReq req);

    @GET("ovu-park/ovupark/web/companyStuff/getCompanyListByParkUserId")
    Call<Result<List<CompanysResp>>> getCompanyListByParkUserId(@Query("parkUserId") String parkUserId);

    /**
     * This POST sends no body and takes no parameters. Any scoping of the returned tree must come
     * from request headers or state added outside this interface.
     */
    @POST("ovu-base/ovupark/app/customer/enterHouseTree")
    Call<Result<List<CompanyParkListResp.Item>>> getCompanyParkList();

    @GET("report-miandata/app/home/company/report/stat")
    Call<Result<DynamicsInfo>> getCompanyReport(@Query("token") String token);

    @POST("ovu-base/ovupark/app/getCompanySize")
    Call<Result<CompanyScaleResp>> getCompanyScale(@Body CompanyScaleReq req);

    @POST("ovu-park/app/solver/list")
    Call<Result<CompanySolverListResp>> getCompanySolverList(@Body CompanySolverListReq req);

    @POST("ovu-base/ovupark/app/getCompanyType")
    Call<Result<CompanyTypeResp>> getCompanyType(@Body CompanyTypeReq req);
}
