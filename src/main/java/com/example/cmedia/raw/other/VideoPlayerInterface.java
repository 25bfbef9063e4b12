/*
 * The contract for a playlist-style video player. Media objects are added, cleared or deleted by
 * index; one plays at the current index or from a URL; play, pause, seek, stop and release control
 * it. Events go to the listener set through setOnPlayerListener.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public interface VideoPlayerInterface {
    void play();

    void playnext();

    void playpre();

    void playVideobj(int index);

    void seek(long time);

    void pause();

    void release();

    void stop();

    void addMediaObjs(MediaVideoObj obj);
    /**
     * This overload takes the index to treat as current together with the list of objects.
     */
    void addMediaObjs(int currentindex, List<MediaVideoObj> currentmediaObjs);
    void addMediaObjs(List<MediaVideoObj> currentmediaObjs);

    void clearData();

    void play(String url);

    void play(int playtime);

    void setVolume(int volume);

    boolean isPlaying();

    long getcurrentPlayPosition();

    boolean isFullScreen();

    void toggleFullScreenEnable(boolean b);

    void deletedItemMediaVideo(int index);

    void deletedMediaMusicItemList();

    void setCurrentMediaIndex(int index);

    int getCurrentMediaIndex();

    List<MediaVideoObj> getMediaObjs();

    MediaVideoItem getMediaItem();


    void setOnPlayerListener(VideoPlayerListener videoPlayerlistener);

    void setConfigDuration(int duration);

    void deleteMediaItem();

    boolean isToggleFullScreenEnable();

    void ClearProgramListItem();

    void deleteMediaString();

    long getDuration();
}
