package com.sytavel.http.service;
import com.sytavel.bean.PostErrBean;
import com.sytavel.bean.ReportChatBean;
import com.sytavel.bean.SignRecordModel;
import com.sytavel.bean.UploadImgResp2;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.Member;
import com.sytavel.ems.bean.BaseModel1;
import com.sytavel.ems.bean.InsresultSaveBean;
import com.sytavel.ems.bean.RulesModel;
import com.sytavel.home.bean.PointInfoReq;
import com.sytavel.home.bean.RuleTypeListInfo;
import com.sytavel.home.bean.UserInfosReq;
import com.sytavel.homev2.bean.SetAuthReq;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.bean.request.ActivityReq;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.request.DelMarketReq;
import com.sytavel.http.bean.request.DsSubmitOrderReq;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.request.GoodsOnOffShelvesReq;
import com.sytavel.http.bean.request.HrCollectReq;
import com.sytavel.http.bean.request.HrSaveSettingReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.request.RemoveJobReq;
import com.sytavel.http.bean.request.RepairDetailReq;
import com.sytavel.http.bean.request.SaveAdvBatchOrderReq;
import com.sytavel.http.bean.request.SaveAdvOrderReq;
import com.sytavel.http.bean.request.SaveApplyReq;
import com.sytavel.http.bean.request.SaveAssetAuthReq;
import com.sytavel.http.bean.request.SaveBoardroomReq;
import com.sytavel.http.bean.request.SaveCompanyIntroduceReq;
import com.sytavel.http.bean.request.SaveComplainReq;
import com.sytavel.http.bean.request.SaveFieldOrderReq;
import com.sytavel.http.bean.request.SaveIndustryIdBatchReq;
import com.sytavel.http.bean.request.SaveMarketProdFocusReq;
import com.sytavel.http.bean.request.SaveOrderReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.bean.request.ScoreUniformAllotReq;
import com.sytavel.http.bean.request.SearchCompanySuggestReq;
import com.sytavel.http.bean.request.SearchCompanyWithShieldReq;
import com.sytavel.http.bean.request.SearchJobSuggestReq;
import com.sytavel.http.bean.request.SelfDefinedAllotReq;
import com.sytavel.http.bean.request.SellerApplyReq;
import com.sytavel.http.bean.request.SetDefaultAddrReq;
import com.sytavel.http.bean.request.ShareLocationReq;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignSaveResp;
import com.sytavel.http.bean.request.StatisticsReq;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.request.UpdateCartNumReq;
import com.sytavel.http.bean.request.UpdateCompyInfoReq;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.request.UpdatePwdReq;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.request.WhetherColletReq;
import com.sytavel.http.bean.request.WhetherSolverAttentionReq;
import com.sytavel.http.bean.response.DsSubmitOrderResp;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.RegisterResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.bean.response.SaveApplyResp;
import com.sytavel.http.bean.response.SaveAssetAuthResp;
import com.sytavel.http.bean.response.SaveFieldOrderResp;
import com.sytavel.http.bean.response.SaveOrEditReserveResp;
import com.sytavel.http.bean.response.SaveOrderResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.bean.response.SaveWorkUnitInfoResp;
import com.sytavel.http.bean.response.SearchCompanySuggestResp;
import com.sytavel.http.bean.response.SearchCompanyWithShieldResp;
import com.sytavel.http.bean.response.SearchJobSuggestResp;
import com.sytavel.http.bean.response.UpdateCompyInfoResp;
import com.sytavel.http.bean.response.UpdatePwdResp;
import com.sytavel.http.bean.response.UploadFileResp;
import com.sytavel.http.bean.response.UploadImgResp;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.bean.response.WhetherColletResp;
import com.sytavel.http.bean.response.WhetherSolverAttentionResp;
import com.sytavel.http.bean.response.WorkUnitDetailResp;
import com.sytavel.pageoffice.bean.ContactUserIdReq;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageservice.application.bean.ResultBean;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.OffLineOrderModel;
import com.sytavel.ums.offline.bean.UploadPics;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * retrofit的 网络请求服务
 */
public interface RequestService {

