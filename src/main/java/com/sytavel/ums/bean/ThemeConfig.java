/*
 * Groups three colors as packed int values in an object that cannot change; DARK is a shared
 * preset built once when the class loads.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 相册选择页的配色：标题栏背景、标题文字与勾选颜色
 */
public class ThemeConfig implements Serializable {

    /**
     * 深色主题
     */
    public static final ThemeConfig DARK = new ThemeConfig(0xFF333333, 0xFFFFFFFF, 0xFF0063F3);

    /**
     * Final and set only in the constructor, so an instance never changes after creation and DARK
     * can safely be shared.
     */
    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int checkSelectedColor;

    /**
     * The arguments are title bar background, title text, then check color; swapping two of them
     * still compiles but colors the wrong part.
     */
    public ThemeConfig(int titleBarBgColor, int titleBarTextColor, int checkSelectedColor) {
        this.titleBarBgColor = titleBarBgColor;
        this.titleBarTextColor = titleBarTextColor;
        this.checkSelectedColor = checkSelectedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }
}
