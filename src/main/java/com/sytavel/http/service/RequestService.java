/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation at runtime from the annotations, so each method maps to one relative path and one
 * request shape. Requests are built in one of these ways, sometimes combined: a @Body object
 * serialized by the Retrofit instance's converter, @FormUrlEncoded fields, @Query parameters, or
 * @Multipart parts for uploads. Most replies decode into the Result envelope; some use Result2,
 * EMSResult, DoBean, OKRResp or an undecoded ResponseBody, and two methods return RxJava
 * Observables instead of Call. The interface holds no state: tokens, ids and paging values come
 * from each caller, and any order between calls, such as picking a stage before asking for its
 * builds, is left to the callers.
 */
package com.sytavel.http.service;

import com.elvivia.lib_comgrids.bean.MainSerListHotResp;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.solmedex.ovucomponents.bean.XCardCEOInfo;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardMediaInfo;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;
import com.solmedex.ovucomponents.bean.XCardProjectProgressInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.bean.XCardVehicleManagementInfo;
import com.sytavel.bean.AttendanceRuleInfo;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.bean.CityResp;
import com.sytavel.bean.CompanyByCreditCode;
import com.sytavel.bean.CountOwnerMessageInfo;
import com.sytavel.bean.CountOwnerNotificationMessageInfo;
import com.sytavel.bean.GlobalResp;
import com.sytavel.bean.InviteCodeReq;
import com.sytavel.bean.InviteResp;
import com.sytavel.bean.MoocResp;
import com.sytavel.bean.OKRResp;
import com.sytavel.bean.OaResp;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.bean.PayReqInfoNew;
import com.sytavel.bean.PayReqNew;
import com.sytavel.bean.PermissionResp;
import com.sytavel.bean.PostErrBean;
import com.sytavel.bean.PresidentOnlineInfo;
import com.sytavel.bean.ReportChatBean;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.bean.SignRecordModel;
import com.sytavel.bean.StaffApplyReq;
import com.sytavel.bean.UpLoadTokenResp;
import com.sytavel.bean.UploadImgResp2;
import com.sytavel.bean.ViewCountResp;
import com.sytavel.chat.bean.ChatTokenBean;
import com.sytavel.chat.bean.GroupBean;
import com.sytavel.chat.bean.JoinGroupBean;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.TopBean;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.ChatGroupDao;
import com.sytavel.chat.bean.requestparameter.DisposeJoin;
import com.sytavel.chat.bean.requestparameter.EditGroupDao;
import com.sytavel.chat.bean.requestparameter.GroupDisposeJoinParamter;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.InviteMemberDto;
import com.sytavel.chat.bean.requestparameter.JoinParameter;
import com.sytavel.chat.bean.requestparameter.Member;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.bean.requestparameter.RequestOrgan;
import com.sytavel.ems.bean.AroundTypeModel;
import com.sytavel.ems.bean.BaseModel1;
import com.sytavel.ems.bean.DeptModel;
import com.sytavel.ems.bean.FloorModel1;
import com.sytavel.ems.bean.InsresultSaveBean;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.NewTaskModel;
import com.sytavel.ems.bean.OrbitAroundModel;
import com.sytavel.ems.bean.ParkDescription;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.ems.bean.RulesModel;
import com.sytavel.ems.bean.SignCount;
import com.sytavel.home.bean.AppConfigInfo;
import com.sytavel.home.bean.CompanyDynamicsInfo;
import com.sytavel.home.bean.CooperationCountInfo;
import com.sytavel.home.bean.CooperationCustomerCountInfo;
import com.sytavel.home.bean.CooperationSignCountInfo;
import com.sytavel.home.bean.CrmParkInfo;
import com.sytavel.home.bean.CustomerBoardInfo;
import com.sytavel.home.bean.DealtApplicationInfo;
import com.sytavel.home.bean.DealtIdInfo;
import com.sytavel.home.bean.DealtMessageInfo;
import com.sytavel.home.bean.DealtPageInfo;
import com.sytavel.home.bean.DevWeekReportInfo;
import com.sytavel.home.bean.DuplicateBatchInfo;
import com.sytavel.home.bean.DynamicTargetInfo;
import com.sytavel.home.bean.DynamicsInfo;
import com.sytavel.home.bean.GuideConfigInfo;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.home.bean.InflowAndOutflowInfo;
import com.sytavel.home.bean.LabelTypeInfo;
import com.sytavel.home.bean.LeaveShowInfo;
import com.sytavel.home.bean.MediaCenterInfo;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.bean.OperateGuideRecordReq;
import com.sytavel.home.bean.PointInfoReq;
import com.sytavel.home.bean.QueryModuleConfigInfo;
import com.sytavel.home.bean.RecentlyUseMenuInfo;
import com.sytavel.home.bean.RuleTypeListInfo;
import com.sytavel.home.bean.SimpleGroupInfo;
import com.sytavel.home.bean.SimpleGroupReq;
import com.sytavel.home.bean.StaffInfoByAccIdInfo;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.home.bean.UserInfosReq;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.homev2.bean.CardSetInfo;
import com.sytavel.homev2.bean.CardSetReq;
import com.sytavel.homev2.bean.CardSetSaveReq;
import com.sytavel.homev2.bean.CheckAuthInfo;
import com.sytavel.homev2.bean.CheckAuthReq;
import com.sytavel.homev2.bean.CurrentInfoReq;
import com.sytavel.homev2.bean.FollowCardReq;
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.homev2.bean.PreviewReq;
import com.sytavel.homev2.bean.SetAuthReq;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.http.EMSResult;
import com.sytavel.http.Result2;
import com.sytavel.http.Result;
import com.sytavel.http.bean.request.ActivityDetailsReq;
import com.sytavel.http.bean.request.ActivityListReq;
import com.sytavel.http.bean.request.ActivityReq;
import com.sytavel.http.bean.request.AddCommentToPostingReq;
import com.sytavel.http.bean.request.AddConcernReq;
import com.sytavel.http.bean.request.AddHodCommentReq;
import com.sytavel.http.bean.request.AddHodReplayReq;
import com.sytavel.http.bean.request.AddJobReq;
import com.sytavel.http.bean.request.AddToShoppingCarReq;
import com.sytavel.http.bean.request.AdvDetailsReq;
import com.sytavel.http.bean.request.AdvListReq;
import com.sytavel.http.bean.request.AdvOrderListReq;
import com.sytavel.http.bean.request.ApplyDecorateReq;
import com.sytavel.http.bean.request.ApplyScoreExchangeReq;
import com.sytavel.http.bean.request.AssetAlertListReq;
import com.sytavel.http.bean.request.AssetAuthListReq;
import com.sytavel.http.bean.request.AssetConfirmInfoReq;
import com.sytavel.http.bean.request.AssetManagementListReq;
import com.sytavel.http.bean.request.AuthManageListReq;
import com.sytavel.http.bean.request.BidApprovalReq;
import com.sytavel.http.bean.request.BidDetailsReq;
import com.sytavel.http.bean.request.BillboardListsByGridReq;
import com.sytavel.http.bean.request.BlueAuthListReq;
import com.sytavel.http.bean.request.BoardRoomOrderListReq;
import com.sytavel.http.bean.request.BoardroomDetailsReq;
import com.sytavel.http.bean.request.BoardroomListReq;
import com.sytavel.http.bean.request.BoardroomTimeListReq;
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.CancelApplyReq;
import com.sytavel.http.bean.request.CancelCollectPeopleReq;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.CancelOrderRequest;
import com.sytavel.http.bean.request.ChainCompanyCountReq;
import com.sytavel.http.bean.request.ChangeAdvStatusReq;
import com.sytavel.http.bean.request.ChangeOfficeStatusReq;
import com.sytavel.http.bean.request.ChangeYardStatusReq;
import com.sytavel.http.bean.request.CheckCompConfirmReq;
import com.sytavel.http.bean.request.CheckHouseAddQuestionReq;
import com.sytavel.http.bean.request.CheckHouseDeleteQuestionReq;
import com.sytavel.http.bean.request.CheckHouseDetailsReq;
import com.sytavel.http.bean.request.CheckHouseReq;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.request.CheckedShoppingCartReq;
import com.sytavel.http.bean.request.CollectHodReq;
import com.sytavel.http.bean.request.ColletActivityReq;
import com.sytavel.http.bean.request.CommentsReq;
import com.sytavel.http.bean.request.CompanyBaseInfoReq;
import com.sytavel.http.bean.request.CompanyBlackListReq;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.request.CompanyDemandReq;
import com.sytavel.http.bean.request.CompanyDetailsReq;
import com.sytavel.http.bean.request.CompanyNewsReq;
import com.sytavel.http.bean.request.CompanyScaleReq;
import com.sytavel.http.bean.request.CompanySolverListReq;
import com.sytavel.http.bean.request.CompanyTypeReq;
import com.sytavel.http.bean.request.CompleteOrderReq;
import com.sytavel.http.bean.request.CompyInfoReq;
import com.sytavel.http.bean.request.CompyJobsReq;
import com.sytavel.http.bean.request.CrowdSourceHomeReq;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.request.CustomerServiceMessageReq;
import com.sytavel.http.bean.request.DecorateApplyDetailReq;
import com.sytavel.http.bean.request.DecorateFileTypeListReq;
import com.sytavel.http.bean.request.DefaultAddrReq;
import com.sytavel.http.bean.request.DelAddressReq;
import com.sytavel.http.bean.request.DelAdvReq;
import com.sytavel.http.bean.request.DelBdRoomReq;
import com.sytavel.http.bean.request.DelBlackListCompyReq;
import com.sytavel.http.bean.request.DelFieldReq;
import com.sytavel.http.bean.request.DelFieldResp;
import com.sytavel.http.bean.request.DelGoodsInCartReq;
import com.sytavel.http.bean.request.DelMarketReq;
import com.sytavel.http.bean.request.DeleteChainReq;
import com.sytavel.http.bean.request.DeleteIndustryReq;
import com.sytavel.http.bean.request.DeliveryMineReq;
import com.sytavel.http.bean.request.DeliveryResumeReq;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.request.DemandAttenListReq;
import com.sytavel.http.bean.request.DemandOrderDetailsReq;
import com.sytavel.http.bean.request.DemandOrderListReq;
import com.sytavel.http.bean.request.DsChangePayTypeReq;
import com.sytavel.http.bean.request.DsSubmitOrderReq;
import com.sytavel.http.bean.request.DynamicCodeReq;
import com.sytavel.http.bean.request.EditAdvReq;
import com.sytavel.http.bean.request.EditGoodsEchoReq;
import com.sytavel.http.bean.request.EditMyAdvReq;
import com.sytavel.http.bean.request.EditMyBoardroomReq;
import com.sytavel.http.bean.request.EditReceiveAddressReq;
import com.sytavel.http.bean.request.EditUserInfoReq;
import com.sytavel.http.bean.request.EnrollPeopleReq;
import com.sytavel.http.bean.request.EnrollReq;
import com.sytavel.http.bean.request.EquipmentListReq;
import com.sytavel.http.bean.request.EvaluateStewardReq;
import com.sytavel.http.bean.request.FieldDetailsReq;
import com.sytavel.http.bean.request.FieldListReq;
import com.sytavel.http.bean.request.FieldTimeListReq;
import com.sytavel.http.bean.request.FocusIndustryProdReq;
import com.sytavel.http.bean.request.GetAddressListReq;
import com.sytavel.http.bean.request.GetAreaByHouseReq;
import com.sytavel.http.bean.request.GetDoorEquiListReq;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.request.GoodsBySellerReq;
import com.sytavel.http.bean.request.GoodsCateReq;
import com.sytavel.http.bean.request.GoodsMgtReq;
import com.sytavel.http.bean.request.GoodsOnOffShelvesReq;
import com.sytavel.http.bean.request.GoodsOrderDetailReq;
import com.sytavel.http.bean.request.GoodsOrderListReq;
import com.sytavel.http.bean.request.GoodsSearchReq;
import com.sytavel.http.bean.request.GoodsTypeListReq;
import com.sytavel.http.bean.request.HodCommentDelReq;
import com.sytavel.http.bean.request.HodCommentReq;
import com.sytavel.http.bean.request.HodReplyReq;
import com.sytavel.http.bean.request.HomeActivitiesReq;
import com.sytavel.http.bean.request.HomeGoodsInfoReq;
import com.sytavel.http.bean.request.HomeGoodsTypeListReq;
import com.sytavel.http.bean.request.HomeRewordReq;
import com.sytavel.http.bean.request.HotGoodsReq;
import com.sytavel.http.bean.request.HotTopicReq;
import com.sytavel.http.bean.request.HotsReq2;
import com.sytavel.http.bean.request.HotsReq;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.request.HrCollectReq;
import com.sytavel.http.bean.request.HrCompanyIntroReq;
import com.sytavel.http.bean.request.HrCompyListReq;
import com.sytavel.http.bean.request.HrJobInviteReq;
import com.sytavel.http.bean.request.HrJobMgtListReq;
import com.sytavel.http.bean.request.HrSaveSettingReq;
import com.sytavel.http.bean.request.IndustryCompanyReq;
import com.sytavel.http.bean.request.IndustryInfoReq1;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.request.IndustrySupplyListReq;
import com.sytavel.http.bean.request.InvitationMeReq;
import com.sytavel.http.bean.request.InviteByFaceReq;
import com.sytavel.http.bean.request.InviteReq;
import com.sytavel.http.bean.request.JobConditionReq;
import com.sytavel.http.bean.request.JobDetailsReq;
import com.sytavel.http.bean.request.JobListReq;
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.request.JudgeOfficePublishedReq;
import com.sytavel.http.bean.request.LabelListReq;
import com.sytavel.http.bean.request.LaunchImgReq;
import com.sytavel.http.bean.request.MainBannerListReq;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.MarketCompanyInfoDetailsReq;
import com.sytavel.http.bean.request.MarketIndustryReq;
import com.sytavel.http.bean.request.MarketIndustryTopReq;
import com.sytavel.http.bean.request.MarketProdReq;
import com.sytavel.http.bean.request.MineCountReq;
import com.sytavel.http.bean.request.ModifyPwdReq;
import com.sytavel.http.bean.request.MyActivityDetailReq;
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
import com.sytavel.http.bean.request.MyEmployeeDemandReq;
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
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.request.ParkCityListReq;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.bean.request.ParkListReq;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.PersonalBaseInfoReq;
import com.sytavel.http.bean.request.PersonalInfoReq;
import com.sytavel.http.bean.request.PersonalSolverListReq;
import com.sytavel.http.bean.request.PostReplyReq;
import com.sytavel.http.bean.request.PreInvitationReq;
import com.sytavel.http.bean.request.ProductDetailsReq;
import com.sytavel.http.bean.request.ProvinceAndCityReq;
import com.sytavel.http.bean.request.PublishActivityReq;
import com.sytavel.http.bean.request.PublishAdvReq;
import com.sytavel.http.bean.request.PublishBoardroomReq;
import com.sytavel.http.bean.request.PublishFieldReq;
import com.sytavel.http.bean.request.PublishGoodsReq;
import com.sytavel.http.bean.request.PublishJobDetailReq;
import com.sytavel.http.bean.request.PublishMsgReq;
import com.sytavel.http.bean.request.PublishRequirementReq;
import com.sytavel.http.bean.request.PublishTopicReq;
import com.sytavel.http.bean.request.PublishedJobsReq;
import com.sytavel.http.bean.request.QueryConditionsReq;
import com.sytavel.http.bean.request.ReceiverAddressReq;
import com.sytavel.http.bean.request.RecommendJobsReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.request.RemoveJobReq;
import com.sytavel.http.bean.request.RepairDetailReq;
import com.sytavel.http.bean.request.ReplyListReq;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.request.ResumeDetailsReq;
import com.sytavel.http.bean.request.ResumeOpenStateReq;
import com.sytavel.http.bean.request.SaveAdvBatchOrderReq;
import com.sytavel.http.bean.request.SaveAdvOrderReq;
import com.sytavel.http.bean.request.SaveApplyReq;
import com.sytavel.http.bean.request.SaveAssetAuthReq;
import com.sytavel.http.bean.request.SaveBoardroomReq;
import com.sytavel.http.bean.request.SaveCompInfoReq;
import com.sytavel.http.bean.request.SaveCompanyIntroduceReq;
import com.sytavel.http.bean.request.SaveComplainReq;
import com.sytavel.http.bean.request.SaveFieldOrderReq;
import com.sytavel.http.bean.request.SaveIndustryIdBatchReq;
import com.sytavel.http.bean.request.SaveMarketProdFocusReq;
import com.sytavel.http.bean.request.SaveOrderReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.bean.request.ScoreAllotListReq;
import com.sytavel.http.bean.request.ScoreConvertReq;
import com.sytavel.http.bean.request.ScoreExchangeReq;
import com.sytavel.http.bean.request.ScoreRuleListReq;
import com.sytavel.http.bean.request.ScoreUniformAllotReq;
import com.sytavel.http.bean.request.SearchAllReq;
import com.sytavel.http.bean.request.SearchCompanySuggestReq;
import com.sytavel.http.bean.request.SearchCompanyWithShieldReq;
import com.sytavel.http.bean.request.SearchHistoryReq;
import com.sytavel.http.bean.request.SearchJobSuggestReq;
import com.sytavel.http.bean.request.SearchPointReq;
import com.sytavel.http.bean.request.SelfDefinedAllotReq;
import com.sytavel.http.bean.request.SellerApplyReq;
import com.sytavel.http.bean.request.SellerOrderListReq;
import com.sytavel.http.bean.request.ServiceHotGoodsReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.request.SetDefaultAddrReq;
import com.sytavel.http.bean.request.ShareLocationReq;
import com.sytavel.http.bean.request.ShopInfoReq;
import com.sytavel.http.bean.request.ShopStatusReq;
import com.sytavel.http.bean.request.ShoppingCarListReq;
import com.sytavel.http.bean.request.ShoppingCartNumReq;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignPointListResp;
import com.sytavel.http.bean.request.SignRecordListResp;
import com.sytavel.http.bean.request.SignSaveResp;
import com.sytavel.http.bean.request.SolverAttenListReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.bean.request.SolverDetailsReq;
import com.sytavel.http.bean.request.StaffListReq;
import com.sytavel.http.bean.request.StatisticsReq;
import com.sytavel.http.bean.request.StuffConfirmReq;
import com.sytavel.http.bean.request.StuffListReq;
import com.sytavel.http.bean.request.SupplierReq;
import com.sytavel.http.bean.request.TalentPoolReq;
import com.sytavel.http.bean.request.TopicCommentListReq;
import com.sytavel.http.bean.request.TopicDelCommentReq;
import com.sytavel.http.bean.request.TopicDetailReq;
import com.sytavel.http.bean.request.TopicListReq;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.request.TopicReplyListReq;
import com.sytavel.http.bean.request.UpdateCartNumReq;
import com.sytavel.http.bean.request.UpdateCompyInfoReq;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.request.UpdatePwdReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.request.UserProductChainInfoReq;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.request.WhetherColletReq;
import com.sytavel.http.bean.request.WhetherSolverAttentionReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.bean.response.AddressListResp;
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
import com.sytavel.http.bean.response.BidApprovalResp;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.bean.response.BillboardListsByGridResp;
import com.sytavel.http.bean.response.BlueAuthListResp;
import com.sytavel.http.bean.response.BoardRoomOrderListResp;
import com.sytavel.http.bean.response.BoardroomDetailsResp;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.bean.response.BoardroomTimeListResp;
import com.sytavel.http.bean.response.BuildingsItemResp;
import com.sytavel.http.bean.response.ChainCompanyCountResp;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.bean.response.CheckCompConfirm2Resp;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CheckHouseAddQuestionResp;
import com.sytavel.http.bean.response.CheckHouseDetailResp;
import com.sytavel.http.bean.response.CheckHouseListResp;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.CityParkListBean;
import com.sytavel.http.bean.response.ColletActivityResp;
import com.sytavel.http.bean.response.CommentsResp;
import com.sytavel.http.bean.response.CompanyBaseInfoResp;
import com.sytavel.http.bean.response.CompanyBlackListResp;
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.bean.response.CompanyDetailsResp;
import com.sytavel.http.bean.response.CompanyParkListResp;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.sytavel.http.bean.response.CompanysResp;
import com.sytavel.http.bean.response.CompleteOrderResp;
import com.sytavel.http.bean.response.CompyInfoResp;
import com.sytavel.http.bean.response.CompyJobsResp;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.bean.response.CustomerServiceMessageResp;
import com.sytavel.http.bean.response.DecorateApplyDetailResp;
import com.sytavel.http.bean.response.DecorateApplyListResp;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;
import com.sytavel.http.bean.response.DecorateProListResp;
import com.sytavel.http.bean.response.DecorationApplyListReq;
import com.sytavel.http.bean.response.DefaultAddrResp;
import com.sytavel.http.bean.response.DelAdvResp;
import com.sytavel.http.bean.response.DelAllHistoryResp;
import com.sytavel.http.bean.response.DelBdRoomResp;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.bean.response.DeliveryResumeResp;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.bean.response.DemandOrderDetailsResp;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.http.bean.response.DepositDetailResp;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.http.bean.response.DsChangePayTypeResp;
import com.sytavel.http.bean.response.DsSubmitOrderResp;
import com.sytavel.http.bean.response.DynamicCodeResp;
import com.sytavel.http.bean.response.EditGoodsEchoResp;
import com.sytavel.http.bean.response.EditMyAdvResp;
import com.sytavel.http.bean.response.EditMyBoardroomResp;
import com.sytavel.http.bean.response.EditMyFieldResp;
import com.sytavel.http.bean.response.EditUserInfoResp;
import com.sytavel.http.bean.response.EmsPicUploadResp;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.http.bean.response.EnrollResp;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.bean.response.EquipmentItemResp;
import com.sytavel.http.bean.response.FieldDetailsResp;
import com.sytavel.http.bean.response.FieldListResp;
import com.sytavel.http.bean.response.FieldTimeListResp;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.sytavel.http.bean.response.FindGroundResp;
import com.sytavel.http.bean.response.FindHouseResp;
import com.sytavel.http.bean.response.FindStageResp;
import com.sytavel.http.bean.response.FindStagesItemResp;
import com.sytavel.http.bean.response.FindUnitResp;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.FocusIndustryProdItem;
import com.sytavel.http.bean.response.GetAddressListResp;
import com.sytavel.http.bean.response.GetAreaByHouseResp;
import com.sytavel.http.bean.response.GetDoorEquiListResp;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.GoodsBySellerResp;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.bean.response.GoodsOrderDetailResp;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.http.bean.response.HodCommentResp;
import com.sytavel.http.bean.response.HomeActivitiesResp;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.http.bean.response.HomeGoodsTypeListResp;
import com.sytavel.http.bean.response.HomeRewordResp;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.http.bean.response.HotTopicResp;
import com.sytavel.http.bean.response.HotsResp2;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.http.bean.response.HouseItemResp;
import com.sytavel.http.bean.response.HrCompanyIntroResp;
import com.sytavel.http.bean.response.HrCompyListResp;
import com.sytavel.http.bean.response.HrJobInviteResp;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.http.bean.response.IndustryInfoResp1;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.IndustryItemResp;
import com.sytavel.http.bean.response.IndustrySupplyItemResp;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.http.bean.response.JobConditionResp;
import com.sytavel.http.bean.response.JobDetailsResp;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.bean.response.JudgeAppAccountInfo;
import com.sytavel.http.bean.response.JudgeOfficePublishedResp;
import com.sytavel.http.bean.response.LabelListResp;
import com.sytavel.http.bean.response.LaunchImgResp2;
import com.sytavel.http.bean.response.LaunchImgResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.MainBannerListResp;
import com.sytavel.http.bean.response.MarketCompanyInfoDetailsResp;
import com.sytavel.http.bean.response.MarketProdResp;
import com.sytavel.http.bean.response.MineCountResp;
import com.sytavel.http.bean.response.ModifyPwdResp;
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
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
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
import com.sytavel.http.bean.response.ParkListResp;
import com.sytavel.http.bean.response.ParkUserTypeBean;
import com.sytavel.http.bean.response.PersonalBaseInfoResp;
import com.sytavel.http.bean.response.PersonalInfoResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.bean.response.PersonalSolverListResp;
import com.sytavel.http.bean.response.PostReplyResp;
import com.sytavel.http.bean.response.PreInvitationResp;
import com.sytavel.http.bean.response.ProductDetailsResp;
import com.sytavel.http.bean.response.ProjectListResp;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.sytavel.http.bean.response.PublishActivityResp;
import com.sytavel.http.bean.response.PublishAdvResp;
import com.sytavel.http.bean.response.PublishBoardroomResp;
import com.sytavel.http.bean.response.PublishFieldResp;
import com.sytavel.http.bean.response.PublishJobDetailResp;
import com.sytavel.http.bean.response.PublishMsgResp;
import com.sytavel.http.bean.response.PublishRequirementResp;
import com.sytavel.http.bean.response.PublishTopicResp;
import com.sytavel.http.bean.response.PublishedJobsResp;
import com.sytavel.http.bean.response.QueryConditionsResp;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.bean.response.RecommendJobsResp;
import com.sytavel.http.bean.response.RefundRecordResp;
import com.sytavel.http.bean.response.RegisterResp;
import com.sytavel.http.bean.response.ReplyItem;
import com.sytavel.http.bean.response.ReplyListResp;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.sytavel.http.bean.response.ResumeOpenStateResp;
import com.sytavel.http.bean.response.RoleListRespBean;
import com.sytavel.http.bean.response.RoomInfoResp;
import com.sytavel.http.bean.response.SaveAdvOrderResp;
import com.sytavel.http.bean.response.SaveApplyResp;
import com.sytavel.http.bean.response.SaveAssetAuthResp;
import com.sytavel.http.bean.response.SaveCompInfoResp;
import com.sytavel.http.bean.response.SaveFieldOrderResp;
import com.sytavel.http.bean.response.SaveOrEditReserveResp;
import com.sytavel.http.bean.response.SaveOrderResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.bean.response.SaveWorkUnitInfoResp;
import com.sytavel.http.bean.response.ScoreAllotListResp;
import com.sytavel.http.bean.response.ScoreConvertResp;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.http.bean.response.ScoreRuleListResp;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.bean.response.SearchCompanySuggestResp;
import com.sytavel.http.bean.response.SearchCompanyWithShieldResp;
import com.sytavel.http.bean.response.SearchHistoryListResp;
import com.sytavel.http.bean.response.SearchJobSuggestResp;
import com.sytavel.http.bean.response.SearchPointResp;
import com.sytavel.http.bean.response.SelectionRoomResp;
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
import com.sytavel.http.bean.response.StaffListResp;
import com.sytavel.http.bean.response.StuffListResp;
import com.sytavel.http.bean.response.SupplierResp;
import com.sytavel.http.bean.response.SupplierTypeResp;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.bean.response.TopicCommentListResp;
import com.sytavel.http.bean.response.TopicDetailResp;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.bean.response.TopicReplyListResp;
import com.sytavel.http.bean.response.UpdateCompyInfoResp;
import com.sytavel.http.bean.response.UpdatePwdResp;
import com.sytavel.http.bean.response.UploadFileResp;
import com.sytavel.http.bean.response.UploadImgResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.bean.response.UserProductChainInfoResp;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.bean.response.WeiXinBingResp;
import com.sytavel.http.bean.response.WhetherColletResp;
import com.sytavel.http.bean.response.WhetherSolverAttentionResp;
import com.sytavel.http.bean.response.WorkTypeItemResp;
import com.sytavel.http.bean.response.WorkUnitDetailResp;
import com.sytavel.pageoffice.bean.ContactUserIdReq;
import com.sytavel.pageoffice.bean.IsContactBean;
import com.sytavel.pageoffice.bean.MainLevelTwoReq;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.bean.PageStaffReq;
import com.sytavel.pageoffice.bean.PageStaffResp;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartmentBean;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.ContactUserBean;
import com.sytavel.pageservice.application.bean.DeptAndStaffBean;
import com.sytavel.pageservice.application.bean.DeptByUserBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.pageservice.application.bean.OneLevelItemBean;
import com.sytavel.pageservice.application.bean.ResultBean;
import com.sytavel.pageservice.industry.IndustryResourceBean;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.ums.bean.ChargeResp;
import com.sytavel.ums.bean.ChooseDeptModel;
import com.sytavel.ums.bean.ComplainResp;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.EquipmentList;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.HouseListModel;
import com.sytavel.ums.bean.HwBean;
import com.sytavel.ums.bean.NeighbourResp;
import com.sytavel.ums.bean.OffLineOrderModel;
import com.sytavel.ums.bean.OrderDetailModel;
import com.sytavel.ums.bean.ParkInfoById;
import com.sytavel.ums.bean.PersonList;
import com.sytavel.ums.bean.PlatformBean;
import com.sytavel.ums.bean.PlayOrderTaskModel;
import com.sytavel.ums.bean.SatisfyDetailResp;
import com.sytavel.ums.bean.SatisfyResp;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.bean.SignHistory;
import com.sytavel.ums.bean.TotalChargeResp;
import com.sytavel.ums.bean.WorkTypeList;
import com.sytavel.ums.blue.BlueDoorModel;
import com.sytavel.ums.blue.QrCodeM;
import com.sytavel.ums.blue.QrCodeModel;
import com.sytavel.ums.offline.bean.UploadPics;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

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
 * 请求接口提供
 */
