package com.fenralia.app.cloud.ijkplayersdk.obj;

/**
 * An advertisement the player shows before, during (paused) or after a video: a picture or a
 * video at getUrl(), opening getLinkUrl() when tapped, shown for getCountDown() seconds.
 */
public interface AdItem {
    String getUrl();

    String getLinkUrl();

    boolean getIsVideo();

    int getCountDown();

    boolean getCanClose();
}
