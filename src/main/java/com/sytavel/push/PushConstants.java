/*
 * Gathers the push SDK app key, master and message secrets, vendor channel keys and a channel name
 * as public static string constants that any class can read without an instance.
 */
package com.sytavel.push;

/**
 * 推送服务常量
 */
public class PushConstants {


    public static final String APP_KEY="YOUR_UMENG_APP_KEY";
//android push secret
    public static final  String APP_MASTER_SECRET="YOUR_UMENG_MASTER_SECRET";
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String CHANNEL = "Umeng";
}
