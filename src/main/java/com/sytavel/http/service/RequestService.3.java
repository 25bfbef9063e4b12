package com.sytavel.http.service;
import com.sytavel.bean.CountOwnerNotificationMessageInfo;
import com.sytavel.bean.GlobalResp;
import com.sytavel.bean.PresidentOnlineInfo;
import com.sytavel.chat.bean.ChatTokenBean;
import com.sytavel.ems.bean.FloorModel1;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.home.bean.CooperationCountInfo;
import com.sytavel.home.bean.CooperationCustomerCountInfo;
import com.sytavel.home.bean.CooperationSignCountInfo;
import com.sytavel.home.bean.CrmParkInfo;
import com.sytavel.home.bean.CustomerBoardInfo;
import com.sytavel.home.bean.DevWeekReportInfo;
import com.sytavel.home.bean.DynamicTargetInfo;
import com.sytavel.home.bean.GuideConfigInfo;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.homev2.bean.CurrentInfoReq;
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.homev2.bean.PreviewReq;
import com.sytavel.http.Result;
import com.sytavel.http.bean.request.CompanyBlackListReq;
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.CrowdSourceHomeReq;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.request.CustomerServiceMessageReq;
import com.sytavel.http.bean.request.DecorateApplyDetailReq;
import com.sytavel.http.bean.request.DecorateFileTypeListReq;
import com.sytavel.http.bean.request.DefaultAddrReq;
import com.sytavel.http.bean.request.DeliveryMineReq;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.request.DemandOrderDetailsReq;
import com.sytavel.http.bean.request.DynamicCodeReq;
import com.sytavel.http.bean.request.EditGoodsEchoReq;
import com.sytavel.http.bean.request.EnrollPeopleReq;
import com.sytavel.http.bean.request.EquipmentListReq;
import com.sytavel.http.bean.request.FieldDetailsReq;
import com.sytavel.http.bean.request.FieldListReq;
import com.sytavel.http.bean.request.FieldTimeListReq;
import com.sytavel.http.bean.request.FocusIndustryProdReq;
import com.sytavel.http.bean.request.GetAddressListReq;
import com.sytavel.http.bean.request.GetDoorEquiListReq;
import com.sytavel.http.bean.request.GoodsOrderDetailReq;
import com.sytavel.http.bean.request.GoodsOrderListReq;
import com.sytavel.http.bean.request.GoodsTypeListReq;
import com.sytavel.http.bean.request.HodCommentReq;
import com.sytavel.http.bean.request.HodReplyReq;
import com.sytavel.http.bean.request.HomeActivitiesReq;
import com.sytavel.http.bean.request.HomeGoodsInfoReq;
import com.sytavel.http.bean.request.HomeGoodsTypeListReq;
import com.sytavel.http.bean.request.HomeRewordReq;
import com.sytavel.http.bean.request.HotGoodsReq;
import com.sytavel.http.bean.request.HotTopicReq;
import com.sytavel.http.bean.request.HotsReq;
import com.sytavel.http.bean.request.HotsReq2;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.MyActivityDetailReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.CompanyBlackListResp;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.bean.response.CustomerServiceMessageResp;
import com.sytavel.http.bean.response.DecorateApplyDetailResp;
import com.sytavel.http.bean.response.DecorateApplyListResp;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;
import com.sytavel.http.bean.response.DecorateProListResp;
import com.sytavel.http.bean.response.DecorationApplyListReq;
import com.sytavel.http.bean.response.DefaultAddrResp;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.bean.response.DemandOrderDetailsResp;
import com.sytavel.http.bean.response.DepositDetailResp;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.http.bean.response.DynamicCodeResp;
import com.sytavel.http.bean.response.EditGoodsEchoResp;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.bean.response.EquipmentItemResp;
import com.sytavel.http.bean.response.FieldDetailsResp;
import com.sytavel.http.bean.response.FieldListResp;
import com.sytavel.http.bean.response.FieldTimeListResp;
import com.sytavel.http.bean.response.FindStageResp;
import com.sytavel.http.bean.response.FocusIndustryProdItem;
import com.sytavel.http.bean.response.GetAddressListResp;
import com.sytavel.http.bean.response.GetDoorEquiListResp;
import com.sytavel.http.bean.response.GoodsOrderDetailResp;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.http.bean.response.HodCommentResp;
import com.sytavel.http.bean.response.HomeActivitiesResp;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.http.bean.response.HomeGoodsTypeListResp;
import com.sytavel.http.bean.response.HomeRewordResp;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.http.bean.response.HotTopicResp;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.http.bean.response.HotsResp2;
import com.sytavel.http.bean.response.HouseItemResp;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.ReplyItem;
import com.sytavel.http.bean.response.RoomInfoResp;
import com.sytavel.http.bean.response.SelectionRoomResp;
import com.sytavel.ums.bean.ChooseDeptModel;
import com.sytavel.ums.bean.ComplainResp;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.EquipmentList;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.HouseListModel;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path here is relative, with no leading slash, so Retrofit resolves it against the base URL
 * of the instance that creates this service, and that base URL must end in '/'. A path starting
 * with '/' would drop any path segment of the base URL. Every method returns a Call that can be
 * executed or enqueued only once; clone it to retry.
 */
