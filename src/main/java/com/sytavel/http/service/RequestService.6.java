package com.sytavel.http.service;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.bean.UpLoadTokenResp;
import com.sytavel.bean.ViewCountResp;
import com.sytavel.chat.bean.JoinGroupBean;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.TopBean;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.InviteMemberDto;
import com.sytavel.chat.bean.requestparameter.JoinParameter;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.home.bean.DealtMessageInfo;
import com.sytavel.home.bean.InflowAndOutflowInfo;
import com.sytavel.home.bean.LabelTypeInfo;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.bean.OperateGuideRecordReq;
import com.sytavel.home.bean.QueryModuleConfigInfo;
import com.sytavel.home.bean.RecentlyUseMenuInfo;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.http.Result;
import com.sytavel.http.bean.request.BidApprovalReq;
import com.sytavel.http.bean.request.CompanyDemandReq;
import com.sytavel.http.bean.request.DemandOrderListReq;
import com.sytavel.http.bean.request.GoodsMgtReq;
import com.sytavel.http.bean.request.HrJobInviteReq;
import com.sytavel.http.bean.request.InviteByFaceReq;
import com.sytavel.http.bean.request.InviteReq;
import com.sytavel.http.bean.request.JobConditionReq;
import com.sytavel.http.bean.request.JudgeOfficePublishedReq;
import com.sytavel.http.bean.request.ModifyPwdReq;
import com.sytavel.http.bean.request.MyEmployeeDemandReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.PostReplyReq;
import com.sytavel.http.bean.request.PublishActivityReq;
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.request.PublishBoardroomReq;
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.request.PublishGoodsReq;
import com.sytavel.http.bean.request.PublishMsgReq;
import com.sytavel.http.bean.request.PublishRequirementReq;
import com.sytavel.http.bean.request.PublishTopicReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.request.StaffListReq;
import com.sytavel.http.bean.request.TalentPoolReq;
import com.sytavel.http.bean.request.TopicListReq;
import com.sytavel.http.bean.request.TopicReplyListReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.response.BidApprovalResp;
import com.sytavel.http.bean.response.CityParkListBean;
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.bean.response.HrJobInviteResp;
import com.sytavel.http.bean.response.JobConditionResp;
import com.sytavel.http.bean.response.JudgeAppAccountInfo;
import com.sytavel.http.bean.response.JudgeOfficePublishedResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.ModifyPwdResp;
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
import com.sytavel.http.bean.response.PostReplyResp;
import com.sytavel.http.bean.response.PublishActivityResp;
import com.sytavel.http.bean.response.PublishAdvResp;
import com.sytavel.http.bean.response.PublishBoardroomResp;
import com.sytavel.http.bean.response.PublishFieldResp;
import com.sytavel.http.bean.response.PublishMsgResp;
import com.sytavel.http.bean.response.PublishRequirementResp;
import com.sytavel.http.bean.response.PublishTopicResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.bean.response.StaffListResp;
import com.sytavel.http.bean.response.SupplierTypeResp;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.bean.response.TopicReplyListResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.bean.response.WorkTypeItemResp;
import com.sytavel.pageoffice.bean.IsContactBean;
import com.sytavel.pageoffice.bean.MainLevelTwoReq;
import com.sytavel.pageoffice.bean.PageStaffReq;
import com.sytavel.pageoffice.bean.PageStaffResp;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.ContactUserBean;
import com.sytavel.pageservice.application.bean.DeptAndStaffBean;
import com.sytavel.pageservice.application.bean.DeptByUserBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.OrderDetailModel;
import com.sytavel.ums.bean.PlayOrderTaskModel;
import com.sytavel.ums.bean.WorkTypeList;
import com.sytavel.ums.blue.QrCodeModel;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardMediaInfo;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds each method from its annotations. Paths that start with "/" resolve from the
 * host root and drop any path in the base URL; paths without one are appended to the base URL's
 * path. Each returned Call runs only once, so retries need clone().
 */
public interface RequestService {

    //批量查询预览信息
    @POST("/ovu-base/ovupark/app/ApplyViewStatus/getViewCountByType")
    Call<Result<ViewCountResp>> getViewCountByType();


    //雇佣招聘人才搜索
    @POST("ovu-park/app/talentShare/company/getResumeList")
    Call<Result<TalentPoolResp>> getTalentPool(@Body TalentPoolReq talentPoolReq);


