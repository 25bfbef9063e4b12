package com.sytavel.http.service;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.requestparameter.RequestOrgan;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.NewTaskModel;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.http.Result;
import com.sytavel.http.bean.request.BoardRoomOrderListReq;
import com.sytavel.http.bean.request.CompanyNewsReq;
import com.sytavel.http.bean.request.DemandAttenListReq;
import com.sytavel.http.bean.request.GoodsSearchReq;
import com.sytavel.http.bean.request.HrJobMgtListReq;
import com.sytavel.http.bean.request.IndustryCompanyReq;
import com.sytavel.http.bean.request.IndustrySupplyListReq;
import com.sytavel.http.bean.request.InvitationMeReq;
import com.sytavel.http.bean.request.JobDetailsReq;
import com.sytavel.http.bean.request.JobListReq;
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.request.LabelListReq;
import com.sytavel.http.bean.request.LaunchImgReq;
import com.sytavel.http.bean.request.MainBannerListReq;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.MarketIndustryReq;
import com.sytavel.http.bean.request.MarketIndustryTopReq;
import com.sytavel.http.bean.request.MineCountReq;
import com.sytavel.http.bean.request.MyAdvListReq;
import com.sytavel.http.bean.request.MyAdvOrderDetailsReq;
import com.sytavel.http.bean.request.MyAdvOrderListReq;
import com.sytavel.http.bean.request.MyApplyDetailsReq;
import com.sytavel.http.bean.request.MyBdroomOrderDetailsReq;
import com.sytavel.http.bean.request.MyBdroomOrderListReq;
import com.sytavel.http.bean.request.MyCollectPeopleReq;
import com.sytavel.http.bean.request.MyCollectReq;
import com.sytavel.http.bean.request.MyCollectionReq;
import com.sytavel.http.bean.request.MyComplainListReq;
import com.sytavel.http.bean.request.MyDeliveryReq;
import com.sytavel.http.bean.request.MyElecBizConcernReq;
import com.sytavel.http.bean.request.MyEnrollListReq;
import com.sytavel.http.bean.request.MyFieldOrderDetailsReq;
import com.sytavel.http.bean.request.MyFieldOrderDetailsResp;
import com.sytavel.http.bean.request.MyFieldOrderListReq;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.request.MyNoticelistReq;
import com.sytavel.http.bean.request.MyOfficeListReq;
import com.sytavel.http.bean.request.MyRequirementApplyListReq;
import com.sytavel.http.bean.request.MyRequirementReq;
import com.sytavel.http.bean.request.MyResumeListReq;
import com.sytavel.http.bean.request.MyScoreDetailsReq;
import com.sytavel.http.bean.request.MyScoreReq;
import com.sytavel.http.bean.request.MyShopInfoReq;
import com.sytavel.http.bean.request.MyStewardReq;
import com.sytavel.http.bean.request.MyYardListReq;
import com.sytavel.http.bean.request.NewsDetailsReq;
import com.sytavel.http.bean.request.OrderBoardroomReq;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.request.ParkCityListReq;
import com.sytavel.http.bean.request.ReceiverAddressReq;
import com.sytavel.http.bean.request.ScoreAllotListReq;
import com.sytavel.http.bean.request.ScoreRuleListReq;
import com.sytavel.http.bean.response.BoardRoomOrderListResp;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.bean.response.IndustrySupplyItemResp;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.http.bean.response.JobDetailsResp;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.bean.response.LabelListResp;
import com.sytavel.http.bean.response.LaunchImgResp;
import com.sytavel.http.bean.response.LaunchImgResp2;
import com.sytavel.http.bean.response.MainBannerListResp;
import com.sytavel.http.bean.response.MineCountResp;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.bean.response.MyAdvListResp;
import com.sytavel.http.bean.response.MyAdvOrderDetailsResp;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.http.bean.response.MyApplyDetailsResp;
import com.sytavel.http.bean.response.MyBdroomOrderDetailsResp;
import com.sytavel.http.bean.response.MyBdroomOrderListResp;
import com.sytavel.http.bean.response.MyCollectPeopleResp;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.bean.response.MyCollectionResp;
import com.sytavel.http.bean.response.MyComplainItem;
import com.sytavel.http.bean.response.MyDeliveryResp;
import com.sytavel.http.bean.response.MyElecBizConcernGoodsResp;
import com.sytavel.http.bean.response.MyElecBizConcernShopResp;
import com.sytavel.http.bean.response.MyEnrollListResp;
import com.sytavel.http.bean.response.MyFieldOrderListResp;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.bean.response.MyMsgListResp;
import com.sytavel.http.bean.response.MyNoticeListResp;
import com.sytavel.http.bean.response.MyOfficeListResp;
import com.sytavel.http.bean.response.MyRequirementApplyListResp;
import com.sytavel.http.bean.response.MyRequirementResp;
import com.sytavel.http.bean.response.MyResumeListResp;
import com.sytavel.http.bean.response.MyScoreDetailsResp;
import com.sytavel.http.bean.response.MyScoreResp;
import com.sytavel.http.bean.response.MyShopInfoResp;
import com.sytavel.http.bean.response.MyStewardResp;
import com.sytavel.http.bean.response.MyWorkUnitServiceResp;
import com.sytavel.http.bean.response.MyYardListResp;
import com.sytavel.http.bean.response.NewsDetailsResp;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.bean.response.ParkCityRespItem;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.bean.response.ScoreAllotListResp;
import com.sytavel.http.bean.response.ScoreRuleListResp;
import com.sytavel.ums.bean.HouseListModel;
import com.sytavel.ums.bean.OffLineOrderModel;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.bean.SignHistory;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.elvivia.lib_comgrids.bean.MainSerListHotResp;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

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

