/*
 * The presenter offers one call, distributeWorkOrders, with five Strings. The View supplies the
 * token, shows or dismisses loading, sets whether clicks are allowed, and finishes.
 */
package com.sytavel.ums.itface;

public interface RepairOrderContract {
    interface Presenter extends BasePresenter {

        void distributeWorkOrders(String workunitid, String id, String exec_PERSON_ID, String created_BY, String accessory_NO);

    }

    interface View extends BaseView<Presenter> {

        void dismissLoadingDialog();

        void showLoadingDialog();

        void finAct();

        String getToken();

        void setCanClick(boolean canClick);

    }
}