/**
 * retrofit的 网络请求服务
 */
public interface RequestService {



    /**
     * Sends the StuffConfirmReq as the request body and declares the raw Result type, so the
     * converter gets no generic data type. Callers can read only the envelope, or must cast its
     * payload themselves.
     */
    @POST("ovu-base/ovupark/app/becomeStuff")
    Call<Result> becomeStuff(@Body StuffConfirmReq stuffConfirmReq);

    /**
     * A GET that passes the group id as a query parameter. A GET has no body to attach the
     * declared Content-Type to, so Retrofit adds it as a plain header. A null id drops the
     * parameter from the URL entirely.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET("ovu-im/v2/chat/group/disband")
    Call<Result<Void>> disband(@Query("id") String id);

    /**
     * Hits the same path as getGroupMedia but decodes the reply into MediaCenterInfo instead of
     * XCardGroupMediaInfo. The pageSize argument is sent under the query name limit, so a value of
     * "5" becomes limit=5.
     */
    @GET("report-miandata/app/home/whiteList/chinamcloud")
    Call<Result<MediaCenterInfo>> chinamcloud(@Query("limit") String pageSize);

    /**
     * Sends one form field, checkIds, and decodes DuplicateBatchInfo, exactly like duplicateBatch.
     * If several ids must travel, the caller has to pack them into that single string before
     * calling.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/approveDealtMessageBatch ")
    Call<Result<DuplicateBatchInfo>> approveDealtMessageBatch(@Field("checkIds") String checkIds);

    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/duplicateBatch")
    Call<Result<DuplicateBatchInfo>> duplicateBatch(@Field("checkIds") String checkIds);


    /**
     * All five values go as form fields, and Retrofit skips any that are null. For example, a null
     * umengToken sends only appCode, signType, deviceToken and token. The reply decodes into
     * LoginResp, the same type that login, smslogin, getAppUserInfo and getPublicKey use.
     */
    @POST("ovu-ums/whiteList/api/v1/umeng/verify/checkSign")
    @FormUrlEncoded
    Call<Result<LoginResp>> checkSign(@Field("appCode") String appCode,
                                      @Field("signType") String signType,
                                      @Field("deviceToken") String deviceToken,
                                      @Field("token") String token,
                                      @Field("umengToken") String umengToken);