    /**
     * The value passed as companyName is sent under the form key nickName, so the server sees it
     * as the nickname field. The route sits under whiteList and is called before any login. A null
     * argument is skipped by Retrofit, and that key is left out of the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("ovu-ums/whiteList/app/common/register")
    Call<Result<RegisterResp>> register(@Field("loginName") String loginName, @Field("password") String password, @Field("nickName") String companyName, @Field("authCode") String authCode);

    /**
     * 发送验证码
     */
    @POST("ovu-ums/whiteList/user/pwd/sendCode")
    Call<Result<GetSmsCodeResp>> sendCode(@Body GetSmsCodeReq mGetSmsCodeReq);

    /**
     * 提交订单
     */
    @POST("ovu-park/app/memberCenter/saveOrder")
    Call<Result<SaveOrderResp>> saveOrder(@Body SaveOrderReq SaveOrderReq);

    /**
     * 提交会议室订单
     */
    @POST("ovu-park/app/office/saveOrEditReserve")
    Call<Result<SaveOrEditReserveResp>> saveBoardroomOrder(@Body SaveBoardroomReq saveBoardroomReq);

    /**
     * 备案/资质认证
     */
    @POST("ovu-park/app/assetsafety/saveOrUpdateAssetAuthorization")
    Call<Result<SaveAssetAuthResp>> saveOrUpdateAssetAuth(@Body SaveAssetAuthReq saveAssetAuthReq);

    /**
     * 保存应用异常
     */
    @POST("ovu-base/ovupark/app/saveAppException")
    Call<Result> saveAppException(@Body PostErrBean postErrBean);

    /**
     * 保存个人信息
     */
    @POST("ovu-base/ovupark/app/savePersonal")
    Call<Result<SavePersonalResp>> savePersonalInfo(@Body SavePersonalReq savePersonalReq);

    /**
     * 保存最近使用的菜单
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/saveRecentlyUsedMenu")
    Call<Result<String>> saveRecentlyUsedMenu(@Field("appCode") String appCode, @Field("menuIds") String menuIds);

    /**
     * 设置权限已读
     */
    @POST("park-ums/app/setAuthRead")
    Call<Result<String>> setAuthRead(@Body SetAuthReq setAuthReq);

    /**
     * 上下架商品
     */
    @POST("ovu-park/app/ecommerce/productInfo/shopGoodsOnOffShelves")
    Call<Result<Void>> shopGoodsOnOffShelves(@Body GoodsOnOffShelvesReq goodsOnOffShelvesReq);

    /**
     * 修改密码
     */
    @POST("ovu-base/ovupark/app/updatePwd")
    Call<Result<UpdatePwdResp>> updatePwd(@Body UpdatePwdReq updatePwdReq);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/common/updatePassword")
    Call<Result<GetSmsCodeResp>> updatePassword(@Field("loginName")String loginName,
                                                @Field("oldPassword")String oldPwd,
                                                @Field("newPassword")String newPwq);



    /**
     * 删除关注商品
     */
    @POST("ovu-park/app/supplychain/attentionInfo/removeProduct")
    Call<Result<Void>> removeProduct(@Body DelMarketReq goodsOnOffShelvesReq);

    /**
     * 搜索用户
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET("ovu-im/user/im/search")
    Call<Result<List<UserInfo>>> searchUser(@Query("name")String fee);

    /**
     * 删除职位/取消投递
     */
    @POST("ovu-park/app/talentShare/memberCenter/removeJob")
    Call<Result<Void>> removeJob(@Body RemoveJobReq removeJobReq);

    /**
     * 批量添加/保存关注产品或市场
     */
    @POST("ovu-park/app/supplychain/attentionInfo/saveBatch")
    Call<Result<Void>> saveIndustryIdBatch(@Body SaveIndustryIdBatchReq saveIndustryIdBatchReq);

    /**
     * 帖子点赞
     */
    @POST("ovu-park/app/operate/posting/savePraise")
    Call<Result<Void>> saveTopicPraise(@Body TopicPraiseReq body);

    /**
     * 设置默认收货地址
     */
    @POST("ovu-park/app/ecommerce/receAddr/setDefaultAddr")
    Call<Result<Void>> setDefaultAddr(@Body SetDefaultAddrReq setDefaultAddrReq);

    /**
     * 保存关注产品
     */
    @POST("ovu-park/app/supplychain/attentionInfo/saveProduct")
    Call<Result<Void>> saveMarketProdFocus(@Body SaveMarketProdFocusReq markeProdResp);

    /**
     * 广告批量预订
     */
    @POST("ovu-park/app/advertisement/batchReserve")
    Call<Result<SaveAdvOrderResp>> saveAdvBatchReserve(@Body SaveAdvBatchOrderReq mPostingListReq);

