/*
 * Callback pair for permission results; the denied one receives the denied permissions.
 */
package com.sytavel.base;

import java.util.List;

/**
 * Describe:权限监听
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedList);
}
