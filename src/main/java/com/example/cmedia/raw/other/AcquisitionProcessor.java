/*
 * Contract for one analytics back end that AcquisitionManager calls in turn. initialize receives
 * the Application before events are sent, and each event method gets the user plus the content
 * identifiers for one action, such as reading, favoring, sharing, commenting, clicking or playing
 * video. getAppCode and getAppKey return that back end's credentials to its caller.
 */
package com.example.cmedia.raw.other;

import android.app.Application;

import com.fenralia.app.user.model.UserInfo;

public interface AcquisitionProcessor {
    /**
     * Called by AcquisitionManager on each newly created instance before the instance is added to
     * the list.
     */
    void initialize(Application app);

    void readEnter(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID);

    void readExit(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID);

    void favor(UserInfo userInfo, String mediaID, String mediaTitle, String mediaType, String channelName, String channelID);

    void share(UserInfo userInfo, String type, String artID, String title, String from, String mediaID, String mediaTitle);

    void comment(UserInfo userInfo, String commentID, String commentMessage,
                 String replyTo, String mediaID, String mediaTitle, String mediaType);

    void login(UserInfo userInfo);

    void sign(UserInfo userInfo);

    void collect(UserInfo userInfo, String title, String type, String actionType, String zone);

    void click(UserInfo userInfo, String action, String target, String mediaID, String mediaTitle, String mediaList);

    void playVideo(UserInfo userInfo, String mediaID, String mediaTitle, String channelName, String channelID, String videoName, String videoID);

    String getAppCode();

    String getAppKey();
}
