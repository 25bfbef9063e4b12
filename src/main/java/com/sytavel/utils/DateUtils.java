/*
 * Converts between Date objects and fixed text patterns, compares days and ranges, and renders
 * durations and relative times as Chinese text. It also drives a single countdown shown in a
 * TextView. Most parsing helpers print the ParseException and return null, the input unchanged or
 * a default rather than throwing. Formatting uses the default locale and time zone unless a Locale
 * is passed. The countdown state is static, so startCounter replaces any running timer and
 * stopCounter ends it.
 */
package com.sytavel.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvivia.lib_comview.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.text.StrBuilder;

public class DateUtils {

	/**
	 * 年-月-日 时:分:秒
	 */
	public static final String ALL_EN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 年-月-日 时:分
	 */
	public static final String MINUTE_EN = "yyyy-MM-dd HH:mm";
	/**
	 * 年-月-日
	 */
	public static final String YEAR_MONTH_EN = "yyyy-MM-dd";
	/**
	 * 年-月
	 */
	public static final String MONTH_EN = "yyyy-MM";
	/**
	 * 年
	 */
	public static final String YEAR_ = "yyyy";
	/**
	 * 年
	 */
	public static final String YEAR_HAN = "yyyy年";

	/**
	 * 年月日
	 */
	public static final String YEAR_MONTH_HAN = "yyyy年M月d日";
	
	/**
	 * Shared instances used by getCurrentDate, formatYMD, getYM and parseYM; SimpleDateFormat
	 * keeps mutable state while formatting and parsing, so these four should be called from one
	 * thread at a time.
	 */
	public static SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat sdfYM = new SimpleDateFormat("yyyy-MM");
	
	/**
	 * 获取当前日期
	 * @return yyyy-MM-dd
	 */
	public static String getCurrentDate(){
		return sdfYMD.format(new Date());
	}

	public static String getYM(Date date){
		return sdfYM.format(date);
	}