    /**
     * 保存联系人
     */
    @POST("ovu-park/app/search/saveContact")
    Call<Result> saveContact(@Body ContactUserIdReq mContactReq);

    /**
     * 保存联系人
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/contactUser/save")
    Call<Result<ResultBean>> saveContactUser(@Field("appCode") String appCode , @Field("userId") String userId, @Field("contactUserId") String contactUserId, @Field("enterpriseId") String enterpriseId);

    /**
     * 保存或修改广告预订
     */
    @POST("ovu-park/app/advertisement/saveReserveOrEdit")
    Call<Result<SaveAdvOrderResp>> saveAdvOrder(@Body SaveAdvOrderReq mPostingListReq);

    /**
     * 更新购物车商品数量
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/updateCartNum")
    Call<Result<Void>> updateCartNum(@Body UpdateCartNumReq updateCartNumReq);

    /**
     * 统计
     */
    @POST("ovu-base/ovupark/system/dailyactive/save")
    Call<Result> submitStatistics(@Body StatisticsReq body);


    /**
     * 更新当前用户信息到REDIS
     */

    @GET("ovu-base/ovupark/web/setCurrentUserRedis")
    Call<Result> setCurrentUserRedis(@Query("parkUserId") String parkUserId,
                                     @Query("companyId") String companyId,
                                     @Query("deptId") String deptId);

    /**
     * 设置主用户
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("ovu-park/ovupark/web/companyStuff/setMainUser")
    Call<Result> setMainUser(@Field("parkUserId") String parkUserId);

    /**
     * 职位搜索联想
     */
    @POST("ovu-park/app/talentShare/personal/searchJobSuggest")
    Call<Result<SearchJobSuggestResp>> searchJobSuggest(@Body SearchJobSuggestReq saveResumeReq);

    /**
     * 获取员工部门信息
     */
    @GET("ovu-park/app/search/staffDeptInfo")
    Call<Result<StaffDeptInfoBean>> staffDeptInfo();

    /**
     * Sends only the login name as a form field to the logOut route of ovu-ums. The reply is read
     * as an untyped Result, so callers get no typed data back, only the wrapper fields.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/logOut")
    Call<Result> unRegister(@Field("loginName")String loginName);

    /**
     * 提交商家入驻申请
     */
    @POST("ovu-park/app/ecommerce/shopInfo/saveOrEdit")
    Call<Result<Void>> submitSellerApply(@Body SellerApplyReq sellerApplyReq);

    /**
     * 保存企业介绍
     */
    @POST("ovu-park/app/talentShare/memberCenter/saveExtend")
    Call<Result<Void>> saveCompanyIntroduce(@Body SaveCompanyIntroduceReq saveCompanyIntroduceReq);

    /**
     * 企业收藏
     */
    @POST("ovu-park/app/talentShare/memberCenter/saveCollection")
    Call<Result<Void>> saveCompanyCollection(@Body CompanyCollectReq companyCollectReq);

    /**
     * 公司搜索联想
     */
    @POST("ovu-park/app/talentShare/personalCenter/searchCompanySuggest")
    Call<Result<SearchCompanySuggestResp>> searchCompanySuggest(@Body SearchCompanySuggestReq searchCompanySuggestReq);

    /**
     * 保存申请
     */
    @POST("ovu-park/app/crowdSource/saveApply")
    Call<Result<SaveApplyResp>> saveApply(@Body SaveApplyReq saveApplyReq);

    /**
     * 提交商品订单
     */
    @POST("ovu-park/app/ecommerce/orderGoods/submitOrder")
    Call<Result<DsSubmitOrderResp>> submitOrder(@Body DsSubmitOrderReq dsSubmitOrderReq);

    /**
     * 个人收藏
     */
    @POST("ovu-park/app/talentShare/personalCenter/saveCollection")
    Call<Result<Void>> saveCollection(@Body HrCollectReq hrCollectReq);

    /**
     * 保存人才简历
     */
    @POST("ovu-park/app/talentShare/personalCenter/saveResume")
    Call<Result<Void>> saveResume(@Body SaveResumeReq saveResumeReq);

    /**
     * 保存人才模块 系统消息 设置
     */
    @POST("ovu-park/app/talentShare/personalCenter/saveSetting")
    Call<Result<Void>> saveSetting(@Body HrSaveSettingReq hrSaveSettingReq);

