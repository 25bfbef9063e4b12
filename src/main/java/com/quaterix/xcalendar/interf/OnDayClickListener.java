package com.quaterix.xcalendar.interf;

import java.util.Calendar;

/**
 * 日期点击侦听器。
 */
public interface OnDayClickListener {

	/**
	 * 当日期点击后执行这个回调方法。
	 *
	 * @param calendar the activated calendar
	 * @param position the position
	 */
	void onDayClick(Calendar calendar, int position);

}
