/*
 * Refreshes the status bar color, with or without an explicit color value.
 */
package com.example.cmedia.raw.other;

/**
 * 指定页面更改状态栏颜色，做动态处理
 */

public interface IStatusBarColor {

    void refreshStatusBarColor();
    void refreshStatusBarColor(int pColor);
}