	public static Date parseYM(String source){
		try {
			// parse reads from the start and ignores trailing text, so a full "yyyy-MM-dd" string
			// still yields the first day of that month; a failure returns null.
			return sdfYM.parse(source);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 格式化日期 - yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public static String formatYMD(Date date){
		return sdfYMD.format(date);
	}


	/**
	 * Date转Str - yyyy年
	 * @param date
	 * @return
	 */
	public static String toYearHan(Date date) {
		return new SimpleDateFormat(YEAR_HAN).format(date).toString();
	}
	/**
	 * Date转Str - yyyy
	 * @param date
	 * @return
	 */
	public static String toYear(Date date) {
		return new SimpleDateFormat(YEAR_).format(date).toString();
	}

	/**
	 * Date转Str  - yyyy年M月d日
	 * @param date
	 * @return
	 */
	public static String toDayHan(Date date){
		return new SimpleDateFormat(YEAR_MONTH_HAN).format(date).toString();
	}
	/**
	 * Date转Str    - yyyy年M月d日
	 * @param dateStr  格式 yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String toDayHan(String dateStr){
		Date date = null;
		try {
			date = new SimpleDateFormat(ALL_EN).parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable input comes back unchanged instead of in "yyyy年M月d日" form. Null also
			// counts as unparseable, because the caught NullPointerException returns the null
			// argument.
			return dateStr;
		}
		return date == null?null:toDayHan(date);
	}


	/**
	 * Date转Str   - yyyy-MM-dd
	 * @param dateStr  格式 yyyy-MM-dd HH:mm:ss
	 * @example   2018-07-27 16:01:01 -> 2018-07-27
	 * @return
	 */
	public static String toDayEn(String dateStr){
		Date date = null;
		try {
			date = new SimpleDateFormat(ALL_EN).parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
			// Same fallback as toDayHan(String): "yyyy-MM-dd HH:mm:ss" text is cut to its day, and
			// anything else is returned as given.
			return dateStr;
		}
		return date == null?null:toDayEn(date);
	}

	/**
	 * Date转Str - yyyy-MM-dd HH:mm:ss
	 * @param date
	 * @return
	 */
	public static String toAllEn(Date date){
		return new SimpleDateFormat(ALL_EN).format(date).toString();
	}



	/**
	 * Date转Str   - yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public static String toDayEn(Date date){
		// DatePickerUtils calls this to read today's year, month and day.
		return new SimpleDateFormat(YEAR_MONTH_EN).format(date).toString();
	}


	/**
	 * Date转Str - yyyy-MM
	 * @param date
	 * @return
	 */
	public static String toMonthEn(Date date){
		return new SimpleDateFormat(MONTH_EN).format(date).toString();
	}
	
	/**
	 * 日期相差了多少天
	 * @param date1 --
	 * @param date2 --
	 * @return --
	 */
	public static int getGapCount(Date date1, Date date2) {
        // Both calendars are moved to midnight so only the calendar date counts; the result is
        // positive when date2 is later.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(date1);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(date2);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Rounding rather than truncating keeps a 23- or 25-hour day across a daylight-saving
        // change at 1, e.g. 25 h / 24 h = 1.04 rounds to 1.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000d * 60 * 60 * 24));
    }

    /**
	 * 两个日期是否是同一天
	 * @param date1 --
	 * @param date2--
	 * @return -
	 */
 	public static boolean hasSameday(Date date1, Date date2) {
 		// Compares the yyyyMMdd text of both dates in the default time zone, so different times on
 		// the same day match.
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		if(sdf.format(date1).equals(sdf.format(date2))) {
 			return true;
		} else {
 			return false;
		}
 	}
 	
 	/**
 	 * 年月日：yyyy-MM-dd
 	 * @param dateString
 	 */
 	public static Date convertYMDToDate(String dateString){
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
 		Date date = null;
 		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
 		// Null when the text does not parse; only ParseException is caught, so a null argument is
 		// not handled here.
 		return date;
 	}
 	public static Date convertYMDHMSToDate(String strDate){
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
 		Date date = null;
 		try {
			date = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
 		return date;
 	}

	/**
	 * 校验开始结束日期范围
	 * @param beginDate
	 * @param endDate
	 */
	public static boolean validateYMDHMDateRange(String beginDate, String endDate){
		// If either string is empty there is nothing to check and the range counts as valid. Both
		// must parse as "yyyy-MM-dd HH:mm:ss", and begin must be strictly earlier, so equal times
		// return false.
		if(!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)){
			Date startDate = DateUtils.convertYMDHMSToDate(beginDate);
			Date expireDate = DateUtils.convertYMDHMSToDate(endDate);
			if(startDate == null || expireDate == null){
				return false;
			}
			if(!startDate.before(expireDate)){
				return false;
			}
		}
		return true;
	}
 	/**
	 * 校验开始结束日期范围
  	 * @param beginDate
	 * @param endDate
	 */
	public static boolean validateDateRange(String beginDate, String endDate){
 		// Same rule on whole days: equal days return false, and an empty side returns true.
 		if(!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)){
			Date startDate = DateUtils.convertYMDToDate(beginDate);
			Date expireDate = DateUtils.convertYMDToDate(endDate);
			if(startDate == null || expireDate == null){
				return false;
			}
 			if(!startDate.before(expireDate)){
 				return false;
		}
 		}
 		return true;
	}

	/**
	 * 数据时间加上2小时
	 * @param date
	 * @return
	 */
	public static String add2Hour(Date date){
		// 60*60*1000*2 = 7,200,000 ms; the int product fits and is added to the long time.
		long newMin = date.getTime()+ 60 * 60 * 1000*2;
		Date date2 = new Date();
		date2.setTime(newMin);
		return toAllEn(date2);
	}
	
	/**
	 * <p>获取day-tiem的总分钟数</p>
	 * @param strStartDate  2018-07-19 18:06
	 * @param strEndDate    2018-07-19 18:26
	 * @return String 分钟数
	 */
	public static String getDuration(String strStartDate, String strEndDate){
		// "20" is also returned when a side fails to parse or the end is not after the start.
		if(TextUtils.isEmpty(strStartDate) || TextUtils.isEmpty(strEndDate)){
			return "20";
		}
		try {
			Date startDate = new SimpleDateFormat(MINUTE_EN, Locale.CHINA).parse(strStartDate);
			Date expireDate = new SimpleDateFormat(MINUTE_EN, Locale.CHINA).parse(strEndDate);
			if(expireDate.after(startDate)){
				// Whole minutes, truncated: 09:00 to 10:30 gives 5,400,000 ms, i.e. 90.
				long duration = (expireDate.getTime()-startDate.getTime()) / 1000 / 60;
				return duration + "";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "20";
	}
	
	
	public static StrBuilder getLaveTime(long lave_time, boolean isShowSec){
		StrBuilder builder = new StrBuilder();
		// Hours are not capped at 24: 90,061,000 ms gives 25 hours, leaving 61,000 ms, which is 1
		// minute and 1 second.
		long hour = lave_time/(1000*60*60);
		
		// Zero parts are written as the literal "00" instead of going through singleToDouble.
		if(hour > 0){
			builder.append(TimeUtils.singleToDouble((int)hour)).append("小时");
		}else{
			builder.append("00小时");
		}
		
		long hour_mod = lave_time%(1000*60*60);
		
		long minutes = hour_mod/(1000*60);
		if(minutes > 0){
			builder.append(TimeUtils.singleToDouble((int)minutes)).append("分钟");
		}else{
			builder.append("00分钟");
		}

		if(isShowSec){
			long minutes_mod = hour_mod%(1000*60);
			long second = minutes_mod/1000;
			if(second > 0){
				builder.append(TimeUtils.singleToDouble((int)second)).append("秒");
			}else{
				builder.append("00秒");
			}
		}
		return builder;
	}
	
	/**
	 * Static, so at most one countdown exists per process. The weak reference lets the TextView be
	 * collected while the timer runs, and ticks then skip the update.
	 */
	static WeakReference<TextView> mWeakReference;
	private static CountDownTimer mTimer;
	
	public static void startCounter(TextView tv, long operate_time){
		mWeakReference = new WeakReference<TextView>(tv);
		final WeakReference<TextView> viewRef = mWeakReference;
		
		// Cancelling the previous timer first keeps only one countdown ticking.
		if(mTimer != null){
			mTimer.cancel();
		}
		mTimer = null;
		
		// Ticks every 1000 ms, and each tick formats the remaining milliseconds with getLaveTime,
		// seconds included; onFinish only clears mTimer and leaves the last text in place.
		mTimer = new CountDownTimer(operate_time, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				TextView mTextView = viewRef.get();
				if(mTextView != null){
					mTextView.setText("剩余"+ getLaveTime(millisUntilFinished, true)+"自动关闭");
				}
			}
			@Override
			public void onFinish() {
				if(mTimer != null){
					mTimer.cancel();
				}
				mTimer = null;
			}
		};
		mTimer.start();
	}
	
	/**
	 * Works when no timer exists; the TextView keeps whatever text the last tick wrote.
	 */
	public static void stopCounter() {
		if(mTimer != null){
			mTimer.cancel();
		}
		mTimer = null;
	}
	

	/**
	 * 获取当月的第一天
	 * @return yyyy-MM-dd
	 */
	public static String getMonthFirstDay(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		//获取当前月第一天：
		Calendar   c   =   Calendar.getInstance();
		// Adding zero months leaves the date as is; only setting DAY_OF_MONTH to 1 moves it.
		c.add(Calendar.MONTH, 0);
		c.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天
		return format.format(c.getTime());
	}
	/**
	 * 获取当月的最后一天
	 * @return yyyy-MM-dd
	 */
	public static String getMonthLastDay(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		//获取当前月最后一天
		Calendar ca = Calendar.getInstance();
		// getActualMaximum depends on month and year, e.g. 29 for February of a leap year and 28
		// otherwise.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format.format(ca.getTime());
	}


	/**
	 * 将时间戳转为时间
	 * @param currentTimesTamp 当前时间  毫秒
	 * @param timesTamp 需要转换的时间戳  毫秒
	 * @return
	 */
	public static String convertTheTimestampToTime(long currentTimesTamp,long timesTamp){
		String value = null;
		// min first holds elapsed seconds and is then divided down to minutes, hours and 24-hour
		// days; a timestamp later than currentTimesTamp gives a negative value and so "刚刚".
		long min = (currentTimesTamp-timesTamp)/1000;
		if (min<60) {
			value = "刚刚";
		}else {
			min = min/60;
			if (min<60) {
				value = String.format("%1$s分钟前","" + min);
			}else {
				min = min/60;
				if (min<24) {
					value = String.format("%1$s小时前","" + min);
				} else {
					min = min / 24;
					// Counts whole 24-hour spans, not calendar days: 90,000 s gives 1,500 min,
					// then 25 h, then 1 day, which is "昨天".
					if (min == 1) {
						value = "昨天";
					} else if (min == 2) {
						value = "前天";
					} else {
						Date date = new Date(currentTimesTamp);
						Date date2 = new Date(timesTamp);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						Calendar calendar2 = Calendar.getInstance();
						calendar2.setTime(date2);
						// At three days or more, a date in the same calendar year drops the year
						// and shows "MM-dd"; otherwise it shows the full "yyyy-MM-dd".
						boolean isYear = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
						if (isYear) {
							value = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date2);
						} else {
							value = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date2);
						}
					}
				}
			}
		}
		return value;
	}
}
