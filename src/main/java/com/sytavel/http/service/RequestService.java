package com.sytavel.http.service;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.bean.CountOwnerMessageInfo;
import com.sytavel.bean.InviteCodeReq;
import com.sytavel.bean.InviteResp;
import com.sytavel.bean.StaffApplyReq;
import com.sytavel.chat.bean.GroupBean;
import com.sytavel.chat.bean.requestparameter.ChatGroupDao;
import com.sytavel.chat.bean.requestparameter.DisposeJoin;
import com.sytavel.chat.bean.requestparameter.EditGroupDao;
import com.sytavel.chat.bean.requestparameter.GroupDisposeJoinParamter;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.home.bean.CompanyDynamicsInfo;
import com.sytavel.home.bean.DealtApplicationInfo;
import com.sytavel.home.bean.DealtIdInfo;
import com.sytavel.home.bean.DealtPageInfo;
import com.sytavel.home.bean.DuplicateBatchInfo;
import com.sytavel.home.bean.InflowAndOutflowInfo;
import com.sytavel.home.bean.MediaCenterInfo;
import com.sytavel.home.bean.SimpleGroupInfo;
import com.sytavel.home.bean.SimpleGroupReq;
import com.sytavel.homev2.bean.CardSetSaveReq;
import com.sytavel.homev2.bean.CheckAuthInfo;
import com.sytavel.homev2.bean.CheckAuthReq;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.bean.request.AddCommentToPostingReq;
import com.sytavel.http.bean.request.AddConcernReq;
import com.sytavel.http.bean.request.AddHodCommentReq;
import com.sytavel.http.bean.request.AddHodReplayReq;
import com.sytavel.http.bean.request.AddJobReq;
import com.sytavel.http.bean.request.AddToShoppingCarReq;
import com.sytavel.http.bean.request.ApplyDecorateReq;
import com.sytavel.http.bean.request.ApplyScoreExchangeReq;
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.CancelApplyReq;
import com.sytavel.http.bean.request.CancelCollectPeopleReq;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.CancelOrderRequest;
import com.sytavel.http.bean.request.ChangeAdvStatusReq;
import com.sytavel.http.bean.request.ChangeOfficeStatusReq;
import com.sytavel.http.bean.request.ChangeYardStatusReq;
import com.sytavel.http.bean.request.CheckCompConfirmReq;
import com.sytavel.http.bean.request.CheckHouseAddQuestionReq;
import com.sytavel.http.bean.request.CheckHouseDeleteQuestionReq;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.request.CheckedShoppingCartReq;
import com.sytavel.http.bean.request.CollectHodReq;
import com.sytavel.http.bean.request.ColletActivityReq;
import com.sytavel.http.bean.request.CompanyNewsReq;
import com.sytavel.http.bean.request.CompleteOrderReq;
import com.sytavel.http.bean.request.DelAddressReq;
import com.sytavel.http.bean.request.DelAdvReq;
import com.sytavel.http.bean.request.DelBdRoomReq;
import com.sytavel.http.bean.request.DelBlackListCompyReq;
import com.sytavel.http.bean.request.DelFieldReq;
import com.sytavel.http.bean.request.DelFieldResp;
import com.sytavel.http.bean.request.DelGoodsInCartReq;
import com.sytavel.http.bean.request.DeleteChainReq;
import com.sytavel.http.bean.request.DeleteIndustryReq;
import com.sytavel.http.bean.request.DeliveryResumeReq;
import com.sytavel.http.bean.request.DsChangePayTypeReq;
import com.sytavel.http.bean.request.EditAdvReq;
import com.sytavel.http.bean.request.EditMyAdvReq;
import com.sytavel.http.bean.request.EditMyBoardroomReq;
import com.sytavel.http.bean.request.EditReceiveAddressReq;
import com.sytavel.http.bean.request.HodCommentDelReq;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.request.MyActivityDetailReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.request.SaveCompInfoReq;
import com.sytavel.http.bean.request.StuffConfirmReq;
import com.sytavel.http.bean.request.TopicDelCommentReq;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.bean.response.CheckCompConfirm2Resp;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CheckHouseAddQuestionResp;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.ColletActivityResp;
import com.sytavel.http.bean.response.CompleteOrderResp;
import com.sytavel.http.bean.response.DelAdvResp;
import com.sytavel.http.bean.response.DelAllHistoryResp;
import com.sytavel.http.bean.response.DelBdRoomResp;
import com.sytavel.http.bean.response.DeliveryResumeResp;
import com.sytavel.http.bean.response.DsChangePayTypeResp;
import com.sytavel.http.bean.response.EditMyAdvResp;
import com.sytavel.http.bean.response.EditMyBoardroomResp;
import com.sytavel.http.bean.response.EditMyFieldResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.SaveCompInfoResp;
import com.sytavel.http.bean.response.WeiXinBingResp;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartmentBean;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.OffLineOrderModel;
import com.sytavel.ums.blue.BlueDoorModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestService {



    /**
     * Returns a raw Result, so the caller gets only the envelope without typed data.
     */
    @POST("ovu-base/ovupark/app/becomeStuff")
    Call<Result> becomeStuff(@Body StuffConfirmReq stuffConfirmReq);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET("ovu-im/v2/chat/group/disband")
    Call<Result<Void>> disband(@Query("id") String id);

    /**
     * The page size is sent as the "limit" query parameter. A null value drops the parameter
     * entirely.
     */
    @GET("report-miandata/app/home/whiteList/chinamcloud")
    Call<Result<MediaCenterInfo>> chinamcloud(@Query("limit") String pageSize);

    /**
     * checkIds is sent as one form field string, so several ids must already be joined into it by
     * the caller.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/approveDealtMessageBatch ")
    Call<Result<DuplicateBatchInfo>> approveDealtMessageBatch(@Field("checkIds") String checkIds);

    /**
     * Same single-string checkIds contract as approveDealtMessageBatch. The result type is the
     * same too.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/duplicateBatch")
    Call<Result<DuplicateBatchInfo>> duplicateBatch(@Field("checkIds") String checkIds);


    @POST("ovu-ums/whiteList/api/v1/umeng/verify/checkSign")
    @FormUrlEncoded
    Call<Result<LoginResp>> checkSign(@Field("appCode") String appCode,
                                      @Field("signType") String signType,
                                      @Field("deviceToken") String deviceToken,
                                      @Field("token") String token,
                                      @Field("umengToken") String umengToken);

    /**
     * Every argument becomes one form field. Null arguments are left out, so optional codes can be
     * passed as null.
     */
    @POST("ovu-ums/whiteList/app/common/wxAuthorization")
    @FormUrlEncoded
    Call<Result<WeiXinBingResp.DataBean>> appOneKeyLogin(@Field("loginName") String loginName,
                                                         @Field("wxCode") String wxCode,
                                                         @Field("appCode") String appCode,
                                                         @Field("authCode") String authCode,
                                                         @Field("umengToken") String umengToken,
                                                         @Field("deviceToken") String deviceToken,
                                                         @Field("deviceType") String deviceType);

    @POST("ovu-ums/app/menu/saveCommonlyAndRecentlyUsedMenu")
    @FormUrlEncoded
    Call<Result<ChangePersonalServiceResp>> changePersonalService(@Field("appCode") String appCode,
                                                                  @Field("menuIds") String menuIds,
                                                                  @Field("useType") String useType,
                                                                  @Field("userId") String userId,
                                                                  @Field("domainId") String domainId,
                                                                  @Field("moduleId") String moduleId);

    /**
     * With no parameters, Retrofit sends this POST with an empty request body.
     */
    @POST("ovu-dealt/app/message/countOwnerMessageNew")
    Call<Result<List<CountOwnerMessageInfo>>> countOwnerMessage();



    @POST("ovu-park/app/advertisement/remove")
    Call<Result<DelAdvResp>> delAdv(@Body DelAdvReq delAdvReq);

    @POST("ovu-park/app/ecommerce/orderGoods/changePayType")
    Call<Result<DsChangePayTypeResp>> changePayType(@Body DsChangePayTypeReq dsChangePayTypeReq);

    @POST("ovu-park/app/memberCenter/completeOrder")
    Call<Result<CompleteOrderResp>> completeOrder(@Body CompleteOrderReq completeOrderReq);

    @POST("ovu-base/ovupark/app/companyConfirm")
    Call<Result<SaveCompInfoResp>> companyConfirm(@Body SaveCompInfoReq saveCompInfoReq);

    @POST("ovu-base/ovupark/app/checkConfirm")
    Call<Result<CheckCompConfirmResp>> checkCompConfirm(@Body CheckCompConfirmReq checkCompConfirmReq);

    @GET("ovu-base/ovupark/web/customerUser/accountInfo")
    Call<Result<CheckCompConfirm2Resp>> accountInfo(@Query("parkId") String parkId, @Query("loginId") String loginId);

    //检测公司是否已被认领
    @GET("ovu-base/ovupark/web/customer/checkConfirm")
    Call<Result<CheckCompConfirm2Resp.CompanyBoBean>> checkConfirm(@Query("parkId") String parkId, @Query("parkUserId") String parkUserId);

    //检查电话是否重复
    @GET("ovu-base/ovupark/web/customer/checkPhone")
    Call<Result> checkPhone(@Query("phone") String phone, @Query("parkUserId") String parkUserId);


    @POST("ovu-park/app/talentShare/personal/deliveryResume")
    Call<Result<DeliveryResumeResp>> deliveryResume(@Body DeliveryResumeReq deliveryResumeReq);

    @POST("ovu-park/app/talentShare/personalCenter/removeSetting")
    Call<Result<Void>> delBlackListCompy(@Body DelBlackListCompyReq blackListCompyReq);

    @POST("ovu-park/app/ecommerce/shoppingCart/addShoppingCartBatch")
    Call<Result<Void>> buyAgain(@Body BuyAgainReq buyAgainReq);

    @POST("ovu-park/app/ecommerce/shoppingCart/deleteShoppingCartById")
    Call<Result<Void>> delGoodsInCart(@Body DelGoodsInCartReq delGoodsInCartReq);

    @POST("ovu-park/app/ecommerce/shoppingCart/saveOrEdit")
    Call<Result<Void>> addToShoppingCar(@Body AddToShoppingCarReq addToShoppingCarReq);

    @POST("ovu-park/app/ecommerce/shoppingCart/checkedShoppingCart")
    Call<Result<Void>> checkedShoppingCart(@Body CheckedShoppingCartReq checkedShoppingCartReq);

    @POST("ovu-park/app/ecommerce/receAddr/deleteReceAddrByID")
    Call<Result<Void>> deleteReceiveAddressById(@Body DelAddressReq delAddressReq);

    @POST("ovu-park/app/ecommerce/receAddr/saveOrEdit")
    Call<Result<Void>> addOrEditReceiveAddress(@Body EditReceiveAddressReq editRevieveAddrReq);

    @POST("ovu-park/app/ecommerce/attentionInfo/save")
    Call<Result<Void>> addElecBizConcern(@Body AddConcernReq addConcernReq);

    @POST("ovu-park/app/ecommerce/attentionInfo/delete")
    Call<Result<Void>> cancelElecBizConcern(@Body CancelConcernReq cancelConcernReq);


    /**
     * Relative path under a park-ums prefix rather than ovu-*, still resolved against the same
     * base URL.
     */
    @POST("park-ums/app/cardSet")
    Call<Result<String>> cardSet(@Body CardSetSaveReq cardSetSaveReq);

    @POST("park-ums/app/checkAuthIsUpdate")
    Call<Result<CheckAuthInfo>> checkAuthIsUpdate(@Body CheckAuthReq checkAuthReq);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, so any path
     * segment in the base URL is dropped. Paths without a leading slash are appended to the base
     * URL's path instead. Keep this difference in mind if the base URL ever gets a path prefix.
     */
    @POST("/ovu-park/app/office/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelBdroomOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Resolved from the host root because of the leading slash, like the other cancelOrder calls.
     * The same CancelOrderRequest type is used both as the body and as the data type of the reply.
     */
    @POST("/ovu-park/app/yard/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelFieldOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Resolved from the host root because of the leading slash. Body and reply data share the
     * CancelOrderRequest type.
     */
    @POST("/ovu-park/app/advertisement/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelAdvOrder(@Body CancelOrderRequest cancelOrderRequest);

    @POST("ovu-park/app/workunit/decorationApply")
    Call<Result<String>> applyDecorate(@Body ApplyDecorateReq applyDecorateReq);

    @POST("ovu-park/app/office/remove")
    Call<Result<DelBdRoomResp>> delBdroom(@Body DelBdRoomReq delBdRoomReq);

    @POST("ovu-park/app/office/changeOfficeStatus")
    Call<Result<Void>> changeOfficeStatus(@Body ChangeOfficeStatusReq changeOfficeStatusReq);

    @POST("ovu-park/app/yard/changeYardStatus")
    Call<Result<Void>> changeYardStatus(@Body ChangeYardStatusReq changeYardStatusReq);

    @POST("ovu-park/app/advertisement/changeAdvertisementStatus")
    Call<Result<Void>> changeAdvertisementStatus(@Body ChangeAdvStatusReq changeAdvStatusReq);

    @POST("ovu-park/app/talentShare/memberCenter/publishJob")
    Call<Result<Void>> addJob(@Body AddJobReq addJobReq);

    /**
     * The request body type here is EditAdvReq, even though the method and endpoint concern yards.
     */
    @POST("ovu-park/app/yard/echo")
    Call<Result<EditMyFieldResp>> editMyField(@Body EditAdvReq editMyFieldReq);

    @POST("ovu-park/app/office/echo")
    Call<Result<EditMyBoardroomResp>> editMyBoardroom(@Body EditMyBoardroomReq editMyBoardroomReq);

    @POST("ovu-park/app/advertisement/echo")
    Call<Result<EditMyAdvResp>> editMyAdv(@Body EditMyAdvReq editMyAdvReq);

    @POST("ovu-park/app/yard/remove")
    Call<Result<DelFieldResp>> delField(@Body DelFieldReq delFieldReq);

    @POST("ovu-park/app/memberCenter/cancelApply")
    Call<Result<Void>> cancelApply(@Body CancelApplyReq cancelApplyReq);

    @POST("ovu-park/app/talentShare/memberCenter/cancelCollection")
    Call<Result<Void>> cancelCollectPeople(@Body CancelCollectPeopleReq cancelCollectPeopleReq);

    //人才共享-》个人中心-》人才收藏-》取消
    @POST("ovu-park/app/talentShare/personalCenter/cancelCollection")
    Call<Result<Void>> cancelCollection(@Body HrCancelCollectReq hrCancelCollectReq);

    @POST("ovu-park/app/supplychain/attentionInfo/removeIndustry")
    Call<Result<Void>> deleteIndustryById(@Body DeleteIndustryReq deleteIndustryById);

    @POST("ovu-park/app/supplychain/companyposition/deleteProductChainById")
    Call<Result<Void>> deleteChainById(@Body DeleteChainReq deleteChainReq);

    @POST("ovu-park/app/integral/convertIntegral")
    Call<Result<Void>> convertIntegral(@Body ApplyScoreExchangeReq applyScoreExchangeReq);

    /**
     * Resolved from the host root because of the leading slash, unlike the other ovu-base calls
     * here. Its raw Result leaves the reply data untyped.
     */
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/apply")
    Call<Result> companyStaffApply(@Body StaffApplyReq staffApplyReq);

    /**
     * Resolved from the host root because of the leading slash, so it does not pick up a base URL
     * path the way relative paths do.
     */
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/checkInviteCode")
    Call<Result<InviteResp>> checkInviteCode(@Body InviteCodeReq inviteCodeReq);

    @POST("ovu-park/app/index/whiteList/version/checkVersion")
    Call<Result<CheckVersionResp>> checkVersion(@Body CheckVersionReq checkVersionReq);

    @GET("ovu-jindie/ovu-jindie/group/statistics/curYearUserInflowAndOutflow")
    Call<Result<List<InflowAndOutflowInfo>>> curYearUserInflowAndOutflow();


    @POST("ovu-park/app/operate/activity/cancelEnroll")
    Call<Result> cancelEnroll(@Body MyActivityDetailReq myActivityDetailReq);

    /**
     * Read and delete share the MyMsgListReq body type. Only the URL decides which action runs.
     */
    @POST("ovu-park/app/parkMessage/batchReadMessage")
    Call<Result> batchReadMessage(@Body MyMsgListReq messageIdsStrListParam);

    /**
     * Same body type as batchReadMessage, sent to the delete endpoint.
     */
    @POST("ovu-park/app/parkMessage/batchDeleteMessage")
    Call<Result> batchDeleteMessage(@Body MyMsgListReq messageIdsStrListParam);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/listDealt")
    Call<Result<List<DealtIdInfo>>> dealtList(@Field("appDealtType") String appDealtType, @Field("applicationId") String applicationId,
                                              @Field("keyWords") String keyWords);

    /**
     * pageNum and pageSize are primitive ints, so they are always sent, as decimal text. The
     * String fields are omitted when null.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/page")
    Call<Result<DealtPageInfo>> dealtPage(@Field("appDealtType") String appDealtType, @Field("applicationId") String applicationId,
                                          @Field("keyWords") String keyWords, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/approveDealtMessage")
    Call<Result<String>> approveDealtMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealtApplication")
    Call<Result<List<DealtApplicationInfo>>> dealtApplication(@Field("groupId") String groupId, @Field("keyWords") String keyWords);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/duplicateOne")
    Call<Result<String>> duplicateOne(@Field("id") String id);

    @POST("ovu-park/app/checkHouse/submitIssue")
    Call<Result<CheckHouseAddQuestionResp>> addCheckHouseQuestion(@Body CheckHouseAddQuestionReq checkHouseAddQuestionReq);
    //固定问题删除接口
    @POST("ovu-park/app/checkHouse/delete")
    Call<Result<CheckHouseAddQuestionResp>> deleteCheckHouseQuestion(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);

    @POST("ovu-park/app/checkHouse/submit")
    Call<Result<CheckHouseAddQuestionResp>> checkHouseQuestionNothing(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);

    //签定整改结束
    @POST("ovu-park/app/checkHouse/checkFinish")
    Call<Result<CheckHouseAddQuestionResp>> completeCheckHouseQuestion(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);
    //首页园区动态
    @POST("ovu-oa/ovu-oa/company/news/page")
    Call<Result<CompanyDynamicsInfo>> companyNews(@Body CompanyNewsReq companyNewsReq);

    @POST("ovu-oa/ovu-oa/company/news/checkPermission")
    Call<Result<Boolean>> checkPermission(@Body CheckPermissionReq checkPermissionReq);

    /**
     * The reply is read straight into DoBean rather than a Result envelope. Field keys are
     * upper-case and must match the server exactly.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitDistribute.do")
    Call<DoBean> distributeWorkOrders(@Field("token") String token,@Field("WORKUNIT_ID") String WORKUNIT_ID, @Field("EXEC_PERSON_ID") String EXEC_PERSON_ID,
                                      @Field("MANAGE_PERSON_ID") String MANAGE_PERSON_ID, @Field("ASSES_PERSON_ID") String ASSES_PERSON_ID,
                                      @Field("REMARK") String REMARK, @Field("ems") String ems);

    /**
     * 蓝牙开门
     * @param token
     * @param parkIds
     * @param ems
     * @return
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/getAuthEquipmentList")
    Call<Result<List<BlueDoorModel>>> blueOpenDoor(@Field("token") String token, @Field("params") String parkIds,
                                                   @Field("ems") String ems);

    /**
     * 离线工单
     * @param token
     * @param parkIds 当前 parkId
     * @param excludeIds 已下载的工单id，多个以逗号分隔
     * @param deptId  部门Id
     * @param ems
     * @return
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/downloadOfflineUnits")
    Call<Result<OffLineOrderModel>> downOffLineOrder(@Field("token") String token, @Field("PARK_ID") String parkIds,
                                                     @Field("excludeIds")String excludeIds, @Field("deptId") String deptId,
                                                     @Field("ems") String ems);


    /**
     * No parameters, so this GET carries only whatever headers and query the client adds globally.
     */
    @GET("ovu-park/app/search/delUserHis")
    Call<Result<DelAllHistoryResp>> delAllHistory();
    //根据id或者关键字删除
    @GET("ovu-park/app/search/delHis")
    Call<Result<DelAllHistoryResp>> delOneHistory(int id);
    /**
     * The deletion is requested through a GET, with the id in the "contactUserId" query parameter.
     */
    @GET("ovu-park/app/search/deleteContact")
    Call<Result> deleteContact(@Query("contactUserId") String contactUserId);
    /**
     * Form-encoded delete keyed by appCode, userId, contactUserId and enterpriseId. Null values
     * are dropped from the body.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/contactUser/delete")
    Call<Result> deleteContactUser(@Field("appCode") String appCode,
                                   @Field("userId") String userId,
                                   @Field("contactUserId") String contactUserId,
                                   @Field("enterpriseId") String enterpriseId);


    @GET("ovu-park/nCov/returnwork/deptTree")
    Call<Result<List<OfficeDepartmentBean>>> deptTree();


    //常用通讯录
    @GET("ovu-park/app/search/commonContact")
    Call<Result<List<OfficePeopleInfoBean>>> commonContact();


    /**
     * The whiteList path segment is part of the URL as written. This call is otherwise like the
     * other ovu-im group calls.
     */
    @POST("ovu-im/v2/whiteList/api/session/createSimpleGroup")
    Call<Result<SimpleGroupInfo>> createSimpleGroup(@Body SimpleGroupReq simpleGroupReq);


    @POST("ovu-im/v2/chat/group/edit")
    Call<Result<GroupBean>> editGroup(@Body ChatGroupDao  chatGroupDao);

    @POST("ovu-im/v2/chat/group/create")
    Call<Result<GroupBean>> createGroup(@Body ChatGroupDao  chatGroupDao);


    /**
     * This overload and the next one hit the same endpoint with different body types. Retrofit
     * builds each method separately, so the argument's static type decides which body shape is
     * serialized.
     */
    @POST("ovu-im/v2/chat/group/disposeJoin")
    Call<Result<Void>> disposeJoin(@Body DisposeJoin disposeJoin);
    /**
     * Same URL as the DisposeJoin overload above. Only the body class differs.
     */
    @POST("ovu-im/v2/chat/group/disposeJoin")
    Call<Result<Void>> disposeJoin(@Body GroupDisposeJoinParamter disposeJoin);

    /**
     * Shares its URL with the GroupBean-returning editGroup. This overload takes a different body
     * and returns a raw Result, so the reply data is not typed.
     */
    @POST("ovu-im/v2/chat/group/edit")
    Call<Result> editGroup(@Body EditGroupDao  editGroupDao);




    /**
     * 【活动】保存我的活动
     */
    @POST("ovu-park/app/activity/saveOrEdit")
    Call<Result<ColletActivityResp>> colletActivity(@Body ColletActivityReq colletActivityReq);

    /**
     * 【活动】收藏活动
     */
    @POST("ovu-park/app/operate/activity/saveCollection")
    Call<Result<Void>> collectHod(@Body CollectHodReq collectHodReq);

    /**
     * 【活动】取消收藏活动
     */
    @POST("ovu-park/app/operate/activity/deleteCollection")
    Call<Result<Void>> deleteHod(@Body CollectHodReq collectHodReq);



    /**
     * 【活动】保存评论
     */
    @POST("ovu-park/app/operate/activity/saveOrEditComment")
    Call<Result<Void>> addHodComment(@Body AddHodCommentReq addHodCommentReq);
    /**
     * 【活动】保存回复
     */
    @POST("ovu-park/app/operate/activity/saveOrEditReply")
    Call<Result<Void>> addHodReplay(@Body AddHodReplayReq addHodCommentReq);

    /**
     * 【活动】删除评论
     */
    @POST("ovu-park/app/operate/activity/removeComment")
    Call<Result<Void>> delHodComment(@Body HodCommentDelReq hodCommentDelReq);

    @POST("ovu-park/app/operate/posting/saveOrEditReply")
    Call<Result<Void>> addCommentToPosting(@Body AddCommentToPostingReq addCommentToPostingReq);

    @POST("ovu-park/app/operate/posting/deleteReply")
    Call<Result<Void>> deleteTopicComment(@Body TopicDelCommentReq topicDelCommentReq);

    @POST("ovu-park/app/operate/posting/cancelPraise")
    Call<Result<Void>> cancelTopicPraise(@Body TopicPraiseReq topicPraiseReq);


    /**
     * 检查轮询数据
     * @param token
     * @param parkId
     * @param userId
     * @param ems
     * @return
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insorbit/check")
    Call<Result2<RuleModel>> checkOrbitRound(@Field("token")String token, @Field("parkId")String parkId,
                                             @Field("deptId")String userId, @Field("ems")String ems);

}