/**
 * 请求接口提供
 */
public interface RequestService {
    ////////// 主页
    /**
     * 我的、建议反馈、账单
     */
    @POST("ovu-park/app/mine/getCount")
    Call<Result<MineCountResp>> getMineCount(@Body MineCountReq req);

    /**
     * 按巡检项或类型查询巡检点位
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/inspoint/findByItemOrType")
    Call<Result<List<MapPointModel>>> getMapPoints(@Field("token") String token,
                                                   @Field("parkId") String parkId,
                                                   @Field("type") String type,
                                                   @Field("insItemTypeId") String insItemTypeId,
                                                   @Field("deptId") String deptId,
                                                   @Field("ems") String isEms);

    /**
     * 巡检任务列表
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/inspoint/getInsItem")
    Call<Result<List<NewTaskModel>>> getInsItem(@Field("token") String token,
                                                @Field("insPointId") String insPointId,
                                                @Field("insTaskId") String insTaskId,
                                                @Field("ems") String isEms);

    /**
     * 查询所有的工作单
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitList.do")
    Call<Result<OffLineOrderModel>> getOrderWorks(@Field("token") String token,
                                                  @Field("ems") String isEms,
                                                  @QueryMap Map<String, String> requestBody);

    /**
     * 查询所有的工作单
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/equiphouse/workunitList")
    Call<Result<OffLineOrderModel>> getOrderWorks1(@Field("token") String token,
                                                   @Field("ems") String isEms,
                                                   @QueryMap Map<String, String> requestBody);

    /**
     * 查询工单列表
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/myworkunitList")
    Call<Result<OffLineOrderModel>> getMyWorkUnits(@Field("token") String token,
                                                   @Field("ems") String isEms,
                                                   @QueryMap Map<String, String> requestBody);

    /**
     * 签到历史记录
     */
    @GET("ovu-pcos/api/person/getPersonSinList.do")
    Call<Result<List<SignHistory>>> getOneSignHistory(@Query("DATE") String dateStr,
                                                      @Query("token") String token,
                                                      @Query("ems") String isEms);
    /**
     * 签到历史记录
     */
    @GET("ovu-pcos/api/person/getLeapPersonSinList.do")
    Call<Result<List<SignEmsHistory>>> getLeapPersonSinList(@Query("DATE") String dateStr,
                                                            @Query("token") String token,
                                                            @Query("ems") String isEms);
    /**
     * 查询业主关联的住宅或公司信息
     */
    @FormUrlEncoded
    @POST("ovu-base/api/owner/list")
    Call<Result<HouseListModel>> getOwnerHouseList(@Field("token") String token,
                                                   @Field("parkId") String parkId,
                                                   @Field("phone") String phone,
                                                   @Field("ownerName") String ownerName,
                                                   @Field("houseName") String houseName,
                                                   @Field("stageId") String stageId,
                                                   @Field("floorId") String floorId,
                                                   @Field("unitNu") String unitNu,
                                                   @Field("groundNo") String groundNo,
                                                   @Field("houseId") String houseId,
                                                   @Field("houseNameOrShort") String houseNameOrShort,
                                                   @Field("pageIndex") String pageIndex,
                                                   @Field("pageSize") String pageSize,
                                                   @Field("ems") String isEms);
    /**
     * 按网格查询房屋列表
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/listByGrid")
    Call<Result<HouseListModel>> getOwnerHouseList1(@Field("token") String token,
                                                    @Field("parkId") String parkId,
                                                    @Field("stageId") String stageId,
                                                    @Field("buildId") String buildId,
                                                    @Field("unitNo") String unitNo,
                                                    @Field("groundNo") String groundNo,
                                                    @Field("id") String id,
                                                    @Field("houseNameOrShort") String houseNameOrShort,
                                                    @Field("pageIndex") String pageIndex,
                                                    @Field("pageSize") String pageSize,
                                                    @Field("ems") String isEms);
    /**
     * 业主房屋信息详情
     */
    @FormUrlEncoded
    @POST("ovu-base/api/owner/relative/list")
    Call<Result<List<HouseListModel>>> getOwnerRelativeList(@Field("token") String token,
                                                      @Field("houseId") String houseId,
                                                      @Field("type") String type,
                                                      @Field("pageIndex") String pageIndex,
                                                      @Field("pageSize") String pageSize,
                                                      @Field("ems") String isEms);

