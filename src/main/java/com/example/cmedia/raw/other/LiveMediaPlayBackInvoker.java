/*
 * Requests the playback address for a past stretch of a live channel. The callback is wrapped in a
 * BaseDataReciverHandler held in dataReciver, and both overloads pass that handler, with a new
 * BaseMessageReciver, to DataInvokeUtil.getLiveUrlPlayBackUrl.
 */
package com.example.cmedia.raw.other;

/**
 * 直播回看请求
 */

public class LiveMediaPlayBackInvoker extends BaseDataInvoker {

    public static final String ReviewUrl = "reviewUrl";//回看播放地址

    public static final String Url = "url";

    public LiveMediaPlayBackInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        super();
        dataReciver = new BaseDataReciverHandler<BaseMessageReciver>(callBack);
    }

    /**
     * 直播回看播放地址获取
     *
     * @param channelId
     * @param startTime
     * @param endTime
     */
    public void getLiveUrlPlayBackUrl(String channelId, long startTime, long endTime) {
        // Same request as the four-argument overload, with the url argument passed as null.
        DataInvokeUtil.getLiveUrlPlayBackUrl(channelId, null, startTime, endTime, dataReciver, new BaseMessageReciver());
    }


    public void getLiveUrlPlayBackUrl(String channelId, String url, long startTime, long endTime) {
        DataInvokeUtil.getLiveUrlPlayBackUrl(channelId, url, startTime, endTime, dataReciver, new BaseMessageReciver());
    }


}
