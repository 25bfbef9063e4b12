/*
 * Search result entry carrying a payload of type T, read through getDate. Its row type is one of
 * the four constants below and can be changed after creation.
 */
package com.example.cmedia.raw.other;

/**
 * 易订阅搜索数据
 */


public interface ISubscribeData<T> {

    int TYPE_SUBSCRIBE_TITLE = 0; //搜索item标题类型
    int TYPE_SUBSCRIBE_CONTENT = 1; //搜索item内容类型
    int TYPE_SUBSCRIBE_MORE_ITEM = 2; //点击查看全部内容
    int TYPE_SUBSCRIBE_MORE_SEARCH_ITEM = 3; //点击查看全部搜索内容


    int getType();
    void setType(int type);
    T getDate();
}
