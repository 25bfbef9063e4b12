/*
 * Contract for navigation pages whose location chooser visibility can be read and set.
 */
package com.example.cmedia.raw.other;

/**
 * 有导航的LBS页面
 */
public interface LBSNavigate {
    boolean getChooseLocationVisible();
    void setChooseLocationVisible(boolean locationVisible);
}