public interface RequestService {
    @FormUrlEncoded
    @POST("ovu-base/api/user/getDeptList")
    Call<Result<List<ChooseDeptModel>>> getDeptsInfo(@Field("token") String token, @Field("ems") String ems);

    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/getFaultTypeTree")
    Call<Result<List<ChooseDeptModel>>> getFaultTypeTree(@Field("token") String token, @Field("equipmentId") String equipmentId, @Field("ems") String ems);

    /**
     * This overload is a GET that builds its query from the map; a null key or value in the map
     * makes Retrofit throw. The POST overload further down takes a request object as a JSON-style
     * body instead. Java picks between them by argument type.
     */
    @GET("ovu-pcos/api/workunit/listEquipment.do")
    Call<Result<EquipmentList>> getEquipmentList(@QueryMap Map<String, String> params);

    /**
     * Same endpoint as getEquipmentDetail, but this one also sends "app" and takes the id as a
     * String. A null id or app is omitted from the query string.
     */
    @GET("ovu-pcos/api/workunit/equipmentDetail.do")
    Call<Result<EquipmentDetail>> getEquipmentDetailScan(@Query("token") String token,
                                                         @Query("id") String id,
                                                         @Query("app") String app,
                                                         @Query("ems") String ems);

    /**
     * The id is a primitive long, so it is always sent, including 0.
     */
    @GET("ovu-pcos/api/workunit/equipmentDetail.do")
    Call<Result<EquipmentDetail>> getEquipmentDetail(@Query("token") String token,
                                                     @Query("id") long id,
                                                     @Query("ems") String ems);

    @FormUrlEncoded
    @POST("ovu-base/api/park/groundNo.do")
    Call<Result<List<DecManagerModel>>> getFloor(@Field("token") String token, @Field("unitNo") String unitNo, @Field("floorId") String floorId, @Field("ems") String ems);

    @FormUrlEncoded
    @POST("ovu-base/api/owner/house/get")
    Call<Result<HouseItemModel>> getHouseDetails(@Field("token") String token, @Field("houseId") String houseId, @Field("ems") String ems);

    /**
     * Paging is sent as String form fields here, unlike the int paging elsewhere. A null pageIndex
     * or pageSize is simply omitted.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/owner/sourchUnit/list")
    Call<Result<List<HouseListModel>>> getHouseOrderList(@Field("token") String token, @Field("parkId") String parkId, @Field("houseId") String houseId, @Field("type") String type, @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize, @Field("ems") String ems);

    /**
     * Looks up points for one indoor floor. It is a form POST, while the matching floor list call
     * getFloorInfo is a GET with the same ids in the query.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/inspoint/getIndoorPoint")
    Call<Result<List<MapPointModel>>> getFloorArounds(@Field("token") String token, @Field("insPointId") String insPointId, @Field("floorNum") String floorNum, @Field("insWayId") String insWayId, @Field("ems") String ems);

    @GET("ovu-pcos/api/inspection/inspoint/getIndoorFloor")
    Call<Result<List<FloorModel1>>> getFloorInfo(@Query("token") String token, @Query("insPointId") String insPointId, @Query("insWayId") String insWayId, @Query("ems") String ems);

    /**
     * Paging uses "page" and "rows" as Strings; any null argument is left out of the query.
     */
    @GET("ovu-pcos/api/ilidao/getComplain.do")
    Call<Result<ComplainResp>> getComplain(@Query("token") String token,
                                           @Query("communityId") String communityId,
                                           @Query("houseId") String houseId,
                                           @Query("startTime") String startTime,
                                           @Query("endTime") String endTime,
                                           @Query("page") String page,
                                           @Query("rows") String rows,
                                           @Query("ems") String ems);