    //雇佣招聘邀请TA
    @POST("ovu-park/app/talentShare/memberCenter/invitation")
    Call<Result<HrJobInviteResp>> inviteThisMan(@Body HrJobInviteReq req);


    //二维码开门
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/openDoorByQrCode")
    Call<Result<QrCodeModel>> openQRCode(@Field(value = "token") String token,
                                         @Field(value = "params") String params,
                                         @Field(value = "ems") String ems);


    //定位获取标签
    @FormUrlEncoded
    @POST("ovu-pcos/api/position/loadPersonPosition.do")
    Call<Result> loadPersonPosition(@Field(value = "token") String token,
                                    @Field(value = "reserver") String reserver,
                                    @Field(value = "mapLat") double mapLat,
                                    @Field(value = "mapLng") double mapLng,
                                    @Field(value = "type") String type,
                                    @Field(value = "ems") String ems);


    //蓝牙开门
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/openDoorByBlueTooth")
    Call<Result> openDoor(@Field(value = "token") String token,
                          @Field(value = "params") String params,
                          @Field(value = "ems") String ems);


    //登录
    @FormUrlEncoded
    @POST("ovu-ums/whiteList/app/common/login")
    Call<Result<LoginResp>> login(@Field(value = "loginName") String username,
                                  @Field(value = "password") String password,
                                  @Field(value = "umengToken") String umengToken,
                                  @Field(value = "deviceToken") String deviceToken,
                                  @Field(value = "appCode") String appCode);


    /**
     * GET with no parameters; Result<Void> means only the wrapper's status is used.
     */
    @GET("ovu-ums/whiteList/app/logout")
    //退出登录
    Call<Result<Void>> logout();

    /**
     * The request object is turned into the body by the converter; the path here is forgetPassword
     * even though the method is named modifyPwd.
     */
    @POST("ovu-ums/whiteList/user/pwd/forgetPassword")
    //修改密码接口
    Call<Result<ModifyPwdResp>> modifyPwd(@Body ModifyPwdReq req);


    //获取工单详情
    @GET("ovu-pcos/api/workunit/workunitDetailById.do")
    Call<Result<OrderDetailModel>> getWorkOrderDetails(@Query(value = "token") String token,
                                                       @Query(value = "ems") String ems,
                                                       @Query(value = "WORKUNIT_ID") String id);


    //获取工单类型
    @GET("ovu-pcos/api/workunit/getWorkTypeList.do")
    Call<Result<List<WorkTypeList>>> getWorkTypeList(@Query(value = "ems") String ems,
                                                     @Query(value = "token") String token,
                                                     @Query(value = "type") String type);


    //获取工单类型
    @FormUrlEncoded
    @POST("ovu-pcos/ilidao/workunit/getWorkTypeList.do")
    Call<Result<List<WorkTypeItemResp>>> getWorkTypeList(@Field(value = "domainId") String domainId);


    //获取工单任务列表
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/getTaskListById2.do")
    Call<Result<PlayOrderTaskModel>> getTaskListById2(@Field(value = "token") String token,
                                                      @Field(value = "ems") String ems,
                                                      @Field(value = "WORKUNIT_ID") String id);


    //获取课程预览地址
    @GET("ovu-mooc/app/index/v1/mooccourse/getViewUrl")
    Call<Result<String>> getViewUrl(@Query(value = "token") String token,
                                    @Query(value = "h5Url") String h5Url);

    //获取文档预览地址
    @GET("ovu-oa/ovu-oa/oaFlow/web/doc/getViewUrl")
    Call<Result<String>> getViewUrl(@Query(value = "url") String url);

    //获取七牛上传凭证
    @GET("ovu-ums/api/v1/qiniu/getUploadToken")
    Call<Result<UpLoadTokenResp>> getUploadToken();


    /**
     * The server reads the field named "QrCode" with this exact casing. The raw Result gives
     * untyped data that callers must cast.
     */
    @GET("ovu-mooc/app/index/v1/mooccourse/getYunXueTangLogin")
    Call<Result> getYunXueTangLogin(@Query(value = "token") String token,
                                    @Query(value = "QrCode") String qrCode);

    //查询电商商品列表
    @POST("ovu-park/app/ecommerce/productInfo/getMyProductList")
    Call<Result<GoodsMgtResp>> goodsMgt(@Body GoodsMgtReq request);


