/*
 * Holds one report of the current time selection, filled by ScrollView.setSelectTime and passed to
 * its listener. It carries the item list, the selected count, the "begin-end" time text, the first
 * and end indexes, the selection rectangle and whether the span can be booked. It also copies the
 * first selected item's status, theme and contact fields. Every field is a plain property with no
 * checks.
 */
package com.sytavel.view.scrollselectview.view;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public class SelectTimeInfo implements Serializable {

    /**
     * ScrollView passes its own selection rectangle, not a copy, so its values can keep changing
     * as the user drags.
     */
    private RectF totalRect;
    /**
     * The view's own item list, with selected flags matching this report.
     */
    private List<TimeItem> itemList;
    private int selectCount;
    private String selectTime;
    private boolean isShowDialog;
    /**
     * An index into itemList: the first selected item, for example 3.
     */
    private int beginDuration;//开始时间
    /**
     * An index into itemList: the item just after the last selected one, for example 6.
     */
    private int endDuration;//结束时间
    /**
     * False when the span covers a disabled item or more than the maximum count.
     */
    private boolean clickble;
    /**
     * This field and the next four are copied from the first selected item.
     */
    private int isView;
    private int reserveStatus;
    private String theme;
    private String contactMan;
    private String contactPhone;
    private int positon;

    public int getBeginDuration() {
        return beginDuration;
    }

    public void setBeginDuration(int beginDuration) {
        this.beginDuration = beginDuration;
    }

    public int getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(int endDuration) {
        this.endDuration = endDuration;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public RectF getTotalRect() {
        return totalRect;
    }

    public void setTotalRect(RectF totalRect) {
        this.totalRect = totalRect;
    }

    public List<TimeItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<TimeItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        // Only four of the fields appear in the text.
        return "SelectTimeInfo{" +
                "totalRect=" + totalRect +
                ", itemList=" + itemList +
                ", selectCount=" + selectCount +
                ", selectTime='" + selectTime + '\'' +
                '}';
    }

    public void setClickble(boolean clickble) {
        this.clickble = clickble;
    }

    public boolean getClickble() {
        return this.clickble;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }
}