    /**
     * Both paging values are ints, so they are always sent; 0 is transmitted, not dropped.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/workUnit/getPreList")
    Call<Result<DecorateProListResp>> getDecorateProList(@Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

    @POST("ovu-park/app/workunit/getApplyDetail")
    Call<Result<DecorateApplyDetailResp>> getDecorationApplyDetail(@Body DecorateApplyDetailReq decorateApplyReq);

    @POST("ovu-park/app/workunit/decorationApplyList")
    Call<Result<DecorateApplyListResp>> getDecorationApplyList(@Body DecorationApplyListReq decorateApplyReq);

    /**
     * Overload of getDecorationApplyList: form-encoded, hits the pcos module and returns
     * FindStageResp rather than DecorateApplyListResp. Passing null needs a cast to pick between
     * the two.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/ilidao/decoration/decorationApply/list.do")
    Call<Result<FindStageResp>> getDecorationApplyList(@Field("parkId") String parkId);

    /*
     * 施工指南 -文件列表
     * */
    @POST("ovu-pcos/ilidao/pcos/presFile/list.do")
    Call<Result<List<DecorateFileTypeItemResp>>> getDecorateFileTypeList(@Body DecorateFileTypeListReq demandApplyInfoReq);

    /**
     * The Result wraps the nested DataBean directly, not HotsResp2 itself.
     */
    @POST("ovu-park/app/service/mainSerList")
    Call<Result<HotsResp2.DataBean>> getHots2(@Body HotsReq2 hotsReq);

    @POST("ovu-park/app/news/list")
    Call<Result<HotsResp>> getHots(@Body HotsReq fieldListReq);

    @POST("ovu-park/app/operate/posting/getIndexPosting")
    Call<Result<HotTopicResp>> getHotTopic(@Body HotTopicReq fieldListReq);

    @POST("ovu-park/app/crowdSource/getIndexDemand")
    Call<Result<HomeRewordResp>> getHomeReword(@Body HomeRewordReq fieldListReq);

    @POST("ovu-park/app/activity/getMainActivity")
    Call<Result<HomeActivitiesResp>> getHomeActivities(@Body HomeActivitiesReq fieldListReq);

    /**
     * 场地预定
     */
    @POST("ovu-park/app/yard/list")
    Call<Result<FieldListResp>> getFieldList(@Body FieldListReq fieldListReq);

    //查询场地详情
    @POST("ovu-park/app/yard/getById")
    Call<Result<FieldDetailsResp>> getFieldDetails(@Body FieldDetailsReq fieldDetailsReq);

    //查工作日 节假日预定情况
    @POST("ovu-park/app/yard/getOrderListByIdAndDay")
    Call<Result<FieldTimeListResp>> getFieldOrderListByIdAndDay(@Body FieldTimeListReq fieldTimeListReq);

    @POST("ovu-park/app/talentShare/memberCenter/getDeliveryMine")
    Call<Result<DeliveryMineResp>> getDeliveryMine(@Body DeliveryMineReq demandApplyInfoReq);

    /**
     * 根据id获取个人中心的活动报名信息
     *
     * @param enrollPeopleReq
     * @return
     */
    @POST("ovu-park/app/operate/activity/getEnrollById")
    Call<Result<EnrollPeopleResp>> getEnrollById(@Body EnrollPeopleReq enrollPeopleReq);

    //获取活动详情
    @POST("ovu-park/app/operate/activity/getEnrollDetailById")
    Call<Result<ActivityDetailsResp>> getEnrollDetailById(@Body MyActivityDetailReq myActivityDetailReq);

    /**
     * 需求大厅
     */

    //获取人才需求方信息和订单信息
    @POST("ovu-park/app/memberCenter/getDemanderAndOrder")
    Call<Result<DemandOrderDetailsResp>> getDemandOrderDetails(@Body DemandOrderDetailsReq demandOrderDetailsReq);