    /**
     * No parameters; the whole list comes back in data.
     */
    @GET("ovu-park/app/supplier/supplierInfo/getTypeList")
    Call<Result<List<SupplierTypeResp>>> getSupplierTypeList();

    /**
     * Topic list and reply list share the operate/posting prefix; publishTopic saves to the same
     * prefix.
     */
    @POST("ovu-park/app/operate/posting/getPostingList")
    Call<Result<TopicListResp>> getTopicList(@Body TopicListReq req);

    /**
     * Replies are looked up through the parent id carried in the request body.
     */
    @POST("ovu-park/app/operate/posting/getReplyListByParentId")
    Call<Result<TopicReplyListResp>> getTopicReplyList(@Body TopicReplyListReq req);

    /**
     * Form-encoded, with token and ems sent next to floorId, as in the other ovu-pcos and ovu-base
     * .do calls.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/unitNo.do")
    Call<Result<List<DecManagerModel>>> getUnit(@Field(value = "token") String token,
                                                @Field(value = "floorId") String floorId,
                                                @Field(value = "ems") String ems);

    /**
     * Raw Result: the count comes back untyped, and callers read it from the wrapper themselves.
     */
    @POST("ovu-park/app/parkMessage/getUnreadCnt")
    Call<Result> getUnreadCnt(@Body MyMsgListReq req);

    /**
     * Query parameter only; getUserPhone4IM uses a sibling path under the same userInfo prefix.
     */
    @GET("ovu-im/v2/chat/group/userInfo")
    Call<Result<UserInfo>> getUserInfo(@Query(value = "userId") String userId);

    /**
     * The account id travels inside the UserInfoReq body, not in the URL.
     */
    @POST("ovu-park/app/memberCenter/getUserInfoByAccountId")
    Call<Result<UserInfoResp>> getUserInfoByAccountId(@Body UserInfoReq req);

    /**
     * Same parameter as getUserInfo, but the path ends in /phone.
     */
    @GET("ovu-im/v2/chat/group/userInfo/phone")
    Call<Result<UserInfo>> getUserPhone4IM(@Query(value = "userId") String userId);

    /**
     * Whitelisted path taking only appCode; a null appCode drops the parameter.
     */
    @GET("ovu-ums/whiteList/api/v1/app/project/listParkList")
    Call<Result<List<CityParkListBean>>> getistParkList(@Query(value = "appCode") String appCode);

    /**
     * Result<Void>: success is read only from the wrapper.
     */
    @POST("ovu-im/v2/chat/group/groupManagement")
    Call<Result<Void>> groupManagement(@Body GroupManagementDao req);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/groupUrlNew")
    Call<Result<String>> groupUrl(@Field(value = "id") String id);

    /**
     * Changes an order's state; only the wrapper's status is returned.
     */
    @POST("ovu-park/app/ecommerce/orderGoods/editOrderState")
    Call<Result<Void>> handleOrder(@Body OrderHandleReq req);

    /**
     * The token is passed explicitly as a query parameter for this service.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/inflowAndOutflow")
    Call<Result<List<InflowAndOutflowInfo>>> inflowAndOutflow(@Query(value = "token") String token);

    /**
     * Form-encoded POST with a single id field; a null id leaves the form empty.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/infoDealtMessageNew")
    Call<Result<DealtMessageInfo>> infoDealtMessage(@Field(value = "id") String id);

    @POST("ovu-dealt/app/message/infoNotificationMessage")
    Call<Result<String>> infoNotificationMessage();

    /**
     * Plain invite; inviteByFace uses the face/ sub-path and returns a Boolean.
     */
    @POST("ovu-park/app/visitorManagement/invite")
    Call<Result<Void>> invite(@Body InviteReq req);

    /**
     * The Boolean in data is the result of the face invite.
     */
    @POST("ovu-park/app/visitorManagement/face/invite")
    Call<Result<Boolean>> inviteByFace(@Body InviteByFaceReq req);

    @FormUrlEncoded
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/list")
    Call<Result<List<OfficeInviteInfoBean.DataBean>>> inviteList(@Field(value = "companyId") String companyId,
                                                                 @Field(value = "approveStatus") String approveStatus);

    /**
     * Group membership calls share the ovu-im/v2/chat/group prefix.
     */
    @POST("ovu-im/v2/chat/group/inviteMember")
    Call<Result<Void>> inviteMember(@Body InviteMemberDto req);

