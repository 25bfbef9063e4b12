/*
 * Fans analytics events out to a list of AcquisitionProcessor implementations, each enabled when
 * its string resource equals "1". A single eager instance also acts as the Supplier of the
 * SHWAnalyticsConfig handed to SinkProtocols.create during initialize. Every event method first
 * calls initialize again if AppDoSomething.doSomething can supply an Application, then forwards
 * its arguments unchanged to each registered processor in insertion order. If no Application has
 * ever been available and initialize was never called, the processor list stays empty and events
 * are dropped.
 */
package com.example.cmedia.raw.other;

import android.app.Application;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.shuwen.analytics.SHWAnalyticsConfig;
import com.shuwen.analytics.SinkProtocols;
import com.shuwen.analytics.util.Supplier;

import java.util.ArrayList;

/**
 * 将统计事件分发给已启用的采集处理器
 */
public class AcquisitionManager implements Supplier<SHWAnalyticsConfig> {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static AcquisitionManager INSTANCE = new AcquisitionManager();
    /**
     * Both fields are read through get() once initialize passes this object to
     * SinkProtocols.create.
     */
    private ArrayList<AcquisitionProcessor> processors = new ArrayList<>(1);

    SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder()
            .logServer("dot.wts.xinwen.cn")
            .build();


    private AcquisitionManager() {
    }

    /**
     * Safe to call more than once in the sense that each event method does so;
     * SinkProtocols.create and both processor initializations run again on every call.
     */
    public void initialize(Application app) {
        SinkProtocols.create(app, this);

        // Any resource value other than exactly "1", including "true" or an empty string, leaves
        // this processor out.
        if ("1".equals(app.getResources().getString(R.string.shw_acquisition_enabled))) {
            AcquisitionProcessor processor = new SHWAcquisitionProcessor();
            processor.initialize(app);

            // The contains check uses the processor's equals, so it only stops a duplicate if that
            // processor type defines equality across new instances.
            if (!processors.contains(processor)) {
                processors.add(processor);
            }
        }

        if ("1".equals(app.getResources().getString(R.string.xinaotesdk_enabled))) {
            AcquisitionProcessor processor = new OnairAcquisitionProcessor();
            processor.initialize(app);
            if (!processors.contains(processor)) {
                processors.add(processor);
            }
        }
    }

    public static AcquisitionManager getInstance() {
        return INSTANCE;
    }

    public void readEnter(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            // Re-initializing before each dispatch means events can be forwarded even when no
            // earlier call set up the processors.
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        // Each processor receives the arguments as given; this class does no null checks, so null
        // fields reach every processor.
        for (AcquisitionProcessor processor : processors) {
            processor.readEnter(userInfo, mediaID, mediaTitle, mediaType, channelName, channelID);
        }
    }

    public void readExit(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.readExit(userInfo, mediaID, mediaTitle, mediaType, channelName, channelID);
        }
    }

    public void favor(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.favor(userInfo, mediaID, mediaTitle, mediaType, channelName, channelID);
        }
    }

    public void share(UserInfo userInfo, String type, String artID, String title, String from, String mediaID, String mediaTitle) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.share(userInfo, type, artID, title, from, mediaID, mediaTitle);
        }
    }

    public void comment
            (UserInfo userInfo, String commentID, String commentMessage,
             String replyTo, String mediaID, String mediaTitle, String mediaType) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.comment(userInfo, commentID, commentMessage, replyTo, mediaID, mediaTitle, mediaType);
        }
    }

    public void login(UserInfo userInfo) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.login(userInfo);
        }
    }

    public void sign(UserInfo userInfo) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.sign(userInfo);
        }
    }

    public void collect(UserInfo userInfo, String title, String type, String actionType, String zone) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.collect(userInfo, title, type, actionType, zone);
        }
    }

    public void click(UserInfo userInfo, String action, String target, String mediaID, String mediaTitle, String mediaList) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.click(userInfo, action, target, mediaID, mediaTitle, mediaList);
        }
    }

    public void playVideo(UserInfo userInfo, String mediaID, String mediaTitle, String channelName,
                          String channelID, String videoName, String videoID) {
        //初始化大数据统计
        if (AppDoSomething.doSomething != null && AppDoSomething.doSomething.getApp() != null) {
            AcquisitionManager.getInstance().initialize(AppDoSomething.doSomething.getApp());
        }
        for (AcquisitionProcessor processor : processors) {
            processor.playVideo(userInfo, mediaID, mediaTitle, channelName, channelID, videoName, videoID);
        }
    }

    /**
     * Returns the same config object on every call; it is built once per manager with the log
     * server and no other options.
     */
    @Override
    public SHWAnalyticsConfig get() {
        return config;
    }
}
