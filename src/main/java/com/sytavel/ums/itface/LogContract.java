/*
 * Presenter extends the library's IPresenter and lists the server calls that these screens can
 * start. View extends BaseView1 and adds nothing. Every presenter method returns void and only
 * passes inputs in, so results cannot come back through these signatures. Most paged calls take a
 * boolean isLoadMore first. getFeedBackList instead takes an explicit page index and page size.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.UploadOrderModel;
import com.elvivia.lib_comview.impl.IPresenter;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface LogContract {
    interface Presenter extends IPresenter {

        void getDeptsInfo();
        /**
         * isLoadMore matches the flag that the list fragments pass to updateViewWithLoadMore,
         * where false clears the shown list and true appends to it.
         */
        void getNearNotificationList(boolean isLoadMore);
        void getWorkOrderDetail(String projectNameId,boolean isDialog);
        void pointZan(String userId,String type,String notifyId);
        void getdepents(String userId);
        void getSystemHandList(String projectNameId);
        void getTaskListById2(String projectNameId,String notifyId);
        void getWorkOrOrder(String userId,String type,String beginTime,String endTime);
        void jiaofeiType(String data);
        void yajinType(String data);

        void getSystemNotificationList(boolean isLoadMore);
        void getSystemNotificationDetail(String projectNameId);

        void getUnitReasons(String userId);
        void WorkunitReturn(String projectNameId,String workunitId);

        void getProjectList(int type);
        void getProjects();
        void getPersons(String userId, String projectId);
        void getRole();

        void addReply(String projectNameId,String noticeId,String userId,String comment);

        void workunitExecuSave(String projectNameId,String userId);
        /**
         * Second save variant: the same project and user as workunitExecuSave, plus a remark and
         * timeGroup.
         */
        void workunitExecuSave2(String projectNameId,String remark,String userId,String timeGroup);
        void workunitCallBack(String projectNameId,String personId,String userId,String unitCallBackId,String type,String userType);
        void delaySubmit(String projectNameId,String userId,String delayTypeId,String delayGroup,String comment);

        void getMyChildSystem();
        void getMyHisStep();
        void getMyStep(String menuId);

        void getTrainList(boolean isLoadMore);
        void getTrainDetail(String trainId);

        void getStartInfo();
        void getSharePic();

        /**
         * getOrderWorks and getCloseWorkunitPJList share one parameter list: a paging flag, a
         * String-to-String map, the isShow flag, a project id, a begin time and an int id.
         */
        void getOrderWorks(boolean isLoadMore,Map<String,String> map, boolean isShow, String projectNameId, String beginTime, int id);

        void getEqumentList(boolean isLoadMore,String keyword);
        void getEquipmentDetail(String equipmentId);

        void getVisitorList(boolean isLoadMore,String beginTime,String keyword);
        void getVisitorDetail(String userId);
        /**
         * The interface does not fix the map keys, so the caller and the implementation must agree
         * on them.
         */
        void modifyVisitor(Map<String,String> map);
        void delVisitor(String id);
        void uploadVisitorPic(String imgPath);
        void getVisitorRecordList(boolean isLoadMore,String timeBegin,String timeEnd,String keyword,int id);
        void getAddressBookList(boolean isLoadMore);
        void getAddressBookDetail(String deviceId);
        void deleteRecord(String deleteId,String baseId);
        void getRecord(boolean isLoadMore,String bapName);
        void getRanking(boolean isLoadMore,String startDate,String endDate);
        void addLog(String deviceId ,String inspectionStaf ,String inspectionDate ,String result);
        void getLogList(boolean isLoadMore,String value,String result,String result2);
        void upSetMyStep(String result,String view);
        void delTodoHand(String deviceId);
        void addTodoHand(String intent,String value,String objectId);
        void getHisLog(String value,String keyword);
        void getMyExams(boolean isLoadMore);
        void attendOrRecordExam(boolean isIndex,int isShow);
        void getExamDetails(String deviceId,int isShow);
        void startExam(String deviceId,int isShow);
        void submitExam(String examId,String result);
        /**
         * Takes a java.util.Date. The other time parameters here are plain Strings, and the
         * interface does not fix their format.
         */
        void httpGetDateRangeSignList(Date result);
        /**
         * The getDecManager calls take growing lists of identifiers (one, one, two, two, then
         * three arguments), and unitName repeats from Floor onward.
         */
        void getDecManagerQi(String mProjectId);
        void getDecManagerUnit(String id);
        void getDecManagerFloor(String houseRegId, String unitName);
        void getDecManagerCeng(String id, String unitName);
        void getDecManagerHouse(String houseRegId, String unitName, String remark);

        void getCloseWorkunitPJList(boolean isLoadMore,Map<String,String> map,boolean isShowLoad,String projectNameId,String beginTime,int id);
        void getOwnerRelativeList(boolean isLoadMore,String houseRegId,String unitName);

        void getFaultTypeTree(String token);

        void getOrderTypeList(int result);
        void submitNum(String petName, String dateScheduleId);
        void modifyOrder(String dateSubscribeId,String dateSubscribeType,String textScroll);
        void getOffLineOrder(int modelLabelValue,String treetmp);
        /**
         * Per-order upload, with type, order id and number, project, picture paths and the loading
         * flag; uploadPic below takes only paths and the flag.
         */
        void  upLoadPicOffLineOrder(int type,String orderId,String orderNo,String projectId,List<String> pictureList,boolean isShowLoad);
        void getOrderDescription(String string);
        void getOffLineBooks();
        /**
         * upLoadOffLineOrder is overloaded on String and UploadOrderModel, so a bare null argument
         * will not compile without a cast.
         */
        void upLoadOffLineOrder(String backData);
        void downOffLineOrder(String pileId);
        void upLoadOffLineOrder(UploadOrderModel mUploadOrderModel);
        void getWorkTypeList();
        void getStaticWorkunitDB();

        void checkNamePhone(String oldPHone,String name);
        void uploadHeadPic(String image);

        void searchManagerOrderList(boolean isLoadMore,String keyword,String str1,String str2);

        void searchHouse(String keyword,String projectId,String buildingId,String projectName,String buildingName);
        void getHouseList(boolean isLoadMore,String keyword, String projectId, String buildingId,String unitName,String floorName,String houseNo,String PersonInfo,String status);
        void getHouseDetail(String houseId);
        void getHouseOrderList(boolean isLoadMore, String openId, String queueStatus);

        void uploadPic(List<String> pictureList,boolean isShowLoad);


        /**
         * Unlike the isLoadMore methods, here the caller supplies the page index and page size
         * along with mPagerRefresh.
         */
        void getFeedBackList(boolean mPagerRefresh, int pageIndex, int pageSize);
        void getFeedBacks(String id, String userId, String status,int id2);
        void getFeedBackInfo(String feedBackItems, int id);

        void changeModules(String orderModle,String id);
    }

    /**
     * BaseView1 is used raw. Its methods never use T, so leaving the type argument off changes
     * nothing.
     */
    interface View extends BaseView1 {

    }
}