    /**
     * 删除活动
     */
    @POST("ovu-park/app/operate/activity/remove")
    Call<Result> removeActivity(@Body ActivityReq mActivityReq);

    /**
     * 更新需求
     */
    @POST("ovu-park/app/crowdSource/updateDemand")
    Call<Result<Void>> updateDemand(@Body UpdateDemandReq updateDemandReq);

    /**
     * 提交投诉
     */
    @POST("ovu-park/app/propetyComplain/saveComplain")
    Call<Result<List>> sendComplain(@Body SaveComplainReq saveComplainReq);

    /**
     * 获取群组成员
     */
    @GET("ovu-im/v2/chat/group/selectItems")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<Member>> selectItems(@Query("groupId")String groupId);

    /**
     * 获取用户信息
     */
    @POST("ovu-im/v2/chat/group/v2/userInfos")
    Call<Result> userInfos(@Body UserInfosReq fee);

    /**
     * 搜索公司
     */
    @POST("ovu-park/app/talentShare/personalCenter/searchCompany")
    Call<Result<SearchCompanyWithShieldResp>> searchCompanyWithShield(@Body SearchCompanyWithShieldReq searchCompanyWithShieldReq);

    /**
     * 获取规则类型列表
     */
    @GET("ovu-im/advanced/rules/ruleType/list")
    Call<Result<RuleTypeListInfo>> ruleTypeList();

