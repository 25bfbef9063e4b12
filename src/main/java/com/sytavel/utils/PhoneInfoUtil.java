/*
 * Reads device, SIM and network details and derives a stable device identifier. The static ctx
 * starts as the application context and is replaced by each constructor call, so static methods
 * use the context of the most recent instance. Instance methods read through the TelephonyManager
 * fetched at construction. getUUID prefers a UUID derived from ANDROID_ID and falls back to a
 * random UUID saved in preferences.
 */
package com.sytavel.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sytavel.MyApplication;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.UUID;

/**
 * 获取设备信息，包括：IMEI、IMSI、软件版本、手机号、设备ID等
 **/
public class PhoneInfoUtil {

	/**
	 * Shared by every static method; the constructor overwrites it.
	 */
	private static Context ctx = MyApplication.getgAppContext();
	private TelephonyManager telephonemanager;
	public PhoneInfoUtil(Context ctx) {
		PhoneInfoUtil.ctx = ctx;
		telephonemanager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 获取手机的号码，由于手机运营商的不同，所以这个方法不一定能奏效，
	 */
	public String getNativePhoneNumber() {
		// May return null or empty depending on the carrier. Unlike getProvidersName, any
		// exception here is not caught.
		return telephonemanager.getLine1Number();
	}

	public  static  String  hidePhoneNumber(String  phone){
		// Masks the middle four digits only when the string has exactly 11 characters:
		// "13812345678" becomes "138****5678". Null and other lengths are returned unchanged.
		if  (phone!=null&&phone.length()==11)  {
			phone=phone.substring(0,3)+"****"+phone.substring(7);
		}
		return  phone;
	}

	/**
	 * Holds the subscriber id from the last getProvidersName call.
	 */
	private String IMSI;
	/**
	 * 获取IMSI，IMSI是区别移动用户的标志，可以通过 中国移动、中国联通的运营商的不同，
	 */
	public String getProvidersName() {
		String ProvidersName = null;
		try {
			IMSI = telephonemanager.getSubscriberId(); 
			System.out.print("IMSI是：" + IMSI);
			// A null subscriber id makes startsWith throw; the catch below then leaves the result
			// null, as it is for any unmatched prefix.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "中国电信";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ProvidersName;
	}

	public String  getPhoneInfo(){
		StringBuilder sb = new StringBuilder();
		// Returns "" when READ_PHONE_STATE is not granted. Any exception thrown by the reads below
		// also ends in "".
		if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED) {
			// Permission Denied
			return "";
		}else{
			try{
				TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				String imei   = tm.getDeviceId();
				String softwareVersion= tm.getDeviceSoftwareVersion();
				String line1Number=tm.getLine1Number();
				String networkCountryIso=tm.getNetworkCountryIso();
				String networkOperator=tm.getNetworkOperator();
				String networkOperatorName=tm.getNetworkOperatorName();
				String phoneType=tm.getPhoneType()+"";
				String simCountryIso=tm.getSimCountryIso();
				String simOperator=tm.getSimOperator();
				String simOperatorName=tm.getSimOperatorName();
				String simSerialNumber=tm.getSimSerialNumber();
				String simState=tm.getSimState()+"";
				String subscriberId=tm.getSubscriberId();
				String voiceMailNumber=tm.getVoiceMailNumber();
				// Every entry starts with a newline, so a non-empty result begins with "\n".
				sb.append("\n"+"DeviceID(IMEI)"+imei);
				sb.append("\n"+"DeviceSoftwareVersion:"+softwareVersion);
				sb.append("\n"+"getLine1Number:"+line1Number);
				sb.append("\n"+"NetworkCountryIso:"+networkCountryIso);
				sb.append("\n"+"NetworkOperator:"+networkOperator);
				sb.append("\n"+"NetworkOperatorName:"+networkOperatorName);
				sb.append("\n"+"PhoneType:"+phoneType);
				sb.append("\n"+"SimCountryIso:"+simCountryIso);
				sb.append("\n"+"SimOperator:"+simOperator);
				sb.append("\n"+"SimOperatorName:"+simOperatorName);
				sb.append("\n"+"SimSerialNumber:"+simSerialNumber);
				sb.append("\n"+"getSimState:"+simState);
				sb.append("\n"+"SubscriberId:"+subscriberId);
				sb.append("\n"+"VoiceMailNumber:"+voiceMailNumber);
				return sb.toString();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return "";

	}

	public static String getUUID(){
		LogUtils.LogE("PhoneInfoUtil","getUUID");
		String uuid = getDeviceUUid();
		if (TextUtils.isEmpty(uuid)) {
			// 设备取不到时，使用本地保存的随机UUID
			uuid = getAppUUid();
		}
		LogUtils.LogE("PhoneInfoUtil","uuid:"+uuid);
		return uuid;
	}
	private static String getDeviceUUid() {
		String androidID = getAndroidID();
		if (TextUtils.isEmpty(androidID)) {
			return "";
		}
		// Both halves come from one 32-bit hash, so the same ANDROID_ID always gives the same
		// UUID. A hash of 1 gives "00000000-0000-0001-0000-000100000000".
		UUID uuid = new UUID(androidID.hashCode(), ((long) androidID.hashCode() << 32));
		return uuid.toString();
	}
	public static String getAndroidID() {
		// 获得系统的Android_id
		String android_id = null;
		try {
			// Any exception is logged and turned into "", which makes getUUID fall back to the
			// stored UUID.
			android_id = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			android_id = null;
			LogUtils.LogE("PhoneInfoUtil","getAndroidID error:" + e.getLocalizedMessage());
		}
		return android_id == null ? "" : android_id;
	}
	private static String getAppUUid() {
		// The first call generates and saves a random UUID; later calls return the saved one until
		// preferences are cleared.
		String uuid = SPUtils.get("PREF_KEY_UUID");
		if (TextUtils.isEmpty(uuid)) {
			UUID randomUUID = UUID.randomUUID();
			uuid = randomUUID.toString();
			SPUtils.save("PREF_KEY_UUID",uuid);
		}
		return uuid;
	}
	/**
	 * 获取手机系统版本
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
	/**
	 * 获取手机型号
	 */
	public static String  getSystemModel() {
		return Build.MODEL;
	}
	/**
	 * 获取手机品牌
	 */
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/**
	 * 无权限返回1，无网络返回0，WiFi或移动网络返回1，其他网络类型返回-1
	 */
	public static int getAPNType(Context context){

		// Without READ_PHONE_STATE the result is 1, the same as for WiFi or mobile, so callers
		// cannot tell these cases apart.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED) {
			// Permission Denied
			return 1;
		}

		int operatorType = 1;

		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives 0; network types other than WiFi and mobile give -1.
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		if(info == null){
			return  0;
		}
		int nType = info.getType();
		if (nType == ConnectivityManager.TYPE_WIFI){
			// WiFi 保持默认值
		} else if (nType == ConnectivityManager.TYPE_MOBILE){
			int nSubType = info.getSubtype();
			TelephonyManager mTelephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS) {
				mTelephony.isNetworkRoaming();
			}
		}else{
			return -1;
		}

		return operatorType;
	}
}
