/*
 * Static helpers that convert dp to pixels and parse date strings in three fixed patterns; each
 * parser reports failure instead of throwing.
 */
package com.quaterix.xcalendar.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

	/**
	 * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at density
	 * 1.5 gives 4.5 + 0.5 = 5px.
	 */
	public static int dp2px(Context c, int dp){
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		return (int) (dp * dm.density + 0.5f);
	}

	public static SimpleDateFormat sdfYM = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
	public static SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	private static final String DATE_FORMAT = "MM/dd/yyyy";
	private static final DateFormat DATE_FORMATTER =  new SimpleDateFormat(DATE_FORMAT);
	private static final String LOG_TAG = AppUtils.class.getSimpleName();

	/**
	 * Returns false for null, empty or unparseable input and then leaves inputCal unchanged; only
	 * a successful MM/dd/yyyy parse overwrites its time.
	 */
	public static boolean parseDate(String date, Calendar inputCal) {

		if (null != date && !date.isEmpty()) {
			try {
				inputCal.setTime(DATE_FORMATTER.parse(date));
				return true;

			} catch (final ParseException ex) {
				Log.w(LOG_TAG, "Date: " + date + " not in format: " + DATE_FORMAT);
			}
		}
		return false;
	}

	/**
	 * Returns null when the text does not match yyyy-MM, so callers must check the result.
	 */
	public static Date parseYM(String date){
		try {
			return sdfYM.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Date parseYMD(String date){
		try {
			return sdfYMD.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

}