    /**
     * Nearest park image
     */
    @POST("ovu-park/app/index/getNearestParkImage")
    Call<Result<LaunchImgResp>> getNearestParkImage(@Body LaunchImgReq req);

    /**
     * 获取启动图（新接口）
     */
    @GET("ovu-park/app/index/config/startPage")
    Call<Result<LaunchImgResp2.DataBean>> getNearestParkImage2(@Query("lat") String lat,
                                                               @Query("lnt") String lnt,
                                                               @Query("appCode") String appCode);

    /**
     * 获取主页服务列表
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryMenu")
    Call<Result<List<MainSerListResp.DataBean>>> getMainSerList(@Field("appCode") String appCode,
                                                                @Field("roleId") String roleId,
                                                                @Field("level") String level,
                                                                @Field("connectedModuleId") String connectedModuleId,
                                                                @Field("isHidden") String isHidden);

    /**
     * 获取主页轮播图列表
     */
    @POST("ovu-park/app/banner/list")
    Call<Result<MainBannerListResp>> getMainBannerList(@Body MainBannerListReq req);

    /**
     * 获取行业类型列表
     */
    @POST("ovu-park/app/supplychain/CompanyCenter/getIndustryListByParentId")
    Call<Result<List<IndustryItemResp>>> getIndustryListByParentId(@Body MarketIndustryReq req);

    /**
     * 获取行业类型列表
     */
    @POST("ovu-park/app/supplychain/CompanyCenter/getIndustryTopList")
    Call<Result<List<IndustryItemResp>>> getIndustryTopList(@Body MarketIndustryTopReq req);

    /**
     * 获取市场信息
     */
    @POST("ovu-park/app/supplychain/productInfo/getMarketInfo")
    Call<Result<IndustryCompanyResp>> getMarketInfo(@Body IndustryCompanyReq req);

    /////////// 消息
    /**
     * 我的点评（我的信息）
     */
    @POST("ovu-park/app/parkMessage/messageList")
    Call<Result<MyMsgListResp>> getMyMsgList(@Body MyMsgListReq req);

    /**
     * 根据id获取我的点评详情（我的信息）
     */
    @POST("ovu-park/app/parkMessage/getMessageById")
    Call<Result<MyMsgDetailsResp>> getMyMsgDetails(@Body MyMsgDetailsReq req);

    /**
     * 关联产品服务
     */
    @POST("ovu-park/app/service/msgSerList")
    Call<Result<List<MsgSerListResp.DataBean>>> getMsgSerList(@Body MainSerListReq req);

    /**
     * 通知列表
     */
    @POST("ovu-park/app/parkMessage/messageList")
    Call<Result<MyNoticeListResp.DataBeanX>> getMyNoticeList(@Body MyNoticelistReq req);

