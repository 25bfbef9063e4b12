package com.sytavel.http.service;
import com.sytavel.bean.MoocResp;
import com.sytavel.bean.PermissionResp;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.ems.bean.ParkDescription;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.ems.bean.SignCount;
import com.sytavel.home.bean.DynamicsInfo;
import com.sytavel.home.bean.LeaveShowInfo;
import com.sytavel.home.bean.StaffInfoByAccIdInfo;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.bean.request.GoodsBySellerReq;
import com.sytavel.http.bean.request.MyActivityDetailReq;
import com.sytavel.http.bean.request.ParkCityListReq;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.bean.request.ParkListReq;
import com.sytavel.http.bean.request.PersonalBaseInfoReq;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.PersonalSolverListReq;
import com.sytavel.http.bean.request.PreInvitationReq;
import com.sytavel.http.bean.request.ProductDetailsReq;
import com.sytavel.http.bean.request.PublishJobDetailReq;
import com.sytavel.http.bean.request.PublishedJobsReq;
import com.sytavel.http.bean.request.QueryConditionsReq;
import com.sytavel.http.bean.request.RecommendJobsReq;
import com.sytavel.http.bean.request.ReplyListReq;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.request.ResumeDetailsReq;
import com.sytavel.http.bean.request.ResumeOpenStateReq;
import com.sytavel.http.bean.request.ScoreConvertReq;
import com.sytavel.http.bean.request.ScoreExchangeReq;
import com.sytavel.http.bean.request.SellerOrderListReq;
import com.sytavel.http.bean.request.ServiceHotGoodsReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.request.ShopInfoReq;
import com.sytavel.http.bean.request.ShopStatusReq;
import com.sytavel.http.bean.request.ShoppingCarListReq;
import com.sytavel.http.bean.request.ShoppingCartNumReq;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignPointListResp;
import com.sytavel.http.bean.request.SignRecordListResp;
import com.sytavel.http.bean.request.SolverAttenListReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.bean.request.SolverDetailsReq;
import com.sytavel.http.bean.request.StuffListReq;
import com.sytavel.http.bean.request.SupplierReq;
import com.sytavel.http.bean.request.TopicCommentListReq;
import com.sytavel.http.bean.request.TopicDetailReq;
import com.sytavel.http.bean.request.UserProductChainInfoReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.AddressListResp;
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.GoodsBySellerResp;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.sytavel.http.bean.response.ParkListResp;
import com.sytavel.http.bean.response.ParkUserTypeBean;
import com.sytavel.http.bean.response.PersonalBaseInfoResp;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.bean.response.PersonalSolverListResp;
import com.sytavel.http.bean.response.PreInvitationResp;
import com.sytavel.http.bean.response.ProductDetailsResp;
import com.sytavel.http.bean.response.ProjectListResp;
import com.sytavel.http.bean.response.PublishJobDetailResp;
import com.sytavel.http.bean.response.PublishedJobsResp;
import com.sytavel.http.bean.response.QueryConditionsResp;
import com.sytavel.http.bean.response.RecommendJobsResp;
import com.sytavel.http.bean.response.RefundRecordResp;
import com.sytavel.http.bean.response.ReplyListResp;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.sytavel.http.bean.response.ResumeOpenStateResp;
import com.sytavel.http.bean.response.RoleListRespBean;
import com.sytavel.http.bean.response.ScoreConvertResp;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.http.bean.response.SellerOrderListResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.bean.response.ShopInfoResp;
import com.sytavel.http.bean.response.ShopStatusResp;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.bean.response.ShoppingCartNumResp;
import com.sytavel.http.bean.response.SignDataResp;
import com.sytavel.http.bean.response.SignDetailResp;
import com.sytavel.http.bean.response.SignDetailsResp;
import com.sytavel.http.bean.response.SignGetDateResp;
import com.sytavel.http.bean.response.SignMonthResp;
import com.sytavel.http.bean.response.SolverDetailsResp;
import com.sytavel.http.bean.response.StuffListResp;
import com.sytavel.http.bean.response.SupplierResp;
import com.sytavel.http.bean.response.TopicCommentListResp;
import com.sytavel.http.bean.response.TopicDetailResp;
import com.sytavel.http.bean.response.UserProductChainInfoResp;
import com.sytavel.pageservice.application.bean.OneLevelItemBean;
import com.sytavel.pageservice.industry.IndustryResourceBean;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.HwBean;
import com.sytavel.ums.bean.NeighbourResp;
import com.sytavel.ums.bean.ParkInfoById;
import com.sytavel.ums.bean.PersonList;
import com.sytavel.ums.bean.PlatformBean;
import com.sytavel.ums.bean.SatisfyDetailResp;
import com.sytavel.ums.bean.SatisfyResp;
import com.sytavel.ums.bean.SignHistory;
import com.sytavel.ums.blue.QrCodeM;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;
import com.solmedex.ovucomponents.bean.XCardProjectProgressInfo;
import com.solmedex.ovucomponents.bean.XCardVehicleManagementInfo;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RequestService {

    /**
     * 获取园区描述
     *
     * @param token   token
     * @param mapLat  纬度
     * @param mapLng 经度
     * @param ems     ems
     * @return Call
     */
    @GET("ovu-pcos/api/position/getParkDescription.do")
    Call<Result<List<ParkDescription>>> getParkDescription(
            @Query("token") String token,
            @Query("mapLat") double mapLat,
            @Query("mapLng") double mapLng,
            @Query("ems") String ems

    );


    /**
     * 获取公司下园区信息
     *
     * @param companyId            公司ID
     * @return Call
     */
    @GET("ovu-base/ovupark/web/customer/getParkIByCompanyId")
    Call<Result<List<ParkInfoResp.Item>>> getParkIByCompanyId(@Query("companyId") String companyId);


    /**
     * 按网格化查询园区列表
     * @param parkListRequest parkListRequest
     * @return Call
     */
    @POST("ovu-base/ovupark/app/listByGrid")
    Call<Result<ParkListResp>> getParkList(@Body ParkListReq parkListRequest);


    /**
     * 根据城市数据编号查询园区
     * @param request ParkInfoReq
     * @return Call
     */
    @POST("ovu-base/ovupark/app/getParkListByCityCode")
    Call<Result<ParkInfoResp>> getParkListByCity(@Body ParkInfoReq request);


    /**
     * 查询城市列表的接口
     *
     * @param request ParkCityListReq
     * @return Call
     */
    @POST("ovu-base/ovupark/app/getParkCityList")
    Call<Result<List<ParkCityRespItem>>> getParkProvinceList(@Body ParkCityListReq request);

    /**
     * 话题-查询评论列表以及回复数
     * @param topicCommentListReq TopicCommentListReq
     * @return Call
     */
    @POST("ovu-park/app/operate/posting/getReplyListByPostingId")
    Call<Result<TopicCommentListResp>> getParkTopicCommentList(@Body TopicCommentListReq topicCommentListReq);


    /**
     * @param token     token
     * @param parkId    园区ID
     * @param filterId  层级
     * @param ems       加密标志
     * @return Call
     */
    @GET("ovu-base/api/user/getParkTreeById.do")
    Call<Result2<List<ParkInfoById>>> getParkTreeById(@Query("token") String token
            , @Query("parkId") String parkId
            , @Query("level") String filterId
            , @Query("ems") String ems);

    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsrolet/getParkUserType")
    Call<Result<ParkUserTypeBean.DataBean>> getParkUserType(@Field("roleIds") String roleIds);


    /**
     * 获取账单支付数据
     * @param billId 账单ID
     * @return Call
     */
    @GET("ovu-pay/app/billPay/payData")
    Call<Result<AppPayResp>> getPayData(@Query("billId") String billId);


    /**
     * 获取首页我的-我的功能权限
     * @return Call
     */
    @GET("ovu-base/sys/whiteList/sysconfig/get?sysKey=permission")
    Call<Result<PermissionResp>> getPermission();

    /**
     * 查询离职人员权限
     * @return Call
     */
    @GET("ovu-im/organ/record/query/resigned/personnel/permission")
    Call<Result<LeaveShowInfo>> getPermission4LeavedMembers();


    /**
     * 获取IM人员信息
     * @param userId 用户ID
     * @return Call
     */
    @GET("ovu-im/v2/chat/group/userInfo/personnelInfo")
    Call<Result<UserInfo>> getPersonInfo4IM(@Query("userId") String userId);



    /**
     * 三版底座：工作人员列表查询接口
     *
     * @param ems         ems
     * @param token       token
     * @param pageIndex   页数
     * @param pageSize    每页大小
     * @param queryParams 名称、手机号查询使用
     * @return Call
     */
    @GET("ovu-pcos/api/person/personList.do")
    Call<Result<PersonList>> getPersonList(
            @Query("ems") String ems,
            @Query("token") String token,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @QueryMap Map<String, String> queryParams
    );


    /**
     * 获取用户基本信息
     *
     * @param personalBaseInfoReq PersonalBaseInfoReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/personalCenter/getPersonalBaseInfo")
    Call<Result<PersonalBaseInfoResp>> getPersonalBaseInfo(@Body PersonalBaseInfoReq personalBaseInfoReq);

    /**
     * 获取用户信息
     *
     * @param personalInfoRequest PersonalInfoReq
     * @return Call
     */
    @POST("ovu-base/ovupark/app/getPersonalInfo")
    Call<Result<PersonalInfoResp>> getPersonalInfo(@Body PersonalInfoReq personalInfoRequest);


    /**
     * 获取常用和最近使用的功能
     *
     * @param roleIds     角色ID集合，用逗号分隔开
     * @param prodCode    平台大类型
     * @param used        常用:8,最近使用:9
     * @param projectId   业务平台id
     * @param isPcontrole 是否隐藏
     * @return Call
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryCommonlyAndRecentlyUsedMenu")
    Call<Result<PersonalServiceResp.DataBean>> getPersonalServiceList(
            @Field("roleIds") String roleIds,
            @Field("appCode") String prodCode,
            @Field("useType") String used,
            @Field("moduleId") String projectId,
            @Field("isHidden") String isPcontrole);


    /**
     * 获取个人需求列表
     * @param personalSolverListReq PersonalSolverListReq
     * @return Call
     */
    @POST("ovu-park/app/solver/list")
    Call<Result<PersonalSolverListResp>> getPersonalSolverList(@Body PersonalSolverListReq personalSolverListReq);

    /**
     * 获取签到点位列表
     * @param request SignPointListReq
     * @return Call
     */
    @POST("ovu-park/app/attendance/checkin/pointList")
    Call<Result<SignPointListResp.DataBean>> getPointList(@Body SignPointListReq request);

    /**
     * 获取签到点位列表v2
     * @param request SignPointListReq
     * @return Call
     */
    @POST("ovu-park/app/attendance/v2/checkin/pointList")
    Call<Result<SignPointListResp.DataBean>> getPointListV2(@Body SignPointListReq request);

    /**
     * 话题-获取话题详情
     * @param topicDetailReq TopicDetailReq
     * @return Call
     */
    @POST("ovu-park/app/operate/posting/getPostingDetail")
    Call<Result<TopicDetailResp>> getPostingDetail(@Body TopicDetailReq topicDetailReq);


    /**
     * 邀请接口
     * @param preInvitationReq PreInvitationReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/memberCenter/preInvitation")
    Call<Result<PreInvitationResp>> getPreInvitationInfo(@Body PreInvitationReq preInvitationReq);

    /**
     * 在线会长
     * @param point 当前页
     * @param pagat 每页大小
     * @return Call
     */
    @GET("report-miandata/president/whiteList/hotPage")
    Call<Result<XCardPresidentOnlineInfo>> getPresidentOnline(@Query("current") int point,
                                                              @Query("size") int pagat);

    /**
     * 获取个人产业链信息
     * @param userProductChainInfoReq UserProductChainInfoReq
     * @return Call
     */
    @POST("ovu-park/app/supplychain/companyposition/getProductChainList")
    Call<Result<List<UserProductChainInfoResp>>> getProductChainList(@Body UserProductChainInfoReq userProductChainInfoReq);



    /**
     * @param productDetailsRequest ProductDetailsReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/productInfo/getProductInfoById")
    Call<Result<ProductDetailsResp>> getProductInfoById(@Body ProductDetailsReq productDetailsRequest);


    /**
     * @param goodsBySellerReq GoodsBySellerReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/productInfo/getProductListBySellerId")
    Call<Result<GoodsBySellerResp>> getProductListBySellerId(@Body GoodsBySellerReq goodsBySellerReq);

    /**
     * 查询人员的项目列表
     * @param userId 用户id
     * @param prodCode prodCode
     * @param enterPrise enterPrise
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/getProjectList")
    Call<Result<List<ProjectListResp.DataBean>>>
    getProjectList(@Field("userId") String userId,
                       @Field("appCode") String prodCode,
                       @Field("enterpriseId") String enterPrise);

    /**
     * 项目列表
     * @param request VehicleReq
     * @return Call
     */
    @POST("park-ums/project/progress/appList")
    Call<Result<List<XCardProjectProgressInfo>>> getProjectProgress(@Body VehicleReq request);

    /**
     * 获取公钥
     * @return Call
     */
    @GET("ovu-ums/whiteList/app/common/getPublicKey")
    Call<Result<LoginResp>> getPublicKey();


    /**
     * 根据活动主键查询活动详情
     * @param myActivityDetailReq myActivityDetailReq
     * @return Call
     */
    @POST("ovu-park/app/operate/activity/getById")
    Call<Result<ActivityDetailsResp>> getPublishDetailById(@Body MyActivityDetailReq myActivityDetailReq);

    /**
     * 招聘详情
     * @param publishJobDetailReq PublishJobDetailReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/memberCenter/getPublishJobDetail")
    Call<Result<PublishJobDetailResp>> getPublishJobDetail(@Body PublishJobDetailReq publishJobDetailReq);

    /**
     * 发布的职位列表
     * @param publishedJobsReq PublishedJobsReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/memberCenter/listByCompanyId")
    Call<Result<PublishedJobsResp>> getPublishedJobs(@Body PublishedJobsReq publishedJobsReq);


    /**
     * 查询用户权下的门禁
     * @param token token
     * @param parkId parkId
     * @param appType appType
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @param ems ems
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/getQrAuthEquipmentList")
    Call<Result<QrCodeM>> getQRCodes(@Field("token") String token,
                                         @Field("parkId") String parkId,
                                         @Field("appType") String appType,
                                         @Field("pageIndex") String pageIndex,
                                         @Field("pageSize") String pageSize,
                                         @Field("ems") String ems);

    /**
     * 获取筛选人员条件
     * @param queryConditionsReq QueryConditionsReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/company/queryConditions")
    Call<Result<QueryConditionsResp>> getQueryPeopleConditions(@Body QueryConditionsReq queryConditionsReq);

    /**
     * 个人中心-职位推荐
     *
     * @param recommendJobsReq RecommendJobsReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/personal/index")
    Call<Result<RecommendJobsResp>> getRecommendJobs(@Body RecommendJobsReq recommendJobsReq);


    /**
     * 获取押金账单退款记录
     *
     * @param billId   String
     * @param pageIndex int
     * @param pageSize int
     * @return Call
     */
    @GET("ovu-park/app/billManage/depositsBillLog/selectByPage")
    Call<Result<RefundRecordResp>> getRefundRecord(@Query("billId") String billId,
                                                   @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize);

    @GET("ovu-pcos/api/ilidao/getRelation.do")
    Call<Result<NeighbourResp>> getRelation(@Query("token") String pToken,
                                                            @Query("communityId") String pCommuityId,
                                                            @Query("houseId") String pHouseId,
                                                            @Query("type") String pType,
                                                            @Query("startTime") String pStartTime,
                                                            @Query("endTime") String pEndTime,
                                                            @Query("title") String pTitle,
                                                            @Query("page") String pPageIndex,
                                                            @Query("rows") String pPageSize,
                                                            @Query("ems") String pEms);

    /**
     * 获取评论的回复列表
     * @param replyListReq ReplyListReq
     * @return Call
     */
    @POST("ovu-park/app/posting/replyList")
    Call<Result<ReplyListResp>> getReplayList(@Body ReplyListReq replyListReq);

    /**
     * 获取首页通用发生数变化
     *
     * @param token token
     * @return Call
     */
    @GET("report-miandata/app/home/company/report/stat")
    Call<Result<DynamicsInfo>> getReportStat(@Query("token") String token);

    /**
     * 获取人员需求详情
     * @param req RequirementDetailsReq
     * @return Call
     */
    @POST("ovu-park/app/crowdSource/selectById")
    Call<Result<RequirementDetailsResp>> getRequirementDetails(@Body RequirementDetailsReq req);

    /**
     * 获取个人简历详细信息
     * @param resumeDetailsReq ResumeDetailsReq
     * @return Call
     */
    @POST("ovu-park/app/talentShare/personalCenter/getMyResumeDetail")
    Call<Result<ResumeDetailsResp>> getResumeDetails(@Body ResumeDetailsReq resumeDetailsReq);


    /**
     * The request object is serialized as the body by the converter set on the Retrofit instance,
     * and the reply is parsed into ResumeOpenStateResp inside Result. Passing null throws
     * IllegalArgumentException when the method is called, before any network call, so callers need
     * a request object even when it carries no fields.
     */
    @POST("ovu-park/app/talentShare/personalCenter/getOpenState")
    Call<Result<ResumeOpenStateResp>> getResumeOpenStatus(@Body ResumeOpenStateReq resumeOpenStateReq);

    /**
     * C端用户角色
     * @param userId 用户Id
     * @param appCode 端Code
     * @param enterpriseId 企业id
     * @param projectId 项目id
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/getRoleListForAPP")
    Call<Result<RoleListRespBean.DataBean>> getRoleListForAPP(
            @Field("userId") String userId,
            @Field("appCode") String appCode,
            @Field("enterpriseId") String enterpriseId,
            @Field("projectId") String projectId
            );

    /**
     * 获取房间
     * @param token token
     * @param floorId floorId
     * @param unitNo unitNo
     * @param groundNo groundNo
     * @param pagat pageIndex
     * @param pagas pageSize
     * @param ems ems
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/house")
    Call<Result<List<DecManagerModel>>> getRoom(@Field("token") String token,
                                                @Field("floorId") String floorId,
                                                @Field("unitNo") String unitNo,
                                                @Field("groundNo") String groundNo,
                                                @Field("pageIndex") String pagat,
                                                @Field("pageSize") String pagas,
                                                @Field("ems") String ems);

    /**
     * 根据点位查询安排的巡检路线
     * @param token token
     * @param insPointId insPointId
     * @param ems ems
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insway/listWayName")
    Call<Result<List<RuleModel>>> getRuleByPoint(@Field("token") String token,
                                                 @Field("insPointId") String insPointId,
                                                 @Field("ems") String ems);

    /**
     * @param scoreConvertReq ScoreConvertReq
     * @return Call
     */
    @POST("ovu-park/app/integral/convert/get")
    Call<Result<ScoreConvertResp>> getScoreConvert(@Body ScoreConvertReq scoreConvertReq);


    /**
     * 积分兑换-商品列表接口
     * @param scoreExchangeReq ScoreExchangeReq
     * @return Call
     */
    @POST("ovu-park/app/integral/convertIntegralList")
    Call<Result<ScoreExchangeResp>> getScoreExchangeList(@Body ScoreExchangeReq scoreExchangeReq);


    /**
     * 供应商来源订单
     * @param productDetailsRequest SellerOrderListReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/orderGoods/getOrderListsBySalerId")
    Call<Result<SellerOrderListResp>> getSellerOrderList(@Body SellerOrderListReq productDetailsRequest);


    /**
     * @param serviceHotGoodsReq ServiceHotGoodsReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/productInfo/getHotProducts")
    Call<Result<List<HomeGoodsInfoResp>>> getServiceHotGoodsList(@Body ServiceHotGoodsReq serviceHotGoodsReq);


    /**
     * 门禁服务设备信息
     * @param token token
     * @return Call
     */
    @GET("report-miandata/whiteList/door")
    Call<Result<HwBean>> getServiceStatus4HW(@Query("token") String token);



    /**
     * 获取平台服务状态
     * @param token token
     * @return Call
     */
    @GET("report-miandata/whiteList/pointPlatform")
    Call<Result<List<PlatformBean>>> getServiceStatus4Platform(@Query("token") String token);
    /**
     * 按版本获取平台服务状态
     * @param version 版本
     * @return Call
     */
    @GET("report-miandata/whiteList/pointPlatformVersion")
    Call<Result<List<PlatformBean>>> getServiceStatus4PlatformVersion(
            @Query("version") String version);



    /**
     * 获取列表
     * @param serviceTree ServiceTreeReq
     * @return Call
     */
    @POST("ovu-park/app/service/getServiceTree")
    Call<Result<List<FirstNode>>> getServiceTree(@Body ServiceTreeReq serviceTree);


    /**
     * 获取列表
     *
     * @param serviceTree ServiceTreeReq
     * @return Call
     */
    @POST("ovu-park/app/service/getServiceTree")
    Call<Result<List<OneLevelItemBean>>> getServiceTree_Refactor(@Body ServiceTreeReq serviceTree);

    /**
     * 获取会话信息
     * @return Call
     */
    @GET("ovu-ums/app/common/getSessionInfo")
    Call<Result<SessionInfoResp>> getSessionInfo();

    /**
     * 获取列表
     * @param serviceTree ServiceTreeReq
     * @return Call
     */
    @POST("ovu-park/app/service/getShareServiceTree")
    Call<Result<IndustryResourceBean>> getShareServiceTree(@Body ServiceTreeReq serviceTree);


    /**
     * @param shopInfoRequest ShopInfoReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/shopInfo/getShopInfoById")
    Call<Result<ShopInfoResp>> getShopInfoById(@Body ShopInfoReq shopInfoRequest);


    /**
     * 我的店铺状态查询接口
     * @param shopStatusRequest ShopStatusReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/shopInfo/getShopStatus")
    Call<Result<ShopStatusResp>> getShopStatus(@Body ShopStatusReq shopStatusRequest);


    /**
     * @param shoppingCarListRequest ShoppingCarListReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/getShoppingCartListsByBuyerId")
    Call<Result<ShoppingCarListResp>> getShoppingCartListsById(@Body ShoppingCarListReq shoppingCarListRequest);


    /**
     * @param shoppingCartNumRequest ShoppingCartNumReq
     * @return Call
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/getShoppingCartNum")
    Call<Result<ShoppingCartNumResp>> getShoppingCartNum(@Body ShoppingCartNumReq shoppingCartNumRequest);


    /**
     * 获取签到统计
     * @param token token
     * @param signDate 日期
     * @param ems ems
     * @return Call
     */
    @GET("ovu-pcos/api/person/getSignCount.do")
    Call<Result<SignCount>> getSignCount(@Query("token") String token,
                                             @Query("DATE") String signDate,
                                             @Query("ems") String ems);

    /**
     * 获取签到当前日期
     * @return Call
     */
    @GET("ovu-park/app/attendance/now")
    Call<Result<SignGetDateResp.DataBean>> getSignDate();

    /**
     * 获取签到详情
     * @param startDate 开始时间
     * @param endDate  结束时间
     * @param userId  园区人员ID
     * @return Call
     */
    @GET("ovu-park/app/attendance/getAttendanceRecordDetail")
    Call<Result<SignDetailResp>> getSignDetail(
            @Query("checkInTime") String startDate,
            @Query("checkOutTime") String endDate,
            @Query("subjectId") String userId
    );


    /**
     * 三版底座：签到历史记录接口实现
     * @param signDate 日期
     * @param token token
     * @param ems ems
     * @return Call
     */
    @GET("ovu-pcos/api/person/getPersonSinList.do")
    Call<Result<List<SignHistory>>> getSignHistory(@Query("DATE") String signDate,
                                                             @Query("token") String token,
                                                             @Query("ems") String ems);

    /**
     * 获取所有列表
     * @param date 日期
     * @return Call
     */
    @GET("ovu-park/app/attendance/getAttendanceRecordListForStaff")
    Call<Result<SignDataResp>> getSignList(@Query("date") String date);

    /**
     * 获取签到数据
     * @param signDetailReq SignDetailReq
     * @return Call
     */
    @POST("ovu-attendance/app/attendance/record/list")
    Call<Result<SignMonthResp.DataBean>> getSignMap(@Body SignDetailReq signDetailReq);


    /**
     * 获取签到详情列表
     * @param signDetailReq SignDetailReq
     * @return Call
     */
    @POST("ovu-attendance/app/attendance/record/detail")
    Call<Result<SignRecordListResp.DataBean>> getSignRecordList(@Body SignDetailReq signDetailReq);

    /**
     * This uses the same path and the same SignDetailReq body as getSignRecordList above. Only the
     * declared reply type differs, so the same response is parsed into SignDetailsResp.DataBean
     * instead of SignRecordListResp.DataBean. Changing the path here does not move the other
     * method, and a change in the server's reply shape has to be matched in both bean classes, or
     * fields that no longer match will stay unset.
     */
    @POST("ovu-attendance/app/attendance/record/detail")
    Call<Result<SignDetailsResp.DataBean>> getSignRecordList2(@Body SignDetailReq signDetailReq);


    /**
     * 获取短信验证码
     * @param mobile 手机号
     * @return Call
     */
    @GET("ovu-ums/whiteList/app/common/sendAuthCode")
    Call<Result<GetSmsCodeResp>> getSmsCode(@Query("mobile") String mobile);

    /**
     * 我的关注-专家/威客列表
     * @param solverAttenListReq SolverAttenListReq
     * @return Call
     */
    @POST("ovu-park/app/memberCenter/getSolverAttentionList")
    Call<Result<SolverAttenListResp>> getSolverAttendList(@Body SolverAttenListReq solverAttenListReq);

    /**
     * 获取专家威客详情
     * @param solverDetailsReq SolverDetailsReq
     * @return Call
     */
    @POST("ovu-park/app/solver/getSolverByAccId")
    Call<Result<SolverDetailsResp>> getSolverDetails(@Body SolverDetailsReq solverDetailsReq);

    /**
     * 根据小区和周期查询满意度数据
     * @param pToken token
     * @param pCommPointId 小区id
     * @param pHouseId 房间id
     * @param pType 查询类型
     * @param pStartTime 开始时间
     * @param pEndTime 结束时间
     * @param pPageIndex 起始页
     * @param pPageSize 页面数据条数
     * @param pEms 接口标志
     * @return Call
     */
    @GET("ovu-pcos/api/ilidao/getSpvote.do")
    Call<Result<SatisfyResp>> getSpvote(@Query("token") String pToken, @Query("communityId") String pCommPointId,
                                        @Query("houseId") String pHouseId, @Query("type") String pType,
                                        @Query("startTime") String pStartTime,
                                        @Query("endTime") String pEndTime,
                                        @Query("page") String pPageIndex,
                                        @Query("rows") String pPageSize,
                                        @Query("ems") String pEms);

    /**
     * 根据满意度Id（titleId）获取满意度详情
     * @param pToken token
     * @param pCommPointId 小区id
     * @param pHouseId 房间id
     * @param pTitleId 标题ID
     * @param pPageIndex 起始页
     * @param pPageSize 页面数据条数
     * @param pEms 接口标志
     * @return Call
     */
    @GET("ovu-pcos/api/ilidao/getSpvoteAll.do")
    Call<Result<List<SatisfyDetailResp>>> getSpvoteAll(@Query("token") String pToken,
                                                       @Query("communityId") String pCommPointId,
                                                       @Query("houseId") String pHouseId,
                                                       @Query("titleId") String pTitleId,
                                                       @Query("page") String pPageIndex,
                                                       @Query("rows") String pPageSize,
                                                       @Query("ems") String pEms);

    /**
     * 获取他人的名片信息
     * @param companyId compId
     * @param id id
     * @return Call
     */
    @GET("ovu-base/ovupark/web/companyStuff/getStaffInfoByAccId")
    Call<Result<StaffInfoByAccIdInfo>> getStaffInfoByAccId(@Query("companyId") String companyId, @Query("id") String id);

    /**
     * 企业通讯录的工作人员列表接口
     * @param compId  企业id
     * @param nameOrPhone 名称或者手机号
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-park/app/office/listStaff")
    Call<Result<AddressListResp>> getStaffList(@Field("companyId") String compId,
                                                   @Field("name") String nameOrPhone,
                                                   @Field("pageIndex") int pageIndex,
                                                   @Field("pageSize") int pageSize);

    /**
     * staff浏览量
     * @param companyId 企业id
     * @return Call
     */
    @FormUrlEncoded
    @POST("/ovu-base/ovupark/app/ApplyViewStatus/getStaffViewCountByCompanyId")
    Call<Result> getStaffViewCountByCompanyId(@Field("companyId") String companyId);



    /**
     * 获取分期列表
     * @param token token
     * @param buildId parkId
     * @param ems ems
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/stage.do")
    Call<Result<List<DecManagerModel>>> getStageList(@Field("token") String token,
                                                     @Field("parkId") String buildId,
                                                     @Field("ems") String ems);



    /**
     * 车辆统计信息
     * @param helpRollRequest VehicleReq
     * @return Call
     */
    @POST("report-miandata/app/home/statisticsCarInfo")
    Call<Result<XCardVehicleManagementInfo>> getStatisticsCarInfo(@Body VehicleReq helpRollRequest);



    /**
     * @param token token
     * @param page limit
     * @param isHome isHome
     * @return Call
     */
    @GET("ovu-mooc/app/index/v1/mooccourse/latest")
    Call<Result<List<MoocResp>>> getStudyList(@Query("token") String token,
                                                        @Query("limit") String page,
                                                        @Query("isHome") int isHome);


    /**
     * 员工列表
     * @param stuffListRequest StuffListReq
     * @return Call
     */
    @POST("ovu-base/ovupark/app/getStuff")
    Call<Result<StuffListResp>> getStuffList(@Body StuffListReq stuffListRequest);

    /**
     * 供应商列表
     * @param supplierRequest SupplierReq
     * @return Call
     */
    @POST("ovu-park/app/supplier/supplierInfo/selectByPage")
    Call<Result<SupplierResp>> getSupplierList(@Body SupplierReq supplierRequest);

}
