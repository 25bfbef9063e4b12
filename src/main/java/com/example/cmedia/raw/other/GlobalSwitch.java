/*
 * Static display flags shared across the process; each starts false until some code assigns it,
 * and no synchronization guards them.
 */
package com.example.cmedia.raw.other;

/**
 * @ description：全局开关模块
 */
public class GlobalSwitch {
    public static boolean allowShowHitCount;//是否显示点击数
    public static boolean allowShowSource; //是否显示来源
    public static boolean allowShowPublishDate; //是否显示新闻发布日期
    public static boolean allowShowInteractionCount; //是否显示互动数
    public static boolean allowShowComment; //是否显示评论

}