    /**
     * 主页服务类型列表
     */
    @POST("ovu-park/app/service/mainSerList")
    Call<Result<MainSerListHotResp.DataBean>> getMainSerListHot(@Body MainSerListReq req);

    /**
     * 投诉列表
     */
    @POST("ovu-park/app/propetyComplain/complainList")
    Call<Result<List<MyComplainItem>>> getMyComplainList(@Body MyComplainListReq req);

    ////////人力
    /**
     * 招聘管理列表
     */
    @POST("ovu-park/app/talentShare/memberCenter/getJobList")
    Call<Result<HrJobMgtListResp>> getJobMgtList(@Body HrJobMgtListReq req);

    /**
     * 按条件查询职位列表
     */
    @POST("ovu-park/app/talentShare/personal/getJobList")
    Call<Result<JobListResp>> getJobListBySearch(@Body JobListReq req);

    /**
     * 招聘职位字典
     */
    @POST("ovu-park/app/talentShare/personal/getJobTypeDictionary")
    Call<Result<JobTypeResp>> getJobTypeDictionary(@Body JobTypeReq req);

    /**
     * 职位详情
     */
    @POST("ovu-park/app/talentShare/personal/getJobDetail")
    Call<Result<JobDetailsResp>> getJobDetails(@Body JobDetailsReq req);

    /**
     * 我的收藏（简历）
     */
    @POST("ovu-park/app/talentShare/personalCenter/getMyCollectionList")
    Call<Result<MyCollectResp>> getMyCollect(@Body MyCollectReq req);

    /**
     * 我的投递
     */
    @POST("ovu-park/app/talentShare/personal/getMyDelivery")
    Call<Result<MyDeliveryResp>> getMyDelivery(@Body MyDeliveryReq req);

    /**
     * 我的简历
     */
    @POST("ovu-park/app/talentShare/personalCenter/getMyResumeList")
    Call<Result<MyResumeListResp>> getMyResumeList(@Body MyResumeListReq req);

    /**
     * 员工推荐
     */
    @POST("ovu-park/app/talentShare/personalCenter/invitationMe")
    Call<Result<InvitationMeResp>> getInvitationMe(@Body InvitationMeReq req);

    /**
     * 收到的简历
     */
    @POST("ovu-park/app/talentShare/memberCenter/getMyCollect")
    Call<Result<MyCollectPeopleResp>> getMyCollectPeople(@Body MyCollectPeopleReq req);

    /////////////////// 产品
    /**
     * 我的需求列表
     */
    @POST("ovu-park/app/memberCenter/listDemand")
    Call<Result<MyRequirementResp>> getMyRequirementList(@Body MyRequirementReq req);

    /**
     * 我的需求申请列表
     */
    @POST("ovu-park/app/memberCenter/listMyDemandApply")
    Call<Result<MyRequirementApplyListResp>> getMyRequirementApplyList(@Body MyRequirementApplyListReq req);

    /**
     * 我的需求详情申请列表
     */
    @POST("ovu-park/app/memberCenter/getDemanderAndOrderByApply")
    Call<Result<MyApplyDetailsResp>> getMyApplyDetails(@Body MyApplyDetailsReq req);

    /**
     * 我的关注需求列表
     */
    @POST("ovu-park/app/memberCenter/getDemandAttentionList")
    Call<Result<DemandAttenListResp>> getMyAttendDemandList(@Body DemandAttenListReq req);

    //////////////// 企业相关

    ////// 测试
    @POST("ovu-im/organ/record/users")
    Call<Result<Organ>> getOrgan(@Body RequestOrgan req);

    /////// 校园
    /**
     * 周边校园
     */
    @POST("ovu-park/app/projectInfo/getParkCityList")
    Call<Result<List<ParkCityRespItem>>> getParkCityList(@Body ParkCityListReq req);

    ///// 行业小店
    /**
     * 获取行业供应列表
     */
    @POST("ovu-park/app/supplychain/industrySupply/getIndustrySupplyByLists")
    Call<Result<List<IndustrySupplyItemResp>>> getIndustrySupplyList(@Body IndustrySupplyListReq req);

    /**
     * 园区新闻-详情
     */
    @POST("ovu-park/app/news/getById")
    Call<Result<NewsDetailsResp>> getNewsDetails(@Body NewsDetailsReq req);

