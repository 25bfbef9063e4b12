/*
 * Pairs a view and presenter for choosing a house: the presenter looks up a park by token, project
 * id and platId, and the view takes the ParkInfoById results to fill its building, unit and house
 * lists.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.ParkInfoById;

import java.util.List;

public interface SelectMatterHouseContract {
    interface View extends BaseView<Presenter> {
        String getToken();

        String getParkId();

        void setParkInfoByIdList(List<ParkInfoById> parkInfoByIdList);

        /**
         * 设置一级列表   根据项目id  得到所有的楼栋
         */
        void setFirstlevel(List<ParkInfoById> floorList);

        /**
         * 设置二级列表   根据楼栋  得到所有的单元
         */
        void setSecondlevel();

        /**
         * 设置三级列表  根据单元  得到所有的房屋
         */
        void setThirdlevel();
    }

    interface Presenter extends BasePresenter {
        void getParkByID(String token, String projectID, String platId);
    }
}
