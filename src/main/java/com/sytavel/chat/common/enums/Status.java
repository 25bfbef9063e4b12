/*
 * The three states of a data request: success, error and loading.
 */
package com.sytavel.chat.common.enums;

/**
 * 数据请求的状态
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
