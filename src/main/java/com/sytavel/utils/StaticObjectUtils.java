/*
 * A process-wide static holder for values shared between screens: a team id, image URLs, latitude
 * and longitude, two flags, a work unit id and a work order detail. Values live only as long as
 * the process and are not synchronized. Until set, they hold 0.0, false, "" or null.
 */
package com.sytavel.utils;

import com.sytavel.ums.bean.WorkOrderDetail;

import java.util.ArrayList;

public class StaticObjectUtils {
    /**
     * Public, so it can also be written directly without going through setIsGroup.
     */
    public static String IS_GROUP="-1";//-1:未入团  大于0团队id

    public static ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public static void setImageUrls(ArrayList<String> imageUrls) {
        // Stores the list reference itself, so later changes to that list are seen by getImageUrls
        // callers.
        StaticObjectUtils.imageUrls = imageUrls;
    }

    private static ArrayList<String> imageUrls;//图片地址

    /**
     * Both stay 0.0 until set, which cannot be told apart from a real zero coordinate.
     */
    private  static double lai ;//纬度
    private  static double lon ;//经度


    private static boolean isdb;

    private static boolean notification;

    private static String workuintid="";

    /**
     * Null until setWorkOrderDetail is called, so callers of getWorkOrderDetail must handle null.
     */
    private static WorkOrderDetail workOrderDetail;//详情

    public static double getLai() {
        return lai;
    }

    public static void setLai(double lai) {
        StaticObjectUtils.lai = lai;
    }

    public static double getLon() {
        return lon;
    }

    public static void setLon(double lon) {
        StaticObjectUtils.lon = lon;
    }

    public static String getIsGroup() {
        return IS_GROUP;
    }

    public static void setIsGroup(String isGroup) {
        IS_GROUP = isGroup;
    }


    public static boolean isIsdb() {
        return isdb;
    }

    public static void setIsdb(boolean isdb) {
        StaticObjectUtils.isdb = isdb;
    }

    public static boolean isNotification() {
        return notification;
    }

    public static void setNotification(boolean notification) {
        StaticObjectUtils.notification = notification;
    }

    public static String getWorkuintid() {
        return workuintid;
    }

    public static void setWorkuintid(String workuintid) {
        StaticObjectUtils.workuintid = workuintid;
    }

    public static WorkOrderDetail getWorkOrderDetail() {
        return workOrderDetail;
    }

    public static void setWorkOrderDetail(WorkOrderDetail workOrderDetail) {
        StaticObjectUtils.workOrderDetail = workOrderDetail;
    }
}
