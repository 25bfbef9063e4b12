/*
 * Analytics processor built on SHWAnalytics. initialize sets up the SDK with a fixed log server
 * and reads the app key and organization id from string resources, which later calls rely on. Each
 * event method that takes a payload builds a new dimension map. The map holds the user id and a
 * gender text, empty profession and age, the atp argument, the target id, a url, the organization
 * id and the app key. login, click, sign and collect have empty bodies, and getAppCode returns
 * null.
 */
package com.example.cmedia.raw.other;

import android.app.Application;
import android.util.ArrayMap;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

import java.util.Map;

public class SHWAcquisitionProcessor implements AcquisitionProcessor{
	/**
	 * Null until initialize runs; getAppKey returns it as it is.
	 */
	private String mAppKey;
	/**
	 * Likewise null until initialize runs; returned by getOrganization.
	 */
	private String mOrgeId;

	@Override
	public void initialize(Application application) {
		SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder().logServer("dot.wts.xinwen.cn").build();
		SHWAnalytics.init(application, config);
		mAppKey = application.getResources().getString(R.string.shw_acquisition_appkey);
		mOrgeId = application.getResources().getString(R.string.shw_acquisition_orgeid);
	}

	@Override
	public void login(UserInfo userInfo) {
	}


	@Override
	public void readEnter(UserInfo userInfo, String targetId, String atp,
                          String pageUrl, String sourceType, String sourceUrl) {
		// With no user, the id and gender stay empty strings.
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		// Each call makes a new map; ArrayMap keeps these few entries in compact arrays.
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		// The atp argument is stored under the "ip" key, here and in every other event.
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		// Takes the page url; sourceType and sourceUrl are not placed in the map.
		dimensions.put("url", pageUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
	}

	/**
	 * Code 1 maps to 男 and code 2 to 女; any other code, like a null user, gives an empty string.
	 */
	private String getGender(UserInfo userInfo) {
		if (userInfo == null) return "";
		String sex = "";
		int grend = userInfo.getSex();
		if(grend == 2){
			sex = "女";
		}else if(grend == 1){
			sex = "男";
		}
		return sex;
	}

	@Override
	public void readExit(UserInfo userInfo, String targetId, String atp,
                         String pageUrl, String sourceType, String sourceUrl) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		// Same dimensions as readEnter, built the same way.
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		dimensions.put("url", pageUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
	}

	@Override
	public void click(UserInfo userInfo, String clickArea, String clickType,
			String clickEvent, String pageUrl, String targetUrl) {

	}

	@Override
	public void sign(UserInfo userInfo) {
	}

	/**
	 * Always null, so callers must allow for a missing app code.
	 */
	@Override
	public String getAppCode() {
		return null;
	}

	@Override
	public String getAppKey() {
		return mAppKey;
	}

	@Override
	public void collect(UserInfo userInfo, String targetNewsId, String authorId,
                        String targetId, String pageUrl) {

	}

	@Override
	public void favor(UserInfo userInfo, String targetId, String atp,
                      String pageUrl, String sourceType, String sourceUrl) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		// Same dimensions as readEnter.
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		dimensions.put("url", pageUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
	}

	@Override
	public void share(UserInfo userInfo, String targetId, String atp,
                      String pageUrl, String shareType, String sourceType, String sourceUrl) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		// shareType, sourceType and sourceUrl are not placed in the map.
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		dimensions.put("url", pageUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
	}

	@Override
	public void comment(UserInfo userInfo, String targetId, String atp,
                        String host, String type, String showComments, String content) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		// host fills both "url" and "targetURL"; type and showComments are not stored.
		dimensions.put("url", host);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
		dimensions.put("targetURL", host);
		dimensions.put("comment", content);
	}


	@Override
	public void playVideo(UserInfo userInfo, String targetId, String atp,
                          String targetUrl, String pageUrl, String actionType, String sourceUrl) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		// Here "url" comes from targetUrl, not pageUrl, and sourceUrl is stored as "videoUrl".
		dimensions.put("url", targetUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
		dimensions.put("videoUrl", sourceUrl);
	}

	/**
	 * Builds the same map as playVideo, but is not an interface override.
	 */
	public void listVideoPlay(UserInfo userInfo, String targetId, String atp,
                              String targetUrl, String pageUrl, String actionType, String sourceUrl) {
		String userId = "";
		String sex = "";
		if (userInfo != null) {
			userId = userInfo.getUserid();
			sex = getGender(userInfo);
		}
		String profession = ""; //用户职业
		String age = ""; //年龄
		Map<String, String> dimensions = new ArrayMap<>();
		dimensions.put("userid", userId);
		dimensions.put("sex", sex);
		dimensions.put("profession", profession);
		dimensions.put("age", age);
		dimensions.put("ip", atp);
		dimensions.put("targetID", targetId);
		dimensions.put("url", targetUrl);
		dimensions.put("organization", getOrganization());
		dimensions.put("applicationID", getAppKey());
		dimensions.put("videoUrl", sourceUrl);
	}

	/**
	 * Null before initialize runs.
	 */
	public String getOrganization() {
		return mOrgeId;
	}
	
}