    //发放需求通过需求Id和供求方Id查询应征信息
    @POST("ovu-park/app/memberCenter/getDemandApplyByDemandId")
    Call<Result<DemandApplyInfoResp>> getDemandApplyInfo(@Body DemandApplyInfoReq demandApplyInfoReq);


    //选房
    @GET("ovu-park/app/space/choose/queryHouse")
    Call<Result<SelectionRoomResp>> getHouseList(@Query("area") String area, @Query("housePlanPurposes") String housePlanPurposes, @Query("price") String price, @Query("sellStatus") String sellStatus, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("parkId") String parkId);

    //房间信息
    @GET("ovu-park/app/space/choose/getHouseInfo")
    Call<Result<RoomInfoResp>> getHouseInfoById(@Query("houseId") String houseId);

    //获取最新二维码
    @POST("ovu-park/app/entranceguard/getDynamicCode")
    Call<Result<DynamicCodeResp>> getDynamicCode(@Body DynamicCodeReq dynamicCodeReq);

    /**
     * 获取首页的 builds
     *
     * @param addressListReq
     * @return
     */
    @POST("ovu-park/app/entranceguard/getEnterBuilds")
    Call<Result<List<GetAddressListResp>>> getEnterBuilds(@Body GetAddressListReq addressListReq);

    /**
     * 根据构筑物获取楼层，根据楼层获取房间
     *
     * @param buildId
     * @param groundNo
     * @param unitNo
     * @return
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getHouses")
    Call<Result<List<HouseItemResp>>>
    getCurrentFloorHouses(@Field("buildId") String buildId, @Field("groundNo") String groundNo, @Field("unitNo") String unitNo);

    //设备列表
    @POST("ovu-park/app/entranceguard/getEquipmentList")
    Call<Result<List<EquipmentItemResp>>>
    getEquipmentList(@Body EquipmentListReq equipmentListReq);

    //门禁设备列表
    @POST("ovu-park/app/entranceguard/getDoorEquipmentList")
    Call<Result<List<GetDoorEquiListResp>>>
    getDoorEquipmentList(@Body GetDoorEquiListReq doorEquiListReq);

    /**
     * 点击上方客服按钮
     *
     * @return
     */
    @POST("ovu-park/app/supplychain/CompanyCenter/getCustomerService")
    Call<Result<CustomerServiceMessageResp>> getCustomerServiceMessage(@Body CustomerServiceMessageReq customerServiceMessageReq);

    /*查询全部行业信息
     * */
    @POST("ovu-base/ovupark/app/getIndustryInfo")
    Call<Result<IndustryInfoResp>> getIndustryInfo(@Body IndustryInfoReq industryInfoReq);

    /* 关注行业和产品 列表
     * */
    @POST("ovu-park/app/supplychain/attentionInfo/getAttentionDetail")
    Call<Result<List<FocusIndustryProdItem>>> getFocusIndustryAndProdList(@Body FocusIndustryProdReq focusIndustryProdReq);

    /**
     * 我的 企业信息
     *
     * @param compyInfoReq
     * @return
     */
    @POST("ovu-park/ovupark/app/accountInfo")
    Call<Result<CompyInfoResp>> getCompyInfo(@Body CompyInfoReq compyInfoReq);

    //商家黑名单:
    @POST("ovu-park/app/talentShare/personalCenter/getMySetting")
    Call<Result<CompanyBlackListResp>> getHrCompanyBlackList(@Body CompanyBlackListReq companyBlackListResp);

    /*开发进度 周报*/
    @GET("report-count/api/v1/weekcompanyForNewApp/getDevWeekReport")
    Call<Result<DevWeekReportInfo>> getDevWeekReport(@Query("type") String type);

    @GET("ovu-president/info/hotList")
    Call<Result<List<PresidentOnlineInfo>>> getHotList(@Query("token") String token);

    /**
     * No parameters and no body are declared, so the POST goes out with an empty body.
     */
    @POST("ovu-dealt/app/message/countOwnerNotificationNew")
    Call<Result<CountOwnerNotificationMessageInfo>> getCountOwnerNotificationNew();

    /**
     * A null androidVersion removes the parameter from the query entirely.
     */
    @GET("ovu-park/app/operate/guide/config/valid")
    Call<Result<GuideConfigInfo>> getGuideConfigValid(@Query("androidVersion") String androidVersion);