    /**
     * Posts seven form fields to a whitelisted authorization path. Unlike login and smslogin, the
     * reply decodes into WeiXinBingResp.DataBean rather than LoginResp, so callers handle a
     * different result type here.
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

    /**
     * Form POST of six fields to the menu service. getPersonalServiceList reads menus back using
     * the same appCode, useType and moduleId field names, so both calls must use matching values
     * for a saved list to be found again.
     */
    @POST("ovu-ums/app/menu/saveCommonlyAndRecentlyUsedMenu")
    @FormUrlEncoded
    Call<Result<ChangePersonalServiceResp>> changePersonalService(@Field("appCode") String appCode,
                                                                  @Field("menuIds") String menuIds,
                                                                  @Field("useType") String useType,
                                                                  @Field("userId") String userId,
                                                                  @Field("domainId") String domainId,
                                                                  @Field("moduleId") String moduleId);

    @POST("ovu-dealt/app/message/countOwnerMessageNew")
    Call<Result<List<CountOwnerMessageInfo>>> countOwnerMessage();



    @POST("ovu-park/app/advertisement/remove")
    Call<Result<DelAdvResp>> delAdv(@Body DelAdvReq delAdvReq);

    /**
     * Body-only POST under the orderGoods path shared with submitOrder, handleOrder and the order
     * list and detail calls. The reply decodes into DsChangePayTypeResp.
     */
    @POST("ovu-park/app/ecommerce/orderGoods/changePayType")
    Call<Result<DsChangePayTypeResp>> changePayType(@Body DsChangePayTypeReq dsChangePayTypeReq);

    /**
     * Posts a CompleteOrderReq under memberCenter, the same prefix used by saveOrder and the
     * demand calls. The reply decodes into CompleteOrderResp.
     */
    @POST("ovu-park/app/memberCenter/completeOrder")
    Call<Result<CompleteOrderResp>> completeOrder(@Body CompleteOrderReq completeOrderReq);

    /**
     * Sends a SaveCompInfoReq and decodes SaveCompInfoResp. checkCompConfirm, at a neighbouring
     * path, uses its own request type and decodes CheckCompConfirmResp instead.
     */
    @POST("ovu-base/ovupark/app/companyConfirm")
    Call<Result<SaveCompInfoResp>> companyConfirm(@Body SaveCompInfoReq saveCompInfoReq);

    /**
     * Body POST that decodes CheckCompConfirmResp, the same reply type getCompanyById returns from
     * its GET query.
     */
    @POST("ovu-base/ovupark/app/checkConfirm")
    Call<Result<CheckCompConfirmResp>> checkCompConfirm(@Body CheckCompConfirmReq checkCompConfirmReq);

    /**
     * GET under the web customer path with two query values; a null value is left out of the URL.
     * The reply type CheckCompConfirm2Resp is the outer class whose nested CompanyBoBean the
     * checkConfirm call below decodes.
     */
    @GET("ovu-base/ovupark/web/customerUser/accountInfo")
    Call<Result<CheckCompConfirm2Resp>> accountInfo(@Query("parkId") String parkId, @Query("loginId") String loginId);

    //检测公司是否已被认领
    @GET("ovu-base/ovupark/web/customer/checkConfirm")
    Call<Result<CheckCompConfirm2Resp.CompanyBoBean>> checkConfirm(@Query("parkId") String parkId, @Query("parkUserId") String parkUserId);

    //检查电话是否重复
    @GET("ovu-base/ovupark/web/customer/checkPhone")
    Call<Result> checkPhone(@Query("phone") String phone, @Query("parkUserId") String parkUserId);


    /**
     * Posts a DeliveryResumeReq under the talentShare personal path. The reply decodes into
     * DeliveryResumeResp; getMyDelivery lists the user's deliveries from the same path family.
     */
    @POST("ovu-park/app/talentShare/personal/deliveryResume")
    Call<Result<DeliveryResumeResp>> deliveryResume(@Body DeliveryResumeReq deliveryResumeReq);

    /**
     * Targets personalCenter/removeSetting. getHrCompanyBlackList reads from
     * personalCenter/getMySetting and saveSetting writes to personalCenter/saveSetting, so all
     * three work on the same settings area.
     */
    @POST("ovu-park/app/talentShare/personalCenter/removeSetting")
    Call<Result<Void>> delBlackListCompy(@Body DelBlackListCompyReq blackListCompyReq);

    /**
     * Uses the batch cart path addShoppingCartBatch, while addToShoppingCar posts to saveOrEdit.
     * Both return Result<Void>, so only the envelope tells the caller whether the call succeeded.
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/addShoppingCartBatch")
    Call<Result<Void>> buyAgain(@Body BuyAgainReq buyAgainReq);

    /**
     * Deletes a cart row through a DelGoodsInCartReq body. updateCartNum and checkedShoppingCart
     * change existing rows through their own paths under shoppingCart.
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/deleteShoppingCartById")
    Call<Result<Void>> delGoodsInCart(@Body DelGoodsInCartReq delGoodsInCartReq);

    /**
     * Posts to the cart saveOrEdit path, the same verb pattern the address, product and shop calls
     * use under their own prefixes. No data comes back, only Result<Void>.
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/saveOrEdit")
    Call<Result<Void>> addToShoppingCar(@Body AddToShoppingCarReq addToShoppingCarReq);

    /**
     * Sends a CheckedShoppingCartReq to checkedShoppingCart. getShoppingCartListsById reads the
     * cart back afterwards.
     */
    @POST("ovu-park/app/ecommerce/shoppingCart/checkedShoppingCart")
    Call<Result<Void>> checkedShoppingCart(@Body CheckedShoppingCartReq checkedShoppingCartReq);

    /**
     * Deletes a receiving address by posting a DelAddressReq. addOrEditReceiveAddress and
     * setDefaultAddr write to the same receAddr prefix.
     */
    @POST("ovu-park/app/ecommerce/receAddr/deleteReceAddrByID")
    Call<Result<Void>> deleteReceiveAddressById(@Body DelAddressReq delAddressReq);

    /**
     * One saveOrEdit path serves both adding and editing an address; what the
     * EditReceiveAddressReq body contains decides which one the server does.
     */
    @POST("ovu-park/app/ecommerce/receAddr/saveOrEdit")
    Call<Result<Void>> addOrEditReceiveAddress(@Body EditReceiveAddressReq editRevieveAddrReq);

    /**
     * Posts an AddConcernReq to attentionInfo/save. cancelElecBizConcern deletes through
     * attentionInfo/delete, and the getMyElecBizConcern lists read the results.
     */
    @POST("ovu-park/app/ecommerce/attentionInfo/save")
    Call<Result<Void>> addElecBizConcern(@Body AddConcernReq addConcernReq);

    /**
     * Counterpart of addElecBizConcern under the same attentionInfo prefix. It takes a
     * CancelConcernReq and returns Result<Void>.
     */
    @POST("ovu-park/app/ecommerce/attentionInfo/delete")
    Call<Result<Void>> cancelElecBizConcern(@Body CancelConcernReq cancelConcernReq);


    /**
     * Saves card settings to the park-ums service with a CardSetSaveReq and decodes a plain
     * string. getCardSet reads settings back with a different request type, CardSetReq.
     */
    @POST("park-ums/app/cardSet")
    Call<Result<String>> cardSet(@Body CardSetSaveReq cardSetSaveReq);

