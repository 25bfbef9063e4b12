/*
 * Holds string constants used as keys, grouped loosely by feature: injected JS strings, text
 * sizes, privacy and guide pages, startup and splash caching, locks, location, push preference,
 * first-time permission checks, themes and autoplay. Each is a const val, so its value is inlined
 * into callers at compile time, and changing one needs every user recompiled.
 */
package com.example.cmedia.raw.other

object XKey {
    const val BASE_JS_STRING = "BASE_JS_STRING"
    const val BASE_JS_STRING_HEAD = "BASE_JS_STRING_HEAD"
    const val EDIT_NAV_KEY = "EDIT_NAV_KEY"
    const val LIST_TITLE_SIZE_KEY = "LIST_TITLE_SIZE_KEY" //列表页文章标题尺寸

    const val PRIVACY_POLICY_KEY = "PRIVACY_POLICY_KEY"

    const val GUIDE_PAGE_TAG = "GUIDE_PAGE_TAG"

    const val AUDIO_STYLE = "AUDIO_STYLE" //音频样式
    const val START_IMAGE_ARR = "START_IMAGE_ARR"
    const val USE_SYS_LOCK = "USE_SYS_LOCK"
    const val START_APP = "START_APP" //app启动标记
    /**
     * Unlike most entries, the stored string here is lowercase and differs from the constant name.
     */
    const val STARTING_IMG_TIME = "starting_img_time"
    const val REFRESH_LOCATION = "REFRESH_LOCATION" //是否刷新位置的标志
    /**
     * The string value is USE_PSW, not the constant's name, so anything matching the literal must
     * use that spelling.
     */
    const val USER_PSW = "USE_PSW"
    const val USER_FINGER = "USER_FINGER" //用户指纹识别
    const val LBS_LOCATION_IS_AUTOMODE = "LBS_LOCATION_IS_AUTOMODE" //是否 已经开启了自动定位
    const val ASK_THEME = "ASK_THEME"
    const val WEB_LOAD_IMAGE_URL = "WEB_LOAD_IMAGE_URL"
    const val WEB_LOAD_IMAGE_MD5_NAME = "WEB_LOAD_IMAGE_MD5_NAME"
    const val USER_RECOMMEND = "USER_RECOMMEND" //用于是否接收推送
    /**
     * The five PERMISSION_..._FIRST_TIME keys follow one pattern, one key per permission check.
     */
    const val PERMISSION_CAMERA_FIRST_TIME = "PERMISSION_CAMERA_FIRST_TIME" // 检测相机权限
    const val PERMISSION_RECORD_FIRST_TIME = "PERMISSION_RECORD_FIRST_TIME" // 检测录音权限
    const val PERMISSION_LOCATION_FIRST_TIME = "PERMISSION_LOCATION_FIRST_TIME" // 检测位置权限
    const val PERMISSION_STORAGE_FIRST_TIME = "PERMISSION_STORAGE_FIRST_TIME" // 检测内存权限
    const val PERMISSION_UGC_FIRST_TIME = "PERMISSION_UGC_FIRST_TIME" // 检测UGC权限
    const val IN_USE_THEME = "IN_USE_THEME"

    //闪屏广告相关
    const val SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL"
    const val CACHE_OTHER_CONFIGURATION = "CACHE_OTHER_CONFIGURATION"
    const val CACHE_SPLASH_IMAGE = "CACHE_SPLASH_IMAGE"
    const val ADVERT_AUDIO_URL = "ADVERT_AUDIO_URL"
    const val ADVERT_AUDIO_MD5_NAME = "ADVERT_AUDIO_MD5_NAME"
    const val ADVERT_IMAGE_URL = "ADVERT_IMAGE_URL"
    const val CACHE_GUID_IMAGES = "CACHE_GUID_IMAGES"
    const val CACHE_CONFIGURATION = "CACHE_CONFIGURATION"

    const val IS_FIRST_START = "IS_FIRST_START"
    const val IS_TODAY_FIRST_START = "IS_TODAY_FIRST_START"
    const val SET_AUTO_PLAY = "SET_AUTO_PLAY"
    const val AUTO_PLAY = "AUTO_PLAY"
    const val CONTENT_SIZE_KEY = "CONTENT_SIZE_KEY"
    const val NEWS_FONT_SIZE = "NEWS_FONT_SIZE"

    //直播混播类型
    const val CONTENT_LIST_MICRO_LIVE = "CONTENT_LIST_MICRO_LIVE"

}
