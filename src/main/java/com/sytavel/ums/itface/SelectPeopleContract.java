/*
 * Pairs a paged people picker with its presenter: the view reports its page index and token, and
 * receives PersonList.ListBean rows and loading-dialog calls.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.PersonList;

import java.util.List;
import java.util.Map;

public interface SelectPeopleContract {
    interface View extends BaseView<Presenter> {
        int getCurrentIndex();

        void setDatas(List<PersonList.ListBean> list);

        void addPageIndex(boolean isPlus);

        void showLoadingDialog();

        void dismissLoadingDialog();

        String getToken();
    }

    interface Presenter extends BasePresenter {
        /**
         * The Map is a raw type, so its entries get no compile-time type check.
         */
        void getPeople(int userId, int pageIndex, Map map);

        void getPeopleByName(int userId, String tokeen, Map map);
    }
}
