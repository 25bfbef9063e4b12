/*
 * Contract that a page view implements so that a presenter and a parent view can drive it. The
 * view inflates its layout, sets up its views, data and presenter, and reports whether it holds
 * data. It adapts its state to paging results, takes updates keyed by an action or tag string, and
 * reports its load status to a parent controller.
 */
package com.elvivia.lib_comview.impl;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 功能：View层统一操作定义
 */
public interface IViewController {

    /**
     * 加载页面布局
     */
    View loadView(LayoutInflater inflater);

    /**
     * 加载页面布局
     */
    View loadView(LayoutInflater inflater, View container);

    /**
     * 先初始化View
     */
    void initView();

    /**
     * 初始化数据，在initView后执行
     */
    void initData();

    /**
     * 初始化Presenter
     */
    void initPresenter();

    /**
     * 此方法最后执行
     */
    void setupActivityComponent();

    /**
     * 当前页面是否有数据
     */
    boolean hasDataInPage();

    /**
     * 根据不同的page 页面适应不同的状态
     */
    void handlerByPage(int page, int limit, boolean hasDataInPage, int size, String title);

    /**
     * Overload keyed by a position and an isAdd flag instead of a page and a limit, for lists that
     * change one entry rather than loading a page.
     */
    void handlerByPage(int position, int size, boolean isAdd, String title);

    /**
     * 根据具体的action来处理不同的业务逻辑
     */
    <T> void updateViewWithTag(T t, String actionType);

    /**
     * 加载更多所需要的回调
     */
    <T> void updateViewWithLoadMore(T data, boolean isempty, String tag);

    <T> void updateViewWithLoadMore(T data, boolean isempty, String tag, boolean isRefresh, int page);

    /**
     * 告诉主view当前page的加载状态
     */
    void onLoadingStatus(IViewController child, boolean hasData, int requestCode, int resultCode, String msg);

    /**
     * Same status report with an isAdd flag that separates appended results from a fresh load.
     */
    void onLoadingStatus(IViewController child, boolean hasData, int requestCode, int resultCode, String msg, boolean isAdd);

    /**
     * Adds the size of the returned result to the isAdd variant.
     */
    void onLoadingStatus(IViewController child, boolean hasData, int requestCode, int resultCode, String msg, boolean isAdd, int size);
}