    /**
     * Takes no arguments; the request is fully defined by the path.
     */
    @GET("ovu-im/whiteList/imService")
    Call<Result<IMConfigInfo>> getConfig4IM();

    //全局配置
    @GET("ovu-park/app/index/config/global/get")
    Call<Result<GlobalResp>> getGlobal();

    /**
     * Declared as POST but every value goes in the query string. No body is declared, so Retrofit
     * sends an empty one. This overload shares its name and its ten String parameters with nothing
     * else, but it is easy to misorder; the compiler cannot catch swapped Strings.
     */
    @POST("ovu-pcos/api/ilidao/getDepositManage.do")
    Call<Result<DepositResp>> getDepositList(@Query("token") String token,
                                             @Query("communityId") String communityId,
                                             @Query("houseId") String houseId,
                                             @Query("status") String status,
                                             @Query("startTime") String startTime,
                                             @Query("endTime") String endTime,
                                             @Query("page") String page,
                                             @Query("rows") String rows,
                                             @Query("itemName") String itemName,
                                             @Query("ems") String ems);


    /**
     * All filters are Strings and are omitted when null.
     */
    @GET("ovu-park/app/billManage/depositsBillManage/select")
    Call<Result<DepositDetailResp>> getDepositDetail(@Query("houseId") String houseId,
                                                     @Query("depositsType") String depositsType,
                                                     @Query("houseName") String houseName,
                                                     @Query("status") String status,
                                                     @Query("userId") String userId,
                                                     @Query("userName") String userName,
                                                     @Query("userType") String userType);

    /**
     * Overload of getDepositList against a different service module, resolved by its mix of String
     * and int parameters. pageIndex and pageSize are ints and always sent. Each null String filter
     * is dropped from the query, so null means "no filter" here. The Java parameter "level" is
     * sent under the name "userTypeLevel".
     */
    @GET("ovu-park/app/billManage/depositsBillManage/selectByPage")
    Call<Result<DepositResp>> getDepositList(@Query("balance") String balance,
                                             @Query("depositsType") String depositsType,
                                             @Query("houseName") String houseName,
                                             @Query("status") String status,
                                             @Query("userName") String userName,
                                             @Query("userType") String userType,
                                             @Query("parkId") String parkId,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize,
                                             @Query("userId") String userId,
                                             @Query("userTypeLevel") String level,
                                             @Query("companyType") String companyType);

    /*获取供求热度列表*/
    @POST("ovu-park/app/crowdSource/index")
    Call<Result<CrowdSourceHomeResp>> getCrowdSourceHomeData(@Body CrowdSourceHomeReq crowdSourceHomeReq);

    @GET("report-miandata/app/home/coreIndex")
    Call<Result<List<DynamicTargetInfo>>> getCoreIndex(@Query("token") String token);

    /**
     * limit is a String, so a null value omits it rather than sending 0.
     */
    @GET("report-miandata/app/home/whiteList/chinamcloud")
    Call<Result<XCardGroupMediaInfo>> getGroupMedia(@Query("limit") String limit);

    @GET("ovu-crm/app/crmCooperation/cooperationCount")
    Call<Result<CooperationCountInfo>> getCooperationCount(@Query("token") String token);

    @GET("ovu-crm/app/crmCooperation/cooperationCustomerCount")
    Call<Result<List<CooperationCustomerCountInfo>>> getCooperationCustomerCount(@Query("token") String token);

    @GET("ovu-crm/app/crmCooperation/cooperationSignCount")
    Call<Result<List<CooperationSignCountInfo>>> getCooperationSignCount(@Query("token") String token);

    @GET("ovu-crm/app/crmCustomerCooperation/manage/parkList")
    Call<Result<CrmParkInfo>> getCrmParkList(@Query("token") String token);

    /**
     * type is an int and is always sent. token and parkId are omitted when null.
     */
    @GET("ovu-crm/app/crmCustomerCooperation/manage/costomerBoard")
    Call<Result<CustomerBoardInfo>> getCustomerBoard(@Query("token") String token,
                                                     @Query("parkId") String parkId,
                                                     @Query("type") int type);

    @GET("ovu-im/v2/chat/group/getImToken")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<ChatTokenBean>> getImTokenUsingGET();

