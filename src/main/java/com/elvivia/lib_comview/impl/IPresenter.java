package com.elvivia.lib_comview.impl;

/**
 * Presenter层统一操作定义：视图创建时attachView，销毁时detachView。
 */
public interface IPresenter {

    /**
     * 绑定View
     */
    void attachView(IViewController view);

    /**
     * 解绑View，释放资源
     */
    void detachView();

    /**
     * 加载数据
     */
    void loadData();
}
