/*
 * Declares the hooks a page controller implements. It inflates its layout, sets up views, data and
 * presenter, receives tagged or paged results, and reports its loading state to a parent. The
 * onLoadingStatus methods take the library's IViewController rather than this interface, so child
 * pages are typed by that separate interface.
 */
package com.sytavel.ems.inteface;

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
     * 先初始化View，如果需要在ViewPager中使用请重载
     */
    void initView();

    /**
     * 从服务器获取数据,初始化数据，如果需要在ViewPager中使用请重载
     * 在initview后会执行intidata
     */
    void initData();

    /**
     * 初始化Presenter，如果需要在ViewPager中使用请重载
     */
    void initPresenter();

    /**
     * 此方法最后执行，如果需要在ViewPager中使用请重载
     * 如果继承自AppBaseFragment无需显示调用此方法，
     */
    void setupActivityComponent();

    /**
     * 当前页面是否有数据
     */
    boolean hasDataInPage();

    /**
     * 根据不同的page 页面适应不同的状态
     *
     */
    void handlerByPage(int page, int limit, boolean hasDataInPage, int size, String title);

    /**
     * 根据不同的page 页面适应不同的状态
     *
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
     * 告诉主view当前page是否有数据，用来对页面global数据的修改
     */
    void onLoadingStatus(com.elvivia.lib_comview.impl.IViewController child, boolean hasData, int requestCode, int resultCode, String msg);

    /**
     * Same report as the five-argument form above, plus an isAdd flag.
     */
    void onLoadingStatus(com.elvivia.lib_comview.impl.IViewController child, boolean hasData, int requestCode, int resultCode, String msg, boolean isAdd);

    /**
     * Adds a size count to the isAdd form for the parent to use alongside hasData.
     */
    void onLoadingStatus(com.elvivia.lib_comview.impl.IViewController child, boolean hasData, int requestCode, int resultCode, String msg, boolean isAdd, int size);
}
