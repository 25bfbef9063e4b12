package com.sytavel.ems.util;

import com.sytavel.ems.activity.PhotoSelectActivity;

/**
 * 功能：辅助类
 */

class Global {

	/**
	 * The class is package-private, so this shared reference is reachable only from
	 * com.sytavel.ems.util.
	 */
	public static PhotoSelectActivity mPhotoSelectActivity;
}
