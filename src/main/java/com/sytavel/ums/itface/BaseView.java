/*
 * The view gets its presenter of type T through setPresenter and also offers toLoginAct.
 */
package com.sytavel.ums.itface;

public interface BaseView<T> {
    void setPresenter(T presenter);
    void toLoginAct(boolean setPro);
}
