/*
 * Holds the picker's settings as public mutable fields with defaults: all wheels shown, cyclic
 * scrolling, Chinese unit labels and button texts, a blue theme colour and grey wheel text.
 * Callers overwrite fields before the dialog reads them.
 */
package com.sytavel.ums.util;

import com.sytavel.ums.itface.OnDateSetListener;

/**
 * TimePickerDialog 的设置：显示哪些滚轮、是否循环、可选时间范围、当前时间与回调
 */
public class PickerConfig {

    public Type mType = Type.ALL;
    public boolean cyclic = true;
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public int mThemeColor = 0xFF0063F3;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    public int mWheelTVSize = 12;

    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";

    /**
     * 可选范围（0 表示不限）与初始时间
     */
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /**
     * The initial time is taken when the config object is created, not when the dialog opens.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());

    /**
     * Stays null until a caller sets it.
     */
    public OnDateSetListener mCallBack;
}