    /**
     * Body POST to park-ums decoding CheckAuthInfo. setAuthRead, also under park-ums, takes a
     * SetAuthReq and returns a string.
     */
    @POST("park-ums/app/checkAuthIsUpdate")
    Call<Result<CheckAuthInfo>> checkAuthIsUpdate(@Body CheckAuthReq checkAuthReq);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of below any
     * path in the base URL. The CancelOrderRequest type serves as both the body and the decoded
     * payload.
     */
    @POST("/ovu-park/app/office/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelBdroomOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Same shape as cancelBdroomOrder but under the yard prefix. The leading slash resolves from
     * the host root, and the reply decodes into the same CancelOrderRequest type.
     */
    @POST("/ovu-park/app/yard/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelFieldOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Advertisement variant of the three cancelOrder calls. It shares the leading-slash root
     * resolution and the CancelOrderRequest body and reply type.
     */
    @POST("/ovu-park/app/advertisement/cancelOrder")
    Call<Result<CancelOrderRequest>> cancelAdvOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Posts an ApplyDecorateReq to workunit/decorationApply and decodes a plain string.
     * getDecorationApplyList and getDecorationApplyDetail read applications back from the same
     * prefix.
     */
    @POST("ovu-park/app/workunit/decorationApply")
    Call<Result<String>> applyDecorate(@Body ApplyDecorateReq applyDecorateReq);

    /**
     * Removes an office entry with a DelBdRoomReq and decodes DelBdRoomResp. changeOfficeStatus
     * toggles status without removing the entry.
     */
    @POST("ovu-park/app/office/remove")
    Call<Result<DelBdRoomResp>> delBdroom(@Body DelBdRoomReq delBdRoomReq);

    /**
     * Office status change with an empty Result<Void> reply. changeYardStatus and
     * changeAdvertisementStatus follow the same pattern for yards and advertisements.
     */
    @POST("ovu-park/app/office/changeOfficeStatus")
    Call<Result<Void>> changeOfficeStatus(@Body ChangeOfficeStatusReq changeOfficeStatusReq);

    /**
     * Yard counterpart of changeOfficeStatus; it takes its own ChangeYardStatusReq body.
     */
    @POST("ovu-park/app/yard/changeYardStatus")
    Call<Result<Void>> changeYardStatus(@Body ChangeYardStatusReq changeYardStatusReq);

    /**
     * Advertisement counterpart of the status calls. The path segment is
     * changeAdvertisementStatus, not changeStatus.
     */
    @POST("ovu-park/app/advertisement/changeAdvertisementStatus")
    Call<Result<Void>> changeAdvertisementStatus(@Body ChangeAdvStatusReq changeAdvStatusReq);

    /**
     * The method is named addJob, but it posts to memberCenter/publishJob. getPublishJobDetail and
     * getPublishedJobs read published jobs from the same memberCenter prefix.
     */
    @POST("ovu-park/app/talentShare/memberCenter/publishJob")
    Call<Result<Void>> addJob(@Body AddJobReq addJobReq);

    /**
     * Calls yard/echo with an EditAdvReq body and decodes EditMyFieldResp. Keep that request type
     * in mind when changing the advertisement request class.
     */
    @POST("ovu-park/app/yard/echo")
    Call<Result<EditMyFieldResp>> editMyField(@Body EditAdvReq editMyFieldReq);

    /**
     * Office echo call. It reads back an entry's saved values as EditMyBoardroomResp, for example
     * to fill an edit form.
     */
    @POST("ovu-park/app/office/echo")
    Call<Result<EditMyBoardroomResp>> editMyBoardroom(@Body EditMyBoardroomReq editMyBoardroomReq);

    /**
     * Advertisement echo call, paired with editMyField and editMyBoardroom. It decodes
     * EditMyAdvResp.
     */
    @POST("ovu-park/app/advertisement/echo")
    Call<Result<EditMyAdvResp>> editMyAdv(@Body EditMyAdvReq editMyAdvReq);

    /**
     * Removes a yard entry; the reply type DelFieldResp is imported from the request bean package,
     * not the response one.
     */
    @POST("ovu-park/app/yard/remove")
    Call<Result<DelFieldResp>> delField(@Body DelFieldReq delFieldReq);

    /**
     * memberCenter/cancelApply with an empty Result<Void>. saveApply creates applications under
     * the crowdSource prefix instead.
     */
    @POST("ovu-park/app/memberCenter/cancelApply")
    Call<Result<Void>> cancelApply(@Body CancelApplyReq cancelApplyReq);

    /**
     * Cancels a collection under talentShare/memberCenter. cancelCollection below does the same
     * under personalCenter with a different request type.
     */
    @POST("ovu-park/app/talentShare/memberCenter/cancelCollection")
    Call<Result<Void>> cancelCollectPeople(@Body CancelCollectPeopleReq cancelCollectPeopleReq);

    //人才共享-》个人中心-》人才收藏-》取消
    @POST("ovu-park/app/talentShare/personalCenter/cancelCollection")
    Call<Result<Void>> cancelCollection(@Body HrCancelCollectReq hrCancelCollectReq);

    /**
     * Posts to attentionInfo/removeIndustry under the supply-chain prefix. removeProduct removes
     * product attentions through the sibling removeProduct path.
     */
    @POST("ovu-park/app/supplychain/attentionInfo/removeIndustry")
    Call<Result<Void>> deleteIndustryById(@Body DeleteIndustryReq deleteIndustryById);

    /**
     * Deletes a product chain entry by id through a DeleteChainReq body. getProductChainList reads
     * the remaining entries.
     */
    @POST("ovu-park/app/supplychain/companyposition/deleteProductChainById")
    Call<Result<Void>> deleteChainById(@Body DeleteChainReq deleteChainReq);

    /**
     * Posts an ApplyScoreExchangeReq to integral/convertIntegral. getScoreExchangeList lists
     * exchangeable items, and getScoreConvert reads conversion data.
     */
    @POST("ovu-park/app/integral/convertIntegral")
    Call<Result<Void>> convertIntegral(@Body ApplyScoreExchangeReq applyScoreExchangeReq);

    /**
     * The leading slash resolves from the host root. The reply is the raw Result type, so no
     * payload type is declared.
     */
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/apply")
    Call<Result> companyStaffApply(@Body StaffApplyReq staffApplyReq);

    /**
     * Also root-relative. It decodes InviteResp from an InviteCodeReq body and shares the
     * CompanyStaffApply prefix with companyStaffApply, inviteList and invitePage.
     */
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/checkInviteCode")
    Call<Result<InviteResp>> checkInviteCode(@Body InviteCodeReq inviteCodeReq);

    /**
     * The path sits under whiteList, and the call takes a CheckVersionReq and decodes
     * CheckVersionResp.
     */
    @POST("ovu-park/app/index/whiteList/version/checkVersion")
    Call<Result<CheckVersionResp>> checkVersion(@Body CheckVersionReq checkVersionReq);

    /**
     * GET with no parameters, decoding a list of InflowAndOutflowInfo. inflowAndOutflow at a
     * sibling path takes a token query and decodes the same list type.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/curYearUserInflowAndOutflow")
    Call<Result<List<InflowAndOutflowInfo>>> curYearUserInflowAndOutflow();


    /**
     * Reuses MyActivityDetailReq, the same body type that getEnrollDetailById and
     * getPublishDetailById send. The reply is a raw Result.
     */
    @POST("ovu-park/app/operate/activity/cancelEnroll")
    Call<Result> cancelEnroll(@Body MyActivityDetailReq myActivityDetailReq);

    /**
     * Sends MyMsgListReq, the body type that getMyMsgList, batchDeleteMessage and getUnreadCnt
     * also send, so one request class carries the fields for all four calls.
     */
    @POST("ovu-park/app/parkMessage/batchReadMessage")
    Call<Result> batchReadMessage(@Body MyMsgListReq messageIdsStrListParam);

    /**
     * Shares both body type and raw Result reply with batchReadMessage; only the path differs.
     */
    @POST("ovu-park/app/parkMessage/batchDeleteMessage")
    Call<Result> batchDeleteMessage(@Body MyMsgListReq messageIdsStrListParam);

    /**
     * Three form fields; a null keyWords is dropped from the body, not sent empty. The reply is a
     * list of DealtIdInfo, while dealtPage returns one page of the same query.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/listDealt")
    Call<Result<List<DealtIdInfo>>> dealtList(@Field("appDealtType") String appDealtType, @Field("applicationId") String applicationId,
                                              @Field("keyWords") String keyWords);

    /**
     * Adds int pageNum and pageSize to the dealtList fields. Ints cannot be null, so they are
     * always sent: pageNum 2 and pageSize 20 give pageNum=2&pageSize=20 in the form.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/page")
    Call<Result<DealtPageInfo>> dealtPage(@Field("appDealtType") String appDealtType, @Field("applicationId") String applicationId,
                                          @Field("keyWords") String keyWords, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Approves one item by a single id field and decodes a string. approveDealtMessageBatch covers
     * several ids through checkIds.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/approveDealtMessage")
    Call<Result<String>> approveDealtMessage(@Field("id") String id);

    /**
     * Form POST of groupId and keyWords. It decodes a list of DealtApplicationInfo that callers
     * can feed into dealtList's applicationId.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealtApplication")
    Call<Result<List<DealtApplicationInfo>>> dealtApplication(@Field("groupId") String groupId, @Field("keyWords") String keyWords);

    /**
     * Single-id counterpart of duplicateBatch. It returns Result<String> instead of
     * DuplicateBatchInfo.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/dealt/duplicateOne")
    Call<Result<String>> duplicateOne(@Field("id") String id);

    /**
     * Posts a CheckHouseAddQuestionReq to checkHouse/submitIssue. The delete, submit and
     * checkFinish calls all decode the same CheckHouseAddQuestionResp.
     */
    @POST("ovu-park/app/checkHouse/submitIssue")
    Call<Result<CheckHouseAddQuestionResp>> addCheckHouseQuestion(@Body CheckHouseAddQuestionReq checkHouseAddQuestionReq);
    //固定问题删除接口
    @POST("ovu-park/app/checkHouse/delete")
    Call<Result<CheckHouseAddQuestionResp>> deleteCheckHouseQuestion(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);

    /**
     * Posts to checkHouse/submit with CheckHouseDeleteQuestionReq, the same body type the delete
     * and checkFinish calls use.
     */
    @POST("ovu-park/app/checkHouse/submit")
    Call<Result<CheckHouseAddQuestionResp>> checkHouseQuestionNothing(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);

    //签定整改结束
    @POST("ovu-park/app/checkHouse/checkFinish")
    Call<Result<CheckHouseAddQuestionResp>> completeCheckHouseQuestion(@Body CheckHouseDeleteQuestionReq checkHouseAddQuestionReq);
    //首页园区动态
    @POST("ovu-oa/ovu-oa/company/news/page")
    Call<Result<CompanyDynamicsInfo>> companyNews(@Body CompanyNewsReq companyNewsReq);

    /**
     * Sends a CheckPermissionReq under the company news prefix and decodes a Boolean. companyNews
     * and getNewsList read from the neighbouring page path.
     */
    @POST("ovu-oa/ovu-oa/company/news/checkPermission")
    Call<Result<Boolean>> checkPermission(@Body CheckPermissionReq checkPermissionReq);

    /**
     * Decodes the reply straight into DoBean with no Result envelope around it. Seven form fields
     * are sent under upper-case names, and null arguments are omitted from the body.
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
     * GET with no parameters that clears the search history. delOneHistory takes an int id and
     * decodes the same DelAllHistoryResp.
     */
    @GET("ovu-park/app/search/delUserHis")
    Call<Result<DelAllHistoryResp>> delAllHistory();
    //根据id或者关键字删除
    @GET("ovu-park/app/search/delHis")
    Call<Result<DelAllHistoryResp>> delOneHistory(@Query("id") int id);
    /**
     * GET under the search prefix with one query value and a raw Result reply. deleteContactUser
     * removes contacts through the separate user management service.
     */
    @GET("ovu-park/app/search/deleteContact")
    Call<Result> deleteContact(@Query("contactUserId") String contactUserId);
    /**
     * Form POST of four fields to the contact user service. saveContactUser adds a contact with
     * the same four field names, and queryContactUserList lists them.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/contactUser/delete")
    Call<Result> deleteContactUser(@Field("appCode") String appCode,
                                   @Field("userId") String userId,
                                   @Field("contactUserId") String contactUserId,
                                   @Field("enterpriseId") String enterpriseId);


    /**
     * GET with no parameters that decodes a list of OfficeDepartmentBean.
     */
    @GET("ovu-park/nCov/returnwork/deptTree")
    Call<Result<List<OfficeDepartmentBean>>> deptTree();


    //常用通讯录
    @GET("ovu-park/app/search/commonContact")
    Call<Result<List<OfficePeopleInfoBean>>> commonContact();


    /**
     * Whitelisted session path; it takes a SimpleGroupReq and decodes SimpleGroupInfo, not the
     * GroupBean that createGroup returns.
     */
    @POST("ovu-im/v2/whiteList/api/session/createSimpleGroup")
    Call<Result<SimpleGroupInfo>> createSimpleGroup(@Body SimpleGroupReq simpleGroupReq);


    /**
     * Overloaded with the editGroup below. Java picks the overload from the argument's static
     * type: a ChatGroupDao reaches this one and decodes GroupBean, an EditGroupDao reaches the
     * other and gets a raw Result.
     */
    @POST("ovu-im/v2/chat/group/edit")
    Call<Result<GroupBean>> editGroup(@Body ChatGroupDao  chatGroupDao);

    /**
     * Uses the same ChatGroupDao body and GroupBean reply as the first editGroup; only the create
     * path differs.
     */
    @POST("ovu-im/v2/chat/group/create")
    Call<Result<GroupBean>> createGroup(@Body ChatGroupDao  chatGroupDao);


    /**
     * Two disposeJoin overloads post to the same path. This one sends a DisposeJoin, the other a
     * GroupDisposeJoinParamter, and the compiler chooses by argument type.
     */
    @POST("ovu-im/v2/chat/group/disposeJoin")
    Call<Result<Void>> disposeJoin(@Body DisposeJoin disposeJoin);
    /**
     * Second disposeJoin overload. Its body is serialized from GroupDisposeJoinParamter, so the
     * JSON fields follow that class rather than DisposeJoin.
     */
    @POST("ovu-im/v2/chat/group/disposeJoin")
    Call<Result<Void>> disposeJoin(@Body GroupDisposeJoinParamter disposeJoin);

    /**
     * Shares its path with the ChatGroupDao overload but declares a raw Result. Callers get no
     * decoded GroupBean from this variant.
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

    /**
     * Posts a reply under the operate/posting prefix. deleteTopicComment and
     * getReplyListByPostingId work on the same replies.
     */
    @POST("ovu-park/app/operate/posting/saveOrEditReply")
    Call<Result<Void>> addCommentToPosting(@Body AddCommentToPostingReq addCommentToPostingReq);

    /**
     * Deletes a posting reply through TopicDelCommentReq and returns Result<Void>.
     */
    @POST("ovu-park/app/operate/posting/deleteReply")
    Call<Result<Void>> deleteTopicComment(@Body TopicDelCommentReq topicDelCommentReq);

    /**
     * Takes the same TopicPraiseReq that saveTopicPraise sends, so one request object can be
     * reused to toggle the praise on and off.
     */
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


    /**
     * Sends a FieldMap<String, Object>, where each value becomes a form field through its string
     * conversion. Retrofit throws IllegalArgumentException if the map, any key or any value is
     * null.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("ovu-park/ovupark/web/companyStuff/editStaffInfo")
    Call<Result> editStaffInfo(@FieldMap Map<String, Object> params);

    /**
     * Posts an EditUserInfoReq under memberCenter and decodes EditUserInfoResp.
     */
    @POST("ovu-park/app/memberCenter/editUserInfo")
    Call<Result<EditUserInfoResp>> editUserInfo(@Body EditUserInfoReq req);

    /**
     * Multipart upload: each map entry becomes one part named by its key. The reply decodes into
     * EMSResult rather than Result, and a null map or value makes Retrofit throw.
     */
    @Multipart
    @POST("ovu-pcos/api/face/uploadPhoto")
    Call<EMSResult<EmsPicUploadResp>> emsUploadPhoto(@PartMap Map<String, RequestBody> parts);

    /**
     * Posts an EnrollReq to activity/saveEnroll and decodes EnrollResp. cancelEnroll at the
     * sibling path undoes an enrollment.
     */
    @POST("ovu-park/app/operate/activity/saveEnroll")
    Call<Result<EnrollResp>> enroll(@Body EnrollReq req);

    /**
     * Posts an EvaluateStewardReq under the parkSteward prefix shared with getLabelList and
     * getMyStewardInfo. No data comes back.
     */
    @POST("ovu-park/ovupark/app/parkSteward/evaluate")
    Call<Result<Void>> evaluateMySteward(@Body EvaluateStewardReq req);

    /**
     * Returns an RxJava Observable, so Retrofit can create this method only if an RxJava 2 call
     * adapter factory is registered. The string map is form-encoded, and null keys or values
     * throw.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/evaluateSave.do")
    Observable<DoBean> evaluateSave(@FieldMap Map<String, String> params);

    /**
     * Part of the apply lookups: findStage, findBuilding, findUnit, findFloors and findHouse each
     * take parkId plus the id of the level above. Callers must have that parent id before calling.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appBuildList")
    Call<Result<FindBuildingResp>> findBuilding(@Field("parkId") String parkId, @Field("stageId") String stageId);

    /**
     * The getBuilds lookup in the parkHouse family takes only stageId and decodes a plain list,
     * unlike findBuilding, which also needs parkId.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getBuilds")
    Call<Result<List<BuildingsItemResp>>> findBuildingsByStageId(@Field("stageId") String stageId);

    /**
     * Needs both buildId and unitNo and decodes the floors as a list of strings.
     * getCurrentFloorHouses then takes one of those strings as groundNo.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getGrounds")
    Call<Result<List<String>>> findFloorList(@Field("buildId") String buildId, @Field("unitNo") String unitNo);

    /**
     * Takes parkId and unitId, the second coming from a findUnit result, and decodes
     * FindGroundResp.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appFloorList")
    Call<Result<FindGroundResp>> findFloors(@Field("parkId") String parkId, @Field("unitId") String unitId);

    /**
     * Takes parkId and floorId and decodes FindHouseResp, the last level of the apply lookups.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appHouseList")
    Call<Result<FindHouseResp>> findHouse(@Field("parkId") String parkId, @Field("floorId") String floorId);

    /**
     * Entry point of the apply lookups; it needs only parkId and decodes FindStageResp.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appStageList")
    Call<Result<FindStageResp>> findStage(@Field("parkId") String parkId);

    /**
     * Entry point of the parkHouse lookups; it decodes a list of FindStagesItemResp for one
     * parkId.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getStages")
    Call<Result<List<FindStagesItemResp>>> findStagesByParkId(@Field("parkId") String parkId);

    /**
     * Takes parkId and buildId and decodes FindUnitResp, sitting between findBuilding and
     * findFloors.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/apply/appUnitList")
    Call<Result<FindUnitResp>> findUnit(@Field("parkId") String parkId, @Field("buildId") String buildId);

    /**
     * Decodes unit numbers as plain strings. findFloorList takes one of them as unitNo alongside
     * the same buildId.
     */
    @FormUrlEncoded
    @POST("ovu-base/system/parkHouse/sperate/getUnits")
    Call<Result<List<String>>> findUnitNoList(@Field("buildId") String buildId);

    /**
     * Posts a FollowCardReq to the report card service and decodes a string; getInfoCardData reads
     * cards from the same service.
     */
    @POST("report-miandata/app/card/followCard")
    Call<Result<String>> followCard(@Body FollowCardReq req);

    /**
     * Body POST to compositeSearch3, decoding SearchAllResp.
     */
    @POST("ovu-park/app/search/compositeSearch3")
    Call<Result<SearchAllResp>> geCompositeSearch(@Body SearchAllReq req);

    /**
     * The reply is the nested SearchHistoryListResp.DataBeanX, not the outer class. delAllHistory
     * and delOneHistory clear these entries.
     */
    @POST("ovu-park/app/search/pageHis")
    Call<Result<SearchHistoryListResp.DataBeanX>> geSearchHistoryList(@Body SearchHistoryReq req);

    /**
     * Also decodes a nested DataBeanX type, here from SearchPointResp.
     */
    @POST("ovu-park/app/search/pagePoint")
    Call<Result<SearchPointResp.DataBeanX>> geSearchPagePoint(@Body SearchPointReq req);

    /**
     * Sends the same AdvDetailsReq that getAdvDetails uses, but expects a list of
     * AdvDetailResp.DataBean, so the body fields must suit both calls.
     */
    @POST("ovu-park/app/advertisement/getADInfoByIds")
    Call<Result<List<AdvDetailResp.DataBean>>> getADInfoByIds(@Body AdvDetailsReq req);

    /**
     * GET with nine query values. page and rows are strings, so a caller passes "1" and "20", and
     * any null value is left out of the URL. getCharge, getComplain, getRelation and getSpvote
     * follow the same token, communityId, houseId, page, rows and ems pattern.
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

    /**
     * Same path as getPublishDetailById, but sends an ActivityDetailsReq instead of a
     * MyActivityDetailReq; both decode ActivityDetailsResp.
     */
    @POST("ovu-park/app/operate/activity/getById")
    Call<Result<ActivityDetailsResp>> getActivityDetails(@Body ActivityDetailsReq req);

    /**
     * Shares activity/list with getParkActivityList; each decodes its own reply type from its own
     * request type.
     */
    @POST("ovu-park/app/activity/list")
    Call<Result<ActivityListResp>> getActivityList(@Body ActivityListReq req);

    /**
     * Single advertisement detail call; getADInfoByIds sends the same request type to fetch a
     * list.
     */
    @POST("ovu-park/app/advertisement/getById")
    Call<Result<AdvDetailsResp>> getAdvDetails(@Body AdvDetailsReq req);

    /**
     * Posts an AdvListReq to advertisement/list and decodes AdvListResp.
     */
    @POST("ovu-park/app/advertisement/list")
    Call<Result<AdvListResp>> getAdvList(@Body AdvListReq req);

    /**
     * Reads one advertisement's orders by id, decoding AdvOrderListResp.
     */
    @POST("ovu-park/app/advertisement/getOrderListById")
    Call<Result<AdvOrderListResp>> getAdvOrderListById(@Body AdvOrderListReq req);

    /**
     * Supply-chain product query by industry code through a MarketProdReq body.
     */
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
     * Body-based query that replaces the getAppPayDetail GET. It decodes the same AppPayResp from
     * a PayReqNew body.
     */
    @POST("ovu-netpay/ovu-netpay/api/v1/pay/getResult")
    Call<Result<AppPayResp>> getAppPayDetailNew(@Body PayReqNew req);

    /**
     * Returns the undecoded ResponseBody, like getAppPay, so the caller must read and close the
     * body itself. The request is a PayReqInfoNew body.
     */
    @POST("ovu-netpay/ovu-netpay/api/v1/pay/pay")
    Call<ResponseBody> getAppPayNew(@Body PayReqInfoNew req);

    /**
     * Form login by code; null fields are omitted. appOneKeyLogin adds loginName and authCode but
     * decodes a different type.
     */
    @FormUrlEncoded
    @POST("ovu-ums/whiteList/app/common/wxLogin")
    Call<Result<LoginResp>> getAppUserInfo(@Field("wxCode") String wxCode,
                                           @Field("appCode") String appCode,
                                           @Field("umengToken") String umengToken,
                                           @Field("deviceToken") String deviceToken,
                                           @Field("deviceType") String deviceType);

    /**
     * Posts a GetAreaByHouseReq under the office prefix and decodes GetAreaByHouseResp.
     */
    @POST("ovu-park/app/office/getAreaByHouseId")
    Call<Result<GetAreaByHouseResp>> getAreaByHouseId(@Body GetAreaByHouseReq req);

    /**
     * Form POST of four fields that decodes a list of MapPointModel for one orbitId.
     * getAroundOrbits supplies the orbits to choose from.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insorbit/showAsMap")
    Call<Result<List<MapPointModel>>> getAroundOrbitAndPic(@Field("token") String token,
                                                           @Field("parkId") String parkId,
                                                           @Field("orbitId") String orbitId,
                                                           @Field("ems") String ems);

    /**
     * Sends date and deptId as strings next to token and ems; the reply OrbitAroundModel lists
     * orbits by date.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/insorbit/showAsList")
    Call<Result<OrbitAroundModel>> getAroundOrbits(@Field("token") String token,
                                                   @Field("parkId") String parkId,
                                                   @Field("date") String date,
                                                   @Field("deptId") String deptId,
                                                   @Field("ems") String ems);

    /**
     * The Java parameter named type is sent under the query name insType. A null deptId is simply
     * left out of the URL.
     */
    @GET("ovu-pcos/api/inspection/insway/listByDept")
    Call<Result<List<DeptModel>>> getAroundRule(@Query("token") String token,
                                                @Query("parkId") String parkId,
                                                @Query("insType") String type,
                                                @Query("deptId") String deptId,
                                                @Query("ems") String ems);

    /**
     * GET with three query values that decodes a list of AroundTypeModel from insitem/findFirst.
     */
    @GET("ovu-pcos/api/inspection/insitem/findFirst")
    Call<Result<List<AroundTypeModel>>> getAroundType(@Query("token") String token,
                                                      @Query("deptId") String deptId,
                                                      @Query("ems") String ems);

    /**
     * First of several assetsafety body calls; each pairs a Req class with the matching Resp
     * class.
     */
    @POST("ovu-park/app/assetsafety/listAuthorizationLog")
    Call<Result<AssetAlertListResp>> getAssetAlertList(@Body AssetAlertListReq req);

    /**
     * Lists asset authorizations. getAuthManageList reads them filtered through the ByStatus path.
     */
    @POST("ovu-park/app/assetsafety/assetAuthorizationList")
    Call<Result<AssetAuthListResp>> getAssetAuthorizationList(@Body AssetAuthListReq req);

    /**
     * Posts an AssetManagementListReq to assetsafety/assetList.
     */
    @POST("ovu-park/app/assetsafety/assetList")
    Call<Result<AssetManagementListResp>> getAssetManagementList(@Body AssetManagementListReq req);

    /**
     * Root-relative path through the leading slash. A null companyId drops the query, leaving a
     * bare GET.
     */
    @GET("/ovu-park/app/attendance/getAttendanceRule")
    Call<Result<AttendanceRuleInfo>> getAttendanceRule(@Query("companyId") String companyId);

    /**
     * The method name says apply info, but the path is assetsafety/getAsset; the reply decodes
     * into AssetConfirmInfoResp.
     */
    @POST("ovu-park/app/assetsafety/getAsset")
    Call<Result<AssetConfirmInfoResp>> getAuthApplyInfo(@Body AssetConfirmInfoReq req);

    /**
     * Body POST under entranceguard. blueOpenDoor fetches a similar equipment list from the pcos
     * service with form fields instead.
     */
    @POST("ovu-park/app/entranceguard/getAuthEquipmentList")
    Call<Result<BlueAuthListResp>> getAuthEquipmentList(@Body BlueAuthListReq req);

    /**
     * Posts to assetAuthorizationListByStatus and decodes AuthManageListResp.
     */
    @POST("ovu-park/app/assetsafety/assetAuthorizationListByStatus")
    Call<Result<AuthManageListResp>> getAuthManageList(@Body AuthManageListReq req);

    /**
     * The path is memberCenter/listDemandApply; the reply is BidDetailsResp, and
     * passOrRejectBidApply acts on the same applications.
     */
    @POST("ovu-park/app/memberCenter/listDemandApply")
    Call<Result<BidDetailsResp>> getBidDetails(@Body BidDetailsReq req);

    /**
     * Body POST under the ecommerce prefix, decoding BillboardListsByGridResp.
     */
    @POST("ovu-park/app/ecommerce/getBillboardListsByGrid")
    Call<Result<BillboardListsByGridResp>> getBillboardListsByGrid(@Body BillboardListsByGridReq req);

    /**
     * Office detail by body. getAreaByHouseId and the order list calls share the office prefix.
     */
    @POST("ovu-park/app/office/getById")
    Call<Result<BoardroomDetailsResp>> getBoardroomDetails(@Body BoardroomDetailsReq req);

    /**
     * The path ends in list1, not list. The reply BoardroomListResp holds the nested Item.AllTime
     * type that getOrderListByIdAndDay decodes.
     */
    @POST("ovu-park/app/office/list1")
    Call<Result<BoardroomListResp>> getBoardroomList(@Body BoardroomListReq req);

    /**
     * Same getOrderListByIdAndDay1 path as getOrderListByIdAndDay, but it sends
     * BoardroomTimeListReq and decodes BoardroomTimeListResp.
     */
    @POST("ovu-park/app/office/getOrderListByIdAndDay1")
    Call<Result<BoardroomTimeListResp>> getBoardroomOrderListByIdAndDay(@Body BoardroomTimeListReq req);

    /**
     * Form POST of three fields to floor.do that decodes a list of DecManagerModel, the same type
     * that getStageList, getUnit, getFloor and getRoom return.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/floor.do")
    Call<Result<List<DecManagerModel>>> getBuilding(@Field("token") String token,
                                                    @Field("stageId") String stageId,
                                                    @Field("ems") String ems);

    /**
     * Same path as getHotList; this variant decodes a list of XCardCEOInfo, the other a list of
     * PresidentOnlineInfo.
     */
    @GET("ovu-president/info/hotList")
    Call<Result<List<XCardCEOInfo>>> getCEOList(@Query("token") String token);

    /**
     * Reads card settings with CardSetReq; cardSet writes them with CardSetSaveReq.
     */
    @POST("park-ums/app/getCardSet")
    Call<Result<List<CardSetInfo>>> getCardSet(@Body CardSetReq req);

    /**
     * Posts to productCategory/getCateList, while getGoodsTypeList uses getCategoryList at the
     * same prefix; each decodes its own list type.
     */
    @POST("ovu-park/app/ecommerce/productCategory/getCateList")
    Call<Result<List<GoodsCateResp>>> getCateList(@Body GoodsCateReq req);

    /**
     * Supply-chain company detail call, decoding MarketCompanyInfoDetailsResp.
     */
    @POST("ovu-park/app/supplychain/CompanyCenter/getCompanyDetail")
    Call<Result<MarketCompanyInfoDetailsResp>> getChainCompanyInfoDetails(@Body MarketCompanyInfoDetailsReq req);

    /**
     * Form POST with token, params and ems to the dynPwdOpenDoor path. It decodes one
     * BlueDoorModel, where blueOpenDoor returns a list of them.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/acs/dynPwdOpenDoor")
    Call<Result<BlueDoorModel>> getChangeCode(@Field("token") String token,
                                              @Field("params") String params,
                                              @Field("ems") String ems);

    /**
     * GET with ten query values; status and itemName sit between endTime and page. Because every
     * parameter is a String, the compiler cannot catch arguments passed in the wrong order.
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
     * Form POST with the same inputs as getCharge except paging, but communityId comes after
     * status here. Callers must follow this signature's own order.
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

    /**
     * Check-house detail call, decoding CheckHouseDetailResp.
     */
    @POST("ovu-park/app/checkHouse/view")
    Call<Result<CheckHouseDetailResp>> getCheckHouseDetails(@Body CheckHouseDetailsReq req);

    /**
     * Paged check-house list through checkHouse/selectByPage.
     */
    @POST("ovu-park/app/checkHouse/selectByPage")
    Call<Result<CheckHouseListResp>> getCheckHouseList(@Body CheckHouseReq req);

    /**
     * 查询地市信息表
     */
    @GET("/ovu-base/system/park/city")
    Call<Result<List<CityResp>>> getCity(@Query("code") String code);

    /**
     * Form POST with token and ems, decoding a list of CityParkListBean. getistParkList returns
     * the same type through a GET with appCode.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/user/getCityParkList")
    Call<Result<List<CityParkListBean>>> getCityParkList(@Field("token") String token, @Field("ems") String ems);

    /**
     * Posts a ProvinceAndCityReq to the personal prefix and decodes ProvinceAndCityResp.
     */
    @POST("ovu-park/app/talentShare/personal/getCityTypeDictionary")
    Call<Result<ProvinceAndCityResp>> getCityTypeDictionary(@Body ProvinceAndCityReq req);

    /**
     * GET under the oa service with parkId and cache queries; either one is dropped when null.
     */
    @GET("ovu-oa/ovu-oa/oaFlow/waiting/getCnt")
    Call<Result<OaResp>> getCnt(@Query("parkId") String parkId, @Query("cache") String cache);

    /**
     * The annotation holds a full absolute URL, so Retrofit sends this call to that host and
     * ignores the configured base URL. The reply decodes into OKRResp rather than the Result
     * envelope.
     */
    @GET("https://tencentlink.rishiqing.com/task/yuanqutong/notificationCount")
    Call<OKRResp> getCntOKR(@Query("teamKey") String teamKey, @Query("token") String token);

    /**
     * Posts to posting/list and decodes CommentsResp; getReplayList reads replies from
     * posting/replyList.
     */
    @POST("ovu-park/app/posting/list")
    Call<Result<CommentsResp>> getCommentList(@Body CommentsReq req);

    /**
     * Under memberCenter; getCompanyDetails posts to the same method name under personal and
     * decodes a different type.
     */
    @POST("ovu-park/app/talentShare/memberCenter/getCompanyBaseInfo")
    Call<Result<CompanyBaseInfoResp>> getCompanyBaseInfo(@Body CompanyBaseInfoReq req);

    /**
     * GET with one query value, uniformSocialCreditCode, decoding CompanyByCreditCode.
     */
    @GET("ovu-base/ovupark/web/customer/getCompanyByCreditCode")
    Call<Result<CompanyByCreditCode>> getCompanyByCreditCode(@Query("uniformSocialCreditCode") String uniformSocialCreditCode);

    /**
     * Decodes the same CheckCompConfirmResp as checkCompConfirm, but by GET with a companyId
     * query.
     */
    @GET("ovu-base/ovupark/web/customer/getCompanyById")
    Call<Result<CheckCompConfirmResp>> getCompanyById(@Query("companyId") String companyId);

    /**
     * Supply-chain company count, decoding ChainCompanyCountResp.
     */
    @POST("ovu-park/app/supplychain/productInfo/getCompanyCountData")
    Call<Result<ChainCompanyCountResp>> getCompanyCountData(@Body ChainCompanyCountReq req);

    /**
     * Personal-side company info; see getCompanyBaseInfo for the memberCenter counterpart.
     */
    @POST("ovu-park/app/talentShare/personal/getCompanyBaseInfo")
    Call<Result<CompanyDetailsResp>> getCompanyDetails(@Body CompanyDetailsReq req);

    /**
     * Reads the introduction that saveCompanyIntroduce writes through memberCenter/saveExtend.
     */
    @POST("ovu-park/app/talentShare/memberCenter/companyIntroduce")
    Call<Result<HrCompanyIntroResp>> getCompanyIntroduceInfo(@Body HrCompanyIntroReq req);

    /**
     * Lists one company's jobs through personal/getCompanyJobList.
     */
    @POST("ovu-park/app/talentShare/personal/getCompanyJobList")
    Call<Result<CompyJobsResp>> getCompanyJobList(@Body CompyJobsReq req);

    /**
     * Company list under talentShare/company, decoding HrCompyListResp.
     */
    @POST("ovu-park/app/talentShare/company/getCompanyList")
    Call<Result<HrCompyListResp>> getCompanyList(@Body HrCompyListReq req);

    /**
     * GET by parkUserId that decodes a list of CompanysResp.
     */
    @GET("ovu-park/ovupark/web/companyStuff/getCompanyListByParkUserId")
    Call<Result<List<CompanysResp>>> getCompanyListByParkUserId(@Query("parkUserId") String parkUserId);

    /**
     * POST with no parameters, so Retrofit sends an empty body. The reply is a list of the nested
     * CompanyParkListResp.Item.
     */
    @POST("ovu-base/ovupark/app/customer/enterHouseTree")
    Call<Result<List<CompanyParkListResp.Item>>> getCompanyParkList();

    /**
     * Same path and reply type as getReportStat; the two methods are interchangeable.
     */
    @GET("report-miandata/app/home/company/report/stat")
    Call<Result<DynamicsInfo>> getCompanyReport(@Query("token") String token);

    /**
     * Posts a CompanyScaleReq to getCompanySize.
     */
    @POST("ovu-base/ovupark/app/getCompanySize")
    Call<Result<CompanyScaleResp>> getCompanyScale(@Body CompanyScaleReq req);

    /**
     * Same solver/list path as getPersonalSolverList, but with its own request and reply types.
     */
    @POST("ovu-park/app/solver/list")
    Call<Result<CompanySolverListResp>> getCompanySolverList(@Body CompanySolverListReq req);

    /**
     * Posts a CompanyTypeReq to getCompanyType and decodes CompanyTypeResp.
     */
    @POST("ovu-base/ovupark/app/getCompanyType")
    Call<Result<CompanyTypeResp>> getCompanyType(@Body CompanyTypeReq req);
    /**
     * Form POST with token and ems that decodes a list of ChooseDeptModel, the same type
     * getFaultTypeTree returns.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/user/getDeptList")
    Call<Result<List<ChooseDeptModel>>> getDeptsInfo(@Field("token") String token, @Field("ems") String ems);

    /**
     * Adds equipmentId to token and ems; the fault-type tree is decoded as a list of
     * ChooseDeptModel.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/getFaultTypeTree")
    Call<Result<List<ChooseDeptModel>>> getFaultTypeTree(@Field("token") String token, @Field("equipmentId") String equipmentId, @Field("ems") String ems);

    /**
     * GET whose query string comes from the map: {"page":"1"} gives ?page=1. A null key or value
     * makes Retrofit throw. The overload taking EquipmentListReq posts a body to another service
     * instead.
     */
    @GET("ovu-pcos/api/workunit/listEquipment.do")
    Call<Result<EquipmentList>> getEquipmentList(@QueryMap Map<String, String> params);

    /**
     * Same path as getEquipmentDetail, but takes id as a String and adds an app query value.
     */
    @GET("ovu-pcos/api/workunit/equipmentDetail.do")
    Call<Result<EquipmentDetail>> getEquipmentDetailScan(@Query("token") String token,
                                                         @Query("id") String id,
                                                         @Query("app") String app,
                                                         @Query("ems") String ems);

    /**
     * Here id is a primitive long, so it is always sent, and no app parameter is added.
     */
    @GET("ovu-pcos/api/workunit/equipmentDetail.do")
    Call<Result<EquipmentDetail>> getEquipmentDetail(@Query("token") String token,
                                                     @Query("id") long id,
                                                     @Query("ems") String ems);

    /**
     * Form POST to groundNo.do with unitNo and floorId.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/groundNo.do")
    Call<Result<List<DecManagerModel>>> getFloor(@Field("token") String token, @Field("unitNo") String unitNo, @Field("floorId") String floorId, @Field("ems") String ems);

    /**
     * Form POST by houseId, decoding a single HouseItemModel.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/owner/house/get")
    Call<Result<HouseItemModel>> getHouseDetails(@Field("token") String token, @Field("houseId") String houseId, @Field("ems") String ems);

    /**
     * Seven form fields, with paging sent as strings. The reply is a list of HouseListModel, not
     * the single HouseListModel that getOwnerHouseList returns.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/owner/sourchUnit/list")
    Call<Result<List<HouseListModel>>> getHouseOrderList(@Field("token") String token, @Field("parkId") String parkId, @Field("houseId") String houseId, @Field("type") String type, @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize, @Field("ems") String ems);

    /**
     * Needs the insPointId, floorNum and insWayId that getFloorInfo provides.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/inspection/inspoint/getIndoorPoint")
    Call<Result<List<MapPointModel>>> getFloorArounds(@Field("token") String token, @Field("insPointId") String insPointId, @Field("floorNum") String floorNum, @Field("insWayId") String insWayId, @Field("ems") String ems);

    /**
     * GET that decodes a list of FloorModel1 for one point and way.
     */
    @GET("ovu-pcos/api/inspection/inspoint/getIndoorFloor")
    Call<Result<List<FloorModel1>>> getFloorInfo(@Query("token") String token, @Query("insPointId") String insPointId, @Query("insWayId") String insWayId, @Query("ems") String ems);

    /**
     * Eight query values in the same pattern as getActivity, but without a title filter.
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
     * Form POST of two primitive ints, so pageIndex and pageSize are always present in the body.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/index/workUnit/getPreList")
    Call<Result<DecorateProListResp>> getDecorateProList(@Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

    /**
     * Decoration apply detail read by body.
     */
    @POST("ovu-park/app/workunit/getApplyDetail")
    Call<Result<DecorateApplyDetailResp>> getDecorationApplyDetail(@Body DecorateApplyDetailReq decorateApplyReq);

    /**
     * Overloaded: this form takes a DecorationApplyListReq body and decodes DecorateApplyListResp.
     */
    @POST("ovu-park/app/workunit/decorationApplyList")
    Call<Result<DecorateApplyListResp>> getDecorationApplyList(@Body DecorationApplyListReq decorateApplyReq);

    /**
     * Second overload: a form field parkId to a pcos path, decoding FindStageResp.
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
     * Same mainSerList path as getMainSerListHot; this one sends HotsReq2 and decodes
     * HotsResp2.DataBean.
     */
    @POST("ovu-park/app/service/mainSerList")
    Call<Result<HotsResp2.DataBean>> getHots2(@Body HotsReq2 hotsReq);

    /**
     * Posts a HotsReq to news/list.
     */
    @POST("ovu-park/app/news/list")
    Call<Result<HotsResp>> getHots(@Body HotsReq fieldListReq);

    /**
     * Posts to operate/posting/getIndexPosting and decodes HotTopicResp.
     */
    @POST("ovu-park/app/operate/posting/getIndexPosting")
    Call<Result<HotTopicResp>> getHotTopic(@Body HotTopicReq fieldListReq);

    /**
     * Posts to crowdSource/getIndexDemand and decodes HomeRewordResp.
     */
    @POST("ovu-park/app/crowdSource/getIndexDemand")
    Call<Result<HomeRewordResp>> getHomeReword(@Body HomeRewordReq fieldListReq);

    /**
     * Posts to activity/getMainActivity and decodes HomeActivitiesResp.
     */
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

    /**
     * Posts to memberCenter/getDeliveryMine, decoding DeliveryMineResp.
     */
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
    Call<Result<CompanyBlackListResp>> getHrCompanyBlackList(@Body CompanyBlackListReq companyBlackListReq);

    /*开发进度 周报*/
    @GET("report-count/api/v1/weekcompanyForNewApp/getDevWeekReport")
    Call<Result<DevWeekReportInfo>> getDevWeekReport(@Query("type") String type);

    /**
     * Same path as getCEOList, decoding a list of PresidentOnlineInfo.
     */
    @GET("ovu-president/info/hotList")
    Call<Result<List<PresidentOnlineInfo>>> getHotList(@Query("token") String token);

    /**
     * POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("ovu-dealt/app/message/countOwnerNotificationNew")
    Call<Result<CountOwnerNotificationMessageInfo>> getCountOwnerNotificationNew();

    /**
     * GET by androidVersion, decoding GuideConfigInfo.
     */
    @GET("ovu-park/app/operate/guide/config/valid")
    Call<Result<GuideConfigInfo>> getGuideConfigValid(@Query("androidVersion") String androidVersion);

    /**
     * Whitelisted GET with no parameters that decodes IMConfigInfo.
     */
    @GET("ovu-im/whiteList/imService")
    Call<Result<IMConfigInfo>> getConfig4IM();

    //全局配置
    @GET("ovu-park/app/index/config/global/get")
    Call<Result<GlobalResp>> getGlobal();

    /**
     * Despite the POST, every value goes in the URL query because no body or fields are declared,
     * and Retrofit sends an empty body. The GET overload of getDepositList below targets another
     * service.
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
     * GET with seven query values; null values are dropped from the URL.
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
     * Overload with twelve query values, including int pageIndex and pageSize. The Java parameter
     * level is sent as userTypeLevel.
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

    /**
     * GET by token, decoding a list of DynamicTargetInfo.
     */
    @GET("report-miandata/app/home/coreIndex")
    Call<Result<List<DynamicTargetInfo>>> getCoreIndex(@Query("token") String token);

    /**
     * Same path as chinamcloud, but decodes XCardGroupMediaInfo.
     */
    @GET("report-miandata/app/home/whiteList/chinamcloud")
    Call<Result<XCardGroupMediaInfo>> getGroupMedia(@Query("limit") String limit);

    /**
     * CRM cooperation count by token, decoding CooperationCountInfo.
     */
    @GET("ovu-crm/app/crmCooperation/cooperationCount")
    Call<Result<CooperationCountInfo>> getCooperationCount(@Query("token") String token);

    /**
     * Decodes a list of CooperationCustomerCountInfo.
     */
    @GET("ovu-crm/app/crmCooperation/cooperationCustomerCount")
    Call<Result<List<CooperationCustomerCountInfo>>> getCooperationCustomerCount(@Query("token") String token);

    /**
     * Decodes a list of CooperationSignCountInfo.
     */
    @GET("ovu-crm/app/crmCooperation/cooperationSignCount")
    Call<Result<List<CooperationSignCountInfo>>> getCooperationSignCount(@Query("token") String token);

    /**
     * CRM park list by token, decoding CrmParkInfo.
     */
    @GET("ovu-crm/app/crmCustomerCooperation/manage/parkList")
    Call<Result<CrmParkInfo>> getCrmParkList(@Query("token") String token);

    /**
     * type is an int, so it is always sent; token and parkId are dropped when null.
     */
    @GET("ovu-crm/app/crmCustomerCooperation/manage/costomerBoard")
    Call<Result<CustomerBoardInfo>> getCustomerBoard(@Query("token") String token,
                                                     @Query("parkId") String parkId,
                                                     @Query("type") int type);

    /**
     * GET with no parameters; the declared Content-Type is added as a plain header because there
     * is no body.
     */
    @GET("ovu-im/v2/chat/group/getImToken")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<ChatTokenBean>> getImTokenUsingGET();

    /**
     * Form POST of userId and appCode, decoding a list of EnterpriseListResp.DataBean.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/umsusert/getEnterpriseList")
    Call<Result<List<EnterpriseListResp.DataBean>>> getEnterpriseList(
            @Field("userId") String userId,
            @Field("appCode") String appCode
    );

    /**
     * Posts a CurrentInfoReq to park-ums/app/getCurrentInfo and decodes XCardUserInfo.
     */
    @POST("park-ums/app/getCurrentInfo")
    Call<Result<XCardUserInfo>> getCurrentInfo(@Body CurrentInfoReq currentInfoReq);

    /**
     * park-ums version; getDevReport sends the same PreviewReq to report-miandata and decodes the
     * same list type.
     */
    @POST("park-ums/app/getDevOverviewReport")
    Call<Result<List<XCardDevInfo>>> getDevOverviewReport(@Body PreviewReq previewReq);

    /**
     * Posts to report-miandata/app/home/getCompanyCard. It shares the PreviewOperaReq body type
     * with getOperaOverviewReport.
     */
    @POST("report-miandata/app/home/getCompanyCard")
    Call<Result<List<XCardIndustryChainInfo>>> getIndustryChainOverviewReport(@Body PreviewOperaReq previewOperaReq);

    /**
     * Overload of getIndustryInfo taking IndustryInfoReq1, posted to queryIndustryTwoLevelList,
     * and decoding a list.
     */
    @POST("ovu-base/ovupark/app/industry/queryIndustryTwoLevelList")
    Call<Result<List<IndustryInfoResp1>>> getIndustryInfo(@Body IndustryInfoReq1 industryInfoReq1);

    /**
     * See getDevOverviewReport for the park-ums counterpart of this call.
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

    /**
     * Posts to productInfo/getIndexProductList and decodes a list of HomeGoodsInfoResp, the same
     * list type getServiceHotGoodsList decodes.
     */
    @POST("ovu-park/app/ecommerce/productInfo/getIndexProductList")
    Call<Result<List<HomeGoodsInfoResp>>> getHomeGoodsList(@Body HomeGoodsInfoReq homeGoodsInfoReq);

    /**
     * Posts to productCategory/getIndexCate and decodes a list of HomeGoodsTypeListResp.
     */
    @POST("ovu-park/app/ecommerce/productCategory/getIndexCate")
    Call<Result<List<HomeGoodsTypeListResp>>> getHomeGoodsTypeList(@Body HomeGoodsTypeListReq homeGoodsTypeListReq);
    //热门商品 接口
    @POST("ovu-park/app/ecommerce/productInfo/getHotProductList")
    Call<Result<List<HotGoodsResp>>> getHotProductList(@Body HotGoodsReq hotGoodsReq);
    //商品详情
    @POST("ovu-park/app/ecommerce/productInfo/getProductDetail")
    Call<Result<EditGoodsEchoResp>> getGoodsDetailEcho(@Body EditGoodsEchoReq editGoodsEchoReq);

    /**
     * Reads the address setDefaultAddr marks as default, decoding DefaultAddrResp.
     */
    @POST("ovu-park/app/ecommerce/receAddr/getDefaultAddr")
    Call<Result<DefaultAddrResp>> getDefaultAddr(@Body DefaultAddrReq defaultAddrReq);

    //评论列表
    @POST("ovu-park/app/operate/activity/commentListByActivityId")
    Call<Result<HodCommentResp>> getHodCommentReplayList(@Body HodCommentReq hodCommentReq);
    // 评论回复
    @POST("ovu-park/app/operate/activity/getReplyByCommentId")
    Call<Result<List<ReplyItem>>> getHodReplyByCommentId(@Body HodReplyReq hodReplyReq);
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
     * GET by userId with a raw Result. saveIsAllowLocation writes this setting with a
     * ShareLocationReq body.
     */
    @GET("ovu-ums/api/v1/umsusert/getIsAllowLocationByUserId")
    Call<Result> getIsAllowLocationByUserId(@Query("userId") String userId);

    /**
     * GET by token that decodes a plain string; userCount follows the same pattern.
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

    /**
     * Form POST of roleIds, decoding ParkUserTypeBean.DataBean.
     */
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
     * @param current 当前页
     * @param size 每页大小
     * @return Call
     */
    @GET("report-miandata/president/whiteList/hotPage")
    Call<Result<XCardPresidentOnlineInfo>> getPresidentOnline(@Query("current") int current,
                                                              @Query("size") int size);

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

    /**
     * Ten query values with p-prefixed names, in the getActivity pattern plus a type value.
     */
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
     * Posts to personalCenter/getOpenState and decodes ResumeOpenStateResp.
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
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @param ems ems
     * @return Call
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/house")
    Call<Result<List<DecManagerModel>>> getRoom(@Field("token") String token,
                                                @Field("floorId") String floorId,
                                                @Field("unitNo") String unitNo,
                                                @Field("groundNo") String groundNo,
                                                @Field("pageIndex") String pageIndex,
                                                @Field("pageSize") String pageSize,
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
     * Same path and body as getSignRecordList, but decodes SignDetailsResp.DataBean instead of
     * SignRecordListResp.DataBean.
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
     * GET with no parameters that returns Result<Void>.
     */
    @GET("ovu-ums/whiteList/app/logout")
    //退出登录
    Call<Result<Void>> logout();

    /**
     * The path is forgetPassword. updatePwd and updatePassword post to other services.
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
     * GET with token and QrCode queries, returning a raw Result.
     */
    @GET("ovu-mooc/app/index/v1/mooccourse/getYunXueTangLogin")
    Call<Result> getYunXueTangLogin(@Query(value = "token") String token,
                                    @Query(value = "QrCode") String qrCode);

    //查询电商商品列表
    @POST("ovu-park/app/ecommerce/productInfo/getMyProductList")
    Call<Result<GoodsMgtResp>> goodsMgt(@Body GoodsMgtReq request);


    /**
     * GET with no parameters, decoding a list of SupplierTypeResp.
     */
    @GET("ovu-park/app/supplier/supplierInfo/getTypeList")
    Call<Result<List<SupplierTypeResp>>> getSupplierTypeList();

    /**
     * Posts to posting/getPostingList and decodes TopicListResp.
     */
    @POST("ovu-park/app/operate/posting/getPostingList")
    Call<Result<TopicListResp>> getTopicList(@Body TopicListReq req);

    /**
     * Reads replies by parent id; the comment list call reads them by posting id.
     */
    @POST("ovu-park/app/operate/posting/getReplyListByParentId")
    Call<Result<TopicReplyListResp>> getTopicReplyList(@Body TopicReplyListReq req);

    /**
     * Form POST to unitNo.do with floorId.
     */
    @FormUrlEncoded
    @POST("ovu-base/api/park/unitNo.do")
    Call<Result<List<DecManagerModel>>> getUnit(@Field(value = "token") String token,
                                                @Field(value = "floorId") String floorId,
                                                @Field(value = "ems") String ems);

    /**
     * Sends the same MyMsgListReq as the message list and batch calls, returning a raw Result.
     */
    @POST("ovu-park/app/parkMessage/getUnreadCnt")
    Call<Result> getUnreadCnt(@Body MyMsgListReq req);

    /**
     * Same userInfo prefix as getPersonInfo4IM and getUserPhone4IM; all three decode UserInfo by
     * userId.
     */
    @GET("ovu-im/v2/chat/group/userInfo")
    Call<Result<UserInfo>> getUserInfo(@Query(value = "userId") String userId);

    /**
     * Posts a UserInfoReq under memberCenter.
     */
    @POST("ovu-park/app/memberCenter/getUserInfoByAccountId")
    Call<Result<UserInfoResp>> getUserInfoByAccountId(@Body UserInfoReq req);

    /**
     * GET by userId on userInfo/phone, decoding UserInfo.
     */
    @GET("ovu-im/v2/chat/group/userInfo/phone")
    Call<Result<UserInfo>> getUserPhone4IM(@Query(value = "userId") String userId);

    /**
     * Whitelisted GET by appCode, decoding a list of CityParkListBean.
     */
    @GET("ovu-ums/whiteList/api/v1/app/project/listParkList")
    Call<Result<List<CityParkListBean>>> getistParkList(@Query(value = "appCode") String appCode);

    /**
     * Posts a GroupManagementDao, the same body type removeGroupMember and transferGroupOwner
     * send.
     */
    @POST("ovu-im/v2/chat/group/groupManagement")
    Call<Result<Void>> groupManagement(@Body GroupManagementDao req);

    /**
     * Form POST of one id to groupUrlNew, decoding a string.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/groupUrlNew")
    Call<Result<String>> groupUrl(@Field(value = "id") String id);

    /**
     * Posts an OrderHandleReq to orderGoods/editOrderState.
     */
    @POST("ovu-park/app/ecommerce/orderGoods/editOrderState")
    Call<Result<Void>> handleOrder(@Body OrderHandleReq req);

    /**
     * Token-scoped counterpart of curYearUserInflowAndOutflow.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/inflowAndOutflow")
    Call<Result<List<InflowAndOutflowInfo>>> inflowAndOutflow(@Query(value = "token") String token);

    /**
     * Form POST of one id, decoding DealtMessageInfo.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/app/message/infoDealtMessageNew")
    Call<Result<DealtMessageInfo>> infoDealtMessage(@Field(value = "id") String id);

    /**
     * POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("ovu-dealt/app/message/infoNotificationMessage")
    Call<Result<String>> infoNotificationMessage();

    /**
     * Posts an InviteReq to visitorManagement/invite; inviteByFace uses a face sub-path and
     * returns a Boolean.
     */
    @POST("ovu-park/app/visitorManagement/invite")
    Call<Result<Void>> invite(@Body InviteReq req);

    /**
     * Posts an InviteByFaceReq and decodes a Boolean.
     */
    @POST("ovu-park/app/visitorManagement/face/invite")
    Call<Result<Boolean>> inviteByFace(@Body InviteByFaceReq req);

    /**
     * Same two form fields as invitePage, but decodes a list instead of a page.
     */
    @FormUrlEncoded
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/list")
    Call<Result<List<OfficeInviteInfoBean.DataBean>>> inviteList(@Field(value = "companyId") String companyId,
                                                                 @Field(value = "approveStatus") String approveStatus);

    /**
     * Posts an InviteMemberDto to the group prefix.
     */
    @POST("ovu-im/v2/chat/group/inviteMember")
    Call<Result<Void>> inviteMember(@Body InviteMemberDto req);

    /**
     * Root-relative page variant of inviteList.
     */
    @FormUrlEncoded
    @POST("/ovu-base/ovupark/app/CompanyStaffApply/page")
    Call<Result<OfficeInviteInfoBean>> invitePage(@Field(value = "companyId") String companyId,
                                                  @Field(value = "approveStatus") String approveStatus);

    /**
     * GET by contactUserId, decoding IsContactBean.
     */
    @GET("ovu-park/app/search/isContact")
    Call<Result<IsContactBean>> isContact(@Query(value = "contactUserId") String contactUserId);

    /**
     * Sends an org.json JSONObject as the body, so its serialization depends on the registered
     * converter.
     */
    @POST("ovu-park/app/visitorManagement/face/isShow")
    Call<Result<Boolean>> isShowFace(@Body JSONObject req);

    /**
     * Posts a JoinParameter and decodes JoinGroupBean.
     */
    @POST("ovu-im/v2/chat/group/joinList")
    Call<Result<JoinGroupBean>> joinList(@Body JoinParameter req);

    /**
     * userType and isVirtual are ints and always sent; personId is dropped when null.
     */
    @GET("ovu-park/app/accountInfo/judgeAppAccountInfo")
    Call<Result<JudgeAppAccountInfo>> judgeAppAccountInfo(@Query(value = "userType") int userType,
                                                          @Query(value = "personId") String personId,
                                                          @Query(value = "isVirtual") int isVirtual);

    /**
     * Posts to backstage/operate/office/hadPublish and decodes JudgeOfficePublishedResp.
     */
    @POST("ovu-park/backstage/operate/office/hadPublish")
    Call<Result<JudgeOfficePublishedResp>> judgeOfficePublished(@Body JudgeOfficePublishedReq req);

    /**
     * GET with no parameters, decoding a list of LabelTypeInfo.
     */
    @GET("ovu-dealt/sys/message/group/selectDict/labelType")
    Call<Result<List<LabelTypeInfo>>> labelType();

    /**
     * Posts to memberCenter/listDemandOrder and decodes DemandOrderListResp.
     */
    @POST("ovu-park/app/memberCenter/listDemandOrder")
    Call<Result<DemandOrderListResp>> listDemandOrder(@Body DemandOrderListReq req);

    /**
     * Posts to memberCenter/listMyDemandByStatus and decodes CompanyDemandResp.
     */
    @POST("ovu-park/app/memberCenter/listMyDemandByStatus")
    Call<Result<CompanyDemandResp>> listMyDemandByStatus(@Body CompanyDemandReq req);

    /**
     * Posts to memberCenter/listMyEmployeeDemand and decodes MyEmployeeDemandResp.
     */
    @POST("ovu-park/app/memberCenter/listMyEmployeeDemand")
    Call<Result<MyEmployeeDemandResp>> listMyEmployeeDemand(@Body MyEmployeeDemandReq req);

    /**
     * Posts to integral/listStaff and decodes StaffListResp.
     */
    @POST("ovu-park/app/integral/listStaff")
    Call<Result<StaffListResp>> listStaff(@Body StaffListReq req);

    /**
     * Decodes a list of ApplicationSingleBean, the same type queryTopDept returns.
     */
    @POST("ovu-park/app/service/mainLevelTwo")
    Call<Result<List<ApplicationSingleBean>>> mainLevelTwo(@Body MainLevelTwoReq req);

    /**
     * Posts a MemberListDao and decodes Records.
     */
    @POST("ovu-im/v2/chat/group/memberList")
    Call<Result<Records>> memberList(@Body MemberListDao req);

    /**
     * type and top are ints and always sent; a null name is dropped from the URL.
     */
    @GET("ovu-im/v2/chat/group/myList")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<List<MyGroup>>> myGourpList(@Query(value = "type") int type,
                                            @Query(value = "top") int top,
                                            @Query(value = "name") String name);

    /**
     * Posts a TopBean to the group onTop path.
     */
    @POST("ovu-im/v2/chat/group/onTop")
    Call<Result<Void>> onTop(@Body TopBean req);

    /**
     * Posts an OperateGuideRecordReq and decodes a string.
     */
    @POST("ovu-park/app/operate/guide/record/save")
    Call<Result<String>> operateGuideRecord(@Body OperateGuideRecordReq req);

    /**
     * Posts to search/pageStaff and decodes PageStaffResp.
     */
    @POST("ovu-park/app/search/pageStaff")
    Call<Result<PageStaffResp>> pageStaff(@Body PageStaffReq req);

    /**
     * Posts to memberCenter/passOrRejectApply and decodes BidApprovalResp.
     */
    @POST("ovu-park/app/memberCenter/passOrRejectApply")
    Call<Result<BidApprovalResp>> passOrRejectBidApply(@Body BidApprovalReq req);

    /**
     * Posts to crowdSource/attention with an empty Result<Void> reply.
     */
    @POST("ovu-park/app/crowdSource/attention")
    Call<Result<Void>> payAttentionDemand(@Body PayAttentionDemandReq req);

    /**
     * Posts to solver/attention; whetherSolverAttention reads the result.
     */
    @POST("ovu-park/app/solver/attention")
    Call<Result<Void>> payAttentionToSolver(@Body PayAttentionToSolverReq req);

    /**
     * GET by parkUserId, returning a raw Result.
     */
    @GET("ovu-base/ovupark/web/customer/personCompanyCheck")
    Call<Result> personCompanyCheck(@Query(value = "parkUserId") String parkUserId);

    /**
     * Posts to operate/activity/saveOrEdit and decodes PublishActivityResp.
     */
    @POST("ovu-park/app/operate/activity/saveOrEdit")
    Call<Result<PublishActivityResp>> publishActivity(@Body PublishActivityReq req);

    /**
     * Posts to yard/saveOrEdit and decodes PublishFieldResp.
     */
    @POST("ovu-park/app/yard/saveOrEdit")
    Call<Result<PublishFieldResp>> publishField(@Body PublishFieldReq req);

    /**
     * Posts to productInfo/saveOrEdit; no data comes back.
     */
    @POST("ovu-park/app/ecommerce/productInfo/saveOrEdit")
    Call<Result<Void>> publishGoods(@Body PublishGoodsReq req);

    /**
     * Posts to posting/saveOrEdit and decodes PublishMsgResp.
     */
    @POST("ovu-park/app/posting/saveOrEdit")
    Call<Result<PublishMsgResp>> publishMsg(@Body PublishMsgReq req);

    /**
     * Posts to posting/publishPostingReply and decodes PostReplyResp.
     */
    @POST("ovu-park/app/posting/publishPostingReply")
    Call<Result<PostReplyResp>> publishPostingReply(@Body PostReplyReq req);

    /**
     * Posts to crowdSource/saveDemand and decodes PublishRequirementResp.
     */
    @POST("ovu-park/app/crowdSource/saveDemand")
    Call<Result<PublishRequirementResp>> publishRequirement(@Body PublishRequirementReq req);

    /**
     * Posts to operate/posting/saveOrEdit and decodes PublishTopicResp.
     */
    @POST("ovu-park/app/operate/posting/saveOrEdit")
    Call<Result<PublishTopicResp>> publishTopic(@Body PublishTopicReq req);

    /**
     * Form POST with paging sent as strings, decoding ParkInfoResp.
     */
    @FormUrlEncoded
    @POST("ovu-park/app/projectInfo/queryByCityCode")
    Call<Result<ParkInfoResp>> queryByCityCode(@Field(value = "pageIndex") String pageIndex,
                                               @Field(value = "pageSize") String pageSize,
                                               @Field(value = "cityCode") String cityCode);

    /**
     * Form POST of three fields, decoding a list of ContactUserBean.DataBean.
     */
    @FormUrlEncoded
    @POST("ovu-ums/api/v1/contactUser/list")
    Call<Result<List<ContactUserBean.DataBean>>> queryContactUserList(@Field(value = "appCode") String appCode,
                                                                      @Field(value = "userId") String userId,
                                                                      @Field(value = "enterpriseId") String enterpriseId);

    /**
     * Posts a VehicleReq and decodes a list of XCardMediaInfo.
     */
    @POST("report-miandata/app/home/queryConvergenceMediaNewList")
    Call<Result<List<XCardMediaInfo>>> queryConvergenceMediaNewList(@Body VehicleReq req);

    /**
     * Form POST of four fields, decoding DeptAndStaffBean.DataBean.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptAndStaff")
    Call<Result<DeptAndStaffBean.DataBean>> queryDeptAndStaff(@Field(value = "appCode") String appCode,
                                                              @Field(value = "userId") String userId,
                                                              @Field(value = "enterpriseId") String enterpriseId,
                                                              @Field(value = "deptId") String deptId);

    /**
     * Same fields as queryDeptByUser1, but a different path and a list reply.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptByUserForMulti")
    Call<Result<List<DeptListBean>>> queryDeptByUser(@Field(value = "enterpriseId") String enterpriseId,
                                                     @Field(value = "userId") String userId);

    /**
     * Single-object counterpart of queryDeptByUser.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryDeptByUser")
    Call<Result<DeptByUserBean.DataBean>> queryDeptByUser1(@Field(value = "enterpriseId") String enterpriseId,
                                                           @Field(value = "userId") String userId);

    /**
     * Form POST in which isSpecial is an int and always sent.
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryHomeMenu")
    Call<Result<List<XCardInfo>>> queryHomeMenu(@Field(value = "appCode") String appCode,
                                                @Field(value = "orgId") String orgId,
                                                @Field(value = "isSpecial") int isSpecial);

    /**
     * Posts a JobConditionReq to personal/queryJobCondition.
     */
    @POST("ovu-park/app/talentShare/personal/queryJobCondition")
    Call<Result<JobConditionResp>> queryJobCondition(@Body JobConditionReq req);

    /**
     * Form POST of one value, decoding MessageGroupListInfo.
     */
    @FormUrlEncoded
    @POST("ovu-dealt/sys/message/group/list")
    Call<Result<MessageGroupListInfo>> queryMessageGroupList(@Field(value = "value") String value);

    /**
     * Form POST of appCode, decoding QueryModuleConfigInfo.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/queryModule")
    Call<Result<QueryModuleConfigInfo>> queryModule(@Field(value = "appCode") String appCode);

    /**
     * Form POST of appCode, decoding a list of RecentlyUseMenuInfo.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/queryRecentlyUsedMenu")
    Call<Result<List<RecentlyUseMenuInfo>>> queryRecentlyUsedMenu(@Field(value = "appCode") String appCode);

    /**
     * Same path as getMainSerList, but never sends isHidden.
     */
    @FormUrlEncoded
    @POST("park-ums/app/queryMenu")
    Call<Result<List<MainSerListResp.DataBean>>> querySimpleMenu(@Field(value = "appCode") String appCode,
                                                                 @Field(value = "roleId") String roleId,
                                                                 @Field(value = "level") String level,
                                                                 @Field(value = "connectedModuleId") String connectedModuleId);

    /**
     * Form POST of three fields to ovu-ums menu/querySimpleMenuV2, decoding UserMenuInfo.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/menu/querySimpleMenuV2")
    Call<Result<UserMenuInfo>> querySimpleMenuV2(@Field(value = "appCode") String appCode,
                                                 @Field(value = "roleId") String roleId,
                                                 @Field(value = "isHidden") String isHidden);

    /**
     * Same fields and reply as querySimpleMenuV2, but under park-ums.
     */
    @FormUrlEncoded
    @POST("park-ums/app/querySimpleMenuV2")
    Call<Result<UserMenuInfo>> querySimpleMenuV3(@Field(value = "appCode") String appCode,
                                                 @Field(value = "roleId") String roleId,
                                                 @Field(value = "isHidden") String isHidden);

    /**
     * Form POST of enterpriseId, decoding a list of ApplicationSingleBean.
     */
    @FormUrlEncoded
    @POST("ovu-ums/app/organize/queryTopDept")
    Call<Result<List<ApplicationSingleBean>>> queryTopDept(@Field(value = "enterpriseId") String enterpriseId);

    /**
     * POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("park-ums/app/queryUserIdentityList")
    Call<Result<RoleSelectInfo>> queryUserIdentityList();

    /**
     * GET by id with the declared Content-Type added as a plain header.
     */
    @GET("ovu-im/v2/chat/group/quit")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Call<Result<Void>> quit(@Query(value = "id") String id);

    /**
     * Sends a map as the body, so the converter serializes its entries. The reply decodes into
     * SaveAdvOrderResp.
     */
    @POST("ovu-park/app/flow/common/completeUserTask")
    Call<Result<SaveAdvOrderResp>> reApplyAdvOrder(@Body Map<String, Object> params);

    /**
     * GET by versionNum that decodes a Boolean.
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


    /**
     * Form POST of four fields; the companyName parameter is sent as nickName.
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
    Call<Result<Void>> saveMarketProdFocus(@Body SaveMarketProdFocusReq saveMarketProdFocusReq);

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
     * Form POST of loginName to umsusert/logOut.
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
    Call<Result> saveCityLocation(@Field("parkUserId") String userId,@Field("city") String city);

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
     * Form POST in which the insresultSaveBean parameter travels as the jsonData field.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/uploadOfflineUnits")
    Call<Result> upLoadOffLineOrder(@Field("token")String token,@Field("jsonData")String insresultSaveBean, @Field("ems") String ems);


    /**
     * token and EMS go in the form body, while the map's entries go in the URL query string:
     * {"status":"1"} adds ?status=1.
     */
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


    /**
     * Form POST of four fields to WorkunitReturn.do.
     */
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
     * The string map is form-encoded, and the reply decodes into Result2 of DoBean.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitEmerSave.do")
    Call<Result2<DoBean>> workunitEmerSave(@FieldMap() Map<String, String> params);

    /**
     * GET by token that decodes a plain string.
     */
    @GET("ovu-jindie/ovu-jindie/group/statistics/userCount")
    Call<Result<String>> userCount(@Query("token") String token);

    /**
     * Posts a RepairDetailReq and decodes WorkUnitDetailResp.
     */
    @POST("ovu-park/app/workunit/getWorkunitDetial")
    Call<Result<WorkUnitDetailResp>> toWorkUnitDetail(@Body RepairDetailReq body);

    /**
     * Its parameters run UNIT_STATUS then WORKUNIT_ID, the reverse of workunitExecuSave2. Both are
     * Strings, so swapped arguments compile without error.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitExecuSave.do")
    Call<Result> workunitExecuSave(@Field("token")String token, @Field("ems")String ems,@Field("UNIT_STATUS")String UNIT_STATUS,@Field("WORKUNIT_ID")String WORKUNIT_ID);

    /**
     * Six form fields, adding SUCCESS_TEXT and photo to workunitExecuSave's four.
     */
    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/workunitExecuSave2.do")
    Call<Result> workunitExecuSave2(@Field("token")String token, @Field("ems")String ems,
                                    @Field("WORKUNIT_ID")String WORKUNIT_ID,@Field("UNIT_STATUS")String UNIT_STATUS,
                                    @Field("SUCCESS_TEXT")String SUCCESS_TEXT, @Field("photo")String photo);

    /**
     * The string map is form-encoded, and the reply decodes into ActivityResp.
     */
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
     * The sign value goes in a header and is omitted when null.
     */
    @POST("report-miandata/whiteList/point")
    Call<Result<String>> toPoint(@Header("sign") String sign, @Body PointInfoReq wrjLicenseListReq);

    /**
     * Posts a ReportChatBean and returns a raw Result.
     */
    @POST("report-miandata/app/im/report/add")
    Call<Result> submitReportData4IM(@Body ReportChatBean wrjLicenseListReq);

    /**
     * Takes the same ActivityReq that removeActivity sends.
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
