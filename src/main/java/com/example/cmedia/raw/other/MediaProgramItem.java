/*
 * Read-only view of one program schedule entry: its id, name, main and backup URLs, timing
 * strings, description, channel, and a play-state flag held as an int.
 */
package com.example.cmedia.raw.other;

public interface MediaProgramItem {

    public int getId();

    public String getName();

    public String getUrl();

    public String getUrlBack();

    public String getSid();

    public String getTime();

    public String getDescription();

    public String getJsonfile();

    public String getStarttime();

    public String getEndtime();

    public int getIsPlaying();

    public String getLength();

    public String getChannelid();

    public String getPlayTime();



}
