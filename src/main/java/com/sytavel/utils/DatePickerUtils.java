/*
 * Shows wheel date pickers from the pickerview library with the same styling, differing in which
 * of the six year-to-second columns appear and in the selectable range. Each public entry first
 * writes all six static column flags, then either builds the picker itself (showYMD) or hands off
 * to showDatePicker or showDatePicker2, which read those flags into setType. Because the flags are
 * shared static state, they must be set on the same call, right before the builder runs. Today's
 * year, month and day come from DateUtils.toDayEn, and the picked date reaches the caller only
 * through the OnTimeSelectListener.
 */
package com.sytavel.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {


    /**
     * Column switches passed to setType in year, month, day, hour, minute, second order; every
     * entry point assigns all six, so no value from an earlier call carries over.
     */
    private static boolean showYear;
    private static boolean showMonth;
    private static boolean showDay;
    private static boolean showHour;
    private static boolean showMin;
    private static boolean showSec;


    /**
     * 显示年-月-日
     * @param context
     * @param listener
     */
    public static void showYearMonthDay(Context context, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = false;
        showMin = false;
        showSec = false;
        // A limitYear of 0 makes the range start at today, so past dates cannot be picked; the end
        // is December 31 a hundred years ahead.
        showDatePicker(context, listener,0);
    }

    /**
     * 显示年-月
     * @param context
     * @param listener
     */
    public static void showYearMonth(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Only the year and month columns show, but the range from showDatePicker still starts at
        // today's month and day.
        showYear = true;
        showMonth = true;
        showDay = false;
        showHour = false;
        showMin = false;
        showSec = false;
        showDatePicker(context, listener,0 );
    }


    /**
     * 显示年-月-日   100年
     * @param context
     * @param listener
     */
    public static void showYMD(Context context, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = false;
        showMin = false;
        showSec = false;


        // Takes field 0 of today's "yyyy-MM-dd" text; with year Y the range below runs from
        // January 1 of Y-100 to December 31 of Y+100.
        int currentYear = Integer.parseInt(DateUtils.toDayEn(new Date()).split("-")[0]);
        Calendar selectedDate = Calendar.getInstance(); // 默认选中当前时间
        Calendar startDate = Calendar.getInstance();   // 起始时间，100年以前
        // Calendar months are 0-based, so 0 here is January and 11 below is December; the time of
        // day stays at the current time from getInstance.
        startDate.set((currentYear-100), 0, 1);
        Calendar endDate = Calendar.getInstance();    // 终止时间，100年之后
        endDate.set(currentYear + 100, 11, 31);

        // Unlike showDatePicker, the range here is anchored to whole years rather than to today's
        // month and day.
        new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMin, showSec})//显示的列
                .setCancelText(context.getString(R.string.cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.text0063f3))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.text0063f3))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();

    }



    /**
     * 选择年-月-日
     * @param context
     * @param title  标题
     * @param listener
     */
    public static void showYMD(Context context, String title, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = false;
        showMin = false;
        showSec = false;


        int currentYear = Integer.parseInt(DateUtils.toDayEn(new Date()).split("-")[0]);
        Calendar selectedDate = Calendar.getInstance(); // 默认选中当前时间
        Calendar startDate = Calendar.getInstance();   // 起始时间，100年以前
        startDate.set((currentYear-100), 0, 1);
        Calendar endDate = Calendar.getInstance();    // 终止时间，100年之后
        endDate.set(currentYear + 100, 11, 31);

        // Identical to the other showYMD builder except for setTitleText, so a styling change has
        // to be repeated here, in the other showYMD and in both private builders.
        new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMin, showSec})//显示的列
                .setTitleText(title)
                .setCancelText(context.getString(R.string.cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.text0063f3))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.text0063f3))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();

    }




    /**
     * 显示10年以前
     * @param context
     * @param listener
     */
    public static void showYearMonthDayBefore10Years(Context context, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = false;
        showMin = false;
        showSec = false;
        // The start is today's month and day ten years back. If today is February 29, ten years
        // back is not a leap year and the lenient Calendar rolls the start to March 1.
        showDatePicker(context, listener,10);
    }


    /**
     * 显示150年以前
     * @param context
     * @param listener
     */
    public static void showYearMonthDayBefore150Years(Context context, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = false;
        showMin = false;
        showSec = false;
        // Goes through showDatePicker2, so the range ends today instead of a century ahead; it
        // starts at today's month and day 150 years back.
        showDatePicker2(context, listener,150);
    }


    /**
     * 全部
     * @param context
     * @param listener
     */
    public static void showAll(Context context, TimePickerView.OnTimeSelectListener listener) {
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = true;
        showMin = true;
        showSec = true;
        // All six columns show, hour through second included; limitYear 0 starts the range at
        // today.
        showDatePicker(context, listener,0);
    }


    /**
     * @param context
     * @param listener
     * @param limitYear 起始时间限制在多久以前
     */
    private static void showDatePicker(Context context, TimePickerView.OnTimeSelectListener listener, int limitYear) {

        Calendar selectedDate = Calendar.getInstance(); // 默认选中当前时间
        Calendar startDate = Calendar.getInstance();   // 起始时间，limitYear年以前的今天
        Calendar endDate = Calendar.getInstance();    // 终止时间，100年之后的年底

        // Today as "yyyy-MM-dd" split into three numeric strings; parseInt accepts the leading
        // zeros, so "03" becomes 3.
        String[] yearMonthDay = DateUtils.toDayEn(new Date()).split("-");
        int year = Integer.parseInt(yearMonthDay[0]);
        int month = Integer.parseInt(yearMonthDay[1]);
        int day = Integer.parseInt(yearMonthDay[2]);
        // Turns the 1-based month from the text into Calendar's 0-based month, e.g. 3 becomes 2
        // for March.
        month = month == 0 ? month : month - 1;
        // Only the year moves back; month, day and the current time of day are kept, so limitYear
        // 10 gives today's date ten years ago.
        startDate.set((year-limitYear), month, day);

        int year2 = year+100;
        // 11 is December, so the range ends on the last day of the year a hundred years ahead.
        endDate.set(year2,11,31);


        new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMin, showSec})//显示的列
                .setCancelText(context.getString(R.string.cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.text0063f3))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.text0063f3))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }


    /**
     * @param context
     * @param listener
     * @param limitYear 起始时间限制在多久以前
     */
    private static void showDatePicker2(Context context, TimePickerView.OnTimeSelectListener listener, int limitYear) {

        Calendar selectedDate = Calendar.getInstance(); // 默认选中当前时间
        Calendar startDate = Calendar.getInstance();   // 起始时间，limitYear年以前的今天
        Calendar endDate = Calendar.getInstance();    // 终止时间，今天

        String[] yearMonthDay = DateUtils.toDayEn(new Date()).split("-");
        int year = Integer.parseInt(yearMonthDay[0]);
        int month = Integer.parseInt(yearMonthDay[1]);
        int day = Integer.parseInt(yearMonthDay[2]);
        month = month == 0 ? month : month - 1;
        startDate.set((year-limitYear), month, day);
        // The end is today, the same day as selectedDate, so no future day can be picked; with
        // limitYear 150 the span is exactly 150 years.
        endDate.set(year,month,day);


        // Same builder settings as showDatePicker; only the range differs.
        new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMin, showSec})//显示的列
                .setCancelText(context.getString(R.string.cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.text0063f3))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.text0063f3))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }
}
