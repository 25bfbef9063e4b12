/*
 * Pairs the work-evaluation screen with a presenter that saves a rating, contact and string list
 * for a work id, while the view shows loading and closes.
 */
package com.sytavel.ums.itface;

import java.util.List;

public interface WorkEvaluationContract {
    interface View extends BaseView<Presenter>{

        String getToken();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void finAct();
    }
    interface Presenter extends BasePresenter{

        void evaluateSave(String token, String workId, String userContact, List<String> list,
                          int rate);
    }
}
