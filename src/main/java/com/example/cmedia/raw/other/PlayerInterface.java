/*
 * Contract for a playlist player over MediaMusicItem entries. It covers lifecycle calls (init,
 * start, pause, stop, release) and playback by URL or by list position with next and previous. It
 * also covers playlist editing and queries, along with time, volume, play-code and duration
 * settings.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public interface PlayerInterface {
    public void init();

    public void play(String url);

    public void playnext();

    public void release();

    public void playpre();

    public boolean isPlaying();

    public void play(int position);

    public void pause();

    public void deleteMediaString();

    public List<MediaMusicItem> getaddMediaObjs();

    public void start();

    /**
     * Takes a long time value, the same type that getDuration and getcurrentPlayPosition return.
     */
    public void seek(long time);

    public void addMediaObjs(List<MediaMusicItem> mediaObjs);

    public void addMediaObjs(int currentPlayPosition, List<MediaMusicItem> mediaObjs);

    public void addMediaObjs(MediaMusicItem mediaObj);

    public void setOnPlayerListener(PlayerListener lister);

    public void deletedMediaMusicItem(MediaMusicItem mm);

    public void deletedMediaMusicItemList();

    public void stop();

    public void deletedMediaMusicItem(int position);

    public int getCurrentMediaIndex();

    public void deleteMediaItem();

    public void clearData();

    public MediaMusicItem getMediaMusicItem();

    public long getDuration();

    public long getcurrentPlayPosition();

    public void updateVideoLines(int lineCode);

    public void setCurrentMediaIndex(int index);

    public void setVolume(float leftVolume, float rightVolume);

    public void setPlayCode(MusicPlayer.PlayCode pc);

    public void setConfigDuration(int duration);

}
