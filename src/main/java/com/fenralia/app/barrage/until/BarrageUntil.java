/*
 * Holds shared static barrage settings: a live ID defaulting to "0" and a servlet URL.
 */
package com.fenralia.app.barrage.until;

 public class BarrageUntil {
	 private static String TAG=BarrageUntil.class.getSimpleName();
	public static 	String mLiveId="0";
	public static 	String  Barrageurl="http://203.0.113.10:8080/APIService/BarrageVodServlet";
	
}
