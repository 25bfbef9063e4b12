/*
 * The presenter fetches equipment by business type, keyword, building, floor and page; getParkByID
 * takes no argument. The View supplies the token and park id and receives EquipmentList.DataBean
 * lists.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.EquipmentList;

import java.util.List;

public interface SelectEquipmentLocationContract {
    interface Presenter extends BasePresenter {

        void getEquipmentList(String BUSINESS_TYPE,String keyword,String buildingId,String floorId,int page);

        void getParkByID();
    }

    interface View extends BaseView<Presenter> {
        String getToken();

        String getParkId();

        void updateDatas(List<EquipmentList.DataBean> data);

    }
}
