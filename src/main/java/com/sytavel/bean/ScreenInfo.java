/*
 * Holds screen measurements and platform facts as one value object: seven int sizes plus platform
 * and safe-area text, each with a getter and setter. No method computes or checks anything, so the
 * units and consistency of the numbers depend on whoever fills them; an unset size reads 0.
 */
package com.sytavel.bean;

public class ScreenInfo {
    /**
     * screenWidth : ****
     * screenHeight : ****
     * topSafeAreaHeight : ****
     * bottomSafeAreaHeight : ****
     * statusBarHeight : ****
     * navBarHeight : ****
     * tabBarHeight : ****
     * platform : ****“android/ios”
     * hasSafeArea*:"true/false"
     */

    private int screenWidth;
    private int screenHeight;
    private int topSafeAreaHeight;
    private int bottomSafeAreaHeight;
    private int statusBarHeight;
    private int navBarHeight;
    private int tabBarHeight;
    /**
     * Both last fields are text; hasSafeArea in particular is a String, not a boolean, so a check
     * must compare its text, and null means it was never set.
     */
    private String platform;
    private String hasSafeArea;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Top and bottom safe-area heights are stored separately from the status, navigation and tab
     * bar heights; nothing here adds them together.
     */
    public int getTopSafeAreaHeight() {
        return topSafeAreaHeight;
    }

    public void setTopSafeAreaHeight(int topSafeAreaHeight) {
        this.topSafeAreaHeight = topSafeAreaHeight;
    }

    public int getBottomSafeAreaHeight() {
        return bottomSafeAreaHeight;
    }

    public void setBottomSafeAreaHeight(int bottomSafeAreaHeight) {
        this.bottomSafeAreaHeight = bottomSafeAreaHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getNavBarHeight() {
        return navBarHeight;
    }

    public void setNavBarHeight(int navBarHeight) {
        this.navBarHeight = navBarHeight;
    }

    public int getTabBarHeight() {
        return tabBarHeight;
    }

    public void setTabBarHeight(int tabBarHeight) {
        this.tabBarHeight = tabBarHeight;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getHasSafeArea() {
        return hasSafeArea;
    }

    public void setHasSafeArea(String hasSafeArea) {
        this.hasSafeArea = hasSafeArea;
    }
}