    /**
     * Same fields as inviteList but a different path and a paged response type; keep the leading
     * "/" in step with inviteList so both reach the same host path.
     */
    @FormUrlEncoded
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/page")
    Call<Result<OfficeInviteInfoBean>> invitePage(@Field(value = "companyId") String companyId,
                                                  @Field(value = "approveStatus") String approveStatus);

    /**
     * contactUserId is omitted from the URL when null.
     */
    @GET("ovu-park/app/search/isContact")
    Call<Result<IsContactBean>> isContact(@Query(value = "contactUserId") String contactUserId);

    /**
     * The JSONObject is turned into the request body by whichever converter factory the Retrofit
     * instance was built with, so its wire form depends on that converter, not on
     * JSONObject.toString().
     */
    @POST("ovu-park/app/visitorManagement/face/isShow")
    Call<Result<Boolean>> isShowFace(@Body JSONObject req);

    /**
     * The request body carries the join list filter.
     */
    @POST("ovu-im/v2/chat/group/joinList")
    Call<Result<JoinGroupBean>> joinList(@Body JoinParameter req);

    /**
     * The int values are written in decimal, e.g. userType=2 and isVirtual=0 give
     * "userType=2&isVirtual=0"; personId is omitted when null.
     */
    @GET("ovu-park/app/accountInfo/judgeAppAccountInfo")
    Call<Result<JudgeAppAccountInfo>> judgeAppAccountInfo(@Query(value = "userType") int userType,
                                                          @Query(value = "personId") String personId,
                                                          @Query(value = "isVirtual") int isVirtual);

    /**
     * The path is under backstage, not app, unlike its neighbours.
     */
    @POST("ovu-park/backstage/operate/office/hadPublish")
    Call<Result<JudgeOfficePublishedResp>> judgeOfficePublished(@Body JudgeOfficePublishedReq req);

    /**
     * GET with no parameters; returns the label type dictionary list.
     */
    @GET("ovu-dealt/sys/message/group/selectDict/labelType")
    Call<Result<List<LabelTypeInfo>>> labelType();

    /**
     * Member center list calls below all take a typed request body.
     */
    @POST("ovu-park/app/memberCenter/listDemandOrder")
    Call<Result<DemandOrderListResp>> listDemandOrder(@Body DemandOrderListReq req);

    @POST("ovu-park/app/memberCenter/listMyDemandByStatus")
    Call<Result<CompanyDemandResp>> listMyDemandByStatus(@Body CompanyDemandReq req);

    @POST("ovu-park/app/memberCenter/listMyEmployeeDemand")
    Call<Result<MyEmployeeDemandResp>> listMyEmployeeDemand(@Body MyEmployeeDemandReq req);

    /**
     * Staff list under the integral module; pageStaff uses search/pageStaff.
     */
    @POST("ovu-park/app/integral/listStaff")
    Call<Result<StaffListResp>> listStaff(@Body StaffListReq req);

    /**
     * Returns a list of ApplicationSingleBean, the same type as queryTopDept.
     */
    @POST("ovu-park/app/service/mainLevelTwo")
    Call<Result<List<ApplicationSingleBean>>> mainLevelTwo(@Body MainLevelTwoReq req);

    @POST("ovu-im/v2/chat/group/memberList")
    Call<Result<Records>> memberList(@Body MemberListDao req);

    /**
     * All three values travel in the query string; int values are written in decimal, so type=0
     * and top=1 become "type=0&top=1". The fixed header is added to every call of this method.
     */
    @GET("ovu-im/v2/chat/group/myList")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<List<MyGroup>>> myGourpList(@Query(value = "type") int type,
                                            @Query(value = "top") int top,
                                            @Query(value = "name") String name);

    /**
     * The top flag travels in TopBean; the reply has no data.
     */
    @POST("ovu-im/v2/chat/group/onTop")
    Call<Result<Void>> onTop(@Body TopBean req);

    /**
     * Returns a String in data.
     */
    @POST("ovu-park/app/operate/guide/record/save")
    Call<Result<String>> operateGuideRecord(@Body OperateGuideRecordReq req);

    @POST("ovu-park/app/search/pageStaff")
    Call<Result<PageStaffResp>> pageStaff(@Body PageStaffReq req);

    /**
     * One method covers both pass and reject; BidApprovalReq carries which one.
     */
    @POST("ovu-park/app/memberCenter/passOrRejectApply")
    Call<Result<BidApprovalResp>> passOrRejectBidApply(@Body BidApprovalReq req);