    ////// 园区活动
    /**
     * 获取园区活动列表
     */
    @POST("ovu-park/app/activity/list")
    Call<Result<ParkActivityListResp>> getParkActivityList(@Body ParkActivityListReq req);

    /**
     * 我的活动收藏
     */
    @POST("ovu-park/app/activity/getActivityCollectionList")
    Call<Result<MyCollectionResp>> getMyCollections(@Body MyCollectionReq req);

    ////// 服务管家
    /**
     * 标签列表
     */
    @POST("ovu-park/ovupark/app/parkSteward/getLabelList")
    Call<Result<LabelListResp>> getLabelList(@Body LabelListReq req);

    /**
     * 我的服务管家
     */
    @POST("ovu-park/ovupark/app/parkSteward/findParkStewardByCustomerUserId")
    Call<Result<MyStewardResp>> getMyStewardInfo(@Body MyStewardReq req);

    ////// 积分管理
    /**
     * 获取积分规则
     */
    @POST("ovu-park/app/integral/getIntegralRuleList")
    Call<Result<ScoreRuleListResp>> getIntegralRuleList(@Body ScoreRuleListReq req);

    /**
     * 总积分
     */
    @POST("ovu-park/app/integral/getIntegralTotal")
    Call<Result<MyScoreResp>> getIntegralTotal(@Body MyScoreReq req);

    /**
     * 获取积分分配
     */
    @POST("ovu-park/app/integral/getIntegralAssign")
    Call<Result<ScoreAllotListResp>> getIntegralAssign(@Body ScoreAllotListReq req);

    /**
     * 获取积分明细
     */
    @POST("ovu-park/app/integral/getIntegralDetailList")
    Call<Result<MyScoreDetailsResp>> getIntegralDetailList(@Body MyScoreDetailsReq req);

    ///////// 商家
    /**
     * 我的店铺信息
     */
    @POST("ovu-park/app/ecommerce/shopInfo/getMyShopInfo")
    Call<Result<MyShopInfoResp>> getMyShopInfo(@Body MyShopInfoReq req);

    ///////// 电商
    /**
     * 我的-关注-商家
     */
    @POST("ovu-park/app/ecommerce/attentionInfo/getMyAttentionInfoList")
    Call<Result<MyElecBizConcernShopResp>> getMyElecBizConcernShopList(@Body MyElecBizConcernReq req);

    /**
     * 我的-关注-商品
     */
    @POST("ovu-park/app/ecommerce/attentionInfo/getMyAttentionInfoList")
    Call<Result<MyElecBizConcernGoodsResp>> getMyElecBizConcernGoodsList(@Body MyElecBizConcernReq req);

    /**
     * 我的收货地址列表
     */
    @POST("ovu-park/app/ecommerce/receAddr/getReceAddrListsByBuyerId")
    Call<Result<ReceiverAddressResp>> getMyReceiverAddressList(@Body ReceiverAddressReq req);

    /**
     * 搜索根据分类名称
     */
    @POST("ovu-park/app/ecommerce/productInfo/getProductListByCateName")
    Call<Result<GoodsSearchResp>> getListByCateName(@Body GoodsSearchReq req);

    //// new 工作台
    /**
     * new 待办
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/getOwnerNotificationPage")
    Call<Result<TodoNotificationMsgInfo>> getOwnerNotificationPage(
            @Field("groupId") String groupId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize
    );

    /**
     * new 运营概览
     */
    @POST("report-miandata/app/home/getOpCard")
    Call<Result<List<XCardOperaInfo>>> getOperaOverviewReport(@Body PreviewOperaReq req);

    /**
     * new 企业新闻
     */
    @POST("ovu-oa/ovu-oa/company/news/page")
    Call<Result<XCardNewsInfo>> getNewsList(@Body CompanyNewsReq req);

    //// 会议室
    /**
     * 会议室列表
     */
    @POST("ovu-park/app/office/myOfficeList")
    Call<Result<MyOfficeListResp>> getMyOfficeList(@Body MyOfficeListReq req);

    /**
     * 获取会议室在某一天的预定时间
     */
    @POST("ovu-park/app/office/getOrderListByIdAndDate")
    Call<Result<List<BoardRoomOrderListResp>>> getOrderListByIdAndDate(@Body BoardRoomOrderListReq req);