    /**
     * The element type is the nested DataBean, not EnterpriseListResp itself.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/getEnterpriseList")
    Call<Result<List<EnterpriseListResp.DataBean>>> getEnterpriseList(
            @Field("userId") String userId,
            @Field("appCode") String appCode
    );

    @POST("park-ums/app/getCurrentInfo")
    Call<Result<XCardUserInfo>> getCurrentInfo(@Body CurrentInfoReq currentInfoReq);

    /**
     * Same request and response types as getDevReport, but served by park-ums instead of
     * report-miandata. Swapping the two still compiles.
     */
    @POST("park-ums/app/getDevOverviewReport")
    Call<Result<List<XCardDevInfo>>> getDevOverviewReport(@Body PreviewReq previewReq);

    @POST("report-miandata/app/home/getCompanyCard")
    Call<Result<List<XCardIndustryChainInfo>>> getIndustryChainOverviewReport(@Body PreviewOperaReq previewOperaReq);

    /**
     * Overload of getIndustryInfo; the request type decides which endpoint is hit. IndustryInfoReq
     * goes to getIndustryInfo, while IndustryInfoReq1 goes to queryIndustryTwoLevelList and
     * returns a list.
     */
    @POST("ovu-base/ovupark/app/industry/queryIndustryTwoLevelList")
    Call<Result<List<IndustryInfoResp1>>> getIndustryInfo(@Body IndustryInfoReq1 industryInfoReq1);

    /**
     * See getDevOverviewReport: same types, different service.
     */
    @POST("report-miandata/app/home/getDevOverviewReport")
    Call<Result<List<XCardDevInfo>>> getDevReport(@Body PreviewReq previewReq);


    // 获取众包待处理列表
    @POST("ovu-park/app/crowdSource/list")
    Call<Result<CrowdsourcingListResp>> getCrowdsourcingList(@Body CrowdsourcingListReq crowdsourcingListReq);
    // 获取订单列表
    @POST("ovu-park/app/ecommerce/orderGoods/getOrderListsById")
    Call<Result<GoodsOrderListResp>> getGoodsOrderListById(@Body GoodsOrderListReq goodsOrderListReq);
    // 商品类目
    @POST("ovu-park/app/ecommerce/productCategory/getCategoryList")
    Call<Result<List<GoodsTypeListResp>>> getGoodsTypeList(@Body GoodsTypeListReq goodsTypeListReq);

    //获取商品详情、获取订单详情
    @POST("ovu-park/app/ecommerce/orderGoods/getOrderDetailInfoById")
    Call<Result<GoodsOrderDetailResp>> getGoodsOrderDetail(@Body GoodsOrderDetailReq goodsOrderDetailReq);

    @POST("ovu-park/app/ecommerce/productInfo/getIndexProductList")
    Call<Result<List<HomeGoodsInfoResp>>> getHomeGoodsList(@Body HomeGoodsInfoReq homeGoodsInfoReq);

    @POST("ovu-park/app/ecommerce/productCategory/getIndexCate")
    Call<Result<List<HomeGoodsTypeListResp>>> getHomeGoodsTypeList(@Body HomeGoodsTypeListReq homeGoodsTypeListReq);
    //热门商品 接口
    @POST("ovu-park/app/ecommerce/productInfo/getHotProductList")
    Call<Result<List<HotGoodsResp>>> getHotProductList(@Body HotGoodsReq hotGoodsReq);
    //商品详情
    @POST("ovu-park/app/ecommerce/productInfo/getProductDetail")
    Call<Result<EditGoodsEchoResp>> getGoodsDetailEcho(@Body EditGoodsEchoReq editGoodsEchoReq);

    @POST("ovu-park/app/ecommerce/receAddr/getDefaultAddr")
    Call<Result<DefaultAddrResp>> getDefaultAddr(@Body DefaultAddrReq defaultAddrReq);

    //评论列表
    @POST("ovu-park/app/operate/activity/commentListByActivityId")
    Call<Result<HodCommentResp>> getHodCommentReplayList(@Body HodCommentReq hodCommentReq);
    // 评论回复
    @POST("ovu-park/app/operate/activity/getReplyByCommentId")
    Call<Result<List<ReplyItem>>> getHodReplyByCommentId(@Body HodReplyReq hodReplyReq);
}