    @POST("ovu-park/app/crowdSource/attention")
    Call<Result<Void>> payAttentionDemand(@Body PayAttentionDemandReq req);

    @POST("ovu-park/app/solver/attention")
    Call<Result<Void>> payAttentionToSolver(@Body PayAttentionToSolverReq req);

    /**
     * Raw Result with untyped data; callers must check the wrapper fields before using it.
     */
    @GET("ovu-base/ovupark/web/customer/personCompanyCheck")
    Call<Result> personCompanyCheck(@Query(value = "parkUserId") String parkUserId);

    /**
     * The saveOrEdit endpoints create or update depending on the request contents.
     */
    @POST("ovu-park/app/operate/activity/saveOrEdit")
    Call<Result<PublishActivityResp>> publishActivity(@Body PublishActivityReq req);

    @POST("ovu-park/app/yard/saveOrEdit")
    Call<Result<PublishFieldResp>> publishField(@Body PublishFieldReq req);

    /**
     * No data comes back; success is read from the wrapper.
     */
    @POST("ovu-park/app/ecommerce/productInfo/saveOrEdit")
    Call<Result<Void>> publishGoods(@Body PublishGoodsReq req);

    /**
     * The posting/saveOrEdit path here differs from publishTopic's operate/posting/saveOrEdit.
     */
    @POST("ovu-park/app/posting/saveOrEdit")
    Call<Result<PublishMsgResp>> publishMsg(@Body PublishMsgReq req);

    /**
     * Reply publishing; the request carries the target posting.
     */
    @POST("ovu-park/app/posting/publishPostingReply")
    Call<Result<PostReplyResp>> publishPostingReply(@Body PostReplyReq req);

    /**
     * Saves a crowd-source demand; payAttentionDemand uses the same crowdSource prefix.
     */
    @POST("ovu-park/app/crowdSource/saveDemand")
    Call<Result<PublishRequirementResp>> publishRequirement(@Body PublishRequirementReq req);

    /**
     * Uses the operate/posting prefix, the same as getTopicList.
     */
    @POST("ovu-park/app/operate/posting/saveOrEdit")
    Call<Result<PublishTopicResp>> publishTopic(@Body PublishTopicReq req);

    /**
     * Paging values are passed as Strings, e.g. pageIndex "1" and pageSize "20", and are sent as
     * written.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/projectInfo/queryByCityCode")
    Call<Result<ParkInfoResp>> queryByCityCode(@Field(value = "pageIndex") String pageIndex,
                                               @Field(value = "pageSize") String pageSize,
                                               @Field(value = "cityCode") String cityCode);

    /**
     * Null ids are left out of the form.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/contactUser/list")
    Call<Result<List<ContactUserBean.DataBean>>> queryContactUserList(@Field(value = "appCode") String appCode,
                                                                      @Field(value = "userId") String userId,
                                                                      @Field(value = "enterpriseId") String enterpriseId);

    /**
     * Path under report-miandata, a different service prefix from the rest.
     */
    @POST("report-miandata/app/home/queryConvergenceMediaNewList")
    Call<Result<List<XCardMediaInfo>>> queryConvergenceMediaNewList(@Body VehicleReq req);

    /**
     * deptId is left out when null.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptAndStaff")
    Call<Result<DeptAndStaffBean.DataBean>> queryDeptAndStaff(@Field(value = "appCode") String appCode,
                                                              @Field(value = "userId") String userId,
                                                              @Field(value = "enterpriseId") String enterpriseId,
                                                              @Field(value = "deptId") String deptId);

    /**
     * Hits queryDeptByUserForMulti and reads a list; queryDeptByUser1 hits queryDeptByUser and
     * reads one object, so the method names do not match the paths.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptByUserForMulti")
    Call<Result<List<DeptListBean>>> queryDeptByUser(@Field(value = "enterpriseId") String enterpriseId,
                                                     @Field(value = "userId") String userId);

    /**
     * Returns a single DataBean, unlike queryDeptByUser, which returns a list.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptByUser")
    Call<Result<DeptByUserBean.DataBean>> queryDeptByUser1(@Field(value = "enterpriseId") String enterpriseId,
                                                           @Field(value = "userId") String userId);

    /**
     * isSpecial is a primitive int, so it is always sent, as 0 when unset; the String fields are
     * left out when null.
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryHomeMenu")
    Call<Result<List<XCardInfo>>> queryHomeMenu(@Field(value = "appCode") String appCode,
                                                @Field(value = "orgId") String orgId,
                                                @Field(value = "isSpecial") int isSpecial);

    /**
     * The job condition query takes a typed body.
     */
    @POST("ovu-park/app/talentShare/personal/queryJobCondition")
    Call<Result<JobConditionResp>> queryJobCondition(@Body JobConditionReq req);