    /**
     * 上传位置信息
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/bi/saveLocation")
    Call<Result> saveCityLocation(@Field("parkUserId") String userId,@Field("city") String userId1);

    /**
     * 保存是否允许共享位置
     */
    @POST("ovu-ums/api/v1/umsusert/saveIsAllowLocation")
    Call<Result> saveIsAllowLocation(@Body ShareLocationReq body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("ovu-base/ovupark/app/uploadFile")
    Call<Result<UploadFileResp>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("ovu-base/ovupark/app/uploadImg")
    Call<Result<UploadImgResp>> uploadImg(@PartMap() Map<String, RequestBody> fileUpload);

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("ovu-base/ovupark/app/uploadUserIcon")
    Call<Result<UploadImgResp2.DataBean>> uploadImg2(@PartMap Map<String, RequestBody> params);

    /**
     * 修改公司信息
     */
    @POST("ovu-base/ovupark/app/saveCustomer")
    Call<Result<UpdateCompyInfoResp>> updateCompyInfo(@Body UpdateCompyInfoReq updateCompyInfoReq);

    /**
     * 自定义分配积分
     */
    @POST("ovu-park/app/integral/definedAssign")
    Call<Result<Void>> selfDefinedAssign(@Body SelfDefinedAllotReq selfDefinedAllotReq);

    /**
     * 统一分配积分
     */
    @POST("ovu-park/app/integral/uniformAssign")
    Call<Result<Void>> uniformAssign(@Body ScoreUniformAllotReq scoreUniformAllotReq);

    /**
     * 保存打卡
     */
    @POST("ovu-park/app/attendance/checkin/save")
    Call<Result<SignSaveResp>> saveSign(@Body SignPointListReq signPointListReq);

    /**
     * 保存打卡
     */
    @POST("/ovu-park/app/attendance/v2/checkin/save")
    Call<Result<SignSaveResp>> saveSignV2(@Body SignPointListReq pointListReq);

    /**
     * 是否已收藏
     */
    @POST("ovu-park/app/activity/whetherCollection")
    Call<Result<WhetherColletResp>> whetherCollection(@Body WhetherColletReq wryChargesDetailListReq);

    /**
     * 是否已关注
     */
    @POST("ovu-park/app/solver/whetherAttention")
    Call<Result<WhetherSolverAttentionResp>> whetherSolverAttention(@Body WhetherSolverAttentionReq body);

    /**
     * 查询巡检方式列表
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insway/list")
    Call<Result<List<RulesModel>>> searchRules(@Field("token") String TOKEN, @Field("parkId") String parkId, @Field("insType") String insType, @Field("insWayId") String insWayId, @Field("deptId") String deptId, @Field("ems") String ems);

    /**
     * 保存巡检结果
     */
    @POST("ovu-pcos/api/inspection/insresult/save")
    Call<Result> saveTask(@Body InsresultSaveBean insresultSaveBean,@Query("token") String token, @Query("ems") String ems);

    /**
     * jsonData must already be a serialized string. Despite the parameter name, no object is
     * converted here. Being form-encoded, the whole JSON text is percent-encoded into a single
     * field, so large offline batches make a long body. Token and ems go in the body alongside it.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/uploadOfflineUnits")
    Call<Result> upLoadOffLineOrder(@Field("token")String token,@Field("jsonData")String insresultSaveBean, @Field("ems") String ems);


    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/searchWorkunit")
    Call<Result<OffLineOrderModel>> searchAllOrders(@Field("token") String TOKEN,
                                                    @Field("ems") String EMS,
                                                    @QueryMap Map<String, String> params);


    /**
     * 文件上传
     */
    @Multipart
    @POST("ovu-base/uploadImg")
    Call<Result2<BaseModel1>> uploadPic(@Query("token") String token, @Query("ems") String ems,
                                        @Part("token") RequestBody s,
                                        @PartMap Map<String, RequestBody> m
    );

    /**
     * 保存个人签到
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/person/sign/savePersonSign")
    Call<Result<DoBean>> savePersonSign(@FieldMap() Map<String, String> params);

    /**
     * 文件上传
     */
    @Multipart
    @POST("ovu-base/uploadImg")
    Observable<UploadPics> uploadPicWork(@Part("token") RequestBody s,
                                         @Part MultipartBody.Part file
    );

    /**
     * 文件上传
     */
    @Multipart
    @POST("ovu-pcos/api/workunit/uploadOfflineImgs?ems=true")
    Call<Result> upLoadPicOffLineOrder(@Part("token") RequestBody token,
                                       @Part("id") RequestBody id,
                                       @Part("jsonData") RequestBody jsonData,
                                       @Part("type") RequestBody type,
                                       @PartMap Map<String, RequestBody> m
    );


    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/WorkunitReturn.do")
    Call<Result> workunitReturns(@Field("token") String token, @Field("ems") String ems, @Field("DESCRIPTION") String DESCRIPTION, @Field("WORKUNIT_ID") String WORKUNIT_ID);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("ovu-ums/whiteList/app/common/smslogin")
    Call<Result<LoginResp>> smslogin(@Field("appCode") String APPCODE, @Field("authCode") String authCode,
                                     @Field("deviceToken") String deviceToken, @Field("loginName") String loginName,
                                     @Field("umengToken") String umengToken);


    /**
     * Every map entry becomes one form field. Retrofit throws on a null key or a null value, so
     * filter those out before calling. An empty map sends an empty body rather than failing. The
     * response is read through Result2, not Result, so its field layout can differ from the other
     * calls.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitEmerSave.do")
    Call<Result2<DoBean>> workunitEmerSave(@FieldMap() Map<String, String> params);

    /**
     * The token is passed as a URL query parameter, so it appears in the request line rather than
     * the body. The data part of the reply is read as a single String.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/userCount")
    Call<Result<String>> userCount(@Query("token") String token);

    /**
     * This path has no leading slash, so it resolves under the path of the Retrofit base URL. The
     * saveSignV2 and refund routes start with "/" and resolve from the host root instead, which
     * drops any base path. Unlike the ovu-pcos calls, no token or ems is passed here. Only the
     * JSON body is sent.
     */
    @POST("ovu-park/app/workunit/getWorkunitDetial")
    Call<Result<WorkUnitDetailResp>> toWorkUnitDetail(@Body RepairDetailReq body);

    /**
     * Takes UNIT_STATUS before WORKUNIT_ID, while workunitExecuSave2 takes WORKUNIT_ID before
     * UNIT_STATUS. All of these are Strings, so swapping the arguments still compiles and sends
     * each value under the other key. Check the order at every call site. The token and ems values
     * travel in the form body, not in the query string.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitExecuSave.do")
    Call<Result> workunitExecuSave(@Field("token")String token, @Field("ems")String ems,@Field("UNIT_STATUS")String UNIT_STATUS,@Field("WORKUNIT_ID")String WORKUNIT_ID);

    /**
     * The photo value goes out as a plain form field, so only text can be carried here. No file
     * bytes are sent, unlike the multipart upload methods. Any image the server needs must already
     * be reachable from whatever string the caller passes. The argument order is WORKUNIT_ID then
     * UNIT_STATUS, the reverse of workunitExecuSave.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitExecuSave2.do")
    Call<Result> workunitExecuSave2(@Field("token")String token, @Field("ems")String ems,
                                    @Field("WORKUNIT_ID")String WORKUNIT_ID,@Field("UNIT_STATUS")String UNIT_STATUS,
                                    @Field("SUCCESS_TEXT")String SUCCESS_TEXT, @Field("photo")String photo);

    @FormUrlEncoded
    @POST("ovu-base/api/ownermemo/edit")
    Call<Result<ActivityResp>> saveRecord(@FieldMap() Map<String, String> params);

    /**
     * 保存工单
     */
    @GET("ovu-pcos/ilidao/workunit/webSiteSave.do")
    Call<Result<SaveWorkUnitInfoResp>> saveWorkUnitInfo(@Query("ownerId") String ownerId,
                                                         @Query("description") String description,
                                                         @Query("workTypeId") String workTypeId,
                                                         @Query("importantLevel") String importantLevel,
                                                         @Query("reportPicture") String reportPicture,
                                                         @Query("eventAddr") String eventAddr,
                                                         @Query("parkId") String parkId,
                                                         @Query("stageId") String stageId,
                                                         @Query("buildId") String buildId,
                                                         @Query("unitNo") String unitNo,
                                                         @Query("groundNo") String groundNo,
                                                         @Query("houseId") String houseId,
                                                         @Query("eventType") String eventType);

    /**
     * 访客 列表
     */
    @POST("ovu-park/app/visitorManagement/listAppointmentByPage")
    Call<Result<VisitorListResp>> visitor(@Body VisitorReq visitorReq);

    /**
     * 待审核和已通知的 审核
     */
    @POST("ovu-park/app/visitorManagement/appointmentApprove")
    Call<Result> verify(@Body VisitorReq visitorReq);

    /**
     * 访客邀请 申请详情
     */
    @POST("ovu-park/app/visitorManagement/getById")
    Call<Result<VisitorListResp.VisitorItem>> verifyDetail(@Body VisitorReq visitorReq);

    /**
     * The sign value travels as an HTTP header named "sign", not in the body. Retrofit omits the
     * header entirely when the value is null, and it does not fail. The caller computes the sign
     * value. The route sits under whiteList, so only this header and the JSON body accompany it.
     * The returned data is read as a String.
     */
    @POST("report-miandata/whiteList/point")
    Call<Result<String>> toPoint(@Header("sign") String sign, @Body PointInfoReq wrjLicenseListReq);

    /**
     * Posts the chat report as a JSON body to the report-miandata service, a different service
     * prefix from the ovu-im chat calls. No token parameter is added here.
     */
    @POST("report-miandata/app/im/report/add")
    Call<Result> submitReportData4IM(@Body ReportChatBean wrjLicenseListReq);

    /**
     * Uses the same ActivityReq body type as removeActivity but posts it to a separate
     * revokeActivity route. Choosing between the two methods decides whether an activity is
     * revoked or removed. Both read an untyped Result.
     */
    @POST("ovu-park/app/operate/activity/revokeActivity")
    Call<Result> revokeActivity(@Body ActivityReq doReq);

    /**
     * 移除群成员
     */
    @POST("ovu-im/v2/chat/group/removeGroupMember")
    Call<Result<Void>> removeGroupMember(@Body GroupManagementDao body);

    /**
     * 转让群主
     */
    @POST("ovu-im/v2/chat/group/transferGroupOwner")
    Call<Result<Void>> transferGroupOwner(@Body GroupManagementDao body);

    /**
     * 会议室退款 审批
     */
    @POST("/ovu-park/app/office/refundApprove")
    Call<Result<RefundApplyOrderRequest>> refundBdroomApprove(@Body RefundApplyOrderRequest mRefundApplyOrderRequest);

    /**
     * 场地申请退款
     */
    @POST("/ovu-park/app/yard/refundApply")
    Call<Result<RefundApplyOrderRequest>> refundFieldApply(@Body RefundApplyOrderRequest mRefundApplyOrderRequest);

    /**
     * 场地申请退款 审批
     */
    @POST("/ovu-park/app/yard/refundApprove")
    Call<Result<RefundApplyOrderRequest>> refundFieldApprove(@Body RefundApplyOrderRequest mRefundApplyOrderRequest);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/person/signstatics/signRecord")
    Call<Result<SignRecordModel>> signRecord(@Field("token") String token, @Field("month") String month,
                                             @Field("ems") String ems);

    /**
     * 场地预定订单
     */
    @POST("ovu-park/app/yard/saveReserveOrEdit")
    Call<Result<SaveFieldOrderResp>> saveFieldOrder(@Body SaveFieldOrderReq SaveFieldOrderReq);
}
