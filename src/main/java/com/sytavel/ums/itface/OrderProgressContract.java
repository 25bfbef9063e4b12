/*
 * Contract for the order-progress screen. The presenter receives widgets and Glide's
 * RequestManager directly. The view exposes getWorkUnitid, getToken, getEXEC_PERSON_ID and
 * getUNIT_STATUS.
 */
package com.sytavel.ums.itface;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.view.ReturnOrdersDialogBuilder;

public interface OrderProgressContract {
    interface Presenter extends BasePresenter {

        void batchsetSupervisestatus();

        void workunitReturn(String mWorkUnitid, String reason);


        void workUnitExec(String execDesc,String waybill,Activity mActivity);

        void getWorkUnitDetailById(String workunitid);

        /**
         * getTaskList is overloaded. This one takes the id plus a layout, an inflater and a Glide
         * manager; the other takes only a TextView.
         */
        void getTaskList(String workunitid, LinearLayout mLlSteps, LayoutInflater layoutInflater, RequestManager mGlide);

        void getEquipmentDetailInfo(long equipmentId);

        void getTaskList(TextView mTvStartTime);

        /**
         * Both delay calls take the ReturnOrdersDialogBuilder together with their text arguments.
         */
        void delayNoPass(ReturnOrdersDialogBuilder dialogBuilder,String conttent, String remark );

        void delayPass(ReturnOrdersDialogBuilder dialogBuilder, String execDesc,  String waybill);
    }

    interface View extends BaseView<Presenter> {

        String getWorkUnitid();

        String getToken();

        void setInfo(WorkOrderDetail mHouseDetail);

        void dismissLoadingDialog();

        void showLoadingDialog();

        void refreshView();

        void setEquipmentDetailInfo(EquipmentDetail data);

        String getEXEC_PERSON_ID();

        void disMissDialog();

        void toBigImgActivity(String url, ImageView imageView);

        String getUNIT_STATUS();
    }
}