    /**
     * Form field named "value"; a null value sends an empty form.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/sys/message/group/list")
    Call<Result<MessageGroupListInfo>> queryMessageGroupList(@Field(value = "value") String value);

    /**
     * Module config for one appCode.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/queryModule")
    Call<Result<QueryModuleConfigInfo>> queryModule(@Field(value = "appCode") String appCode);

    /**
     * Recently used menus for one appCode.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/queryRecentlyUsedMenu")
    Call<Result<List<RecentlyUseMenuInfo>>> queryRecentlyUsedMenu(@Field(value = "appCode") String appCode);

    /**
     * All four fields are Strings and URL-encoded; any that are null are dropped from the form.
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryMenu")
    Call<Result<List<MainSerListResp.DataBean>>> querySimpleMenu(@Field(value = "appCode") String appCode,
                                                                 @Field(value = "roleId") String roleId,
                                                                 @Field(value = "level") String level,
                                                                 @Field(value = "connectedModuleId") String connectedModuleId);

    /**
     * Variant under the ovu-ums prefix; isHidden is sent as a String, so callers pick its exact
     * text.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/querySimpleMenuV2")
    Call<Result<UserMenuInfo>> querySimpleMenuV2(@Field(value = "appCode") String appCode,
                                                 @Field(value = "roleId") String roleId,
                                                 @Field(value = "isHidden") String isHidden);

    /**
     * Same fields as querySimpleMenuV2 but under the park-ums prefix; the two must not be swapped,
     * since the method name and path segment differ.
     */
    @FormUrlEncoded
    @POST("park-ums/app/querySimpleMenuV2")
    Call<Result<UserMenuInfo>> querySimpleMenuV3(@Field(value = "appCode") String appCode,
                                                 @Field(value = "roleId") String roleId,
                                                 @Field(value = "isHidden") String isHidden);

    /**
     * Top departments for one enterprise, returned as ApplicationSingleBean items.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryTopDept")
    Call<Result<List<ApplicationSingleBean>>> queryTopDept(@Field(value = "enterpriseId") String enterpriseId);

    /**
     * POST with no parameters; the body is empty, and the identity list comes back in data.
     */
    @POST("park-ums/app/queryUserIdentityList")
    Call<Result<RoleSelectInfo>> queryUserIdentityList();

    /**
     * The id is sent as a query parameter; a null id is omitted, which leaves the URL with no id
     * at all.
     */
    @GET("ovu-im/v2/chat/group/quit")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<Void>> quit(@Query(value = "id") String id);

    /**
     * Every map entry becomes a top-level field of the body through the converter; a missing key
     * is simply absent. The reply is read as SaveAdvOrderResp.
     */
    @POST("ovu-park/app/flow/common/completeUserTask")
    Call<Result<SaveAdvOrderResp>> reApplyAdvOrder(@Body Map<String, Object> params);

    /**
     * versionNum goes in the query string and is URL-encoded by Retrofit; the Boolean in data is
     * the only result.
     */
    @GET("ovu-im/organ/record/check/change")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<Boolean>> record_check_change(@Query(value = "versionNum") String versionNum);


    //申请发布广告
    @POST("ovu-park/app/advertisement/saveOrEdit")
    Call<Result<PublishAdvResp>> publishAdv(@Body PublishAdvReq req);

    //申请预定会议室
    @POST("ovu-park/app/office/saveOrEdit")
    Call<Result<PublishBoardroomResp>> publishBoardroom(@Body PublishBoardroomReq req);

    //广告回退取消
    @POST("/ovu-park/app/advertisement/refundApply")
    Call<Result<RefundApplyOrderRequest>> refundAdApply(@Body RefundApplyOrderRequest req);

    //会议室回退取消
    @POST("/ovu-park/app/office/refundApply")
    Call<Result<RefundApplyOrderRequest>> refundBdroomApply(@Body RefundApplyOrderRequest req);

    //广告回退审批
    @POST("/ovu-park/app/advertisement/refundApprove")
    Call<Result<RefundApplyOrderRequest>> refundAdApprove(@Body RefundApplyOrderRequest req);

}