    /**
     * 获取会议室在某一天的预定时间
     */
    @POST("ovu-park/app/office/getOrderListByIdAndDay1")
    Call<Result<BoardroomListResp.Item.AllTime>> getOrderListByIdAndDay(@Body OrderBoardroomReq req);

    /**
     * 我的预定集合
     */
    @POST("ovu-park/app/office/getMyOrderList")
    Call<Result<MyBdroomOrderListResp>> getMyBdroomOrderList(@Body MyBdroomOrderListReq req);

    /**
     * 获取预定订单详情
     */
    @POST("ovu-park/app/office/getOrderInfoById")
    Call<Result<MyBdroomOrderDetailsResp>> getMyBdroomOrderDetails(@Body MyBdroomOrderDetailsReq req);

    //// 试驾场地
    /**
     * 试驾场地
     */
    @POST("ovu-park/app/yard/myYardList")
    Call<Result<MyYardListResp>> getMyYardList(@Body MyYardListReq req);

    /**
     * 试驾场地订单
     */
    @POST("ovu-park/app/yard/getMyOrderList")
    Call<Result<MyFieldOrderListResp>> getMyFieldOrderList(@Body MyFieldOrderListReq req);

    /**
     * 试驾场地订单详情
     */
    @POST("ovu-park/app/yard/getOrderInfoById")
    Call<Result<MyFieldOrderDetailsResp>> getMyFieldOrderDetails(@Body MyFieldOrderDetailsReq req);

    //// 广告位
    /**
     * 我的广告位–列表
     */
    @POST("ovu-park/app/advertisement/myAdvertisemetList")
    Call<Result<MyAdvListResp>> getMyAdvList(@Body MyAdvListReq req);

    /**
     * 获取广告位预定历史
     */
    @POST("ovu-park/app/advertisement/getMyOrderList")
    Call<Result<MyAdvOrderListResp>> getMyAdvOrderList(@Body MyAdvOrderListReq req);

    /**
     * 获取广告位订单详情
     */
    @POST("ovu-park/app/advertisement/getOrderInfoById")
    Call<Result<MyAdvOrderDetailsResp>> getMyAdvOrderDetails(@Body MyAdvOrderDetailsReq req);

    //// 活动
    @POST("ovu-park/app/operate/activity/enrollList")
    Call<Result<MyEnrollListResp>> getMyEnrollList(@Body MyEnrollListReq req);

    //// 物管
    @FormUrlEncoded
    @POST("ovu-pcos/ilidao/workunit/webSiteList.do")
    Call<Result<MyWorkUnitServiceResp>> getMyWorkUnitServices(@Field("ownerId") String ownerId,
                                             @Field("parkId") String parkId,
                                             @Field("pageIndex") int pageIndex,
                                             @Field("pageSize") int pageSize);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. The base URL
     * must end with "/" for that to work. The return type is the raw Result with no type argument,
     * so the converter is given no payload type. Callers get the payload untyped and must check
     * its runtime type before casting it. If userId is null, Retrofit leaves the userId query
     * parameter out of the URL instead of sending an empty value. Each returned Call can be
     * executed or enqueued only once; call clone() on it to retry.
     */
    @GET("ovu-ums/api/v1/umsusert/getIsAllowLocationByUserId")
    Call<Result> getIsAllowLocationByUserId(@Query("userId") String userId);

    /**
     * The token goes in the query string of a GET, so it becomes part of the request URL rather
     * than a form body. This differs from the form-encoded endpoints in this interface. A null
     * token drops the parameter from the URL entirely. The payload is declared as String, so the
     * configured converter has to produce a string for it. A different JSON shape for the payload
     * fails conversion instead of being coerced.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/orgCount")
    Call<Result<String>> getOrgCount(@Query("token") String token);

    /**
     * new 待办
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/getNotificationById")
    Call<Result<Object>> getNotificationById(@Field("id") String id
    );

    /**
     * 获取卡片数据
     */
    @GET("report-miandata/app/card/getData")
    Call<Result<XCardInfoTabInfo>> getInfoCardData(
            @Query("component") String component,
            @Query("organId") String organId,
            @Query("identity") String identity
    );

}
