/*
 * Like BaseView, but with attachView instead of setPresenter; T is never used.
 */
package com.sytavel.ums.itface;

public interface BaseView1<T> {
    void attachView();
    void toLoginAct(boolean setPro);
}
