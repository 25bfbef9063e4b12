/*
 * Pairs a presenter for running work orders with the view it drives. View extends
 * BaseView<Presenter>, so the view receives its presenter through setPresenter. Presenter extends
 * BasePresenter. The image-upload calls hand the presenter UI objects directly (Context,
 * ImageView, ExpandableAdapter). The view exposes getToken and getworkunitid plus hooks for
 * loading and dialogs.
 */
package com.sytavel.ums.itface;

import android.content.Context;
import android.widget.ImageView;

import com.sytavel.ums.adapter.ExpandableAdapter;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.PartsList;
import com.sytavel.ums.bean.StepInfoAnswer;
import com.sytavel.ums.bean.TaskInfoAnswer;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.WorkStepById;

import java.util.List;

public interface OrderExecuteContract {
    interface Presenter extends BasePresenter {

        /**
         * Two workUnitExec overloads: five Strings here, or token, id, a parts list and a
         * description below; the argument types alone pick between them.
         */
        void workUnitExec(String workUnitExecSaveId, String description, String returnStatus, String exec_PERSON_ID, String created_BY);

        void emergencyWorkOrder(String project_ID, String description, String faulT_CLASSIFY_ID_GROUP, String positiondesc, String accessory_NO);

        void workUnitExec(String token, String workunitid, List<PartsList.ListBean> listBean, String description);

        /**
         * Takes the equipment id as a long. setEquipmentInfo on the View takes the EquipmentDetail
         * type.
         */
        void getEquipmentDetail(long EQUIPMENT_ID);

        void uploadStepImgs(Context context, List<String> imagePathList, StepInfoAnswer stepInfo, ImageView mPic, ExpandableAdapter expandableExamAdapter);

        void uploadImgs(String workunitid, List<String> imgList, String projectId, String imgType, String accessory_NO);

        void operaWork(TaskInfoAnswer isService, String s, List<PartsList.ListBean> beans);

        void getTaskList(String token, String workunitid, String isService);

        void getFaultTypeTree(String fAULT_CLASSIFY_ID_GROUP);

        void getWorkSteplist(List<String> partId);

        /**
         * Same inputs as uploadStepImgs, plus isShowLoad.
         */
        void uploadPicOrder(Context context, List<String> imagePathList, StepInfoAnswer step, ImageView mPic, ExpandableAdapter expandableExamAdapter, boolean isShowLoad);
    }

    interface View extends BaseView<Presenter> {
        void finishAct();

        String getworkunitid();

        void LoadListDate(TaskList TaskList);

        String getToken();

        void isSaveSuccess(boolean isService);

        void setEquipmentInfo(EquipmentDetail data);

        void isShowType(boolean isService);

        void showLoadingDialog();

        void dismissLoadingDialog(boolean flag);

        void dialogDismiss();

        void loadChildData(List<WorkStepById> data);
    }


}
