package com.example.cmedia.raw.other;

/**
 * 有赞 SDK 链接前缀
 */
public class YouZanSDKMp {
	/**
	 * 有赞
	 * **/
	public static final String YouZanUrlPrefix="youzan_sdk://";
	
}
