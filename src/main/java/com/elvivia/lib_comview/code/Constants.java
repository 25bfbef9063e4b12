package com.elvivia.lib_comview.code;

import android.graphics.Color;

/**
 * 公共常量
 */
public class Constants {

    /**
     * 下拉刷新圈的颜色（颜色值，不是资源id）
     */
    public static final int[] COLOR_SCHEMES = new int[]{
            Color.parseColor("#3F8CF0"),
            Color.parseColor("#25A24E"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#F04055")
    };
}
